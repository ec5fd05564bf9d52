// Stand-in for Minecraft 1.20.1's NbtIntArray (intermediary class_2495).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class class_2495 extends class_2483<class_2497> {
    private int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    public class_2495(List<? extends Number> values) {
        this(new int[values.size()]);
        for (int i = 0; i < value.length; i++) {
            value[i] = values.get(i).intValue();
        }
    }

    public int[] method_10588() {
        return value;
    }

    @Override
    public class_2497 get(int index) {
        return class_2497.method_23247(value[index]);
    }

    @Override
    public class_2497 set(int index, class_2497 element) {
        int old = value[index];
        value[index] = element.method_10702().intValue();
        return class_2497.method_23247(old);
    }

    @Override
    public void add(int index, class_2497 element) {
        int[] grown = Arrays.copyOf(value, value.length + 1);
        System.arraycopy(value, index, grown, index + 1, value.length - index);
        grown[index] = element.method_10702().intValue();
        value = grown;
    }

    @Override
    public class_2497 remove(int index) {
        int old = value[index];
        int[] shrunk = Arrays.copyOf(value, value.length - 1);
        System.arraycopy(value, index + 1, shrunk, index, value.length - index - 1);
        value = shrunk;
        return class_2497.method_23247(old);
    }

    @Override
    public int size() {
        return value.length;
    }

    @Override
    public byte method_10601() {
        return field_33253;
    }

    @Override
    public byte method_10711() {
        return field_33261;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2495(value.clone());
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value.length);
        for (int v : value) {
            output.writeInt(v);
        }
    }

    @Override
    public String method_10714() {
        return snbt("I;");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 a && Arrays.equals(a.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
