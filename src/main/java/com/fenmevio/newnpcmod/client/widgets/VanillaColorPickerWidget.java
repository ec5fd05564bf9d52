package com.fenmevio.newnpcmod.client.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/**
 * The 16 colours of Minecraft's chat formatting as two rows of eight square swatches, each an
 * eighth of the width. Clicking a swatch reports its RGB colour, without alpha.
 */
public class VanillaColorPickerWidget extends class_339 {
    /**
     * Black, dark blue, dark green, dark aqua, dark red, dark purple, gold, gray, dark gray, blue,
     * green, aqua, red, light purple, yellow, white.
     */
    public static final int[] COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };
    private final OnColorPicked onColorPicked;

    public VanillaColorPickerWidget(int pX, int pY, int pWidth, class_2561 pMessage, OnColorPicked onColorPicked) {
        super(pX, pY, pWidth, pWidth / 8 * 2, pMessage);
        this.onColorPicked = onColorPicked;
    }

    private int getSwatchSize() {
        return field_22758 / 8;
    }

    @Override
    public void method_25348(double pMouseX, double pMouseY) {
        int column = (int) ((pMouseX - method_46426()) / getSwatchSize());
        int row = (int) ((pMouseY - method_46427()) / getSwatchSize());
        // The pixels right of the eighth swatch belong to no colour.
        if (column < 8 && row < 2) {
            onColorPicked.onColorPicked(COLORS[row * 8 + column]);
        }
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        int size = getSwatchSize();
        for (int i = 0; i < COLORS.length; i++) {
            int x = method_46426() + (i % 8) * size;
            int y = method_46427() + (i / 8) * size;
            pGuiGraphics.method_25294(x, y, x + size, y + size, 0xFF000000);
            pGuiGraphics.method_25294(x + 1, y + 1, x + size - 1, y + size - 1, 0xFF000000 | COLORS[i]);
        }
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }

    public interface OnColorPicked {
        void onColorPicked(int color);
    }
}
