// Stand-in for Minecraft 1.20.1's TextRenderer (intermediary class_327): a fixed-width font, every character 6 px
// wide (formatting codes take none) and 9 px tall; drawing draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public static final int CHAR_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7') {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    public int method_27525(class_5348 text) {
        return this.method_1727(text.getString());
    }

    /**
     * Returns the x just past the drawn text, as the game does.
     */
    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        return (int) x + this.method_27525(text) + (shadow ? 1 : 0);
    }

    public enum class_6415 {
        field_33993,
        field_33994,
        field_33995
    }
}
