// Stand-in for Minecraft 1.20.1's ResourceTexture (intermediary class_1049): a texture loaded from a resource pack image.
package net.minecraft;

import com.mojang.blaze3d.platform.TextureUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class class_1049 extends class_1044 {
    protected final class_2960 field_5224;

    public class_1049(class_2960 location) {
        this.field_5224 = location;
    }

    @Override
    public void method_4625(class_3300 manager) throws IOException {
        class_3298 resource = (class_3298) manager.method_14486(field_5224).orElseThrow(() -> new FileNotFoundException(field_5224.toString()));
        // Texture metadata is ignored here, whereas Minecraft applies its blur and clamp settings.
        try (InputStream stream = resource.method_14482()) {
            class_1011 image = class_1011.method_4309(stream);
            TextureUtil.prepareImage(method_4624(), 0, image.method_4307(), image.method_4323());
            image.method_4301(0, 0, 0, true);
        }
    }
}
