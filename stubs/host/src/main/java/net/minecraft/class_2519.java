// Stand-in for Minecraft 1.20.1's NbtString (intermediary class_2519).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    public static final class_2519 field_21046 = new class_2519("");
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {
        return value.isEmpty() ? field_21046 : new class_2519(value);
    }

    /** Quotes the text for SNBT: double quotes unless it holds a double quote and no single one. */
    public static String method_10706(String text) {
        char quote = text.indexOf('"') >= 0 && text.indexOf('\'') < 0 ? '\'' : '"';
        StringBuilder out = new StringBuilder().append(quote);
        for (char c : text.toCharArray()) {
            if (c == '\\' || c == quote) {
                out.append('\\');
            }
            out.append(c);
        }
        return out.append(quote).toString();
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeUTF(value);
    }

    @Override
    public byte method_10711() {
        return field_33258;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    /** The plain text (as Minecraft's asString does for a string tag). */
    @Override
    public String method_10714() {
        return value;
    }

    @Override
    public String toString() {
        return method_10706(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
