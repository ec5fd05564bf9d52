// Stand-in for Minecraft 1.20.1's SimpleRegistry (intermediary class_2370): entries kept in registration order.
package net.minecraft;

import com.mojang.serialization.Lifecycle;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2370<T> implements class_2385<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, T> byKey = new LinkedHashMap<>();
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();

    /**
     * The lifecycle argument is dropped.
     */
    public class_2370(class_5321<? extends class_2378<T>> key, Lifecycle lifecycle) {
        this.key = key;
    }

    @Override
    public class_6880.class_6883<T> method_10272(class_5321<T> entryKey, T value) {
        // Only the key is checked, whereas the game also rejects a value already registered and
        // any add after its registry is frozen; here a second key for one value rebinds that
        // value's reverse lookup to the newer key.
        if (byKey.containsKey(entryKey)) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        byKey.put(entryKey, value);
        byId.put(entryKey.method_29177(), value);
        entries.put(value, entry);
        return entry;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(entries.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public T method_10223(class_2960 id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public T method_29107(class_5321<T> entryKey) {
        return entryKey == null ? null : byKey.get(entryKey);
    }

    @Override
    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return Collections.unmodifiableMap(byKey).entrySet();
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = entries.get(value);
        if (entry == null) {
            throw new IllegalStateException("Trying to access unbound value '" + value + "' from registry " + key.method_29177());
        }
        return entry;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byKey.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
