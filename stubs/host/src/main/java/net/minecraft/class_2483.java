// Stand-in for Minecraft 1.20.1's AbstractNbtList (intermediary class_2483): tags that are lists.
package net.minecraft;

import java.util.AbstractList;
import java.util.stream.Collectors;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    /** The type of the elements. */
    public abstract byte method_10601();

    /** SNBT: the prefix ("" for a list, "B;" "I;" "L;" for arrays) and the elements. */
    protected String snbt(String prefix) {
        return stream().map(Object::toString).collect(Collectors.joining(",", "[" + prefix, "]"));
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
