// Stand-in for Minecraft 1.20.1's RenderLayer (intermediary class_1921): a named layer with its texture.
package net.minecraft;

import javax.annotation.Nullable;

/**
 * Keeps only a name and texture; each factory call makes a new object, where the game reuses one
 * layer per texture and a single solid or translucent layer.
 */
public class class_1921 {
    private final String name;
    @Nullable
    private final class_2960 texture;

    protected class_1921(String name, @Nullable class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public static class_1921 method_29379(class_2960 texture) {
        return new class_1921("item_entity_translucent_cull", texture);
    }

    public static class_1921 method_23287(class_2960 texture) {
        return new class_1921("outline", texture);
    }

    public static class_1921 method_23577() {
        return new class_1921("solid", null);
    }

    public static class_1921 method_23583() {
        return new class_1921("translucent", null);
    }

    @Nullable
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public String toString() {
        return name + (texture == null ? "" : "[" + texture + "]");
    }
}
