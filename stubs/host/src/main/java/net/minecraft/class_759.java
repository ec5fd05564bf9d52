// Stand-in for Minecraft 1.20.1's HeldItemRenderer (intermediary class_759): passes held stacks to the item renderer.
package net.minecraft;

public class class_759 {
    private final class_898 field_4046;
    private final class_918 field_4044;

    public class_759(class_898 entityRenderDispatcher, class_918 itemRenderer) {
        this.field_4046 = entityRenderDispatcher;
        this.field_4044 = itemRenderer;
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (!stack.method_7960()) {
            // The seed is the entity id alone; Minecraft adds the mode's index.
            field_4044.method_23177(entity, stack, mode, leftHanded, matrices, vertexConsumers, entity.method_37908(), light, class_4608.field_21444, entity.method_5628());
        }
    }
}
