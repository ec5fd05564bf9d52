// Stand-in for Minecraft 1.20.1's TextRenderer (intermediary class_327): a fixed-width font, every character 6 px
// wide (formatting codes take none) and 9 px tall; drawing draws nothing.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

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
        // The text is one quad over its box, in the text layer of its kind.
        class_4588 vertices = vertexConsumers.getBuffer(new class_1921(layerType == class_6415.field_33994 ? "text_see_through" : "text", null));
        float right = x + this.method_27525(text);
        for (float[] corner : new float[][] {{x, y}, {x, y + field_2000}, {right, y + field_2000}, {right, y}}) {
            Vector4f p = matrix.transform(new Vector4f(corner[0], corner[1], 0.0F, 1.0F));
            vertices.method_23919(p.x(), p.y(), p.z(), (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F, 0.0F, 0.0F, 0, light, 0.0F, 0.0F, -1.0F);
        }
        return (int) x + this.method_27525(text) + (shadow ? 1 : 0);
    }

    public enum class_6415 {
        field_33993,
        field_33994,
        field_33995
    }
}
