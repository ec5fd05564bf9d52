// Stand-in for Minecraft 1.20.1's NbtCompound (intermediary class_2487): named tags, in insertion order.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, class_2520> entries;

    public class_2487() {
        // Entries keep insertion order here, whereas the game's compound uses a HashMap, so key
        // order in writing and iteration can differ.
        this(new LinkedHashMap<>());
    }

    class_2487(Map<String, class_2520> entries) {
        this.entries = entries;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        // A null element is stored as given here, while the game's compound throws
        // IllegalArgumentException for it.
        return entries.put(key, element);
    }

    public void method_10567(String key, byte value) {
        entries.put(key, class_2481.method_23233(value));
    }

    public void method_10575(String key, short value) {
        entries.put(key, class_2516.method_23254(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, class_2503.method_23251(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, class_2494.method_23244(value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, class_2489.method_23241(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23234(value));
    }

    public void method_10570(String key, byte[] value) {
        entries.put(key, new class_2479(value));
    }

    public void method_36110(String key, List<Byte> value) {
        entries.put(key, new class_2479(value));
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    public void method_10572(String key, List<Integer> value) {
        entries.put(key, new class_2495(value));
    }

    public void method_10564(String key, long[] value) {
        entries.put(key, new class_2501(value));
    }

    public void method_10538(String key, List<Long> value) {
        entries.put(key, new class_2501(value));
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, class_2512.method_25929(value));
    }

    public UUID method_25926(String key) {
        return class_2512.method_25930(entries.get(key));
    }

    public boolean method_25928(String key) {
        class_2520 element = entries.get(key);
        return element instanceof class_2495 array && array.size() == 4;
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public byte method_10540(String key) {
        class_2520 element = entries.get(key);
        return element == null ? class_2520.field_33250 : element.method_10711();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** Whether the key holds a tag of the type; type 99 stands for any number. */
    public boolean method_10573(String key, int type) {
        byte held = method_10540(key);
        if (held == type) {
            return true;
        }
        return type == class_2520.field_33263 && held >= class_2520.field_33251 && held <= class_2520.field_33256;
    }

    private class_2514 number(String key) {
        return method_10573(key, class_2520.field_33263) ? (class_2514) entries.get(key) : null;
    }

    public byte method_10571(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10698();
    }

    public short method_10568(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10696();
    }

    public int method_10550(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10701();
    }

    public long method_10537(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10699();
    }

    public float method_10583(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10700();
    }

    public double method_10574(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10697();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return method_10573(key, class_2520.field_33258) ? entries.get(key).method_10714() : "";
    }

    public byte[] method_10547(String key) {
        return method_10573(key, class_2520.field_33257) ? ((class_2479) entries.get(key)).method_10521() : new byte[0];
    }

    public int[] method_10561(String key) {
        return method_10573(key, class_2520.field_33261) ? ((class_2495) entries.get(key)).method_10588() : new int[0];
    }

    public long[] method_10565(String key) {
        return method_10573(key, class_2520.field_33262) ? ((class_2501) entries.get(key)).method_10615() : new long[0];
    }

    public class_2487 method_10562(String key) {
        return method_10573(key, class_2520.field_33260) ? (class_2487) entries.get(key) : new class_2487();
    }

    /** The list under the key if its elements are of the type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (method_10573(key, class_2520.field_33259)) {
            class_2499 list = (class_2499) entries.get(key);
            if (list.isEmpty() || list.method_10601() == type) {
                return list;
            }
        }
        return new class_2499();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public int method_10546() {
        return entries.size();
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    /** Merges the other compound in: nested compounds merge, other tags are copied over. */
    public class_2487 method_10543(class_2487 other) {
        for (Map.Entry<String, class_2520> e : other.entries.entrySet()) {
            class_2520 value = e.getValue();
            if (value instanceof class_2487 inner && entries.get(e.getKey()) instanceof class_2487 mine) {
                mine.method_10543(inner);
            } else {
                entries.put(e.getKey(), value.method_10707());
            }
        }
        return this;
    }

    public Map<String, class_2520> method_29143() {
        return java.util.Collections.unmodifiableMap(entries);
    }

    @Override
    public byte method_10711() {
        return class_2520.field_33260;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    public class_2487 method_10553() {
        return method_10707();
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            output.writeByte(e.getValue().method_10711());
            output.writeUTF(e.getKey());
            e.getValue().method_10713(output);
        }
        output.writeByte(class_2520.field_33250);
    }

    @Override
    public String method_10714() {
        return entries.entrySet().stream()
                .map(e -> (PLAIN_KEY.matcher(e.getKey()).matches() ? e.getKey() : class_2519.method_10706(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }

    @Override
    public String toString() {
        return method_10714();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
