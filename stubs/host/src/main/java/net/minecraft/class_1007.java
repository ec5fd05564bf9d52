// Stand-in for Minecraft 1.20.1's PlayerEntityRenderer (intermediary class_1007): the player model, wide or slim.
package net.minecraft;

public class class_1007 extends class_922<class_1657, class_591<class_1657>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5F);
        method_4046(new class_970<>(this, new class_8136<>(context.method_32167(slim ? class_5602.field_27582 : class_5602.field_27579)),
                new class_8136<>(context.method_32167(slim ? class_5602.field_27583 : class_5602.field_27580)), context.method_48481()));
        method_4046(new class_989<>(this, context.method_43338()));
        method_4046(new class_973<>(context, this));
        method_4046(new class_976<>(this, context.method_32170(), context.method_43338()));
        method_4046(new class_4506<>(this));
    }

    @Override
    public class_2960 method_3931(class_1657 entity) {
        // Returns the default Alex or Steve texture chosen by the model's slim flag, unlike
        // Minecraft, which returns the player's own skin texture.
        return new class_2960("textures/entity/player/" + (method_4038().field_3480 ? "slim/alex.png" : "wide/steve.png"));
    }

    @Override
    public class_243 method_23169(class_1657 entity, float tickDelta) {
        return entity.method_18276() ? new class_243(0.0, -0.125, 0.0) : super.method_23169(entity, tickDelta);
    }

    @Override
    public void method_4042(class_1657 entity, class_4587 matrices, float amount) {
        matrices.method_22905(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    public void method_4054(class_1657 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4038().field_3400 = entity.method_18276();
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
