// Stand-in for Minecraft 1.20.1's PigEntity (intermediary class_1452).
package net.minecraft;

public class class_1452 extends class_1429 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) {
        // Unlike the game's pig, no saddle or riding logic is set up.
        super(type, world);
    }

    public static class_5132.class_5133 method_26890() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 0.25);
    }
}
