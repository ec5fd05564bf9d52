// Stand-in for Minecraft 1.20.1's HeadFeatureRenderer (intermediary class_976): the stack worn on the head.
package net.minecraft;

public class class_976<T extends class_1309, M extends class_583<T> & class_3882> extends class_3887<T, M> {
    private final class_759 field_38897;

    public class_976(class_3883<T, M> context, class_5599 loader, class_759 heldItemRenderer) {
        super(context);
        this.field_38897 = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        class_1799 stack = entity.method_6118(class_1304.field_6169);
        if (stack.method_7960()) {
            return;
        }
        matrices.method_22903();
        method_17165().method_2838().method_22703(matrices);
        method_32798(matrices, false);
        field_38897.method_3233(entity, stack, class_811.field_4316, false, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    // Moves from the head pivot to where a worn stack sits; villagers' heads sit a little higher.
    public static void method_32798(class_4587 matrices, boolean villager) {
        matrices.method_46416(0.0F, -0.25F, 0.0F);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        matrices.method_22905(0.625F, -0.625F, -0.625F);
        if (villager) {
            matrices.method_46416(0.0F, 0.1875F, 0.0F);
        }
    }
}
