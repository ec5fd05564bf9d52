// Stand-in for Minecraft 1.20.1's MobEntity (intermediary class_1308): hand and armour slots, looking at entities.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private final class_2371<class_1799> field_6195 = class_2371.method_10213(2, class_1799.field_8037);
    private final class_2371<class_1799> field_6205 = class_2371.method_10213(4, class_1799.field_8037);
    private boolean leftHanded;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    @Override
    public Iterable<class_1799> method_5877() {
        return field_6195;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return field_6205;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot.method_5925()) {
            case field_6177 -> field_6195.get(slot.method_5927());
            case field_6178 -> field_6205.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        method_37410(stack);
        switch (slot.method_5925()) {
            case field_6177 -> method_6116(slot, field_6195.set(slot.method_5927(), stack), stack);
            case field_6178 -> method_6116(slot, field_6205.set(slot.method_5927(), stack), stack);
        }
    }

    @Override
    public class_1306 method_6068() {
        return leftHanded ? class_1306.field_6182 : class_1306.field_6183;
    }

    public void method_5937(boolean leftHanded) {
        this.leftHanded = leftHanded;
    }

    public void method_7217(boolean baby) {
    }

    public void method_5951(class_1297 target, float maxYawChange, float maxPitchChange) {
        double dx = target.method_23317() - method_23317();
        double dz = target.method_23321() - method_23321();
        double dy = target instanceof class_1309 living ? living.method_23320() - method_23320()
                : (target.method_5829().field_1322 + target.method_5829().field_1325) / 2.0 - method_23320();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (class_3532.method_15349(dz, dx) * 180.0F / Math.PI) - 90.0F;
        float pitch = (float) (-(class_3532.method_15349(dy, horizontal) * 180.0F / Math.PI));
        method_36457(step(method_36455(), pitch, maxPitchChange));
        method_36456(step(method_36454(), yaw, maxYawChange));
    }

    private static float step(float from, float to, float max) {
        float d = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, d));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only armour, hand items and handedness are written here; the game's mob also saves drop
        // chances, loot pickup, persistence, leash, loot table and no-AI flags.
        nbt.method_10566("ArmorItems", stacks(field_6205));
        nbt.method_10566("HandItems", stacks(field_6195));
        nbt.method_10556("LeftHanded", leftHanded);
    }

    private static class_2499 stacks(class_2371<class_1799> items) {
        class_2499 list = new class_2499();
        for (class_1799 stack : items) {
            list.add(stack.method_7953(new class_2487()));
        }
        return list;
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        class_2499 armor = nbt.method_10554("ArmorItems", 10);
        // Slots past the end of the stored list keep their old stacks here, whereas the game loops
        // over every slot, so a short or missing list entry empties it.
        for (int i = 0; i < Math.min(armor.size(), field_6205.size()); i++) {
            field_6205.set(i, class_1799.method_7915(armor.method_10602(i)));
        }
        class_2499 hands = nbt.method_10554("HandItems", 10);
        for (int i = 0; i < Math.min(hands.size(), field_6195.size()); i++) {
            field_6195.set(i, class_1799.method_7915(hands.method_10602(i)));
        }
        leftHanded = nbt.method_10577("LeftHanded");
    }
}
