// Stand-in for Minecraft 1.20.1's World (intermediary class_1937): the entities of a level (no blocks), by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936, AutoCloseable {
    public final boolean field_9236;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_8109 damageSources = new class_8109();
    private final class_5455 registryManager;
    private long time;

    protected class_1937(boolean isClient, class_5455 registryManager) {
        this.field_9236 = isClient;
        this.registryManager = registryManager;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public class_5455 method_30349() {
        return registryManager;
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public class_3695 method_16107() {
        return class_3689.field_16280;
    }

    public long method_8510() {
        return time;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** Adds the entity under its id; false when it was removed or another entity holds the id. */
    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.containsKey(entity.method_5628())) {
            return false;
        }
        entity.method_51502(this);
        entities.put(entity.method_5628(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628(), entity);
    }

    /** A copy of the entities, safe to walk while entities are added or removed. */
    protected List<class_1297> entityList() {
        return new ArrayList<>(entities.values());
    }

    @Override
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e != except && e.method_5829() != null && e.method_5829().method_994(box)) {
                found.add(e);
            }
        }
        return found;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 e : entities.values()) {
            if (e instanceof class_1657 p) {
                players.add(p);
            }
        }
        return players;
    }

    /** Ticks every entity that is still in the level. */
    protected void tickEntities() {
        time++;
        for (class_1297 entity : entityList()) {
            if (!entity.method_31481() && entities.get(entity.method_5628()) == entity) {
                entity.method_5773();
            }
        }
    }

    @Override
    public void close() {
        entities.clear();
    }
}
