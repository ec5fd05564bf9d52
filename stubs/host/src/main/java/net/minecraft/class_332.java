// Stand-in for Minecraft 1.20.1's DrawContext (intermediary class_332): the drawing calls of the GUI. Drawing draws
// nothing; the matrix stack, the scissor stack and the shader colour are kept.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_332 {
    private final class_4587 field_44657 = new class_4587();
    private final Deque<int[]> scissorStack = new ArrayDeque<>();
    private final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    public class_4587 method_51448() {
        return this.field_44657;
    }

    public class_4597.class_4598 method_51450() {
        return this.vertexConsumers;
    }

    public void method_51452() {
        this.vertexConsumers.method_22993();
    }

    /**
     * Clips to the rectangle, within any clip already set.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        // Only the rectangle is recorded; the game's DrawContext also applies it as the GL
        // scissor, scaled to the window.
        int[] rect = {x1, y1, x2, y2};
        int[] outer = this.scissorStack.peek();
        if (outer != null) {
            rect = new int[]{Math.max(x1, outer[0]), Math.max(y1, outer[1]), Math.min(x2, outer[2]), Math.min(y2, outer[3])};
        }
        this.scissorStack.push(rect);
    }

    public void method_44380() {
        if (this.scissorStack.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        this.scissorStack.pop();
    }

    /**
     * Only stored here; the game's DrawContext hands the colour to RenderSystem.
     */
    public void method_51422(float red, float green, float blue, float alpha) {
        this.shaderColor[0] = red;
        this.shaderColor[1] = green;
        this.shaderColor[2] = blue;
        this.shaderColor[3] = alpha;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
    }

    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
    }

    public void method_48586(class_2960 texture, int x, int y, int width, int height, int outerSliceSize, int centerSliceWidth, int centerSliceHeight, int u, int v) {
    }

    public void method_49697(class_2960 texture, int x, int y, int width, int height, int sideSliceWidth, int sideSliceHeight, int centerSliceWidth, int centerSliceHeight, int u, int v) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return x + textRenderer.method_1727(text) + 1;
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return x + textRenderer.method_27525(text) + 1;
    }
}
