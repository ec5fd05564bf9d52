// Stand-in for Minecraft 1.20.1's InventoryScreen (intermediary class_490): its static drawing of an entity in a GUI.
package net.minecraft;

import javax.annotation.Nullable;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_490 extends class_437 {
    /**
     * The player argument is ignored, while the game's InventoryScreen takes its screen handler
     * and inventory from it.
     */
    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
    }

    // Draws the entity turned towards the mouse, then puts its angles back.
    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        float yawTurn = (float) Math.atan(mouseX / 40.0F);
        float pitchTurn = (float) Math.atan(mouseY / 40.0F);
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf cameraRotation = new Quaternionf().rotateX(pitchTurn * 20.0F * ((float) Math.PI / 180F));
        rotation.mul(cameraRotation);
        float bodyYaw = entity.field_6283;
        float yaw = entity.method_36454();
        float pitch = entity.method_36455();
        float headYaw = entity.method_5791();
        entity.field_6283 = 180.0F + yawTurn * 20.0F;
        entity.method_36456(180.0F + yawTurn * 40.0F);
        entity.method_36457(-pitchTurn * 20.0F);
        entity.method_5847(entity.method_36454());
        method_48472(context, x, y, size, rotation, cameraRotation, entity);
        entity.field_6283 = bodyYaw;
        entity.method_36456(yaw);
        entity.method_36457(pitch);
        entity.method_5847(headYaw);
    }

    public static void method_48472(class_332 context, int x, int y, int size, Quaternionf rotation, @Nullable Quaternionf cameraRotation, class_1309 entity) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_22904(x, y, 50.0);
        matrices.method_34425(new Matrix4f().scaling(size, size, -size));
        matrices.method_22907(rotation);
        class_898 dispatcher = class_310.method_1551().method_1561();
        if (cameraRotation != null) {
            cameraRotation.conjugate();
            dispatcher.method_24196(cameraRotation);
        }
        dispatcher.method_3948(false);
        // Renders straight away, while the game's InventoryScreen also switches to entity lighting
        // before this, restores GUI depth lighting after it, and runs the render under fancy
        // graphics.
        dispatcher.method_3954(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, matrices, context.method_51450(), class_765.field_32767);
        context.method_51452();
        dispatcher.method_3948(true);
        matrices.method_22909();
    }
}
