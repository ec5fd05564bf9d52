// Stand-in for Minecraft 1.20.1's NbtEnd (intermediary class_2491): the end tag, type of an empty list.
package net.minecraft;

import java.io.DataOutput;

public class class_2491 implements class_2520 {
    public static final class_2491 field_21033 = new class_2491();

    private class_2491() {
    }

    @Override
    public void method_10713(DataOutput output) {
    }

    @Override
    public byte method_10711() {
        return field_33250;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return "END";
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
