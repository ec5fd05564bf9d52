// Stand-in for Minecraft 1.20.1's NbtShort (intermediary class_2516).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2516 extends class_2514 {
    private final short value;

    private class_2516(short value) {
        this.value = value;
    }

    /**
     * Always a new tag, where Minecraft's NbtShort.of reuses cached tags for small values.
     */
    public static class_2516 method_23254(short value) {
        return new class_2516(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "s";
    }

    @Override
    public byte method_10711() {
        return field_33252;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeShort(value);
    }
}
