// Stand-in for Minecraft 1.20.1's NbtFloat (intermediary class_2494).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    /**
     * Each call makes a new tag, while Minecraft's of reuses one instance for 0.0f.
     */
    public static class_2494 method_23244(float value) {
        return new class_2494(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "f";
    }

    @Override
    public byte method_10711() {
        return field_33255;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeFloat(value);
    }
}
