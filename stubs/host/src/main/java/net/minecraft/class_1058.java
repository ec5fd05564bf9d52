// Stand-in for Minecraft 1.20.1's Sprite (intermediary class_1058): an image of a texture atlas, named by the atlas and its own id.
package net.minecraft;

public class class_1058 {
    private final class_2960 field_40552;
    private final class_2960 id;

    protected class_1058(class_2960 atlasId, class_2960 id) {
        this.field_40552 = atlasId;
        this.id = id;
    }
}
