// Stand-in for Minecraft 1.20.1's LivingEntityRenderer (intermediary class_922): poses the model, draws it and its features.
package net.minecraft;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;
    public final List<class_3887<T, M>> field_4738 = Lists.newArrayList();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    protected final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    @Override
    public M method_4038() {
        return field_4737;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        field_4737.field_3447 = method_4044(entity, tickDelta);
        float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
        // Minecraft interpolates head yaw and pitch between ticks with tickDelta; here both are
        // the current values.
        float headYaw = entity.method_5791() - bodyYaw;
        float pitch = entity.method_36455();
        float animationProgress = method_4045(entity, tickDelta);
        method_4058(entity, matrices, animationProgress, bodyYaw, tickDelta);
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(entity, matrices, tickDelta);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        // Minecraft reads these from the entity's limb animation, so models here get no walking
        // swing from them.
        float limbAngle = 0.0F;
        float limbDistance = 0.0F;
        field_4737.method_2816(entity, limbAngle, limbDistance, tickDelta);
        field_4737.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, pitch);
        class_310 client = class_310.method_1551();
        boolean visible = method_4056(entity);
        boolean translucent = !visible && !entity.method_5756(client.field_1724);
        boolean outline = client.method_27022(entity);
        class_1921 layer = method_24302(entity, visible, translucent, outline);
        if (layer != null) {
            class_4588 vertices = vertexConsumers.getBuffer(layer);
            field_4737.method_2828(matrices, vertices, light, method_23622(entity, 0.0F), 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
        }
        // Minecraft skips features for spectators; here they always run.
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, pitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Nullable
    public class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {
        class_2960 texture = method_3931(entity);
        if (translucent) {
            return class_1921.method_29379(texture);
        } else if (showBody) {
            return field_4737.method_23500(texture);
        } else {
            return showOutline ? class_1921.method_23287(texture) : null;
        }
    }

    public static int method_23622(class_1309 entity, float whiteOverlayProgress) {
        return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress), class_4608.method_23212(entity.field_6235 > 0));
    }

    public boolean method_4056(T entity) {
        return !entity.method_5767();
    }

    protected float method_4045(T entity, float tickDelta) {
        return entity.field_6012 + tickDelta;
    }

    protected float method_4044(T entity, float tickDelta) {
        return entity.method_6055(tickDelta);
    }

    /**
     * Minecraft also shakes frozen entities, tips dying ones over and turns sleeping ones here;
     * this only turns by body yaw.
     */
    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta) {
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
    }

    public void method_4042(T entity, class_4587 matrices, float amount) {
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    // Names show within 64 blocks (32 when sneaking) for entities that ask for them.
    protected boolean method_4055(T entity) {
        float max = entity.method_21751() ? 32.0F : 64.0F;
        return field_4676.method_23168(entity) < max * max && entity.method_5733();
    }
}
