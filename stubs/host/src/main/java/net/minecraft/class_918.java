// Stand-in for Minecraft 1.20.1's ItemRenderer (intermediary class_918): item drawing, which draws nothing here.
package net.minecraft;

public class class_918 {
    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
        return provider.getBuffer(layer);
    }

    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
    }
}
