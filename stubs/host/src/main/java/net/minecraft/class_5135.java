// Stand-in for Minecraft 1.20.1's DefaultAttributeRegistry (intermediary class_5135): the default attributes of each living
// entity type (the game's, and those mods add through Fabric's FabricDefaultAttributeRegistry).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<? extends class_1309>, class_5132> DEFAULT_ATTRIBUTE_REGISTRY = new HashMap<>();

    public static synchronized class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 container = DEFAULT_ATTRIBUTE_REGISTRY.get(type);
        if (container == null) {
            container = class_1309.method_26827().method_26866();
        }
        return container;
    }

    public static synchronized boolean method_26875(class_1299<?> type) {
        return DEFAULT_ATTRIBUTE_REGISTRY.containsKey(type);
    }

    /** Adds or replaces a type's defaults (what Fabric API's registry does to the game's map). */
    public static synchronized void put(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULT_ATTRIBUTE_REGISTRY.put(type, container);
    }
}
