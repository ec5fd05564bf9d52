// Stand-in for Minecraft 1.20.1's AbstractTexture (intermediary class_1044): a texture id on the in-memory GL stand-in.
package net.minecraft;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;

public abstract class class_1044 implements AutoCloseable {
    protected int field_5204 = -1;

    /**
     * Minecraft asserts the render thread here, but this stub makes the id on first use from any
     * thread.
     */
    public int method_4624() {
        if (field_5204 == -1) {
            field_5204 = TextureUtil.generateTextureId();
        }
        return field_5204;
    }

    public void method_4528() {
        if (field_5204 != -1) {
            TextureUtil.releaseTextureId(field_5204);
            field_5204 = -1;
        }
    }

    public abstract void method_4625(class_3300 manager) throws IOException;

    public void method_23207() {
        RenderSystem.bindTexture(method_4624());
    }

    @Override
    public void close() {
    }
}
