// Stand-in for Minecraft 1.20.1's NbtList (intermediary class_2499): a list of tags of one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> value;
    private byte type;

    public class_2499() {
        this(new ArrayList<>(), class_2520.field_33250);
    }

    class_2499(List<class_2520> value, byte type) {
        this.value = value;
        this.type = type;
    }

    /** Whether the element fits the list's type (any type fits an empty list). */
    public boolean method_10605(class_2520 element) {
        if (element.method_10711() == class_2520.field_33250) {
            return false;
        }
        if (type == class_2520.field_33250) {
            type = element.method_10711();
            return true;
        }
        return type == element.method_10711();
    }

    @Override
    public class_2520 get(int index) {
        return value.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        class_2520 old = value.get(index);
        if (!method_10605(element)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
        value.set(index, element);
        return old;
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!method_10605(element)) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + type);
        }
        value.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 old = value.remove(index);
        if (value.isEmpty()) {
            type = class_2520.field_33250;
        }
        return old;
    }

    @Override
    public int size() {
        return value.size();
    }

    @Override
    public byte method_10601() {
        return type;
    }

    private <T extends class_2520> T at(int index, byte wanted, Class<T> cls) {
        if (index >= 0 && index < value.size() && value.get(index).method_10711() == wanted) {
            return cls.cast(value.get(index));
        }
        return null;
    }

    public class_2487 method_10602(int index) {
        class_2487 tag = at(index, class_2520.field_33260, class_2487.class);
        return tag != null ? tag : new class_2487();
    }

    public class_2499 method_10603(int index) {
        class_2499 tag = at(index, class_2520.field_33259, class_2499.class);
        return tag != null ? tag : new class_2499();
    }

    public short method_10609(int index) {
        class_2516 tag = at(index, class_2520.field_33252, class_2516.class);
        return tag != null ? tag.method_10696() : 0;
    }

    public int method_10600(int index) {
        class_2497 tag = at(index, class_2520.field_33253, class_2497.class);
        return tag != null ? tag.method_10701() : 0;
    }

    public int[] method_36111(int index) {
        class_2495 tag = at(index, class_2520.field_33261, class_2495.class);
        return tag != null ? tag.method_10588() : new int[0];
    }

    public long[] method_36112(int index) {
        class_2501 tag = at(index, class_2520.field_33262, class_2501.class);
        return tag != null ? tag.method_10615() : new long[0];
    }

    public double method_10611(int index) {
        class_2489 tag = at(index, class_2520.field_33256, class_2489.class);
        return tag != null ? tag.method_10697() : 0;
    }

    public float method_10604(int index) {
        class_2494 tag = at(index, class_2520.field_33255, class_2494.class);
        return tag != null ? tag.method_10700() : 0;
    }

    /** The element as text: a string's value, any other tag's SNBT, "" past the end. */
    public String method_10608(int index) {
        return index >= 0 && index < value.size() ? value.get(index).method_10714() : "";
    }

    @Override
    public byte method_10711() {
        return class_2520.field_33259;
    }

    @Override
    public class_2499 method_10707() {
        List<class_2520> copy = new ArrayList<>();
        for (class_2520 element : value) {
            copy.add(element.method_10707());
        }
        return new class_2499(copy, type);
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        byte written = value.isEmpty() ? class_2520.field_33250 : type;
        output.writeByte(written);
        output.writeInt(value.size());
        for (class_2520 element : value) {
            element.method_10713(output);
        }
    }

    @Override
    public String method_10714() {
        return snbt("");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2499 l && l.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
