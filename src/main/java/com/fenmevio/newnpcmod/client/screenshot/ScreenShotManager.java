/*
 * Drives a screenshot capture in timed passes from a per-frame call, keeping all its state in
 * shared static fields that the screens and render code read and set. Each pass waits 40 ticks
 * after SCREENSHOT_BEGIN_TICK, captures a frame, then changes the render flags for the next pass:
 * full frame first, then background without entities, then entity-only images. When the passes
 * end, the flags, shadows, field_1842 and shaders are restored. For RENDER_METHOD 1, an executor
 * task then masks each entity image against the full frame and saves the results and the
 * background.
 */
package com.fenmevio.newnpcmod.client.screenshot;

import com.fenmevio.newnpcmod.mixin.EntityRenderDispatcherMixin;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import marvin.image.MarvinImage;

import net.minecraft.class_1011;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4066;

public class ScreenShotManager {
    public static MarvinImage FULL_FRAME;
    public static MarvinImage BACKGROUND;

    private static class_1937 prevLevel;
    public static boolean otherContainer = false;

    public static boolean renderingShadows;
    public static boolean isHidingGui;

    public static boolean IRIS_SHADERS_WERE_ENABLED = false;

    public static boolean HIDE_PARTICLES = false;

    public static boolean IS_RENDERING_SKY = true;

    public static boolean IS_RENDERING_BLOCKS = true;

    public static boolean IS_RENDERING_ENTITIES = true;

    public static int RENDER_METHOD = 0;

    public static Color SKY_COLOR = Color.GREEN;

    public static long TICKS = 0;
    public static long SCREENSHOT_BEGIN_TICK = 0;
    public static boolean SCREENSHOTTING = false;
    public static int SCREENSHOT_COUNT = 0;
    public static int TOTAL_SCREENSHOT_COUNT = 2;

    public static int RENDER_QUALITY = 1;
    public static int CURRENT_ENTITY = 0;

    public static int VISIBLE_NPC_COUNT = 0;
    public static List<class_1297> VISIBLE_NPCS = new ArrayList<>();
    public static class_1297 CURRENT_NPC = null;

    /**
     * Entity-only captures waiting to be combined. Pass 1 clears this list, and the finish step
     * hands it to the background task.
     */
    private static List<class_1011> images = new ArrayList<>();

