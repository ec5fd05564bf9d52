// Stand-in for Minecraft 1.20.1's TrackedDataHandlerRegistry (intermediary class_2943): the numbered list of data handlers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A numbered list of the synced-value handlers, where a handler's id is its place in the list;
 * only six are registered here, so most ids differ from the game's larger registry.
 */
public class class_2943 {
    private static final List<class_2941<?>> DATA_HANDLERS = new ArrayList<>();
    public static final class_2941<Byte> field_13319 = simple((buf, v) -> buf.writeByte(v), class_2540::readByte);
    public static final class_2941<Integer> field_13327 = simple(class_2540::method_10804, class_2540::method_10816);
    public static final class_2941<Float> field_13320 = simple(class_2540::writeFloat, class_2540::readFloat);
    public static final class_2941<String> field_13326 = simple(class_2540::method_10814, class_2540::method_19772);
    public static final class_2941<Boolean> field_13323 = simple(class_2540::writeBoolean, class_2540::readBoolean);
    public static final class_2941<class_4050> field_18238 = simple(class_2540::method_10817, buf -> buf.method_10818(class_4050.class));

    static {
        method_12720(field_13319);
        method_12720(field_13327);
        method_12720(field_13320);
        method_12720(field_13326);
        method_12720(field_13323);
        method_12720(field_18238);
    }

    private static <T> class_2941<T> simple(BiConsumer<class_2540, T> writer, Function<class_2540, T> reader) {
        return new class_2941<>() {
            @Override
            public void method_12715(class_2540 buf, T value) {
                writer.accept(buf, value);
            }

            @Override
            public T method_12716(class_2540 buf) {
                return reader.apply(buf);
            }

            @Override
            public T method_12714(T value) {
                return value;
            }
        };
    }

    public static synchronized void method_12720(class_2941<?> handler) {
        if (!DATA_HANDLERS.contains(handler)) {
            DATA_HANDLERS.add(handler);
        }
    }

    public static synchronized class_2941<?> method_12719(int id) {
        return id >= 0 && id < DATA_HANDLERS.size() ? DATA_HANDLERS.get(id) : null;
    }

    public static synchronized int method_12718(class_2941<?> handler) {
        return DATA_HANDLERS.indexOf(handler);
    }
}
