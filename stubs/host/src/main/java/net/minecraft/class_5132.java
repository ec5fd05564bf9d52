// Stand-in for Minecraft 1.20.1's DefaultAttributeContainer (intermediary class_5132): an entity type's attribute base values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Map.copyOf(values);
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    public boolean method_27310(class_1320 attribute) {
        return values.containsKey(attribute);
    }

    public double method_26864(class_1320 attribute) {
        Double v = values.get(attribute);
        if (v == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return v;
    }

    public double method_26862(class_1320 attribute) {
        return method_26864(attribute);
    }

    Map<class_1320, Double> values() {
        return values;
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26867(class_1320 attribute) {
            values.put(attribute, attribute.method_6169());
            return this;
        }

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /**
         * Copies the values, so later adds to this builder don't reach the built container; the
         * game's builder locks its instances at build and throws on later changes.
         */
        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
