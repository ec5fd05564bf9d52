// Stand-in for Minecraft 1.20.1's EntityRenderer (intermediary class_897): culling, light and the name tag of an entity.
package net.minecraft;

import org.joml.Matrix4f;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;
    private final class_327 field_27761;
    public float field_4673;
    protected float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
        this.field_27761 = context.method_32171();
    }

    public final int method_24088(T entity, float tickDelta) {
        class_2338 pos = entity.method_24515();
        return class_765.method_23687(method_24087(entity, pos), method_27950(entity, pos));
    }

    // The stand-in world has no light engine: every block is fully lit.
    protected int method_27950(T entity, class_2338 pos) {
        return 15;
    }

    /**
     * Minecraft gives 15 here only for a burning entity, and otherwise the block light at its
     * position.
     */
    protected int method_24087(T entity, class_2338 pos) {
        return 15;
    }

    // Visible when the entity's box, grown by half a block, meets the frustum.
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        // Minecraft first checks the entity's render range and ignore-frustum flag, and uses a box
        // around x, y, z if this one is empty or NaN; here x, y and z go unused.
        class_238 box = entity.method_5830();
        return frustum.method_23089(box.field_1323 - 0.5, box.field_1322 - 0.5, box.field_1321 - 0.5,
                box.field_1320 + 0.5, box.field_1325 + 0.5, box.field_1324 + 0.5);
    }

    public class_243 method_23169(T entity, float tickDelta) {
        return new class_243(0.0, 0.0, 0.0);
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
        }
    }

    protected boolean method_3921(T entity) {
        return entity.method_5733();
    }

    public abstract class_2960 method_3931(T entity);

    public class_327 method_3932() {
        return field_27761;
    }

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (field_4676.method_23168(entity) > 4096.0) {
            return;
        }
        boolean seeThrough = !entity.method_21751();
        matrices.method_22903();
        matrices.method_46416(0.0F, entity.method_51152(), 0.0F);
        matrices.method_22907(field_4676.method_24197());
        matrices.method_22905(-0.025F, -0.025F, 0.025F);
        Matrix4f matrix = matrices.method_23760().method_23761();
        float x = -field_27761.method_27525(text) / 2.0F;
        field_27761.method_30882(text, x, 0.0F, 0x20FFFFFF, false, matrix, vertexConsumers,
                seeThrough ? class_327.class_6415.field_33994 : class_327.class_6415.field_33993, 0, light);
        if (seeThrough) {
            field_27761.method_30882(text, x, 0.0F, -1, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, light);
        }
        matrices.method_22909();
    }
}
