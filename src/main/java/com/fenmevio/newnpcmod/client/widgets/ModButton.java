/*
 * A button that draws its background from the mod's own widgets texture, with a builder that
 * gathers message, press handler, bounds, tooltip and narration. build passes these to the
 * protected constructor and then sets the tooltip. At render time, getTextureY picks one of three
 * 20-pixel texture rows from the active and hover state.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class ModButton extends class_4185 {
    /**
     * Source texture for every ModButton background row read by getTextureY.
     */
    public static final class_2960 WIDGETS_LOCATION = new class_2960("newnpcmod", "textures/gui/widgets.png");


    protected ModButton(int pX, int pY, int pWidth, int pHeight, class_2561 pMessage, class_4185.class_4241 pOnPress, class_4185.class_7841 pCreateNarration) {
        super(pX, pY, pWidth, pHeight, pMessage, pOnPress, pCreateNarration);
    }

    /**
     * The returned builder defaults to 150 by 20 at position 0,0 with the base class's field_40754
     * narration.
     */
    public static ModButton.Builder modBuilder(class_2561 pMessage, class_4185.class_4241 pOnPress) {
        return new ModButton.Builder(pMessage, pOnPress);
    }

    /**
     * Tints by field_22765 before drawing the texture region at v = getTextureY(), sized to the
     * button, then resets the color to opaque white so later draws are not tinted.
     */
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        class_310 minecraft = class_310.method_1551();
            pGuiGraphics.method_51422(1.0F, 1.0F, 1.0F, this.field_22765);
            RenderSystem.enableBlend();
            RenderSystem.enableDepthTest();
            pGuiGraphics.method_49697(WIDGETS_LOCATION, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), 20, 4, 200, 20, 0, this.getTextureY());
            pGuiGraphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
            // 16777215 is 0xFFFFFF when active, otherwise 10526880. field_22765 × 255, passed
            // through method_15386, is shifted into the top byte; 1.0 gives 255 there.
            int textColor = this.field_22763 ? 16777215 : 10526880;
            this.method_48589(pGuiGraphics, minecraft.field_1772, textColor | class_3532.method_15386(this.field_22765 * 255.0F) << 24);

    }

    public static class Builder {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        @Nullable
        private class_7919 tooltip;
        private int x;
        private int y;
        /**
         * Width and height default to 150 and 20 unless width, size or bounds override them.
         */
        private int width = 150;
        private int height = 20;
        private class_4185.class_7841 createNarration;

        public Builder(class_2561 pMessage, class_4185.class_4241 pOnPress) {
            this.createNarration = ModButton.field_40754;
            this.message = pMessage;
            this.onPress = pOnPress;
        }

        public ModButton.Builder pos(int pX, int pY) {
            this.x = pX;
            this.y = pY;
            return this;
        }

        public ModButton.Builder width(int pWidth) {
            this.width = pWidth;
            return this;
        }

        public ModButton.Builder size(int pWidth, int pHeight) {
            this.width = pWidth;
            this.height = pHeight;
            return this;
        }

        public ModButton.Builder bounds(int pX, int pY, int pWidth, int pHeight) {
            return this.pos(pX, pY).size(pWidth, pHeight);
        }

        public ModButton.Builder tooltip(@Nullable class_7919 pTooltip) {
            this.tooltip = pTooltip;
            return this;
        }

        public ModButton.Builder createNarration(class_4185.class_7841 pCreateNarration) {
            this.createNarration = pCreateNarration;
            return this;
        }

        /**
         * The tooltip is applied even when it was never set, passing null.
         */
        public ModButton build() {
            ModButton button = new ModButton(this.x, this.y, this.width, this.height, this.message, this.onPress, this.createNarration);
            button.method_47400(this.tooltip);
            return button;
        }
    }

    // Row in the widgets texture: 0 inactive, 1 normal, 2 hovered or focused
    private int getTextureY() {
            int row = 1;
            if (!this.field_22763) {
                row = 0;
            } else if (this.method_25367()) {
                row = 2;
            }

            // Rows start at v = 46 and are 20 apart: inactive 46, normal 66, hovered or focused
            // 86.
            return 46 + row * 20;
        }
}
