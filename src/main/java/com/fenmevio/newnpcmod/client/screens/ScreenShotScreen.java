/*
 * Offers a resolution choice and a button that starts the multi-pass capture in ScreenShotManager.
 * The four numbered buttons only set RENDER_QUALITY. export sets the manager's flags and start
 * tick, and the manager's render tick then closes this screen and takes over.
 */
package com.fenmevio.newnpcmod.client.screens;

import com.fenmevio.newnpcmod.client.screenshot.IrisAPIHelper;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.client.widgets.ModButton;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ScreenShotScreen extends class_437 {

    public ScreenShotScreen() {
        super(class_2561.method_43473());
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        final int centerX = this.field_22789 / 2;
        final int centerY = this.field_22790 / 2;

        // The four 38-wide buttons sit side by side from centerX - 76 to centerX + 76, which
        // matches the 152-wide capture button on the row below.
        this.method_37063(ModButton.modBuilder(class_2561.method_43470("1"), (b) -> {
            ScreenShotManager.RENDER_QUALITY = 1;
        }).width(38).pos(centerX - 76, this.field_22790 - 73).build());
        this.method_37063(ModButton.modBuilder(class_2561.method_43470("2"), (b) -> {
            ScreenShotManager.RENDER_QUALITY = 2;
        }).width(38).pos(centerX - 38, this.field_22790 - 73).build());
        this.method_37063(ModButton.modBuilder(class_2561.method_43470("3"), (b) -> {
            ScreenShotManager.RENDER_QUALITY = 3;
        }).width(38).pos(centerX, this.field_22790 - 73).build());
        this.method_37063(ModButton.modBuilder(class_2561.method_43470("4"), (b) -> {
            ScreenShotManager.RENDER_QUALITY = 4;
        }).width(38).pos(centerX + 38, this.field_22790 - 73).build());

        this.method_37063(ModButton.modBuilder(class_2561.method_43470("Take ScreenShot"), this::export)
                .width(152).pos(centerX - 76, this.field_22790 - 50).build());
    }

    public void method_25420(class_332 guiGraphics) {
        final int centerX = this.field_22789 / 2;

        // The bordered panel starts 14 pixels above the button row and its dark fill reaches
        // height - 25, so the Resolution label and both button rows sit on it.
        NPCScreen.drawBorder(guiGraphics, centerX - 88, (this.field_22790 - 73) - 14, 176, 63, -1, 1);
        guiGraphics.method_25294(centerX - 87, (this.field_22790 - 73) - 13, centerX + 87, ((this.field_22790 - 73) - 11) + 59, 0xCF000000);

        guiGraphics.method_25300(this.field_22793, "Resolution", centerX, this.field_22790 - 82, 0xFFFFFFFF);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The backdrop is drawn first so the buttons rendered by super appear on top.
        method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void export(class_4185 button) {

        // RENDER_METHOD 1 makes the manager start at pass 1 once it closes this screen, and it
        // also makes the manager run the combining step at the end.
        ScreenShotManager.RENDER_METHOD = 1;

        ScreenShotManager.IS_RENDERING_ENTITIES = true;
        ScreenShotManager.IS_RENDERING_BLOCKS = true;
        ScreenShotManager.IS_RENDERING_SKY = true;
        // If shaders are active, or an earlier capture switched them off, they stay on or are
        // turned back on, and the quality is forced to 1, overriding the button choice.
        if (IrisAPIHelper.areShadersEnabled()) {
            ScreenShotManager.IRIS_SHADERS_WERE_ENABLED = true;

            ScreenShotManager.RENDER_QUALITY = 1;
        } else if (ScreenShotManager.IRIS_SHADERS_WERE_ENABLED) {
            IrisAPIHelper.setShadersEnabledAndApply(true);
            ScreenShotManager.RENDER_QUALITY = 1;
        }

        // The manager waits 40 ticks from this tick before closing the screen.
        ScreenShotManager.SCREENSHOT_BEGIN_TICK = ScreenShotManager.TICKS;
        ScreenShotManager.SCREENSHOTTING = true;

    }

}
