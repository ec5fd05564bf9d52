// Stand-in for Minecraft 1.20.1's NbtLongArray (intermediary class_2501).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class class_2501 extends class_2483<class_2503> {
    private long[] value;

    public class_2501(long[] value) {
        this.value = value;
    }

    public class_2501(List<? extends Number> values) {
        this(new long[values.size()]);
        for (int i = 0; i < value.length; i++) {
            value[i] = values.get(i).longValue();
        }
    }

    public long[] method_10615() {
        return value;
    }

    @Override
    public class_2503 get(int index) {
        return class_2503.method_23251(value[index]);
    }

    @Override
    public class_2503 set(int index, class_2503 element) {
        long old = value[index];
        value[index] = element.method_10702().longValue();
        return class_2503.method_23251(old);
    }

    @Override
    public void add(int index, class_2503 element) {
        long[] grown = Arrays.copyOf(value, value.length + 1);
        System.arraycopy(value, index, grown, index + 1, value.length - index);
        grown[index] = element.method_10702().longValue();
        value = grown;
    }

    @Override
    public class_2503 remove(int index) {
        long old = value[index];
        long[] shrunk = Arrays.copyOf(value, value.length - 1);
        System.arraycopy(value, index + 1, shrunk, index, value.length - index - 1);
        value = shrunk;
        return class_2503.method_23251(old);
    }

    @Override
    public int size() {
        return value.length;
    }

    @Override
    public byte method_10601() {
        return field_33254;
    }

    @Override
    public byte method_10711() {
        return field_33262;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2501(value.clone());
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value.length);
        for (long v : value) {
            output.writeLong(v);
        }
    }

    @Override
    public String method_10714() {
        return snbt("L;");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2501 a && Arrays.equals(a.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
