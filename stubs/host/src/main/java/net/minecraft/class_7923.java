// Stand-in for Minecraft 1.20.1's Registries (intermediary class_7923): the game's built-in registries, filled at start.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

public class class_7923 {
    /**
     * Holds only these six registries under the root, where Minecraft's Registries declares many
     * more.
     */
    public static final class_2385<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(new class_2960("root")), Lifecycle.stable());
    public static final class_7922<class_2248> field_41175 = add(class_7924.field_41254, new class_2348<>("air", class_7924.field_41254, Lifecycle.stable()));
    public static final class_2378<class_2591<?>> field_41181 = add(class_7924.field_41255, new class_2370<>(class_7924.field_41255, Lifecycle.stable()));
    public static final class_7922<class_1299<?>> field_41177 = add(class_7924.field_41266, new class_2348<>("pig", class_7924.field_41266, Lifecycle.stable()));
    public static final class_7922<class_1792> field_41178 = add(class_7924.field_41197, new class_2348<>("air", class_7924.field_41197, Lifecycle.stable()));
    public static final class_2378<class_1761> field_44687 = add(class_7924.field_44688, new class_2370<>(class_7924.field_44688, Lifecycle.stable()));
    public static final class_2378<class_2314<?, ?>> field_41192 = add(class_7924.field_41193, new class_2370<>(class_7924.field_41193, Lifecycle.stable()));

    static {
        // The vanilla entries, as the game's bootstrap registers them before any mod runs.
        class_2246.bootstrap();
        class_1802.bootstrap();
        class_1299.bootstrap();
    }

    @SuppressWarnings("unchecked")
    private static <T, R extends class_2378<T>> R add(class_5321<? extends class_2378<T>> key, R registry) {
        class_2378.method_10230(field_41167, key.method_29177(), registry);
        return registry;
    }
}
