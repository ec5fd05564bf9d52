// Stand-in for Minecraft 1.20.1's Registry (intermediary class_2378).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    class_2960 method_10221(T value);

    Optional<class_5321<T>> method_29113(T value);

    T method_10223(class_2960 id);

    T method_29107(class_5321<T> key);

    Set<class_2960> method_10235();

    Set<Map.Entry<class_5321<T>, T>> method_29722();

    boolean method_10250(class_2960 id);

    class_6880<T> method_47983(T value);

    default Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(method_10223(id));
    }

    default Stream<T> method_10220() {
        return method_29722().stream().map(Map.Entry::getValue);
    }

    /** Reads and writes an entry as its id. */
    default Codec<T> method_39673() {
        // Encoding here always succeeds with whatever method_10221 gives and has no compressed
        // numeric form, while Minecraft's registry codec reports an error when encoding an
        // unregistered value.
        return class_2960.field_25139.comapFlatMap(id -> {
            T value = method_10223(id);
            return value != null && method_10250(id) ? com.mojang.serialization.DataResult.success(value)
                    : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + method_30517() + ": " + id);
        }, this::method_10221);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((class_2385<V>) registry).method_10272(class_5321.method_29179(registry.method_30517(), id), entry);
        return entry;
    }

    static <T> T method_10226(class_2378<? super T> registry, String id, T entry) {
        return method_10230(registry, new class_2960(id), entry);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2385<V>) registry).method_10272(key, entry);
        return entry;
    }
}
