// Stand-in for Minecraft 1.20.1's DynamicRegistryManager (intermediary class_5455): registries looked up by key.
package net.minecraft;

import java.util.Optional;

public interface class_5455 {
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key);

    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /** A manager over the registries held in a registry of registries (the game's built-in ones: class_7923.field_41167). */
    @SuppressWarnings("unchecked")
    static class_6890 method_40302(class_2378<? extends class_2378<?>> registries) {
        return new class_6890() {
            @Override
            public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
                return Optional.ofNullable((class_2378<E>) ((class_2378<class_2378<?>>) registries).method_29107((class_5321) key));
            }
        };
    }

    interface class_6890 extends class_5455 {
    }
}
