// Stand-in for Minecraft 1.20.1's ClickableWidget (intermediary class_339): a widget with position, size, message,
// visible/active flags, focus, hover and tooltip; a left click inside it while shown and active calls onClick.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    protected int field_22760;
    protected int field_22761;
    protected int field_22758;
    protected int field_22759;
    protected class_2561 field_22754;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected float field_22765 = 1.0F;
    private boolean field_22756;
    private class_7919 field_41095;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) {
            return;
        }
        this.field_22762 = mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        // No tooltip is shown from here, unlike the game's widget, which updates its tooltip after
        // drawing.
        this.method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public void method_25348(double mouseX, double mouseY) {
    }

    public void method_25357(double mouseX, double mouseY) {
    }

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    protected boolean method_25351(int button) {
        return button == 0;
    }

    protected boolean method_25361(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No click sound is played; the game's widget plays one before onClick.
        if (this.method_25351(button) && this.method_25361(mouseX, mouseY)) {
            this.method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (this.method_25351(button)) {
            this.method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.method_25351(button)) {
            this.method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return this.method_25361(mouseX, mouseY);
    }

    @Override
    public void method_25365(boolean focused) {
        this.field_22756 = focused;
    }

    @Override
    public boolean method_25370() {
        return this.field_22756;
    }

    public boolean method_49606() {
        return this.field_22762;
    }

    public boolean method_25367() {
        return this.field_22762 || this.field_22756;
    }

    public class_2561 method_25369() {
        return this.field_22754;
    }

    public void method_25355(class_2561 message) {
        this.field_22754 = message;
    }

    public class_5250 method_25360() {
        // A literal copy of the message; the game wraps the message in a translated button
        // narration phrase.
        return class_2561.method_43470(this.field_22754.getString());
    }

    public void method_47400(class_7919 tooltip) {
        this.field_41095 = tooltip;
    }

    public class_7919 method_51254() {
        return this.field_41095;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    @Override
    public void method_46421(int x) {
        this.field_22760 = x;
    }

    @Override
    public void method_46419(int y) {
        this.field_22761 = y;
    }

    @Override
    public int method_46426() {
        return this.field_22760;
    }

    @Override
    public int method_46427() {
        return this.field_22761;
    }

    @Override
    public int method_25368() {
        return this.field_22758;
    }

    @Override
    public int method_25364() {
        return this.field_22759;
    }
}
