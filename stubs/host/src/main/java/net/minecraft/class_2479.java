// Stand-in for Minecraft 1.20.1's NbtByteArray (intermediary class_2479).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class class_2479 extends class_2483<class_2481> {
    private byte[] value;

    public class_2479(byte[] value) {
        this.value = value;
    }

    public class_2479(List<? extends Number> values) {
        this(new byte[values.size()]);
        for (int i = 0; i < value.length; i++) {
            value[i] = values.get(i).byteValue();
        }
    }

    public byte[] method_10521() {
        return value;
    }

    @Override
    public class_2481 get(int index) {
        return class_2481.method_23233(value[index]);
    }

    @Override
    public class_2481 set(int index, class_2481 element) {
        byte old = value[index];
        value[index] = element.method_10702().byteValue();
        return class_2481.method_23233(old);
    }

    @Override
    public void add(int index, class_2481 element) {
        byte[] grown = Arrays.copyOf(value, value.length + 1);
        System.arraycopy(value, index, grown, index + 1, value.length - index);
        grown[index] = element.method_10702().byteValue();
        value = grown;
    }

    @Override
    public class_2481 remove(int index) {
        byte old = value[index];
        byte[] shrunk = Arrays.copyOf(value, value.length - 1);
        System.arraycopy(value, index + 1, shrunk, index, value.length - index - 1);
        value = shrunk;
        return class_2481.method_23233(old);
    }

    @Override
    public int size() {
        return value.length;
    }

    @Override
    public byte method_10601() {
        return field_33251;
    }

    @Override
    public byte method_10711() {
        return field_33257;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2479(value.clone());
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value.length);
        for (byte v : value) {
            output.writeByte(v);
        }
    }

    @Override
    public String method_10714() {
        return snbt("B;");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2479 a && Arrays.equals(a.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
