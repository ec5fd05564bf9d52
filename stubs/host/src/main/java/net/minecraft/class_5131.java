// Stand-in for Minecraft 1.20.1's AttributeContainer (intermediary class_5131): an entity's attribute values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only base values and no modifiers, so both lookups give the same number, unlike the game's
 * AttributeContainer.
 */
public class class_5131 {
    private final Map<class_1320, Double> values;

    public class_5131(class_5132 defaults) {
        this.values = new HashMap<>(defaults.values());
    }

    public boolean method_27306(class_1320 attribute) {
        return values.containsKey(attribute);
    }

    public double method_26852(class_1320 attribute) {
        return method_26856(attribute);
    }

    public double method_26856(class_1320 attribute) {
        Double v = values.get(attribute);
        if (v == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        }
        return v;
    }
}
