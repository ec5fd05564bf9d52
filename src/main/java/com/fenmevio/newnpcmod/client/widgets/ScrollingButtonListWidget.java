package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;

import org.jetbrains.annotations.Nullable;

/**
 * Column of buttons, one under the other with a 1-pixel gap from 2 pixels inside the top left
 * corner, clipped to the widget and moved up by scroll pixels. The wheel scrolls 10 pixels per
 * notch, down to where the last button ends at the bottom edge. A button wholly outside the
 * visible area is hidden.
 */
public class ScrollingButtonListWidget<T extends class_364> extends ParentWidget<T> {
    private List<class_339> buttons = new ArrayList<>();
    public int scroll = 0;

    public ScrollingButtonListWidget(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public boolean doesScissor() {
        return true;
    }

    @Override
    public void init(boolean rebuild) {
        // Runs first from the super constructor, before the button list exists.
        if (buttons == null) {
            return;
        }
        for (class_339 button : buttons) {
            addRenderableWidget(button);
        }
        layout();
    }

    public void addButton(class_339 button) {
        addButton(button, false);
    }

    /**
     * With fitWidth, the button is widened or narrowed to the list's inner width.
     */
    public void addButton(class_339 button, boolean fitWidth) {
        if (fitWidth) {
            button.method_25358(field_22758 - 4);
        }
        buttons.add(button);
        addRenderableWidget(button);
        layout();
    }

    public void clearButtons() {
        buttons.clear();
        clearWidgets();
    }

    private int getMaxScroll() {
        int contentHeight = 2;
        for (class_339 button : buttons) {
            contentHeight += button.method_25364() + 1;
        }
        return Math.max(0, contentHeight + 1 - field_22759);
    }

    private void layout() {
        int y = method_46427() + 2 - scroll;
        for (class_339 button : buttons) {
            button.method_46421(method_46426() + 2);
            button.method_46419(y);
            button.field_22764 = y + button.method_25364() > method_46427() && y < method_46427() + field_22759;
            y += button.method_25364() + 1;
        }
    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        if (!field_22764 || !method_25405(pMouseX, pMouseY)) {
            return false;
        }
        scroll = Math.max(0, Math.min(getMaxScroll(), scroll - (int) (pDelta * 10)));
        layout();
        return true;
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }
}
