/*
 * Provides a texture whose image comes from a byte buffer held in memory rather than from a
 * resource file. Loading decodes a temporary copy of the bytes and uploads the image, either
 * directly on the render thread or queued to run there.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1011;
import net.minecraft.class_1049;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.lwjgl.system.MemoryStack;

public class CustomSkinTexture extends class_1049 {

    /**
     * Holds the original bytes, which are also the key CustomSkinManager caches this texture
     * under, so their position must end where it started.
     */
    private final ByteBuffer dataRef;
    private static final Set<UUID> usedIds = new HashSet<>();

    public static CustomSkinTexture create(String name,ByteBuffer data) {
        return new CustomSkinTexture(new class_2960("newnpcmod", String.format("textures/generated/%s", name)),data);
    }

    public static CustomSkinTexture createLunarCapeTexture(String name,ByteBuffer data) {
        return new CustomSkinTexture(new class_2960("newnpcmod", String.format("textures/generated/%s", name)),data);
    }
    private CustomSkinTexture(class_2960 location,ByteBuffer data) {
        super(location);
        this.dataRef = data;
    }

    public class_2960 getLocation() {
        return this.field_5224;
    }
    /**
     * Decodes a fresh image from the bytes on each call, and returns null when there are no bytes.
     */
    public class_1011 asNative() {
        ByteBuffer data = dataRef;
        if(data==null)
            return null;
        try {
            try (MemoryStack memoryStack = MemoryStack.stackPush()) {
                // Copying into MemoryStack memory gives the decoder a direct buffer that is freed
                // when the try block closes. put advances data's position, and the rewind keeps
                // data usable as a map key.
                ByteBuffer copy = memoryStack.malloc(data.capacity());
                copy.put(data);
                data.rewind();
                copy.rewind();
                return class_1011.method_4324(copy);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Decoding errors are printed and leave the texture with no uploaded image.
     */
    public void method_4625(class_3300 resourceManager) {

        ByteBuffer data = dataRef;
        if(data==null)
            return;

        try (MemoryStack memoryStack = MemoryStack.stackPush()) {
            ByteBuffer copy = memoryStack.malloc(data.capacity());
            copy.put(data);
            data.rewind();
            copy.rewind();


            class_1011 nativeImage = class_1011.method_4324(copy);
            // The upload must run on the render thread. When called from another thread, it is
            // recorded to run there later, with the decoded image captured by the lambda.
            if (!RenderSystem.isOnRenderThreadOrInit()) {
                RenderSystem.recordRenderCall(() -> this.upload(nativeImage));
            } else {
                this.upload(nativeImage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    private void upload(class_1011 image) {
        // Allocates storage at this texture's id for one level sized to the image, then uploads
        // from the origin. The final true closes the image after the upload.
        TextureUtil.prepareImage(this.method_4624(), 0, image.method_4307(), image.method_4323());
        image.method_4301(0, 0, 0, true);
    }
}
