package com.fenmevio.newnpcmod.client.widgets.api;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Implementations draw a tooltip for the given mouse position.
 */
public interface TooltipRenderer {
    void renderTooltip(GuiGraphics poseStack, int mouseX, int mouseY, float f);
}
