// Stand-in for Minecraft 1.20.1's StuckStingersFeatureRenderer (intermediary class_4506): bee stingers stuck in a player.
package net.minecraft;

public class class_4506<T extends class_1309, M extends class_591<T>> extends class_3887<T, M> {
    private static final class_2960 field_20529 = new class_2960("textures/entity/bee/bee_stinger.png");

    public class_4506(class_922<T, M> entityRenderer) {
        super(entityRenderer);
    }

    // Stingers are flat quads with their own texture; drawing draws nothing, so nothing is emitted here.
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
