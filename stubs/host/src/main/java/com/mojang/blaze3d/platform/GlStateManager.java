// Stand-in for Minecraft 1.20.1's GlStateManager: no GL exists, so textures and framebuffers are pixel arrays in memory.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.system.MemoryUtil;

public class GlStateManager {
    /** A texture's storage: RGBA bytes per pixel, kept as little-endian ints (ABGR), as NativeImage holds them. */
    public static class Texture {
        public int width;
        public int height;
        public int[] pixels = new int[0];
    }

    private static final Map<Integer, Texture> TEXTURES = new HashMap<>();
    // Framebuffer 0 is the window; its colour buffer is texture 0.
    private static final Map<Integer, Integer> FRAMEBUFFER_COLOR = new HashMap<>(Map.of(0, 0));
    private static int nextId = 1;
    private static int boundTexture;
    private static int boundFramebuffer;
    private static int clearColor;

    public static int _genTexture() {
        int id = nextId++;
        TEXTURES.put(id, new Texture());
        return id;
    }

    public static void _deleteTexture(int id) {
        TEXTURES.remove(id);
    }

    public static void _bindTexture(int id) {
        boundTexture = id;
    }

    public static Texture texture(int id) {
        return TEXTURES.computeIfAbsent(id, i -> new Texture());
    }

    /** Gives the bound texture storage of the given size (level 0 only). */
    public static void _texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, java.nio.IntBuffer pixels) {
        if (level != 0) {
            return;
        }
        Texture tex = texture(boundTexture);
        tex.width = width;
        tex.height = height;
        tex.pixels = new int[width * height];
    }

    /** Copies a rectangle of RGBA pixels from native memory into the bound texture. */
    public static void _texSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, long pixels) {
        Texture tex = texture(boundTexture);
        if (level != 0) {
            return;
        }
        for (int j = 0; j < height && y + j < tex.height; j++) {
            for (int i = 0; i < width && x + i < tex.width; i++) {
                tex.pixels[(y + j) * tex.width + x + i] = MemoryUtil.memGetInt(pixels + ((long) j * width + i) * 4);
            }
        }
    }

    /** Copies the whole bound texture into native memory. */
    public static void _getTexImage(int target, int level, int format, int type, long pixels) {
        Texture tex = texture(boundTexture);
        for (int i = 0; i < tex.pixels.length; i++) {
            MemoryUtil.memPutInt(pixels + i * 4L, tex.pixels[i]);
        }
    }

    public static int glGenFramebuffers() {
        return nextId++;
    }

    public static void _glBindFramebuffer(int target, int framebuffer) {
        boundFramebuffer = framebuffer;
    }

    public static void _glFramebufferTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
        FRAMEBUFFER_COLOR.put(boundFramebuffer, texture);
    }

    private static Texture drawTexture() {
        Integer id = FRAMEBUFFER_COLOR.get(boundFramebuffer);
        return id == null ? null : texture(id);
    }

    public static void _clearColor(float red, float green, float blue, float alpha) {
        clearColor = channel(alpha) << 24 | channel(blue) << 16 | channel(green) << 8 | channel(red);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    /** Fills the bound framebuffer's colour buffer with the clear colour when GL_COLOR_BUFFER_BIT is set. */
    public static void _clear(int mask, boolean checkError) {
        Texture tex = drawTexture();
        if ((mask & 0x4000) != 0 && tex != null) {
            java.util.Arrays.fill(tex.pixels, clearColor);
        }
    }

    /** Reads a rectangle of the bound framebuffer's colour buffer into native memory, as RGBA bytes. */
    public static void _readPixels(int x, int y, int width, int height, int format, int type, long pixels) {
        Texture tex = drawTexture();
        if (tex == null) {
            return;
        }
        for (int j = 0; j < height && y + j < tex.height; j++) {
            for (int i = 0; i < width && x + i < tex.width; i++) {
                MemoryUtil.memPutInt(pixels + ((long) j * width + i) * 4, tex.pixels[(y + j) * tex.width + x + i]);
            }
        }
    }

    public static void _pixelStore(int pname, int param) {
    }

    public static void _texParameter(int target, int pname, int param) {
    }

    public static void _viewport(int x, int y, int width, int height) {
    }
}
