// Stand-in for Minecraft 1.20.1's EnderDragonEntity (intermediary class_1510).
package net.minecraft;

public class class_1510 extends class_1308 {
    public class_1510(class_1299<? extends class_1510> type, class_1937 world) {
        // Unlike the game's dragon, it gets no body parts, phases or no-clip flag.
        super(type, world);
        method_6033(method_6063());
    }

    public static class_5132.class_5133 method_26903() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 200.0);
    }
}
