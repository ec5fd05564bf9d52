package com.fenmevio.newnpcmod.api;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_357;

/**
 * Slider over a range from min to max. The value snaps to multiples of stepSize counted from min
 * (a stepSize of 0 leaves it continuous), and every change, by mouse, keys or setValue, is passed
 * to onChange. The message is prefix, the value with the step's decimals (precision decimals when
 * there is no step), then suffix; it is only drawn when drawString is set.
 */
public class ModSlider extends class_357 {
    private final class_2561 prefix;
    private final class_2561 suffix;
    private final double minValue;
    private final double maxValue;
    private final double stepSize;
    private final int precision;
    private final boolean drawString;
    private final Consumer<Double> onChange;

    /**
     * A continuous slider whose message shows whole numbers.
     */
    public ModSlider(int x, int y, int width, int height, class_2561 prefix, class_2561 suffix, double minValue, double maxValue, double currentValue, boolean drawString, Consumer<Double> onChange) {
        this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 0, 0, drawString, onChange);
    }

    public ModSlider(int x, int y, int width, int height, class_2561 prefix, class_2561 suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString, Consumer<Double> onChange) {
        super(x, y, width, height, class_2561.method_43473(), 0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = stepSize;
        this.precision = stepSize > 0 ? Math.max(0, BigDecimal.valueOf(stepSize).stripTrailingZeros().scale()) : precision;
        this.drawString = drawString;
        this.onChange = onChange;
        this.field_22753 = toFraction(currentValue);
        method_25346();
    }

    public double getValue() {
        return minValue + field_22753 * (maxValue - minValue);
    }

    public void setValue(double value) {
        double old = field_22753;
        field_22753 = toFraction(value);
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }

    private double toFraction(double value) {
        if (maxValue == minValue) {
            return 0;
        }
        double clamped = Math.max(minValue, Math.min(maxValue, value));
        if (stepSize > 0) {
            clamped = Math.min(maxValue, minValue + Math.round((clamped - minValue) / stepSize) * stepSize);
        }
        return (clamped - minValue) / (maxValue - minValue);
    }

    @Override
    protected void method_25346() {
        String value = String.format(Locale.ROOT, "%." + precision + "f", getValue());
        method_25355(class_2561.method_43470(prefix.getString() + value + suffix.getString()));
    }

    @Override
    protected void method_25344() {
        // The mouse and keys set the value unsnapped; it is snapped to the step before it is passed on.
        field_22753 = toFraction(getValue());
        onChange.accept(getValue());
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        int x = method_46426();
        int y = method_46427();
        pGuiGraphics.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        int knob = x + (int) (field_22753 * (field_22758 - 8));
        pGuiGraphics.method_25294(knob, y, knob + 8, y + field_22759, method_25367() ? 0xFFFFFFFF : 0xFFC0C0C0);
        if (drawString) {
            pGuiGraphics.method_27534(class_310.method_1551().field_1772, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFF);
        }
    }
}
