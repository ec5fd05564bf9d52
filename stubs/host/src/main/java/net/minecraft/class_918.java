// Stand-in for Minecraft 1.20.1's ItemRenderer (intermediary class_918): item drawing, which draws nothing here.
package net.minecraft;

public class class_918 {
    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
        return provider.getBuffer(layer);
    }

    // A stack is one quad of a block's size around the origin, in the layer of the item atlas.
    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
        if (stack.method_7960()) {
            return;
        }
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23576(new class_2960("textures/atlas/blocks.png")));
        for (float[] corner : new float[][] {{-0.5F, -0.5F}, {-0.5F, 0.5F}, {0.5F, 0.5F}, {0.5F, -0.5F}}) {
            org.joml.Vector4f p = matrices.method_23760().method_23761().transform(new org.joml.Vector4f(corner[0], corner[1], 0.0F, 1.0F));
            vertices.method_23919(p.x(), p.y(), p.z(), 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, overlay, light, 0.0F, 0.0F, 1.0F);
        }
    }
}
