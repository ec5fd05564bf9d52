// Stand-in for Minecraft 1.20.1's StuckArrowsFeatureRenderer (intermediary class_973): arrows stuck in a player.
package net.minecraft;

public class class_973<T extends class_1309, M extends class_591<T>> extends class_3887<T, M> {
    private final class_898 field_17153;

    public class_973(class_5617.class_5618 context, class_922<T, M> entityRenderer) {
        super(entityRenderer);
        this.field_17153 = context.method_32166();
    }

    // Stuck arrows are drawn as arrow entities; drawing draws nothing, so nothing is emitted here.
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
    }
}
