// Stand-in for Minecraft 1.20.1's EntityRenderers (intermediary class_5619): the renderer factory of each entity type.
package net.minecraft;

import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> field_27768 = new LinkedHashMap<>();
    private static final Map<String, class_5617<class_1657>> field_27769 = Map.of(
            "default", context -> new class_1007(context, false),
            "slim", context -> new class_1007(context, true));

    static {
        method_32173(class_1299.field_6093, class_932::new);
        method_32173(class_1299.field_6116, class_895::new);
    }

    // Public so that Fabric API's EntityRendererRegistry can add the renderers of mods.
    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        field_27768.put(type, factory);
    }

    public static Map<class_1299<?>, class_897<?>> method_32176(class_5617.class_5618 context) {
        ImmutableMap.Builder<class_1299<?>, class_897<?>> builder = ImmutableMap.builder();
        // A throwing factory's exception passes up unwrapped here, unlike Minecraft, which
        // rethrows it as an IllegalArgumentException naming the entity type.
        field_27768.forEach((type, factory) -> builder.put(type, factory.create(context)));
        return builder.build();
    }

    public static Map<String, class_897<? extends class_1657>> method_32177(class_5617.class_5618 context) {
        ImmutableMap.Builder<String, class_897<? extends class_1657>> builder = ImmutableMap.builder();
        field_27769.forEach((name, factory) -> builder.put(name, factory.create(context)));
        return builder.build();
    }
}
