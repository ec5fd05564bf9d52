// Stand-in for Minecraft 1.20.1's StringIdentifiable (intermediary class_3542): enum constants with a serialised name.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface class_3542 {
    String method_15434();

    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return method_49454(values, Function.identity());
    }

    /** A codec of the constants by name, the names passed through the function before lookup. */
    static <E extends Enum<E> & class_3542> class_7292<E> method_49454(Supplier<E[]> values, Function<String, String> valueNameTransformer) {
        return new class_7292<>(values.get(), valueNameTransformer);
    }

    /** Stand-in for StringIdentifiable$Codec (intermediary class_3542$class_7292): reads and writes the constants as their names. */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final Map<String, E> byName = new LinkedHashMap<>();
        private final Function<String, String> transformer;

        public class_7292(E[] values, Function<String, String> transformer) {
            this.transformer = transformer;
            Arrays.stream(values).forEach(e -> byName.put(transformer.apply(e.method_15434()), e));
        }

        /** The constant with the name, or null. */
        public E method_42633(String id) {
            return id == null ? null : byName.get(transformer.apply(id));
        }

        public E method_47920(String id, E fallback) {
            E found = method_42633(id);
            return found != null ? found : fallback;
        }

        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(name -> {
                E found = method_42633(name);
                return found != null ? DataResult.success(Pair.of(found, ops.empty())) : DataResult.error(() -> "Unknown element name:" + name);
            });
        }

        @Override
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.createString(input.method_15434()));
        }
    }
}
