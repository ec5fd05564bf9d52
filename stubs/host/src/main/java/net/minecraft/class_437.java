// Stand-in for Minecraft 1.20.1's Screen (intermediary class_437): a GUI screen holding its child elements (input,
// in the order added), drawables (drawn in the order added) and the focused element; Escape closes it unless
// shouldCloseOnEsc says no.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> field_22786 = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();
    private final List<class_6379> field_33815 = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return this.field_22785;
    }

    /**
     * Called when the screen is shown or resized: takes the client and size, drops the old children and builds
     * them again.
     */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_37067();
        this.method_25395(null);
        this.method_25426();
    }

    protected void method_25426() {
    }

    public void method_25410(class_310 client, int width, int height) {
        this.method_25423(client, width, height);
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : new ArrayList<>(this.field_33816)) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * This draws nothing, whereas the game fills the screen with a dark gradient over the world or
     * a dirt backdrop.
     */
    public void method_25420(class_332 context) {
    }

    public boolean method_25422() {
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.method_25422()) {
            this.method_25419();
            return true;
        }
        // No Tab or arrow-key focus movement follows here, unlike the game's screen when the
        // focused element leaves a key unhandled.
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        this.field_33816.add(drawableElement);
        return this.method_25429(drawableElement);
    }

    protected <T extends class_4068> T method_37060(T drawable) {
        this.field_33816.add(drawable);
        return drawable;
    }

    protected <T extends class_364 & class_6379> T method_25429(T child) {
        this.field_22786.add(child);
        this.field_33815.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        if (child instanceof class_4068 drawable) {
            this.field_33816.remove(drawable);
        }
        if (child instanceof class_6379 selectable) {
            this.field_33815.remove(selectable);
        }
        this.field_22786.remove(child);
    }

    protected void method_37067() {
        this.field_33816.clear();
        this.field_22786.clear();
        this.field_33815.clear();
    }

    protected void method_48265(class_364 element) {
        this.method_25395(element);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return this.field_22786;
    }

    @Override
    public class_364 method_25399() {
        return this.focused;
    }

    @Override
    public void method_25395(class_364 element) {
        if (this.focused == element) {
            return;
        }
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        this.focused = element;
        if (element != null) {
            element.method_25365(true);
        }
    }

    @Override
    public boolean method_25397() {
        return this.dragging;
    }

    @Override
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }
}
