// Stand-in for Minecraft 1.20.1's EntityModelLayers (intermediary class_5602): the layers the renderers use.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27559 = create("elytra", "main");
    public static final class_5601 field_27577 = create("player", "main");
    public static final class_5601 field_27579 = create("player", "inner_armor");
    public static final class_5601 field_27580 = create("player", "outer_armor");
    public static final class_5601 field_27581 = create("player_slim", "main");
    public static final class_5601 field_27582 = create("player_slim", "inner_armor");
    public static final class_5601 field_27583 = create("player_slim", "outer_armor");

    /**
     * This only builds the layer. The game's version also records each layer in a set and throws
     * on a duplicate registration.
     */
    static class_5601 create(String id, String layer) {
        return new class_5601(new class_2960("minecraft", id), layer);
    }
}
