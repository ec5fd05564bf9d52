// Stand-in for Minecraft 1.20.1's PassiveEntity (intermediary class_1296): a mob that can be a baby.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    private static final class_2940<Boolean> CHILD = class_2945.method_12791(class_1296.class, class_2943.field_13323);

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(CHILD, false);
    }

    @Override
    public boolean method_6109() {
        return field_6011.method_12789(CHILD);
    }

    @Override
    public void method_7217(boolean baby) {
        field_6011.method_12778(CHILD, baby);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saves only -24000 or 0 as Age, whereas Minecraft saves the real breeding age and
        // ForcedAge.
        nbt.method_10569("Age", method_6109() ? -24000 : 0);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        method_7217(nbt.method_10550("Age") < 0);
    }
}
