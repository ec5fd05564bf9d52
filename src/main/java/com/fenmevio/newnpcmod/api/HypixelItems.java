/*
 * Builds and caches lists of item stacks. bedwars() fills the shared static BEDWAR_ITEMS once with
 * eight groups of four tinted stacks, then hands back that same list on later calls. skyblock()
 * creates a new one-stack list on each call. addToTabs() runs both builders at most once per class
 * load, guarded by a static flag, and ignores what they return, so its lasting effect is the
 * filled BEDWAR_ITEMS. The lists are public and mutable, so any caller can change what others
 * read.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.blaze3d.systems.RenderSystem;
import com.fenmevio.newnpcmod.Constants;

import net.minecraft.class_1768;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;

/**
 * All members are static, and the class holds no instance state.
 */
public class HypixelItems {
    /**
     * Starts empty and nothing here adds to it; skyblock() builds its own list instead of using
     * this one.
     */
    public static class_2371<class_1799> SKYBLOCK_ITEMS = class_2371.method_10211();
    /**
     * Filled by the first bedwars() call and read back on later calls. Emptiness is the cache
     * test, so clearing this list makes the next call rebuild all 32 stacks.
     */
    public static class_2371<class_1799> BEDWAR_ITEMS = class_2371.method_10211();

    /**
     * Stays true for the life of the class once set, so addToTabs() does its work at most once.
     */
    private static boolean added = false;

    public static void addToTabs() {
        if (added) {
            return;
        }
        // Set before the builders run, so a second addToTabs() returns early even if the first
        // threw partway through.
        added = true;
        bedwars();
        skyblock();
    }

    /**
     * Returns a new list on every call, so each caller gets its own list and changes to one are
     * not seen by others.
     */
    public static class_2371<class_1799> skyblock() {

        return class_2371.method_10212(class_1802.field_8210.method_7854());
    }

