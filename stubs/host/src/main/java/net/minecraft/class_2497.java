// Stand-in for Minecraft 1.20.1's NbtInt (intermediary class_2497).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /**
     * Each call makes a new tag, while Minecraft's of reuses cached tags for small values.
     */
    public static class_2497 method_23247(int value) {
        return new class_2497(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "";
    }

    @Override
    public byte method_10711() {
        return field_33253;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value);
    }
}
