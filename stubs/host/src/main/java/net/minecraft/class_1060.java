// Stand-in for Minecraft 1.20.1's TextureManager (intermediary class_1060): textures by Identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 implements AutoCloseable {
    private final Map<class_2960, class_1044> field_5286 = new HashMap<>();
    private final class_3300 resourceManager;

    public class_1060(class_3300 resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** Registers the texture and loads it; a texture that fails to load is replaced by nothing. */
    public void method_4616(class_2960 id, class_1044 texture) {
        // Minecraft registers its missing-sprite texture when loading throws IOException and
        // crashes on other errors, while this stub logs and keeps the failed texture.
        try {
            texture.method_4625(resourceManager);
        } catch (Exception e) {
            System.err.println("Failed to load texture " + id + ": " + e);
        }
        class_1044 old = field_5286.put(id, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public class_1044 method_4619(class_2960 id) {
        class_1044 texture = field_5286.get(id);
        if (texture == null) {
            texture = new class_1049(id);
            method_4616(id, texture);
        }
        return texture;
    }

    public void method_22813(class_2960 id) {
        method_4619(id).method_23207();
    }

    public void method_4615(class_2960 id) {
        class_1044 texture = field_5286.remove(id);
        if (texture != null) {
            texture.close();
        }
    }

    @Override
    public void close() {
        field_5286.values().forEach(class_1044::close);
        field_5286.clear();
    }
}
