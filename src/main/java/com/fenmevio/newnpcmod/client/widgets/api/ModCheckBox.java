/*
 * Draws a checkbox widget and keeps its own checked flag, which method_25306 flips and selected()
 * reads. The two constructors differ only in showLabel, and the shorter one sets it to true.
 * Narration always reports method_25360 as its first entry. method_48579 tints the sprite by
 * field_22765, draws one region of TEXTURE, resets the tint, and then draws the label if showLabel
 * is set.
 */
package com.fenmevio.newnpcmod.client.widgets.api;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4264;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

/**
 * Checkbox
 */
public class ModCheckBox extends class_4264 {
    private static final class_2960 TEXTURE = new class_2960("newnpcmod", "textures/gui/button/checkbox.png");
    /**
     * Holds only the colour bits. The alpha byte is ORed in at draw time from field_22765.
     */
    private static final int TEXT_COLOR = 14737632;
    /**
     * Starts from the constructor argument and changes only through method_25306.
     */
    private boolean selected;
    private final boolean showLabel;

    public ModCheckBox(int pX, int pY, int pWidth, int pHeight, class_2561 pMessage, boolean pSelected) {
        this(pX, pY, pWidth, pHeight, pMessage, pSelected, true);
    }

    public ModCheckBox(int pX, int pY, int pWidth, int pHeight, class_2561 pMessage, boolean pSelected, boolean pShowLabel) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.selected = pSelected;
        this.showLabel = pShowLabel;
    }


    @Override
    public void method_25306() {
        this.selected = !this.selected;
    }

    public boolean selected() {
        return this.selected;
    }

    @Override
    public void method_47399(class_6382 pNarrationElementOutput) {
        pNarrationElementOutput.method_37034(class_6381.field_33788, this.method_25360());
        // The usage hint is only narrated when field_22763 is set; method_25370 picks the focused text
        // over the hovered one.
        if (this.field_22763) {
            if (this.method_25370()) {
                pNarrationElementOutput.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.focused"));
            } else {
                pNarrationElementOutput.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.hovered"));
            }
        }

    }

    @Override
    public void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        class_310 minecraft = class_310.method_1551();
        RenderSystem.enableDepthTest();
        class_327 font = minecraft.field_1772;
        pGuiGraphics.method_51422(1.0F, 1.0F, 1.0F, this.field_22765);
        RenderSystem.enableBlend();

        // The last two offsets shift by 21 when field_22762 is set and when selected, picking one of
        // four sprite regions.
        pGuiGraphics.method_48586(TEXTURE, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, 7, 21, 21, this.field_22762 ? 21 : 0, this.selected ? 21 : 0);
        // Puts all four colour factors back to 1 after the sprite was drawn with field_22765 as
        // its alpha.
        pGuiGraphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        if (this.showLabel) {
            // Places the label 2 pixels right of the box and offsets it by (height - 8) / 2. For
            // example, a height of 20 gives 6. The scaled alpha from method_15386 is shifted into
            // the top byte of the colour.
            pGuiGraphics.method_27535(font, this.method_25369(), this.method_46426() + this.field_22758 + 2, this.method_46427() + (this.field_22759 - 8) / 2, TEXT_COLOR | class_3532.method_15386(this.field_22765 * 255.0F) << 24);
        }

    }
}
