/*
 * Contract for drawing a tooltip at a given mouse position and partial tick.
 */
package com.fenmevio.newnpcmod.client.widgets.api;

import net.minecraft.class_332;

public interface TooltipRenderer {
    void renderTooltip(class_332 guiGraphics, int mouseX, int mouseY, float partialTick);
}
