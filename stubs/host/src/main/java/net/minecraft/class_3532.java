// Stand-in for Minecraft 1.20.1's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    public static int method_15357(double v) {
        return (int) Math.floor(v);
    }

    public static int method_15386(float v) {
        return (int) Math.ceil(v);
    }

    public static float method_15374(float v) {
        // This gives the exact Math.sin, and cos below does the same, whereas the game reads a
        // 65536-entry sine table, so results can differ slightly.
        return (float) Math.sin(v);
    }

    public static float method_15362(float v) {
        return (float) Math.cos(v);
    }

    public static float method_15363(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static int method_15340(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static double method_15350(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double method_15349(double y, double x) {
        // This gives the exact Math.atan2, where the game uses its own table-based approximation.
        return Math.atan2(y, x);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
