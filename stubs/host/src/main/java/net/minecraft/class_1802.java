// Stand-in for Minecraft 1.20.1's Items (intermediary class_1802): the game's items that the mod and the host name, each
// registered in the item registry.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    /**
     * Like spruce wood, the red bed and the player head, a plain item here rather than the game's
     * block item, so none gets a block-to-item entry.
     */
    public static final class_1792 field_8270 = register("grass_block", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8210 = register("spruce_wood", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
    public static final class_1792 field_8267 = register("leather_helmet", new class_4057(class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 field_8577 = register("leather_chestplate", new class_4057(class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 field_8570 = register("leather_leggings", new class_4057(class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 field_8370 = register("leather_boots", new class_4057(class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 field_8743 = register("iron_helmet", new class_1738(class_1738.class_8051.field_41934, new class_1792.class_1793()));
    public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1738.class_8051.field_41935, new class_1792.class_1793()));
    public static final class_1792 field_8396 = register("iron_leggings", new class_1738(class_1738.class_8051.field_41936, new class_1792.class_1793()));
    public static final class_1792 field_8660 = register("iron_boots", new class_1738(class_1738.class_8051.field_41937, new class_1792.class_1793()));
    public static final class_1792 field_8833 = register("elytra", new class_1770(new class_1792.class_1793().method_7895(432)));
    /**
     * No use hook is overridden here, so using it passes instead of starting to look as in the
     * game.
     */
    public static final class_1792 field_27070 = register("spyglass", new class_1792(new class_1792.class_1793().method_7889(1)) {
        @Override
        public class_1839 method_7853(class_1799 stack) {
            return class_1839.field_27079;
        }

        @Override
        public int method_7881(class_1799 stack) {
            return 1200;
        }
    });
    public static final class_1792 field_8789 = register("red_bed", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8639 = register("firework_rocket", new class_1781(new class_1792.class_1793()));
    public static final class_1792 field_8575 = register("player_head", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8399 = register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
    public static final class_1792 field_8255 = register("shield", new class_1819(new class_1792.class_1793().method_7895(336)));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), item);
    }

    /** Makes sure the items are registered. */
    public static void bootstrap() {
    }
}
