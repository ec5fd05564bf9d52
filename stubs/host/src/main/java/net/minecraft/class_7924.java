// Stand-in for Minecraft 1.20.1's RegistryKeys (intermediary class_7924): the keys of the game's registries.
package net.minecraft;

/**
 * Declares six keys only; Minecraft's RegistryKeys has many more.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_1761>> field_44688 = of("item_group");
    public static final class_5321<class_2378<class_2314<?, ?>>> field_41193 = of("command_argument_type");

    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.method_29180(new class_2960("minecraft", id));
    }
}
