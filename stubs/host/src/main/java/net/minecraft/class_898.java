// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher (intermediary class_898): finds and runs the renderer of each entity.
package net.minecraft;

import java.util.Map;

import org.joml.Quaternionf;

public class class_898 {
    public Map<class_1299<?>, class_897<?>> field_4696 = Map.of();
    private Map<String, class_897<? extends class_1657>> field_4687 = Map.of();
    private final class_918 field_27759;
    private final class_759 field_38887;
    private final class_327 field_4689;
    private final class_5599 field_27760;
    private final class_1092 modelManager = new class_1092();
    public class_4184 field_4686;
    public class_1297 field_4678;
    public class_1937 field_4684;
    private Quaternionf field_21794 = new Quaternionf();
    private boolean field_4681 = true;
    private boolean field_4680;

    public class_898(class_310 client) {
        this.field_27759 = new class_918();
        this.field_38887 = new class_759(this, field_27759);
        this.field_4689 = client.field_1772;
        this.field_27760 = new class_5599();
    }

    // Reload: builds every renderer anew (vanilla ones and those registered by mods).
    public void method_14491(class_3300 manager) {
        class_5617.class_5618 context = new class_5617.class_5618(this, field_27759, field_38887, field_27760, field_4689, modelManager);
        this.field_4696 = class_5619.method_32176(context);
        this.field_4687 = class_5619.method_32177(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_1657) {
            // Every player gets the default renderer here; Minecraft picks by the player's skin
            // model and falls back to default.
            return (class_897<? super T>) field_4687.get("default");
        }
        return (class_897<? super T>) field_4696.get(entity.method_5864());
    }

    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) {
        this.field_4684 = world;
        this.field_4686 = camera;
        this.field_21794 = camera.method_23767();
        this.field_4678 = target;
    }

    public void method_3944(class_1937 world) {
        this.field_4684 = world;
    }

    public void method_24196(Quaternionf rotation) {
        this.field_21794 = rotation;
    }

    public Quaternionf method_24197() {
        return field_21794;
    }

    public void method_3948(boolean value) {
        this.field_4681 = value;
    }

    public void method_3955(boolean value) {
        this.field_4680 = value;
    }

    public boolean method_3958() {
        return field_4680;
    }

    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {
        class_897<? super E> renderer = method_3953(entity);
        return renderer != null && renderer.method_3933(entity, frustum, x, y, z);
    }

    public <E extends class_1297> int method_23839(E entity, float tickDelta) {
        return method_3953(entity).method_24088(entity, tickDelta);
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Minecraft also draws the shadow, fire on a burning entity and the hitbox when enabled
        // here; the shadow and hitbox flags set above have no effect in this stub.
        class_897<? super E> renderer = method_3953(entity);
        if (renderer == null) {
            return;
        }
        class_243 offset = renderer.method_23169(entity, tickDelta);
        matrices.method_22903();
        matrices.method_22904(x + offset.field_1352, y + offset.field_1351, z + offset.field_1350);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    public double method_23168(class_1297 entity) {
        return method_3959(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public double method_3959(double x, double y, double z) {
        // With no camera yet, distances are taken from the origin; Minecraft reads the camera's
        // position without this check.
        class_243 pos = field_4686 == null ? new class_243(0.0, 0.0, 0.0) : field_4686.method_19326();
        double dx = x - pos.field_1352;
        double dy = y - pos.field_1351;
        double dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public class_759 method_43336() {
        return field_38887;
    }
}
