// Stand-in for Minecraft 1.20.1's BlockEntityRenderDispatcher (intermediary class_824): draws block entities, nothing here.
package net.minecraft;

public class class_824 {
    public class_1937 field_4348;
    public class_4184 field_4344;

    public void method_3549(class_1937 world, class_4184 camera) {
        this.field_4348 = world;
        this.field_4344 = camera;
    }

    public void method_3551(class_1937 world) {
        this.field_4348 = world;
    }

    public <E extends class_2586> void method_3555(E blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
    }
}
