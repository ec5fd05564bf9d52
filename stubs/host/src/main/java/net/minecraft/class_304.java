// Stand-in for Minecraft 1.20.1's KeyBinding (intermediary class_304), with MKB's key modifiers.
package net.minecraft;

import committee.nova.mkb.api.IKeyBinding;
import committee.nova.mkb.keybinding.KeyModifier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_304 implements Comparable<class_304>, IKeyBinding {
    private static final Map<String, class_304> field_1657 = new LinkedHashMap<>();
    private final String field_1660;
    private final class_3675.class_306 field_1654;
    private final String field_1659;
    private class_3675.class_306 field_1655;
    private KeyModifier keyModifier = KeyModifier.NONE;
    private boolean field_1653;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1655 = type.method_1447(code);
        this.field_1654 = this.field_1655;
        this.field_1659 = category;
        field_1657.put(translationKey, this);
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    /** The bindings on this key that a press reaches: those whose modifier is held, else those without a modifier. */
    private static List<class_304> active(class_3675.class_306 key) {
        List<class_304> withModifier = new ArrayList<>();
        List<class_304> plain = new ArrayList<>();
        // Every binding on the key is reached here; Minecraft's KeyBinding keeps one binding per
        // bound key, so a press counts on that one only.
        for (class_304 binding : field_1657.values()) {
            if (binding.field_1655.equals(key)) {
                if (binding.keyModifier == KeyModifier.NONE) {
                    plain.add(binding);
                } else if (binding.keyModifier.isActive()) {
                    withModifier.add(binding);
                }
            }
        }
        return withModifier.isEmpty() ? plain : withModifier;
    }

    public static void method_1420(class_3675.class_306 key) {
        active(key).forEach(binding -> binding.field_1661++);
    }

    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        if (pressed) {
            active(key).forEach(binding -> binding.field_1653 = true);
        } else {
            field_1657.values().stream().filter(binding -> binding.field_1655.equals(key)).forEach(binding -> binding.field_1653 = false);
        }
    }

    public static void method_1437() {
        for (class_304 binding : field_1657.values()) {
            binding.field_1653 = false;
            binding.field_1661 = 0;
        }
    }

    public boolean method_1434() {
        return field_1653;
    }

    /** True once for each press not yet handled. */
    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public String method_1431() {
        return field_1660;
    }

    public String method_1423() {
        return field_1659;
    }

    public class_3675.class_306 method_1429() {
        return field_1654;
    }

    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }

    public String method_1428() {
        return field_1655.method_1441();
    }

    @Override
    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    @Override
    public void setKeyModifierAndCode(KeyModifier keyModifier, class_3675.class_306 keyCode) {
        this.keyModifier = keyModifier;
        this.field_1655 = keyCode;
    }

    @Override
    public int compareTo(class_304 other) {
        // Raw category and key strings compare alphabetically here; Minecraft's KeyBinding orders
        // categories by their fixed order, and keys within one category by their translated names.
        return field_1659.equals(other.field_1659) ? field_1660.compareTo(other.field_1660) : field_1659.compareTo(other.field_1659);
    }
}
