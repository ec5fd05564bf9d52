package com.fenmevio.newnpcmod.api;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Checks and fixes the encoded image bytes that skins, capes and entity textures arrive as. The
 * given buffers are map keys elsewhere, so they are only read through duplicates and their
 * position never moves.
 */
public class PlayerSkinImageUtil {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};

    /**
     * True when the bytes are a PNG image that decodes to a non-empty picture; other formats
     * are refused, as the game's texture loader only reads PNG.
     */
    public static boolean isValidNativeImage(ByteBuffer data) {
        byte[] bytes = toBytes(data);
        if (bytes.length < PNG_SIGNATURE.length) {
            return false;
        }
        for (int i = 0; i < PNG_SIGNATURE.length; i++) {
            if (bytes[i] != PNG_SIGNATURE[i]) {
                return false;
            }
        }
        BufferedImage image = decode(bytes);
        return image != null && image.getWidth() > 0 && image.getHeight() > 0;
    }

    /**
     * Turns a legacy 64x32 skin into the 64x64 layout, as the game does when it loads one: the
     * bottom half is filled with mirrored copies of the right leg and arm for the left limbs, the
     * alpha of the upper right quarter is cleared when all of it is opaque, and the base layer is
     * made opaque. Any other image comes back unchanged as the same buffer.
     */
    public static ByteBuffer applyLegacySkinFixes(ByteBuffer data) {
        BufferedImage legacy = decode(toBytes(data));
        if (legacy == null || legacy.getWidth() != 64 || legacy.getHeight() != 32) {
            return data;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, legacy.getRGB(x, y));
            }
        }
        // Left leg from the right leg, left arm from the right arm.
        mirrorLimb(image, 0, 16, 16, 48);
        mirrorLimb(image, 40, 16, 32, 48);
        clearIfOpaque(image, 32, 0, 64, 32);
        makeOpaque(image, 0, 0, 32, 16);
        makeOpaque(image, 0, 16, 64, 32);
        makeOpaque(image, 16, 48, 48, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return data;
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    /**
     * Copies a 4x12x4 limb laid out at (fromU, fromV) to (toU, toV) as its mirror image: every face
     * is flipped left to right, and the outer and inner side faces trade places.
     */
    private static void mirrorLimb(BufferedImage image, int fromU, int fromV, int toU, int toV) {
        // Top and bottom faces.
        copyFlipped(image, fromU + 4, fromV, toU + 4, toV, 4, 4);
        copyFlipped(image, fromU + 8, fromV, toU + 8, toV, 4, 4);
        // Side, front, other side and back faces.
        copyFlipped(image, fromU, fromV + 4, toU + 8, toV + 4, 4, 12);
        copyFlipped(image, fromU + 4, fromV + 4, toU + 4, toV + 4, 4, 12);
        copyFlipped(image, fromU + 8, fromV + 4, toU, toV + 4, 4, 12);
        copyFlipped(image, fromU + 12, fromV + 4, toU + 12, toV + 4, 4, 12);
    }

    private static void copyFlipped(BufferedImage image, int fromX, int fromY, int toX, int toY, int width, int height) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(toX + width - 1 - x, toY + y, image.getRGB(fromX + x, fromY + y));
            }
        }
    }

    /**
     * Old skins often filled the hat layer with a solid colour; a layer with no see-through pixel
     * is therefore treated as empty.
     */
    private static void clearIfOpaque(BufferedImage image, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if ((image.getRGB(x, y) >>> 24) < 128) {
                    return;
                }
            }
        }
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                image.setRGB(x, y, image.getRGB(x, y) & 0xFFFFFF);
            }
        }
    }

    private static void makeOpaque(BufferedImage image, int x0, int y0, int x1, int y1) {
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                image.setRGB(x, y, image.getRGB(x, y) | 0xFF000000);
            }
        }
    }

    private static byte[] toBytes(ByteBuffer data) {
        ByteBuffer copy = data.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    private static BufferedImage decode(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
