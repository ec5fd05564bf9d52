// Stand-in for Minecraft 1.20.1's NativeImage (intermediary class_1011): RGBA pixels in native memory, ABGR ints.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.system.MemoryUtil;

public final class class_1011 implements AutoCloseable {
    private final int field_4991;
    private final int field_4989;
    private long field_4988;

    /**
     * This stub has no pixel format: every image is four-byte RGBA, and the GL upload and read
     * below pass fixed RGBA and unsigned-byte enums, whereas Minecraft's NativeImage carries a
     * format that chooses them.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.field_4991 = width;
        this.field_4989 = height;
        this.field_4988 = useStb ? MemoryUtil.nmemCalloc(1, (long) width * height * 4) : MemoryUtil.nmemAlloc((long) width * height * 4);
    }

    public static class_1011 method_4324(ByteBuffer buffer) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return method_4309(new ByteArrayInputStream(bytes));
    }

    /** Decodes a PNG (or any format ImageIO reads) into a new image. */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage decoded = ImageIO.read(stream);
        if (decoded == null) {
            throw new IOException("Could not load image: not a readable image");
        }
        class_1011 image = new class_1011(decoded.getWidth(), decoded.getHeight(), true);
        for (int y = 0; y < image.field_4989; y++) {
            for (int x = 0; x < image.field_4991; x++) {
                int argb = decoded.getRGB(x, y);
                image.method_4305(x, y, argb & 0xFF00FF00 | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF);
            }
        }
        return image;
    }

    public int method_4307() {
        return field_4991;
    }

    public int method_4323() {
        return field_4989;
    }

    private long offset(int x, int y) {
        if (field_4988 == 0) {
            throw new IllegalStateException("Image is not allocated.");
        }
        if (x < 0 || y < 0 || x >= field_4991 || y >= field_4989) {
            throw new IllegalArgumentException(String.format("(%s, %s) outside of image bounds (%s, %s)", x, y, field_4991, field_4989));
        }
        return field_4988 + ((long) x + (long) y * field_4991) * 4;
    }

    public int method_4315(int x, int y) {
        return MemoryUtil.memGetInt(offset(x, y));
    }

    public void method_4305(int x, int y, int color) {
        MemoryUtil.memPutInt(offset(x, y), color);
    }

    /** Uploads the whole image into the bound texture at the offset, then closes it when asked. */
    public void method_4301(int level, int offsetX, int offsetY, boolean close) {
        GlStateManager._texSubImage2D(3553, level, offsetX, offsetY, field_4991, field_4989, 6408, 5121, field_4988);
        if (close) {
            close();
        }
    }

    /** Reads the bound texture into this image; removeAlpha makes every pixel opaque. */
    public void method_4327(int level, boolean removeAlpha) {
        GlStateManager._getTexImage(3553, level, 6408, 5121, field_4988);
        if (removeAlpha) {
            for (long p = field_4988, end = p + (long) field_4991 * field_4989 * 4; p < end; p += 4) {
                MemoryUtil.memPutByte(p + 3, (byte) 0xFF);
            }
        }
    }

    public void method_4319() {
        int row = field_4991 * 4;
        long temp = MemoryUtil.nmemAlloc(row);
        for (int y = 0; y < field_4989 / 2; y++) {
            long top = field_4988 + (long) y * row;
            long bottom = field_4988 + (long) (field_4989 - 1 - y) * row;
            MemoryUtil.memCopy(top, temp, row);
            MemoryUtil.memCopy(bottom, top, row);
            MemoryUtil.memCopy(temp, bottom, row);
        }
        MemoryUtil.nmemFree(temp);
    }

    /** Writes the image as a PNG file. */
    public void method_4325(File file) throws IOException {
        BufferedImage out = new BufferedImage(field_4991, field_4989, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < field_4989; y++) {
            for (int x = 0; x < field_4991; x++) {
                int abgr = method_4315(x, y);
                out.setRGB(x, y, abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
            }
        }
        if (!ImageIO.write(out, "png", file)) {
            throw new IOException("No PNG writer");
        }
    }

    @Override
    public void close() {
        if (field_4988 != 0) {
            MemoryUtil.nmemFree(field_4988);
            field_4988 = 0;
        }
    }
}
