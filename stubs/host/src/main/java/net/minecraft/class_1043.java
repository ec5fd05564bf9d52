// Stand-in for Minecraft 1.20.1's NativeImageBackedTexture (intermediary class_1043): a texture holding a NativeImage.
package net.minecraft;

import com.mojang.blaze3d.platform.TextureUtil;

public class class_1043 extends class_1044 {
    private class_1011 field_5200;

    public class_1043(class_1011 image) {
        this.field_5200 = image;
        TextureUtil.prepareImage(method_4624(), 0, image.method_4307(), image.method_4323());
        method_4524();
    }

    @Override
    public void method_4625(class_3300 manager) {
    }

    public void method_4524() {
        if (field_5200 != null) {
            method_23207();
            field_5200.method_4301(0, 0, 0, false);
        }
    }

    public class_1011 method_4525() {
        return field_5200;
    }

    public void method_4526(class_1011 image) {
        if (field_5200 != null) {
            field_5200.close();
        }
        field_5200 = image;
    }

    /**
     * This frees the texture id even when no image is held, while Minecraft frees it only when an
     * image exists.
     */
    @Override
    public void close() {
        method_4526(null);
        method_4528();
    }
}
