// Stand-in for Minecraft 1.20.1's PlayerScreenHandler (intermediary class_1723): the empty-slot icons.
package net.minecraft;

/**
 * Minecraft's class is also the player's screen handler with slots, while this stub holds only
 * texture ids.
 */
public class class_1723 {
    public static final class_2960 field_21668 = new class_2960("textures/atlas/blocks.png");
    public static final class_2960 field_21669 = new class_2960("item/empty_armor_slot_helmet");
    public static final class_2960 field_21670 = new class_2960("item/empty_armor_slot_chestplate");
    public static final class_2960 field_21671 = new class_2960("item/empty_armor_slot_leggings");
    public static final class_2960 field_21672 = new class_2960("item/empty_armor_slot_boots");
    public static final class_2960 field_21673 = new class_2960("item/empty_armor_slot_shield");
}
