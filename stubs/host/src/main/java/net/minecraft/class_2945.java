// Stand-in for Minecraft 1.20.1's DataTracker (intermediary class_2945): an entity's synced values, with dirty flags for
// sending changes to the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class class_2945 {
    private static final Map<Class<?>, Integer> CLASS_TO_LAST_ID = new HashMap<>();
    private final class_1297 trackedEntity;
    private final Map<Integer, class_2946<?>> entries = new TreeMap<>();
    private boolean dirty;

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    /** Ids follow on from the superclasses' ids, so each class's keys come after its parents'. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> dataHandler) {
        int id;
        if (CLASS_TO_LAST_ID.containsKey(entityClass)) {
            id = CLASS_TO_LAST_ID.get(entityClass) + 1;
        } else {
            int last = -1;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (CLASS_TO_LAST_ID.containsKey(c)) {
                    last = CLASS_TO_LAST_ID.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        CLASS_TO_LAST_ID.put(entityClass, id);
        return dataHandler.method_12717(id);
    }

    /**
     * No upper bound on the id is checked here; Minecraft's DataTracker throws for an id over 254,
     * which only keys not made by method_12791 could have.
     */
    public <T> void method_12784(class_2940<T> key, T value) {
        int id = key.method_12713();
        if (entries.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        }
        if (class_2943.method_12718(key.method_12712()) < 0) {
            throw new IllegalArgumentException("Unregistered serializer " + key.method_12712() + " for " + id + "!");
        }
        entries.put(id, new class_2946<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> class_2946<T> getEntry(class_2940<T> key) {
        class_2946<T> entry = (class_2946<T>) entries.get(key.method_12713());
        if (entry == null) {
            throw new IllegalArgumentException("Unknown data value " + key + " for " + trackedEntity.getClass().getSimpleName());
        }
        return entry;
    }

    public boolean method_12790(class_2940<?> key) {
        return entries.containsKey(key.method_12713());
    }

    public <T> T method_12789(class_2940<T> key) {
        return getEntry(key).value;
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_49743(key, value, false);
    }

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        class_2946<T> entry = getEntry(key);
        if (force || !Objects.equals(value, entry.value)) {
            entry.value = value;
            trackedEntity.method_5674(key);
            entry.dirty = true;
            dirty = true;
        }
    }

    public boolean method_12786() {
        return dirty;
    }

    /** The changed entries since the last call, which clears their flags. */
    public List<class_7834<?>> method_12781() {
        List<class_7834<?>> list = null;
        if (dirty) {
            list = new ArrayList<>();
            for (class_2946<?> entry : entries.values()) {
                if (entry.dirty) {
                    entry.dirty = false;
                    list.add(entry.toSerialized());
                }
            }
        }
        dirty = false;
        return list;
    }

    /** Every entry, as sent when the entity first reaches a client. */
    public List<class_7834<?>> method_46357() {
        // Minecraft's DataTracker sends only entries whose value differs from the one given at
        // tracking, and gives null when there are none; here the list always holds every entry.
        List<class_7834<?>> list = new ArrayList<>();
        entries.values().forEach(e -> list.add(e.toSerialized()));
        return list;
    }

    /** Applies entries received from the server (each its handler's copy, as single player's local connection hands them over). */
    @SuppressWarnings("unchecked")
    public void method_12779(List<class_7834<?>> updated) {
        for (class_7834<?> s : updated) {
            class_2946<Object> entry = (class_2946<Object>) entries.get(s.comp_1115());
            // An entry whose handler differs from the received one is skipped silently here;
            // Minecraft's DataTracker throws for it.
            if (entry != null && entry.key.method_12712() == s.comp_1116()) {
                entry.value = s.comp_1117();
                trackedEntity.method_5674(entry.key);
            }
        }
    }

    public static class class_2946<T> {
        final class_2940<T> key;
        T value;
        boolean dirty;

        class_2946(class_2940<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        class_7834<T> toSerialized() {
            return new class_7834<>(key.method_12713(), key.method_12712(), key.method_12712().method_12714(value));
        }
    }

    /** One entry as it travels: id, handler and value. */
    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {
    }
}
