// Stand-in for Minecraft 1.20.1's NbtLong (intermediary class_2503).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    /**
     * Each call makes a new tag, while Minecraft's of reuses cached tags for small values.
     */
    public static class_2503 method_23251(long value) {
        return new class_2503(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "L";
    }

    @Override
    public byte method_10711() {
        return field_33254;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeLong(value);
    }
}
