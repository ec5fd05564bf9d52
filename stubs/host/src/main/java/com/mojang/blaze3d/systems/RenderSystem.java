// Stand-in for Minecraft 1.20.1's RenderSystem: render-thread checks and queue; state setters draw nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.platform.GlStateManager;

import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_2960;
import net.minecraft.class_4587;

public class RenderSystem {
    private static final ConcurrentLinkedQueue<RenderCall> QUEUE = new ConcurrentLinkedQueue<>();
    private static final class_4587 MODEL_VIEW_STACK = new class_4587();
    private static Thread renderThread;

    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static boolean isOnRenderThreadOrInit() {
        return renderThread == null || isOnRenderThread();
    }

    public static void assertOnRenderThread() {
        if (!isOnRenderThread()) {
            throw new IllegalStateException("Rendersystem called from wrong thread");
        }
    }

    public static void recordRenderCall(RenderCall call) {
        QUEUE.add(call);
    }

    /** Runs the queued calls; the client does this at the start of each frame. */
    public static void replayQueue() {
        RenderCall call;
        while ((call = QUEUE.poll()) != null) {
            call.execute();
        }
    }

    public static void bindTexture(int id) {
        GlStateManager._bindTexture(id);
    }

    public static int maxSupportedTextureSize() {
        // A fixed value in this stub; Minecraft's RenderSystem asks the GL driver for the largest
        // texture size it accepts.
        return 32768;
    }

    public static class_4587 getModelViewStack() {
        return MODEL_VIEW_STACK;
    }

    public static void applyModelViewMatrix() {
    }

    /**
     * This and the other empty state setters do nothing here, while Minecraft's RenderSystem
     * passes them on to GL state.
     */
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void depthMask(boolean mask) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
        GlStateManager._clearColor(red, green, blue, alpha);
    }

    public static void clear(int mask, boolean checkError) {
        GlStateManager._clear(mask, checkError);
    }
}
