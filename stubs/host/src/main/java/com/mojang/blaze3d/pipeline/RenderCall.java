// Stand-in for Minecraft 1.20.1's RenderCall: work queued for the render thread.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
    void execute();
}