    // Multi-pass capture: full frame, background only, then entities per NPC, combined off-thread at the end
    public static void onRenderTick() {
        class_310 mc = class_310.method_1551();

        // Nothing happens until 40 ticks have passed since the last step, so each capture comes
        // from frames drawn after the previous step changed the flags.
        if (SCREENSHOTTING && TICKS - SCREENSHOT_BEGIN_TICK >= 40) {
            // While a screen is still open, it is closed, and shadows and field_1842 are saved
            // before being overridden. The 40-tick wait then restarts so the first capture is
            // taken without that screen.
            if (mc.field_1755 != null) {
                mc.field_1755.method_25419();
                mc.field_1755 = null;

                if (RENDER_METHOD != 0) {
                    if (RENDER_METHOD == 1)
                        SCREENSHOT_COUNT = 1;

                    renderingShadows = ((EntityRenderDispatcherMixin) mc.method_1561()).shouldRenderShadow();
                    mc.method_1561().method_3948(false);

                    isHidingGui = mc.field_1690.field_1842;
                    mc.field_1690.field_1842 = true;
                }

                SCREENSHOT_BEGIN_TICK = TICKS;

                return;
            }

            System.out.println("Screenshotting!");

            class_1011 image = ScreenshotHelper.screenshot(RENDER_QUALITY);

            // Pass 1 keeps the full frame, then turns entities and particles off so the next
            // capture shows only the background.
            if (SCREENSHOT_COUNT == 1) {
                images.clear();

                IS_RENDERING_ENTITIES = false;
                IS_RENDERING_BLOCKS = true;
                IS_RENDERING_SKY = true;

                FULL_FRAME = ScreenshotHelper.fromNativeImage(image);
                image.close();
                SCREENSHOT_BEGIN_TICK = TICKS;
                SCREENSHOT_COUNT++;
                HIDE_PARTICLES = true;

                IS_RENDERING_ENTITIES = false;
                IS_RENDERING_BLOCKS = true;
                IS_RENDERING_SKY = true;

                class_310.method_1551().field_1690.method_42475().method_41748(class_4066.field_18197);
            } else if (SCREENSHOT_COUNT == 2) {

                // Pass 2 keeps the background and switches to entities without blocks or sky.
                // Active shaders are turned off and remembered so the finish step can restore
                // them.
                BACKGROUND = ScreenshotHelper.fromNativeImage(image);
                image.close();
                HIDE_PARTICLES = false;
                IS_RENDERING_ENTITIES = true;
                IS_RENDERING_BLOCKS = false;
                IS_RENDERING_SKY = false;
                SCREENSHOT_BEGIN_TICK = TICKS;
                SCREENSHOT_COUNT++;
                boolean shaders = IrisAPIHelper.areShadersEnabled();
                if (shaders) {
                    IRIS_SHADERS_WERE_ENABLED = true;
                    IrisAPIHelper.setShadersEnabledAndApply(false);
                }

            } else if (SCREENSHOT_COUNT == 3) {
                // Pass 3 keeps its image and points CURRENT_NPC at the first visible entity, so it
                // assumes VISIBLE_NPCS is not empty by now.
                CURRENT_NPC = VISIBLE_NPCS.get(0);
                CURRENT_ENTITY = 0;

                CURRENT_NPC = VISIBLE_NPCS.get(CURRENT_ENTITY);
                SCREENSHOT_BEGIN_TICK = TICKS;
                SCREENSHOT_COUNT++;
                images.add(image);

            } else if (!IrisAPIHelper.isAvailable() & (CURRENT_ENTITY < VISIBLE_NPC_COUNT && VISIBLE_NPC_COUNT > 1 && SCREENSHOT_COUNT != -1)) {

                // Further entity passes happen only without Iris and with more than one visible
                // NPC. With two NPCs, pass 3 leaves CURRENT_ENTITY at 0. The next capture moves it
                // to 1 and selects the second NPC, and the one after moves it to 2, which ends the
                // run with three entity images kept.
                CURRENT_ENTITY++;
                if (CURRENT_ENTITY >= VISIBLE_NPC_COUNT) {
                    SCREENSHOT_COUNT = -1;
                } else {
                    CURRENT_NPC = VISIBLE_NPCS.get(CURRENT_ENTITY);
                    SCREENSHOT_BEGIN_TICK = TICKS;
                    SCREENSHOT_COUNT++;
                }

                images.add(image);

            } else {

                // Otherwise the run ends and this capture is dropped, so with one NPC, or with
                // Iris present, only the pass-3 image is kept.
                SCREENSHOT_COUNT = -1;
                image.close();

            }

            // Finish step: every render flag is turned back on, and shaders that pass 2 switched
            // off are enabled again.
            if (SCREENSHOT_COUNT == -1) {
                if (!IS_RENDERING_SKY) {
                    HIDE_PARTICLES = false;
                }

                IS_RENDERING_ENTITIES = true;
                IS_RENDERING_BLOCKS = true;
                IS_RENDERING_SKY = true;
                HIDE_PARTICLES = false;

                if (IRIS_SHADERS_WERE_ENABLED && !IrisAPIHelper.areShadersEnabled()) {
                    IrisAPIHelper.setShadersEnabledAndApply(true);

                    IRIS_SHADERS_WERE_ENABLED = false;
                }

                if (RENDER_METHOD == 1) {
                    // The task keeps this run's images and frames, so a new capture can't change them.
                    List<class_1011> captured = images;
                    MarvinImage fullFrame = FULL_FRAME;
                    MarvinImage background = BACKGROUND;
                    images = new ArrayList<>();
                    // The task runs on the executor from class_156.method_27958(), so the
                    // combining and saving happen outside this render call.
                    class_156.method_27958().execute(() -> {
                        captured.forEach(entityImage -> {
                            CombineByMask combineByMask = new CombineByMask();
                            combineByMask.load();
                            // Each entity image is masked against a clone of the full frame, so
                            // the full frame stays intact for the next image.
                            combineByMask.setAttribute("combinationImage", fullFrame.clone());
                            MarvinImage transparent = ScreenshotHelper.fromNativeImage(entityImage);
                            entityImage.close();
                            combineByMask.process(transparent.clone(), transparent);
                            ScreenshotHelper.saveImage(transparent);
                        });

                        ScreenshotHelper.saveImage(background);

                        // These are cleared only after every image and the background are saved,
                        // unless a new capture has replaced them.
                        if (FULL_FRAME == fullFrame) {
                            BACKGROUND = null;
                            FULL_FRAME = null;
                        }

                        // The message goes to mc.field_1724 only after the task has saved every
                        // image and the background.
                        mc.field_1724.method_43496(class_2561.method_43470("Your screenshots have been processed!")
                                .method_27692(class_124.field_1077));
                    });
                }

                // These reset at once, while the task may still be reading its images and
                // frames. A new capture starts from new ones at pass 1.
                SCREENSHOTTING = false;
                SCREENSHOT_COUNT = 0;
                CURRENT_NPC = null;

                // Shadows and field_1842 are restored only under the same RENDER_METHOD condition
                // that saved them when the screen was closed.
                if (RENDER_METHOD != 0) {
                    mc.method_1561().method_3948(renderingShadows);
                    mc.field_1690.field_1842 = isHidingGui;
                }
            }
        }

    }

}
