// Stand-in for Minecraft 1.20.1's SliderWidget (intermediary class_357): a value from 0 to 1 set by clicking or
// dragging along the track (4 px inset at each end) or by the arrow keys; each change applies the value and
// updates the message.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    private void method_25345(double mouseX) {
        this.method_25347((mouseX - (this.method_46426() + 4)) / (double) (this.field_22758 - 8));
    }

    private void method_25347(double value) {
        double old = this.field_22753;
        this.field_22753 = Math.max(0.0, Math.min(1.0, value));
        if (old != this.field_22753) {
            this.method_25344();
        }
        this.method_25346();
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        this.method_25345(mouseX);
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
        this.method_25345(mouseX);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!this.method_25370() || (keyCode != 263 && keyCode != 262)) {
            return false;
        }
        double step = 1.0 / (this.field_22758 - 8);
        this.method_25347(this.field_22753 + (keyCode == 263 ? -step : step));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        // Plain filled rectangles replace the game's slider textures, and the label stays white
        // even when inactive, where the game greys it.
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        int knob = x + (int) (this.field_22753 * (field_22758 - 8));
        context.method_25294(knob, y, knob + 8, y + field_22759, 0xFFC0C0C0);
        context.method_27534(class_310.method_1551().field_1772, this.method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, this.method_25360());
    }
}
