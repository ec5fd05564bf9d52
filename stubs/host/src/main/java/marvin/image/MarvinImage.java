// Stand-in for Marvin's MarvinImage: an ARGB image (int per pixel) that converts to and from BufferedImage.
package marvin.image;

import java.awt.image.BufferedImage;

public class MarvinImage implements Cloneable {
    private final int width;
    private final int height;
    private int[] data;

    public MarvinImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new int[width * height];
    }

    public MarvinImage(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, width, height, data, 0, width);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIntColor(int x, int y) {
        return data[y * width + x];
    }

    public void setIntColor(int x, int y, int color) {
        data[y * width + x] = color;
    }

    public void setIntColor(int x, int y, int alpha, int red, int green, int blue) {
        data[y * width + x] = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }

    public int getAlphaComponent(int x, int y) {
        return data[y * width + x] >>> 24;
    }

    public int getIntComponent0(int x, int y) {
        return data[y * width + x] >> 16 & 0xFF;
    }

    public int getIntComponent1(int x, int y) {
        return data[y * width + x] >> 8 & 0xFF;
    }

    public int getIntComponent2(int x, int y) {
        return data[y * width + x] & 0xFF;
    }

    public int[] getIntColorArray() {
        return data;
    }

    /** Kept for callers that flush pixel changes; the pixels here are always current. */
    public void update() {
    }

    public BufferedImage getBufferedImage() {
        // Marvin returns the one BufferedImage it keeps, refreshed by update(); this stub builds a
        // new image from the pixel array on every call, so drawing on the returned image never
        // changes these pixels.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, data, 0, width);
        return image;
    }

    public BufferedImage getBufferedImageNoAlpha() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, data, 0, width);
        return image;
    }

    @Override
    public MarvinImage clone() {
        try {
            MarvinImage copy = (MarvinImage) super.clone();
            copy.data = data.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
