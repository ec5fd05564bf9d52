// Stand-in for Minecraft 1.20.1's ModelPartBuilder (intermediary class_5606): collects the cuboids of one part.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    private final List<class_630.class_628> field_27719 = new ArrayList<>();
    private int field_27720;
    private int field_27721;
    private boolean field_27722;

    public static class_5606 method_32108() {
        return new class_5606();
    }

    public class_5606 method_32101(int textureX, int textureY) {
        this.field_27720 = textureX;
        this.field_27721 = textureY;
        return this;
    }

    public class_5606 method_32096() {
        return method_32106(true);
    }

    public class_5606 method_32106(boolean mirror) {
        this.field_27722 = mirror;
        return this;
    }

    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        return method_32098(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, class_5605.field_27715);
    }

    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 dilation) {
        return method_32099(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, dilation, 1.0F, 1.0F);
    }

    public class_5606 method_32099(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ, class_5605 dilation, float textureScaleX, float textureScaleY) {
        // textureScaleX and textureScaleY are dropped here, unlike Minecraft, which keeps them
        // with the cuboid and multiplies the texture size by them.
        field_27719.add(new class_630.class_628(field_27720, field_27721, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ,
                dilation.field_27716, dilation.field_27717, dilation.field_27718, field_27722));
        return this;
    }

    public List<class_630.class_628> method_32107() {
        return List.copyOf(field_27719);
    }
}
