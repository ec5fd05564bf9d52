/*
 * Captures the game's framebuffer into a class_1011 image, can first re-render one frame at a
 * multiple of the window size, and can turn a capture into a PNG file. screenshot and the private
 * _grab both call takeHighQualityScreenshot. That method enlarges the framebuffer and the scale
 * option, captures through takeScreenshot, then restores both. takeScreenshot reads pixels
 * directly when IrisAPIHelper reports shaders, and goes through the framebuffer's texture
 * otherwise. fromNativeImage and saveImage take a capture on to a MarvinImage and a timestamped
 * file.
 */
package com.fenmevio.newnpcmod.client.screenshot;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.fenmevio.newnpcmod.mixin.NativeImageMixin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import marvin.image.MarvinImage;

import net.minecraft.class_1011;
import net.minecraft.class_1041;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_310;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;

public class ScreenshotHelper {
    /**
     * Captures on the calling thread, then hands writing to the executor from
     * class_156.method_27958. The lambda owns the image and closes it in finally, even when
     * writing throws.
     */
    private static void _grab(File pGameDirectory, @Nullable String pScreenshotName, class_276 pBuffer, int screenShotSize) {
        class_1011 image = takeHighQualityScreenshot(pBuffer, screenShotSize);
        File screenshotsDir = new File(pGameDirectory, "screenshots");
        screenshotsDir.mkdir();
        File file;
        if (pScreenshotName == null) {
            file = FileUtils.getFile(screenshotsDir, new String[0]);
        } else {
            file = new File(screenshotsDir, pScreenshotName);
        }

        // file is assigned in two branches, so it is not effectively final and the lambda cannot
        // capture it; this copy can be captured.
        File finalFile = file;
        Object placeholder = null;
        class_156.method_27958().execute(() -> {
            try {
                image.method_4325(finalFile);
                class_2561.method_43470(finalFile.getName()).method_27692(class_124.field_1073).method_27694((style) -> {
                    return style.method_10958(new class_2558(class_2558.class_2559.field_11746, finalFile.getAbsolutePath()));
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                image.close();
            }

        });
    }

    public static class_1011 takeHighQualityScreenshot(class_276 pBuffer, int renderQuality) {
        boolean shadersWereEnabled = ScreenShotManager.IRIS_SHADERS_WERE_ENABLED;
        class_310 minecraft = class_310.method_1551();
        class_1041 window = minecraft.method_22683();
        int oldWidth = window.method_4489();
        int oldHeight = window.method_4506();
        int originalScale = minecraft.field_1690.method_42474().method_41753();
        // scale comes from window.method_4476 applied to the current option values, so the
        // enlarged setting builds on that computed scale, while originalScale keeps the raw option
        // value for the restore.
        int scale = window.method_4476(minecraft.field_1690.method_42474().method_41753(), minecraft.field_1690.method_42437().method_41753());
        // With quality 1 or less, or when ScreenShotManager.IRIS_SHADERS_WERE_ENABLED is set, the
        // framebuffer is captured as it is. Example: a 1920x1080 window at quality 2 is resized to
        // 3840x2160, and the option becomes scale * 2.
        boolean highQuality = !shadersWereEnabled && renderQuality > 1;
        if (highQuality) {
            // Render one extra frame at the enlarged framebuffer size before capturing it.
            minecraft.field_1690.method_42474().method_41748(scale * renderQuality);

            try {
                // A failed resize is only printed, and rendering goes on at whatever size the
                // buffer then has.
                MojangWindowUtil.frameBufferResize(window, oldWidth * renderQuality, oldHeight * renderQuality);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlStateManager._clear(16640, false);
            minecraft.method_1522().method_1235(true);
            // The push before the render and the pop after it keep the model-view stack balanced.
            RenderSystem.getModelViewStack().method_22903();
            minecraft.field_1773.method_3192(minecraft.method_1488(), System.nanoTime(), true);
            RenderSystem.getModelViewStack().method_22909();
            RenderSystem.applyModelViewMatrix();

        }

        // The capture must come before the restore below, because it reads the enlarged frame.
        class_1011 image = takeScreenshot(pBuffer);
        // Size and option are restored only when this method changed them.
        if (highQuality) {
            minecraft.method_1522().method_1240();
            minecraft.field_1690.method_42474().method_41748(originalScale);
            MojangWindowUtil.frameBufferResize(window, oldWidth, oldHeight);
        }

        return image;

    }

    private static void downloadFromFramebuffer(class_1011 image) {
        RenderSystem.assertOnRenderThread();
        GlStateManager._pixelStore(3333, 4);
        // Reads width by height pixels from the origin into the image's pixel storage, reached
        // through NativeImageMixin; this must run on the render thread, as asserted above.
        GlStateManager._readPixels(0, 0, image.method_4307(), image.method_4323(), 6408, 5121, ((NativeImageMixin)(Object)image).getPixels());
    }

    public static class_1011 takeScreenshot(class_276 pFramebuffer) {
        boolean shadersEnabled = IrisAPIHelper.areShadersEnabled();
        if (shadersEnabled) {
            // With shaders active, read the pixels straight from the bound framebuffer.
            class_1011 image = new class_1011(pFramebuffer.field_1482, pFramebuffer.field_1481, false);

            downloadFromFramebuffer(image);
            image.method_4319();
            return image;
        } else {
            int width = pFramebuffer.field_1482;
            int height = pFramebuffer.field_1481;
            class_1011 image = new class_1011(width, height, false);
            // Unlike the shader branch, this path binds the framebuffer's texture and fills the
            // image through method_4327.
            RenderSystem.bindTexture(pFramebuffer.method_30277());
            image.method_4327(0, true);
            image.method_4319();
            return image;
        }

    }

    /**
     * Captures the main framebuffer at the given quality.
     */
    public static class_1011 screenshot(int quality) {
        return takeHighQualityScreenshot(class_310.method_1551().method_1522(), quality);
    }

    /**
     * Copies the image into a MarvinImage; the NativeImage holds ABGR, the copy ARGB.
     */
    public static MarvinImage fromNativeImage(class_1011 image) {
        BufferedImage buffered = new BufferedImage(image.method_4307(), image.method_4323(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.method_4323(); y++) {
            for (int x = 0; x < image.method_4307(); x++) {
                int abgr = image.method_4315(x, y);
                // Keeps alpha and green, and swaps the low and high colour bytes. Example:
                // 0xFF332211 gives 0xFF002200 | 0x110000 | 0x33 = 0xFF112233. The 0xFF mask drops
                // the sign bits that the shift copies in.
                buffered.setRGB(x, y, (abgr & 0xFF00FF00) | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
            }
        }
        return new MarvinImage(buffered);
    }

    /**
     * Writes the image as a PNG named after the current time into the game's screenshots folder.
     */
    public static void saveImage(MarvinImage image) {
        File dir = new File(class_310.method_1551().field_1697, "screenshots");
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date());
        File file = new File(dir, name + ".png");
        // If name.png exists, name_1.png is tried next, then name_2.png, so saves within the same
        // second do not overwrite each other.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".png");
        }
        // update is called so that getBufferedImage returns the MarvinImage's current data.
        image.update();
        try {
            ImageIO.write(image.getBufferedImage(), "png", file);
        } catch (IOException e) {
            // Write errors are only printed, so callers cannot tell whether a file was written.
            e.printStackTrace();
        }
    }
}
