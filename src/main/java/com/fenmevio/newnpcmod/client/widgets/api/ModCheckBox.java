package com.fenmevio.newnpcmod.client.widgets.api;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Checkbox
 */
public class ModCheckBox extends AbstractButton {
    /**
     * Texture holding the checkbox sprites, addressed by offsets in multiples of 21 pixels.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("newnpcmod", "textures/gui/button/checkbox.png");
    private static final int TEXT_COLOR = 14737632;
    private boolean selected;
    private final boolean showLabel;

    /**
     * Label is shown by default.
     */
    public ModCheckBox(int pX, int pY, int pWidth, int pHeight, Component pMessage, boolean pSelected) {
        this(pX, pY, pWidth, pHeight, pMessage, pSelected, true);
    }

    public ModCheckBox(int pX, int pY, int pWidth, int pHeight, Component pMessage, boolean pSelected, boolean pShowLabel) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.selected = pSelected;
        this.showLabel = pShowLabel;
    }


    /**
     * Each call flips the selected state; there is no other setter.
     */
    @Override
    public void m_5691_() {
        this.selected = !this.selected;
    }

    public boolean selected() {
        return this.selected;
    }

    @Override
    public void m_168797_(NarrationElementOutput pNarrationElementOutput) {
        pNarrationElementOutput.m_169146_(NarratedElementType.TITLE, this.m_5646_());
        // The usage hint is only narrated when f_93623_ is set; m_93696_ picks the focused text
        // over the hovered one.
        if (this.f_93623_) {
            if (this.m_93696_()) {
                pNarrationElementOutput.m_169146_(NarratedElementType.USAGE, Component.m_237115_("narration.checkbox.usage.focused"));
            } else {
                pNarrationElementOutput.m_169146_(NarratedElementType.USAGE, Component.m_237115_("narration.checkbox.usage.hovered"));
            }
        }

    }

    @Override
    public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        RenderSystem.enableDepthTest();
        Font font = minecraft.f_91062_;
        // Tints the box draw with the widget's alpha.
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, this.f_93625_);
        RenderSystem.enableBlend();

        // The last two offsets shift by 21 when f_93622_ is set and when selected, picking one of
        // four sprite regions.
        pGuiGraphics.m_280260_(TEXTURE, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 7, 21, 21, this.f_93622_ ? 21 : 0, this.selected ? 21 : 0);
        // Restores full opacity so later draws are not faded.
        pGuiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        if (this.showLabel) {
            // Label sits 2 pixels right of the box, centred for 8-pixel text: height 20 gives y +
            // 6. Alpha 1.0 becomes 255 in the top byte.
            pGuiGraphics.m_280430_(font, this.m_6035_(), this.m_252754_() + this.f_93618_ + 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 14737632 | Mth.m_14167_(this.f_93625_ * 255.0F) << 24);
        }

    }
}
