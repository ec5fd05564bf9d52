// Stand-in for Minecraft 1.20.1's NbtByte (intermediary class_2481).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    public static final class_2481 field_21026 = new class_2481((byte) 0);
    public static final class_2481 field_21027 = new class_2481((byte) 1);

    public static class_2481 method_23233(byte value) {
        // Makes a new tag on each call, unlike the game, which hands out one cached tag per byte
        // value.
        return new class_2481(value);
    }

    public static class_2481 method_23234(boolean value) {
        return value ? field_21027 : field_21026;
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    protected String suffix() {
        return "b";
    }

    @Override
    public byte method_10711() {
        return field_33251;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(value);
    }
}
