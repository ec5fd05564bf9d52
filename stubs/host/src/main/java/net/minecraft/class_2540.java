// Stand-in for Minecraft 1.20.1's PacketByteBuf (intermediary class_2540): a ByteBuf with the game's encodings (VarInt, UTF-8 strings, NBT, ...).
// It is a ByteBuf over the given buffer's bytes; its reads and writes move its own indexes.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.DuplicatedByteBuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    /**
     * Minecraft's PacketByteBuf forwards every call to the wrapped buffer, so there reads and
     * writes also move the parent's reader and writer indexes; here the parent's indexes stay
     * where they were when this buffer was made.
     */
    public class_2540(ByteBuf parent) {
        super(parent);
    }

    /** Reads one value from a buffer (PacketByteBuf$PacketReader). */
    @FunctionalInterface
    public interface class_7461<T> extends Function<class_2540, T> {
    }

    /** Writes one value to a buffer (PacketByteBuf$PacketWriter). */
    @FunctionalInterface
    public interface class_7462<T> extends BiConsumer<class_2540, T> {
    }

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_2540 method_10791(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) {
                throw new RuntimeException("VarLong too big");
            }
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public class_2540 method_10814(String string) {
        return method_10788(string, Short.MAX_VALUE);
    }

    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            // Minecraft throws Netty's EncoderException or DecoderException for these failures,
            // while this stub throws IllegalStateException throughout.
            throw new IllegalStateException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        return method_10800(Short.MAX_VALUE);
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 3 || length < 0 || length > readableBytes()) {
            throw new IllegalStateException("The received encoded string buffer length is invalid: " + length);
        }
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        readerIndex(readerIndex() + length);
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(method_10800(Short.MAX_VALUE));
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> enumClass) {
        return enumClass.getEnumConstants()[method_10816()];
    }

    public class_2540 method_10813(byte[] bytes) {
        method_10804(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public byte[] method_10795() {
        return method_10803(readableBytes());
    }

    public byte[] method_10803(int maxSize) {
        int length = method_10816();
        if (length > maxSize) {
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + maxSize);
        }
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return bytes;
    }

    public class_2540 method_10806(int[] values) {
        method_10804(values.length);
        for (int v : values) {
            method_10804(v);
        }
        return this;
    }

    public int[] method_10787() {
        // No bound on the count read, where Minecraft's readIntArray rejects a count above the
        // readable bytes before allocating.
        int[] values = new int[method_10816()];
        for (int i = 0; i < values.length; i++) {
            values[i] = method_10816();
        }
        return values;
    }

    /** Writes the compound as NBT (type, empty name, payload), or a single end byte for null. */
    public class_2540 method_10794(class_2487 compound) {
        try {
            if (compound == null) {
                writeByte(class_2520.field_33250);
            } else {
                class_2507.method_10628(compound, new ByteBufOutputStream(this));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** The compound written by method_10794, or null for a single end byte. */
    public class_2487 method_10798() {
        int start = readerIndex();
        // No size limit is applied, where Minecraft's readNbt caps the tag at 2 MiB through a size
        // tracker and only readUnlimitedNbt (method_30617) reads without one.
        if (readByte() == class_2520.field_33250) {
            return null;
        }
        readerIndex(start);
        try {
            return class_2507.method_10627(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public class_2487 method_30617() {
        return method_10798();
    }

    /** Writes a stack as a present flag and its NBT. */
    public class_2540 method_10793(class_1799 stack) {
        if (stack.method_7960()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            // Writes the whole stack's NBT, where Minecraft writes the item's registry id as a
            // VarInt, a count byte and only the stack's own tag; method_10819 reads this stub's
            // form back.
            method_10794(stack.method_7953(new class_2487()));
        }
        return this;
    }

    public class_1799 method_10819() {
        return readBoolean() ? class_1799.method_7915(method_10798()) : class_1799.field_8037;
    }

    public <T> void method_34062(Collection<T> collection, class_7462<T> writer) {
        method_10804(collection.size());
        for (T value : collection) {
            writer.accept(this, value);
        }
    }

    public <T, C extends Collection<T>> C method_34068(IntFunction<C> collectionFactory, class_7461<T> reader) {
        int size = method_10816();
        C collection = collectionFactory.apply(size);
        for (int i = 0; i < size; i++) {
            collection.add(reader.apply(this));
        }
        return collection;
    }

    public <T> List<T> method_34066(class_7461<T> reader) {
        return method_34068(ArrayList::new, reader);
    }

    public <K, V> void method_34063(Map<K, V> map, class_7462<K> keyWriter, class_7462<V> valueWriter) {
        method_10804(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public <K, V> Map<K, V> method_34067(class_7461<K> keyReader, class_7461<V> valueReader) {
        int size = method_10816();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            K key = keyReader.apply(this);
            map.put(key, valueReader.apply(this));
        }
        return map;
    }

    public <T> void method_37435(Optional<T> value, class_7462<T> writer) {
        writeBoolean(value.isPresent());
        value.ifPresent(v -> writer.accept(this, v));
    }

    public <T> Optional<T> method_37436(class_7461<T> reader) {
        return readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty();
    }
}
