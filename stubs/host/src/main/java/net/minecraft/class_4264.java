// Stand-in for Minecraft 1.20.1's PressableWidget (intermediary class_4264): a widget pressed by a click, Enter or Space.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        this.method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter, Space and keypad Enter press a shown, active, focused widget.
        if (this.field_22763 && this.field_22764 && this.method_25370() && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            this.method_25306();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        this.method_48589(context, class_310.method_1551().field_1772, this.field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        context.method_27534(textRenderer, this.method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, color);
    }
}
