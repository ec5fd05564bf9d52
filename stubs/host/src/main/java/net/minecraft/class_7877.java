// Stand-in for Minecraft 1.20.1's RegistryBuilder (intermediary class_7877): registries built from bootstrap functions (data generation).
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class class_7877 {
    private final List<Runnable> bootstraps = new ArrayList<>();
    private final List<class_2378<?>> built = new ArrayList<>();

    public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> key, class_7882<T> bootstrap) {
        bootstraps.add(() -> {
            class_2370<T> registry = new class_2370<>(key, Lifecycle.stable());
            bootstrap.run(registry::method_10272);
            built.add(registry);
        });
        return this;
    }

    /** Runs the bootstrap functions; the result holds the registries they filled. */
    public class_7225.class_7874 method_46780(class_5455 registryManager) {
        bootstraps.forEach(Runnable::run);
        List<class_2378<?>> registries = List.copyOf(built);
        return new class_7225.class_7874() {
            @Override
            public String toString() {
                return "WrapperLookup" + registries;
            }
        };
    }

    @FunctionalInterface
    public interface class_7882<T> {
        void run(class_7891<T> registerable);
    }
}
