/*
 * Defines a ParentWidget for any class_437 parent whose init, background and foreground hooks are
 * all empty. It adds no children and draws nothing of its own. Anything it shows comes from
 * ParentWidget's behaviour alone.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

public class TextureSelectorWidget<T extends class_437> extends ParentWidget<T> {

    public TextureSelectorWidget(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public void init(boolean rebuild) {
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }
}
