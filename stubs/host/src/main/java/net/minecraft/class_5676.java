// Stand-in for Minecraft 1.20.1's CyclingButtonWidget (intermediary class_5676): a button stepping through a list
// of values on each press, showing the current one.
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
    private final class_2561 field_27963;
    private final List<T> values;
    private final Function<T, class_2561> field_27967;
    private final boolean field_27971;
    private int field_27964;
    private T field_27965;

    private class_5676(int x, int y, int width, int height, class_2561 optionText, List<T> values, int index, T value, Function<T, class_2561> valueToText, boolean optionTextOmitted) {
        super(x, y, width, height, class_2561.method_43473());
        this.field_27963 = optionText;
        this.values = values;
        this.field_27964 = index;
        this.field_27965 = value;
        this.field_27967 = valueToText;
        this.field_27971 = optionTextOmitted;
        this.method_25355(this.method_37026(value));
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    public T method_32603() {
        return this.field_27965;
    }

    public void method_32605(T value) {
        int index = this.values.indexOf(value);
        if (index >= 0) {
            this.field_27964 = index;
        }
        this.field_27965 = value;
        this.method_25355(this.method_37026(value));
    }

    public void method_32612(int amount) {
        if (this.values.isEmpty()) {
            return;
        }
        this.field_27964 = Math.floorMod(this.field_27964 + amount, this.values.size());
        // No change callback runs here, unlike Minecraft, which calls the button's callback with
        // the new value after each step.
        this.method_32605(this.values.get(this.field_27964));
    }

    @Override
    public void method_25306() {
        // Every press steps forward here, unlike Minecraft, which steps back one value while Shift
        // is held.
        this.method_32612(1);
    }

    private class_2561 method_37026(T value) {
        class_2561 valueText = this.field_27967.apply(value);
        if (this.field_27971) {
            return valueText;
        }
        // A fixed colon joins the texts here, unlike Minecraft, which builds the label from a
        // translatable generic option text.
        return class_2561.method_43470(this.field_27963.getString() + ": " + valueText.getString());
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, this.method_25360());
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initialValue;
        private boolean optionTextOmitted;

        public class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public class_5677<T> method_32616() {
            this.optionTextOmitted = true;
            return this;
        }

        public class_5677<T> method_32619(T value) {
            this.initialValue = value;
            return this;
        }

        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = Arrays.asList(values);
            return this;
        }

        public class_5676<T> method_35723(int x, int y, int width, int height, class_2561 optionText) {
            // Without an initial value the first of the values is shown.
            T value = this.initialValue != null ? this.initialValue : (this.values.isEmpty() ? null : this.values.get(0));
            int index = Math.max(this.values.indexOf(value), 0);
            return new class_5676<>(x, y, width, height, optionText, this.values, index, value, this.valueToText, this.optionTextOmitted);
        }
    }
}
