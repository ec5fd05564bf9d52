// Stand-in for Minecraft 1.20.1's ParentElement (intermediary class_4069): an element holding child elements,
// passing clicks to the first child that takes them (which gets the focus) and keys and typing to the focused one.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    boolean method_25397();

    void method_25398(boolean dragging);

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        // A copy, since a click may rebuild the children.
        for (class_364 child : new ArrayList<>(method_25396())) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) {
                    method_25398(true);
                }
                return true;
            }
        }
        method_25395(null);
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        method_25398(false);
        // The release goes to the focused child here, whereas the game's parent passes it to the
        // child under the mouse.
        class_364 focused = method_25399();
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_364 focused = method_25399();
        return focused != null && method_25397() && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : new ArrayList<>(method_25396())) {
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
