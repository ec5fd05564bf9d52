// Stand-in for Minecraft 1.20.1's Framebuffer (intermediary class_276): a colour buffer in memory on the GL stand-in.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.TextureUtil;

public class class_276 {
    public int field_1482;
    public int field_1481;
    public int field_1480;
    public int field_1477;
    public final boolean field_1478;
    protected int field_1475 = -1;
    private final int fbo = GlStateManager.glGenFramebuffers();
    private final float[] clearColor = {1f, 1f, 1f, 0f};

    public class_276(int width, int height, boolean useDepth) {
        this.field_1478 = useDepth;
        method_1231(width, height, false);
    }

    public void method_1234(int width, int height, boolean getError) {
        method_1238();
        method_1231(width, height, getError);
        GlStateManager._glBindFramebuffer(36160, 0);
    }

    /**
     * No depth attachment is made here even when field_1478 is set, unlike Minecraft's
     * Framebuffer.
     */
    public void method_1231(int width, int height, boolean getError) {
        this.field_1480 = width;
        this.field_1477 = height;
        this.field_1482 = width;
        this.field_1481 = height;
        this.field_1475 = TextureUtil.generateTextureId();
        TextureUtil.prepareImage(field_1475, 0, width, height);
        GlStateManager._glBindFramebuffer(36160, fbo);
        GlStateManager._glFramebufferTexture2D(36160, 36064, 3553, field_1475, 0);
        method_1230(getError);
    }

    public void method_1238() {
        if (field_1475 > -1) {
            TextureUtil.releaseTextureId(field_1475);
            field_1475 = -1;
        }
    }

    public int method_30277() {
        return field_1475;
    }

    public void method_1235(boolean setViewport) {
        GlStateManager._glBindFramebuffer(36160, fbo);
        if (setViewport) {
            GlStateManager._viewport(0, 0, field_1480, field_1477);
        }
    }

    public void method_1240() {
        GlStateManager._glBindFramebuffer(36160, 0);
    }

    /** Shows the colour buffer on the window: copies it into framebuffer 0's colour buffer. */
    public void method_1237(int width, int height) {
        // The width and height are ignored, and the copy keeps the buffer's own size; Minecraft's
        // Framebuffer draws it scaled to them.
        GlStateManager.Texture window = GlStateManager.texture(0);
        window.width = field_1482;
        window.height = field_1481;
        window.pixels = GlStateManager.texture(field_1475).pixels.clone();
    }

    public void method_1236(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    public void method_1230(boolean getError) {
        method_1235(true);
        GlStateManager._clearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        GlStateManager._clear(16640, getError);
        method_1240();
    }
}
