package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;

import org.jetbrains.annotations.Nullable;

/**
 * Prompt showing its message above a Yes and a No button. The buttons run the actions given to
 * setYes and setNo at the time of the press; an action never set does nothing.
 */
public class AreYouSureWidget<T extends class_364> extends ParentWidget<T> {
    @Nullable
    private class_4185.class_4241 yes;
    @Nullable
    private class_4185.class_4241 no;

    public AreYouSureWidget(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    public void setYes(class_4185.class_4241 yes) {
        this.yes = yes;
    }

    public void setNo(class_4185.class_4241 no) {
        this.no = no;
    }

    @Override
    public void init(boolean rebuild) {
        // Two 80-wide buttons along the bottom edge, 5 pixels in from each side.
        addRenderableWidget(ModButton.modBuilder(class_2561.method_43470("Yes"), button -> {
            if (yes != null) {
                yes.onPress(button);
            }
        }).pos(method_46426() + 5, method_46427() + field_22759 - 25).size(80, 20).build());
        addRenderableWidget(ModButton.modBuilder(class_2561.method_43470("No"), button -> {
            if (no != null) {
                no.onPress(button);
            }
        }).pos(method_46426() + field_22758 - 85, method_46427() + field_22759 - 25).size(80, 20).build());
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // White frame around an opaque black fill.
        pGuiGraphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, -1);
        pGuiGraphics.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, -16777216);
        pGuiGraphics.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + 6, 0xFFFFFF);
    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }
}