    public static class_2371<class_1799> bedwars() {
        // Logs RenderSystem.maxSupportedTextureSize() at debug level on every call, including
        // cached ones, because it runs before the emptiness check.
        Constants.LOG.debug(String.valueOf(RenderSystem.maxSupportedTextureSize()));
        // Any non-empty content counts as built, so if other code adds to the list first, none of
        // the stacks below are ever created.
        if (!BEDWAR_ITEMS.isEmpty()) {
            return BEDWAR_ITEMS;
        }

        // Each group creates four stacks from the same four class_1802 fields in the same order
        // (field_8267, field_8577, field_8570, field_8370). It then casts each stack's
        // method_7909() result to class_1768 and calls method_7799 with one shared int. If that
        // result is not a class_1768, a ClassCastException stops the build and leaves the list
        // partly filled.
        class_1799 RED_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) RED_HELMET.method_7909()).method_7799(RED_HELMET, 0xFF0000);
        class_1799 RED_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) RED_CHESTPLATE.method_7909()).method_7799(RED_CHESTPLATE, 0xFF0000);
        class_1799 RED_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) RED_LEGGINGS.method_7909()).method_7799(RED_LEGGINGS, 0xFF0000);
        class_1799 RED_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) RED_BOOTS.method_7909()).method_7799(RED_BOOTS, 0xFF0000);

        // Stacks are added only after all four in the group are set up, so the list runs group by
        // group in field order. Index 4·g + k holds field k of group g; for example, index 5 is
        // the second stack of the second group.
        BEDWAR_ITEMS.add(RED_HELMET);
        BEDWAR_ITEMS.add(RED_CHESTPLATE);
        BEDWAR_ITEMS.add(RED_LEGGINGS);
        BEDWAR_ITEMS.add(RED_BOOTS);

        // Each later group repeats the same pattern with a different int and builds fresh stacks
        // rather than reusing earlier ones.
        class_1799 BLUE_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) BLUE_HELMET.method_7909()).method_7799(BLUE_HELMET, 0x0000FF);
        class_1799 BLUE_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) BLUE_CHESTPLATE.method_7909()).method_7799(BLUE_CHESTPLATE, 0x0000FF);
        class_1799 BLUE_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) BLUE_LEGGINGS.method_7909()).method_7799(BLUE_LEGGINGS, 0x0000FF);
        class_1799 BLUE_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) BLUE_BOOTS.method_7909()).method_7799(BLUE_BOOTS, 0x0000FF);
        BEDWAR_ITEMS.add(BLUE_HELMET);
        BEDWAR_ITEMS.add(BLUE_CHESTPLATE);
        BEDWAR_ITEMS.add(BLUE_LEGGINGS);
        BEDWAR_ITEMS.add(BLUE_BOOTS);

        class_1799 GREEN_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) GREEN_HELMET.method_7909()).method_7799(GREEN_HELMET, 0x008000);
        class_1799 GREEN_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) GREEN_CHESTPLATE.method_7909()).method_7799(GREEN_CHESTPLATE, 0x008000);
        class_1799 GREEN_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) GREEN_LEGGINGS.method_7909()).method_7799(GREEN_LEGGINGS, 0x008000);
        class_1799 GREEN_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) GREEN_BOOTS.method_7909()).method_7799(GREEN_BOOTS, 0x008000);
        BEDWAR_ITEMS.add(GREEN_HELMET);
        BEDWAR_ITEMS.add(GREEN_CHESTPLATE);
        BEDWAR_ITEMS.add(GREEN_LEGGINGS);
        BEDWAR_ITEMS.add(GREEN_BOOTS);

        class_1799 YELLOW_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) YELLOW_HELMET.method_7909()).method_7799(YELLOW_HELMET, 0xFFFF00);
        class_1799 YELLOW_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) YELLOW_CHESTPLATE.method_7909()).method_7799(YELLOW_CHESTPLATE, 0xFFFF00);
        class_1799 YELLOW_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) YELLOW_LEGGINGS.method_7909()).method_7799(YELLOW_LEGGINGS, 0xFFFF00);
        class_1799 YELLOW_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) YELLOW_BOOTS.method_7909()).method_7799(YELLOW_BOOTS, 0xFFFF00);
        BEDWAR_ITEMS.add(YELLOW_HELMET);
        BEDWAR_ITEMS.add(YELLOW_CHESTPLATE);
        BEDWAR_ITEMS.add(YELLOW_LEGGINGS);
        BEDWAR_ITEMS.add(YELLOW_BOOTS);

        class_1799 AQUA_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) AQUA_HELMET.method_7909()).method_7799(AQUA_HELMET, 0x00FFFF);
        class_1799 AQUA_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) AQUA_CHESTPLATE.method_7909()).method_7799(AQUA_CHESTPLATE, 0x00FFFF);
        class_1799 AQUA_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) AQUA_LEGGINGS.method_7909()).method_7799(AQUA_LEGGINGS, 0x00FFFF);
        class_1799 AQUA_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) AQUA_BOOTS.method_7909()).method_7799(AQUA_BOOTS, 0x00FFFF);
        BEDWAR_ITEMS.add(AQUA_HELMET);
        BEDWAR_ITEMS.add(AQUA_CHESTPLATE);
        BEDWAR_ITEMS.add(AQUA_LEGGINGS);
        BEDWAR_ITEMS.add(AQUA_BOOTS);

        class_1799 WHITE_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) WHITE_HELMET.method_7909()).method_7799(WHITE_HELMET, 0xFFFFFF);
        class_1799 WHITE_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) WHITE_CHESTPLATE.method_7909()).method_7799(WHITE_CHESTPLATE, 0xFFFFFF);
        class_1799 WHITE_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) WHITE_LEGGINGS.method_7909()).method_7799(WHITE_LEGGINGS, 0xFFFFFF);
        class_1799 WHITE_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) WHITE_BOOTS.method_7909()).method_7799(WHITE_BOOTS, 0xFFFFFF);
        BEDWAR_ITEMS.add(WHITE_HELMET);
        BEDWAR_ITEMS.add(WHITE_CHESTPLATE);
        BEDWAR_ITEMS.add(WHITE_LEGGINGS);
        BEDWAR_ITEMS.add(WHITE_BOOTS);

        class_1799 PINK_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) PINK_HELMET.method_7909()).method_7799(PINK_HELMET, 0xFFC0CB);
        class_1799 PINK_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) PINK_CHESTPLATE.method_7909()).method_7799(PINK_CHESTPLATE, 0xFFC0CB);
        class_1799 PINK_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) PINK_LEGGINGS.method_7909()).method_7799(PINK_LEGGINGS, 0xFFC0CB);
        class_1799 PINK_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) PINK_BOOTS.method_7909()).method_7799(PINK_BOOTS, 0xFFC0CB);
        BEDWAR_ITEMS.add(PINK_HELMET);
        BEDWAR_ITEMS.add(PINK_CHESTPLATE);
        BEDWAR_ITEMS.add(PINK_LEGGINGS);
        BEDWAR_ITEMS.add(PINK_BOOTS);

        class_1799 GRAY_HELMET = new class_1799(class_1802.field_8267);
        ((class_1768) GRAY_HELMET.method_7909()).method_7799(GRAY_HELMET, 0x808080);
        class_1799 GRAY_CHESTPLATE = new class_1799(class_1802.field_8577);
        ((class_1768) GRAY_CHESTPLATE.method_7909()).method_7799(GRAY_CHESTPLATE, 0x808080);
        class_1799 GRAY_LEGGINGS = new class_1799(class_1802.field_8570);
        ((class_1768) GRAY_LEGGINGS.method_7909()).method_7799(GRAY_LEGGINGS, 0x808080);
        class_1799 GRAY_BOOTS = new class_1799(class_1802.field_8370);
        ((class_1768) GRAY_BOOTS.method_7909()).method_7799(GRAY_BOOTS, 0x808080);
        BEDWAR_ITEMS.add(GRAY_HELMET);
        BEDWAR_ITEMS.add(GRAY_CHESTPLATE);
        BEDWAR_ITEMS.add(GRAY_LEGGINGS);
        BEDWAR_ITEMS.add(GRAY_BOOTS);
        // Returns the shared list itself, not a copy, so a caller's edits change what every later
        // call returns. After a full build it holds 8 × 4 = 32 stacks.
        return BEDWAR_ITEMS;
    }
}
