// Stand-in for Minecraft 1.20.1's Keyboard (intermediary class_309): key and character events to the screen, else to key bindings.
package net.minecraft;

public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** action: 1 press, 0 release, 2 repeat. An open screen gets the key first; key bindings get it when no screen is open. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (window != field_1678.method_22683().method_4490()) {
            return;
        }
        class_437 screen = field_1678.field_1755;
        if (screen != null) {
            boolean handled = action == 0 ? screen.method_16803(key, scancode, modifiers) : screen.method_25404(key, scancode, modifiers);
            if (handled) {
                return;
            }
        }
        if (field_1678.field_1755 == null) {
            class_3675.class_306 inputKey = class_3675.method_15985(key, scancode);
            if (action == 0) {
                class_304.method_1416(inputKey, false);
            } else {
                if (key == 290 && action == 1) {
                    field_1678.field_1690.field_1842 = !field_1678.field_1690.field_1842;
                }
                class_304.method_1416(inputKey, true);
                class_304.method_1420(inputKey);
            }
        }
    }

    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = field_1678.field_1755;
        if (window == field_1678.method_22683().method_4490() && screen != null) {
            for (char c : Character.toChars(codePoint)) {
                screen.method_25400(c, modifiers);
            }
        }
    }
}
