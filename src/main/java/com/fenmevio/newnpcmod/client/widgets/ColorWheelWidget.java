package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.ImageHandler;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

/**
 * Hue and saturation wheel. The angle around the centre is the hue (0 at the right, growing
 * clockwise on screen, 0 to 1 for a full turn) and the distance from the centre over the radius is
 * the saturation. A click inside the circle or a drag picks a point and reports it; setColor and
 * setBrightness only move the marker and the shading.
 */
public class ColorWheelWidget extends class_339 {
    private final OnColorSelected onColorSelected;
    private float hue = 0;
    private float saturation = 0;
    private float brightness = 1;

    public ColorWheelWidget(int pX, int pY, int pWidth, int pHeight, @Nullable class_2561 pMessage, OnColorSelected onColorSelected) {
        super(pX, pY, pWidth, pHeight, pMessage == null ? class_2561.method_43473() : pMessage);
        this.onColorSelected = onColorSelected;
    }

    public void setColor(float hue, float saturation) {
        this.hue = hue;
        this.saturation = saturation;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    private double getRadius() {
        return Math.min(field_22758, field_22759) / 2.0;
    }

    @Override
    public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
        double dx = pMouseX - (method_46426() + field_22758 / 2.0);
        double dy = pMouseY - (method_46427() + field_22759 / 2.0);
        // Only the circle itself takes clicks, not the corners of the square around it.
        if (dx * dx + dy * dy > getRadius() * getRadius()) {
            return false;
        }
        return super.method_25402(pMouseX, pMouseY, pButton);
    }

    @Override
    public void method_25348(double pMouseX, double pMouseY) {
        pick(pMouseX, pMouseY);
    }

    @Override
    protected void method_25349(double pMouseX, double pMouseY, double pDragX, double pDragY) {
        pick(pMouseX, pMouseY);
    }

    /**
     * A point outside the circle counts as its edge, in the same direction.
     */
    private void pick(double pMouseX, double pMouseY) {
        double dx = pMouseX - (method_46426() + field_22758 / 2.0);
        double dy = pMouseY - (method_46427() + field_22759 / 2.0);
        double angle = Math.atan2(dy, dx) / (2 * Math.PI);
        this.hue = (float) (angle < 0 ? angle + 1 : angle);
        this.saturation = (float) Math.min(1.0, Math.sqrt(dx * dx + dy * dy) / getRadius());
        onColorSelected.onColorSelected(hue, saturation);
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The mod's 400x400 wheel (ImageHandler.makeColorWheel), scaled to the widget and darkened
        // by the brightness; then the marker at the picked point.
        pGuiGraphics.method_51422(brightness, brightness, brightness, 1.0F);
        pGuiGraphics.method_25293(ImageHandler.COLOR_WHEEL, method_46426(), method_46427(), field_22758, field_22759, 0, 0, 400, 400, 400, 400);
        pGuiGraphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        int markerX = (int) (method_46426() + field_22758 / 2.0 + Math.cos(hue * 2 * Math.PI) * saturation * getRadius());
        int markerY = (int) (method_46427() + field_22759 / 2.0 + Math.sin(hue * 2 * Math.PI) * saturation * getRadius());
        pGuiGraphics.method_25294(markerX - 1, markerY - 1, markerX + 2, markerY + 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }

    public interface OnColorSelected {
        void onColorSelected(float hue, float saturation);
    }
}
