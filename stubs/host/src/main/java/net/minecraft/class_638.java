// Stand-in for Minecraft 1.20.1's ClientWorld (intermediary class_638): the client's copy of the level, filled by the
// server's entity tracking.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    public class_638(class_5455 registryManager) {
        super(true, registryManager);
    }

    public Iterable<class_1297> method_18112() {
        return entityList();
    }

    public void method_2942(int id, class_1297 entity) {
        method_2945(id, class_1297.class_5529.field_26999);
        entity.method_5838(id);
        method_8649(entity);
    }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = method_8469(id);
        if (entity != null) {
            entity.method_5650(reason);
        }
    }

    public void method_18116() {
        tickEntities();
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }
}
