package com.fenmevio.newnpcmod.client.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

/**
 * Vertical bar fading from the top colour to black at the bottom. Its value is the marker's
 * position, 0 at the top edge to 1 at the bottom; a click or drag moves the marker and reports the
 * old and new value, setValue only moves it.
 */
public class VerticalGradientBarWidget extends class_339 {
    private final OnValueChanged onValueChanged;
    private int topColor = 0xFFFFFFFF;
    private float value = 0;

    public VerticalGradientBarWidget(int pX, int pY, int pWidth, int pHeight, @Nullable class_2561 pMessage, OnValueChanged onValueChanged) {
        super(pX, pY, pWidth, pHeight, pMessage == null ? class_2561.method_43473() : pMessage);
        this.onValueChanged = onValueChanged;
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(1, value));
    }

    @Override
    public void method_25348(double pMouseX, double pMouseY) {
        pick(pMouseY);
    }

    @Override
    protected void method_25349(double pMouseX, double pMouseY, double pDragX, double pDragY) {
        pick(pMouseY);
    }

    private void pick(double pMouseY) {
        float oldValue = this.value;
        setValue((float) ((pMouseY - method_46427()) / field_22759));
        onValueChanged.onValueChanged(oldValue, this.value);
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        pGuiGraphics.method_25296(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, topColor | 0xFF000000, 0xFF000000);
        int markerY = method_46427() + (int) (value * (field_22759 - 1));
        pGuiGraphics.method_25294(method_46426() - 1, markerY, method_46426() + field_22758 + 1, markerY + 1, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }

    public interface OnValueChanged {
        void onValueChanged(float oldValue, float newValue);
    }
}
