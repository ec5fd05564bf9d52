package com.fenmevio.newnpcmod.client.screenshot;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.fenmevio.newnpcmod.mixin.NativeImageMixin;

import java.io.File;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;

public class ScreenshotHelper {
    /**
     * Captures at the requested quality and writes the file on a background executor. The image is
     * closed in finally whether or not the write succeeds.
     */
    private static void _grab(File pGameDirectory, @Nullable String pScreenshotName, RenderTarget pBuffer, int screenShotSize) {
        NativeImage image = takeHighQualityScreenshot(pBuffer, screenShotSize);
        File screenshotsDir = new File(pGameDirectory, "screenshots");
        // The result of mkdir is ignored, so an existing directory is fine.
        screenshotsDir.mkdir();
        File file;
        if (pScreenshotName == null) {
            file = FileUtils.getFile(screenshotsDir, new String[0]);
        } else {
            file = new File(screenshotsDir, pScreenshotName);
        }

        // The file is assigned in two branches, so a separate final copy is needed for the lambda.
        File finalFile = file;
        Object placeholder = null;
        Util.m_183992_().execute(() -> {
            try {
                image.m_85056_(finalFile);
                Component.m_237113_(finalFile.getName()).m_130940_(ChatFormatting.UNDERLINE).m_130938_((style) -> {
                    return style.m_131142_(new ClickEvent(ClickEvent.Action.OPEN_FILE, finalFile.getAbsolutePath()));
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                image.close();
            }

        });
    }

    public static NativeImage takeHighQualityScreenshot(RenderTarget pBuffer, int renderQuality) {
        // Upscaling is skipped while shaders are switched off for entity captures.
        boolean isAntialiasing = ScreenShotManager.IRIS_SHADERS_WERE_ENABLED;
        Minecraft minecraft = Minecraft.m_91087_();
        Window window = minecraft.m_91268_();
        int oldWidth = window.m_85441_();
        int oldHeight = window.m_85442_();
        int originalScale = (Integer)minecraft.f_91066_.m_231928_().m_231551_();
        int scale = window.m_85385_((Integer)minecraft.f_91066_.m_231928_().m_231551_(), (Boolean)minecraft.f_91066_.m_231819_().m_231551_());
        // Example: a 1920x1080 framebuffer at quality 2 is rendered at 3840x2160 with the GUI
        // scale doubled. Both are restored after the capture.
        boolean highQuality = !isAntialiasing && renderQuality > 1;
        if (highQuality) {
            // Render one extra frame at the enlarged framebuffer size before capturing it.
            minecraft.f_91066_.m_231928_().m_231514_(scale * renderQuality);

            try {
                // If the resize fails, it is only printed, and the capture goes ahead at the
                // current framebuffer size.
                MojangWindowUtil.frameBufferResize(window, oldWidth * renderQuality, oldHeight * renderQuality);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GlStateManager._clear(16640, false);
            minecraft.m_91385_().m_83947_(true);
            // The push and pop keep the model-view stack balanced around the extra frame.
            RenderSystem.getModelViewStack().m_85836_();
            minecraft.f_91063_.m_109093_(minecraft.m_91296_(), System.nanoTime(), true);
            RenderSystem.getModelViewStack().m_85849_();
            RenderSystem.applyModelViewMatrix();

        }

        NativeImage image = takeScreenshot(pBuffer);
        // Unbinds the target first, then restores the GUI scale and framebuffer size that were
        // saved before the capture.
        if (highQuality) {
            minecraft.m_91385_().m_83970_();
            minecraft.f_91066_.m_231928_().m_231514_(originalScale);
            MojangWindowUtil.frameBufferResize(window, oldWidth, oldHeight);
        }

        return image;

    }

    private static void downloadFromFramebuffer(NativeImage image) {
        // Reads into the image's own pixel buffer, so it must run on the render thread.
        RenderSystem.assertOnRenderThread();
        GlStateManager._pixelStore(3333, 4);
        GlStateManager._readPixels(0, 0, image.m_84982_(), image.m_85084_(), 6408, 5121, ((NativeImageMixin)image).getPixels());
    }

    public static NativeImage takeScreenshot(RenderTarget pFramebuffer) {
        boolean isAntialiasing = IrisAPIHelper.areShadersEnabled();
        // With shaders active, the pixels come from the currently bound framebuffer, and only the
        // dimensions come from pFramebuffer.
        if (isAntialiasing) {
            // With shaders active, read the pixels straight from the bound framebuffer.
            NativeImage image = new NativeImage(pFramebuffer.f_83915_, pFramebuffer.f_83916_, false);

            downloadFromFramebuffer(image);
            image.m_85122_();
            return image;
        } else {
            int width = pFramebuffer.f_83915_;
            int height = pFramebuffer.f_83916_;
            NativeImage image = new NativeImage(width, height, false);
            RenderSystem.bindTexture(pFramebuffer.m_83975_());
            image.m_85045_(0, true);
            image.m_85122_();
            return image;
        }

    }
}
