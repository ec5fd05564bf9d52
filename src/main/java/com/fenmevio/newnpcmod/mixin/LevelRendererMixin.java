/*
 * Hooks class_761 rendering to serve ScreenShotManager. In renderLevel it clears the color buffer
 * to SKY_COLOR whenever IS_RENDERING_SKY is false, and outside a screenshot it rebuilds
 * VISIBLE_NPCS and VISIBLE_NPC_COUNT from this frame's frustum and camera position. renderClouds
 * is cancelled whenever IS_RENDERING_SKY is false. The two shadowed fields supply the entity list
 * and the visibility test used for the NPC scan.
 */
package com.fenmevio.newnpcmod.mixin;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.platform.GlStateManager;
import com.fenmevio.newnpcmod.client.screenshot.ScreenShotManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.class_243;
import net.minecraft.class_3695;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_765;
import net.minecraft.class_898;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_761.class)
public class LevelRendererMixin {

    /**
     * Its method_18112 supplies the entities scanned in collectVisibleNPCs.
     */
    @Shadow
    @Nullable
    private class_638 field_4085;

    /**
     * Its method_3950 decides which of those entities count as visible.
     */
    @Shadow
    @Final
    private class_898 field_4109;

    //replace the sky with a solid color when the sky is not being rendered
    @Inject(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;entitiesForRendering()Ljava/lang/Iterable;"))
    public void renderLevelMixin(class_4587 pPoseStack, float pPartialTick, long pFinishNanoTime, boolean pDrawBlockOutline, class_4184 pCamera, class_757 pGameRenderer, class_765 pLightTexture, Matrix4f pProjectionMatrix, CallbackInfo ci) {
        // The clear runs just before renderLevel calls entitiesForRendering, so the color
        // renderLevel drew before that call is replaced and what it draws afterwards lands on top.
        if (!ScreenShotManager.IS_RENDERING_SKY) {
            Color color = ScreenShotManager.SKY_COLOR;
            // Channels are scaled from 0-255 to 0-1; for example red 255 gives 1.0 and 128 gives
            // about 0.502, with alpha fixed at 1.
            GlStateManager._clearColor(color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, 1f);
            // Only GL_COLOR_BUFFER_BIT is cleared, so depth values already written stay in place.
            GlStateManager._clear(GL11.GL_COLOR_BUFFER_BIT, false);
        }
    }

    /**
     * ordinal = 3 targets the fourth popPush call; CAPTURE_FAILHARD makes loading fail if the
     * captured locals, profilerfiller through frustum, do not match renderLevel's locals at that
     * point.
     */
    @Inject(method = "renderLevel", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/profiling/ProfilerFiller;popPush(Ljava/lang/String;)V", ordinal = 3), locals = LocalCapture.CAPTURE_FAILHARD)
    public void collectVisibleNPCs(class_4587 pPoseStack, float pPartialTick, long pFinishNanoTime, boolean pDrawBlockOutline, class_4184 pCamera, class_757 pGameRenderer, class_765 pLightTexture, Matrix4f pProjectionMatrix, CallbackInfo ci, class_3695 profilerfiller, class_243 vec3, double d0, double d1, double d2, Matrix4f matrix4f2, boolean flag, class_4604 frustum) {
        // Skipped during a screenshot, so VISIBLE_NPCS and VISIBLE_NPC_COUNT keep their last
        // values for the whole run.
        if (!ScreenShotManager.SCREENSHOTTING) {
            // Copies method_18112's entities into a list, keeps NPCEntity instances that pass
            // method_3950 with the frustum and vec3's x, y and z, and stores an unmodifiable list
            // from Stream.toList().
            ScreenShotManager.VISIBLE_NPCS = Lists.newArrayList(field_4085.method_18112()).stream().filter(entity -> entity instanceof NPCEntity && field_4109.method_3950(entity, frustum, vec3.method_10216(), vec3.method_10214(), vec3.method_10215())).toList();
            ScreenShotManager.VISIBLE_NPC_COUNT = ScreenShotManager.VISIBLE_NPCS.size();
        }
    }

    /**
     * Cancels all cloud drawing whenever IS_RENDERING_SKY is false, whether or not a screenshot is
     * running.
     */
    @Inject(method = "renderClouds", at = @At(value = "HEAD"), cancellable = true)
    public void dontRenderClouds(class_4587 pPoseStack, Matrix4f pProjectionMatrix, float pPartialTick, double pCamX, double pCamY, double pCamZ, CallbackInfo ci) {
        if (!ScreenShotManager.IS_RENDERING_SKY) {
            ci.cancel();
        }
    }

}
