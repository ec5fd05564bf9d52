// Stand-in for Minecraft 1.20.1's TextureUtil: texture ids and storage on the in-memory GL stand-in.
package com.mojang.blaze3d.platform;

public class TextureUtil {
    public static int generateTextureId() {
        return GlStateManager._genTexture();
    }

    public static void releaseTextureId(int id) {
        GlStateManager._deleteTexture(id);
    }

    public static void prepareImage(int id, int maxLevel, int width, int height) {
        GlStateManager._bindTexture(id);
        GlStateManager._texImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
    }
}
