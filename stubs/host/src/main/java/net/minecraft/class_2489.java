// Stand-in for Minecraft 1.20.1's NbtDouble (intermediary class_2489).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2489 extends class_2514 {
    private final double value;

    private class_2489(double value) {
        this.value = value;
    }

    /**
     * Each call makes a new tag, while Minecraft's of reuses one instance for 0.0.
     */
    public static class_2489 method_23241(double value) {
        return new class_2489(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "d";
    }

    @Override
    public byte method_10711() {
        return field_33256;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeDouble(value);
    }
}
