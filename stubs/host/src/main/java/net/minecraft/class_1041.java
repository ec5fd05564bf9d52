// Stand-in for Minecraft 1.20.1's Window (intermediary class_1041): sizes and GUI scale of a window no one sees.
package net.minecraft;

public final class class_1041 {
    /**
     * The handle is fixed at 1 and no GLFW window is created, unlike Minecraft's Window, whose
     * handle comes from creating the window.
     */
    private final long handle = 1L;
    private int field_5182;
    private int field_5197;
    private int field_5181;
    private int field_5196;
    private int field_5180;
    private int field_5194;
    private double field_5179;

    public class_1041(int width, int height) {
        this.field_5182 = width;
        this.field_5197 = height;
        this.field_5181 = width;
        this.field_5196 = height;
    }

    /** The largest scale up to guiScale (0 = auto) leaving at least 320x240 scaled pixels; even when forcing the unicode font. */
    public int method_4476(int guiScale, boolean forceUnicodeFont) {
        int scale = 1;
        while (scale != guiScale && scale < field_5181 && scale < field_5196
                && field_5181 / (scale + 1) >= 320 && field_5196 / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicodeFont && scale % 2 != 0) {
            scale++;
        }
        return scale;
    }

    public void method_15997(double scaleFactor) {
        this.field_5179 = scaleFactor;
        int width = (int) (field_5181 / scaleFactor);
        this.field_5180 = field_5181 / scaleFactor > width ? width + 1 : width;
        int height = (int) (field_5196 / scaleFactor);
        this.field_5194 = field_5196 / scaleFactor > height ? height + 1 : height;
    }

    public long method_4490() {
        return handle;
    }

    public int method_4489() {
        return field_5181;
    }

    public int method_4506() {
        return field_5196;
    }

    public void method_35642(int width) {
        this.field_5181 = width;
    }

    public void method_35643(int height) {
        this.field_5196 = height;
    }

    public int method_4480() {
        return field_5182;
    }

    public int method_4507() {
        return field_5197;
    }

    public int method_4486() {
        return field_5180;
    }

    public int method_4502() {
        return field_5194;
    }

    public double method_4495() {
        return field_5179;
    }
}
