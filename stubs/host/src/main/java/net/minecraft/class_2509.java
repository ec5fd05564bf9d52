// Stand-in for Minecraft 1.20.1's NbtOps (intermediary class_2509): DynamicOps over NBT tags.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    @Override
    public class_2520 empty() {
        return class_2491.field_21033;
    }

    @Override
    public class_2520 createNumeric(Number value) {
        return class_2489.method_23241(value.doubleValue());
    }

    @Override
    public class_2520 createByte(byte value) {
        return class_2481.method_23233(value);
    }

    @Override
    public class_2520 createShort(short value) {
        return class_2516.method_23254(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.method_23247(value);
    }

    @Override
    public class_2520 createLong(long value) {
        return class_2503.method_23251(value);
    }

    @Override
    public class_2520 createFloat(float value) {
        return class_2494.method_23244(value);
    }

    @Override
    public class_2520 createDouble(double value) {
        return class_2489.method_23241(value);
    }

    @Override
    public class_2520 createBoolean(boolean value) {
        return class_2481.method_23234(value);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    /**
     * Always builds a list tag, where Minecraft's NbtOps makes a byte, int or long array tag when
     * the first element is a byte, int or long tag; createByteList, createIntList and
     * createLongList are not overridden either, so the DynamicOps defaults send them here and none
     * of them yields an array tag.
     */
    @Override
    public class_2520 createList(Stream<class_2520> input) {
        class_2499 list = new class_2499();
        input.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Stream<Pair<class_2520, class_2520>> map) {
        class_2487 compound = new class_2487();
        map.forEach(p -> compound.method_10566(p.getFirst().method_10714(), p.getSecond()));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        if (input instanceof class_2514 number) {
            return DataResult.success(number.method_10702());
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        if (input instanceof class_2519 string) {
            return DataResult.success(string.method_10714());
        }
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2483<?> list) {
            return DataResult.success(list.stream().map(e -> e));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (input instanceof class_2487 compound) {
            return DataResult.success(compound.method_10541().stream().map(key -> Pair.of(createString(key), compound.method_10580(key))));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
