// Stand-in for Minecraft 1.20.1's Entity (intermediary class_1297): position, rotation, id and uuid, world, synced data,
// ticking, removal, NBT save and load, pushing and dimensions. There are no blocks, so nothing falls or collides.
package net.minecraft;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_1275, class_5568, class_2165 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();
    protected static final class_2940<Byte> field_5990 = class_2945.method_12791(class_1297.class, class_2943.field_13319);
    private static final class_2940<Boolean> field_5962 = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> field_5988 = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    protected static final class_2940<class_4050> field_18064 = class_2945.method_12791(class_1297.class, class_2943.field_18238);
    private final class_1299<?> field_5961;
    private int field_5986;
    private class_1937 field_6002;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private class_243 field_22467 = class_243.field_1353;
    private class_2338 field_22468 = class_2338.field_10980;
    private class_243 field_18276 = class_243.field_1353;
    private float field_6031;
    private float field_5965;
    public float field_5982;
    public float field_6004;
    private class_238 field_6005;
    public boolean field_6037;
    public float field_6039;
    public float field_5973;
    public int field_6012;
    protected final class_2945 field_6011;
    protected UUID field_6021 = UUID.randomUUID();
    private class_4048 field_18065;
    private float field_18066;
    private class_5529 field_26995;
    /**
     * The custom name and whether it shows are plain fields here, outside the synced data, whereas
     * Minecraft keeps both in the entity's data tracker.
     */
    private class_2561 customName;
    private boolean customNameVisible;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.field_5961 = type;
        this.field_6002 = world;
        this.field_5986 = CURRENT_ID.incrementAndGet();
        this.field_18065 = type.method_18386();
        this.field_6011 = new class_2945(this);
        this.field_6011.method_12784(field_5990, (byte) 0);
        this.field_6011.method_12784(field_5962, false);
        this.field_6011.method_12784(field_5988, false);
        this.field_6011.method_12784(field_18064, class_4050.field_18076);
        this.method_5693();
        this.method_5814(0.0, 0.0, 0.0);
        // Eye height is always 0.85 of the height, here and after a pose change, whereas Minecraft
        // asks the overridable getActiveEyeHeight, which subclasses such as players change.
        this.field_18066 = field_18065.field_18068 * 0.85F;
    }

    protected abstract void method_5693();

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() {
        return field_5961;
    }

    @Override
    public int method_5628() {
        return field_5986;
    }

    public void method_5838(int id) {
        this.field_5986 = id;
    }

    @Override
    public UUID method_5667() {
        return field_6021;
    }

    public void method_5826(UUID uuid) {
        this.field_6021 = uuid;
    }

    public String method_5845() {
        return method_5667().toString();
    }

    public class_1937 method_37908() {
        return field_6002;
    }

    public void method_51502(class_1937 world) {
        this.field_6002 = world;
    }

    public net.minecraft.server.MinecraftServer method_5682() {
        return field_6002 == null ? null : field_6002.method_8503();
    }

    public class_2945 method_5841() {
        return field_6011;
    }

    public void method_5674(class_2940<?> data) {
        if (field_18064.equals(data)) {
            method_18382();
        }
    }

    // --- position and rotation ---

    public double method_23317() {
        return field_22467.field_1352;
    }

    public double method_23318() {
        return field_22467.field_1351;
    }

    public double method_23321() {
        return field_22467.field_1350;
    }

    public class_243 method_19538() {
        return field_22467;
    }

    @Override
    public class_2338 method_24515() {
        return field_22468;
    }

    public double method_23320() {
        return field_22467.field_1351 + field_18066;
    }

    public float method_5751() {
        return field_18066;
    }

    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
        method_5857(method_33332());
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public final void method_23327(double x, double y, double z) {
        if (field_22467.field_1352 != x || field_22467.field_1351 != y || field_22467.field_1350 != z) {
            field_22467 = new class_243(x, y, z);
            field_22468 = class_2338.method_49637(x, y, z);
        }
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        field_5982 = yaw;
        field_6004 = pitch;
    }

    public void method_24203(double x, double y, double z) {
        method_5814(x, y, z);
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
    }

    public void method_29495(class_243 pos) {
        method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void method_5859(double x, double y, double z) {
        method_5808(x, y, z, method_36454(), method_36455());
    }

    public float method_36454() {
        return field_6031;
    }

    public void method_36456(float yaw) {
        if (Float.isFinite(yaw)) {
            this.field_6031 = yaw;
        }
    }

    public float method_36455() {
        return field_5965;
    }

    public void method_36457(float pitch) {
        if (Float.isFinite(pitch)) {
            // Every pitch set here is clamped to -90..90, whereas Minecraft's setPitch stores any
            // finite value and clamps only in callers such as refreshPositionAndAngles.
            this.field_5965 = Math.min(Math.max(pitch % 360.0F, -90.0F), 90.0F);
        }
    }

    public float method_5791() {
        return 0.0F;
    }

    public void method_5847(float headYaw) {
    }

    public class_243 method_18798() {
        return field_18276;
    }

    public void method_18799(class_243 velocity) {
        this.field_18276 = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public void method_5762(double x, double y, double z) {
        method_18799(field_18276.method_1031(x, y, z));
    }

    public class_243 method_5720() {
        return method_5631(method_36455(), method_36454());
    }

    /**
     * tickDelta is ignored, whereas Minecraft interpolates between the last and current pitch and
     * yaw.
     */
    public class_243 method_5828(float tickDelta) {
        return method_5631(method_36455(), method_36454());
    }

    protected final class_243 method_5631(float pitch, float yaw) {
        float p = pitch * (float) (Math.PI / 180.0);
        float y = -yaw * (float) (Math.PI / 180.0);
        float cy = class_3532.method_15362(y);
        float sy = class_3532.method_15374(y);
        float cp = class_3532.method_15362(p);
        float sp = class_3532.method_15374(p);
        return new class_243(sy * cp, -sp, cy * cp);
    }

    // --- size ---

    @Override
    public class_238 method_5829() {
        return field_6005;
    }

    public void method_5857(class_238 box) {
        this.field_6005 = box;
    }

    protected class_238 method_33332() {
        return field_18065.method_30231(field_22467.field_1352, field_22467.field_1351, field_22467.field_1350);
    }

    public class_238 method_5830() {
        return method_5829();
    }

    public class_4048 method_18377(class_4050 pose) {
        return field_5961.method_18386();
    }

    public class_4050 method_18376() {
        return field_6011.method_12789(field_18064);
    }

    public void method_18380(class_4050 pose) {
        field_6011.method_12778(field_18064, pose);
    }

    public boolean method_18276() {
        return method_18376() == class_4050.field_18081;
    }

    public boolean method_20232() {
        return method_18376() == class_4050.field_18079;
    }

    public void method_18382() {
        class_4048 dims = method_18377(method_18376());
        this.field_18065 = dims;
        this.field_18066 = dims.field_18068 * 0.85F;
        method_5857(method_33332());
    }

    public void method_46396() {
        method_18382();
    }

    public float method_17682() {
        return field_18065.field_18068;
    }

    public float method_17681() {
        return field_18065.field_18067;
    }

    public float method_51152() {
        return method_17682() + 0.5F;
    }

    // --- flags ---

    protected boolean method_5795(int index) {
        return (field_6011.method_12789(field_5990) & 1 << index) != 0;
    }

    protected void method_5729(int index, boolean value) {
        byte b = field_6011.method_12789(field_5990);
        field_6011.method_12778(field_5990, (byte) (value ? b | 1 << index : b & ~(1 << index)));
    }

    public boolean method_5715() {
        return method_5795(1);
    }

    public void method_5660(boolean sneaking) {
        method_5729(1, sneaking);
    }

    public boolean method_21751() {
        return method_5715();
    }

    public boolean method_5767() {
        return method_5795(5);
    }

    public void method_5648(boolean invisible) {
        method_5729(5, invisible);
    }

    /**
     * No scoreboard team is checked, whereas Minecraft lets teammates who may see friendly
     * invisibles see this entity.
     */
    public boolean method_5756(class_1657 player) {
        return !player.method_7325() && method_5767();
    }

    public boolean method_5701() {
        return field_6011.method_12789(field_5962);
    }

    public void method_5803(boolean silent) {
        field_6011.method_12778(field_5962, silent);
    }

    public boolean method_5740() {
        return field_6011.method_12789(field_5988);
    }

    public void method_5875(boolean noGravity) {
        field_6011.method_12778(field_5988, noGravity);
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5851() {
        return method_5795(6);
    }

    public void method_5834(boolean glowing) {
        method_5729(6, glowing);
    }

    // --- names ---

    @Override
    public class_2561 method_5477() {
        return customName != null ? customName : method_23315();
    }

    protected class_2561 method_23315() {
        return field_5961.method_5897();
    }

    @Override
    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean method_5733() {
        return method_5807();
    }

    // --- ticking, pushing, removal ---

    public void method_5773() {
        method_5670();
    }

    /**
     * Only the previous position, rotation and distance and the age are updated, whereas
     * Minecraft's baseTick also handles fire, fluids and portals.
     */
    public void method_5670() {
        field_6014 = method_23317();
        field_6036 = method_23318();
        field_5969 = method_23321();
        field_5982 = method_36454();
        field_6004 = method_36455();
        field_6039 = field_5973;
        field_6012++;
    }

    /** Moves by the velocity (no gravity, no blocks) and slows down. */
    public void method_5784(class_243 movement) {
        if (movement.method_1027() > 1.0E-7) {
            method_5814(method_23317() + movement.field_1352, method_23318() + movement.field_1351, method_23321() + movement.field_1350);
            field_5973 += (float) Math.sqrt(movement.field_1352 * movement.field_1352 + movement.field_1350 * movement.field_1350) * 0.6F;
        }
    }

    public boolean method_5810() {
        return false;
    }

    /**
     * Both entities are always pushed, whereas Minecraft skips entities sharing a vehicle or with
     * noClip, and moves only one that has no passengers and is pushable.
     */
    public void method_5697(class_1297 entity) {
        double dx = entity.method_23317() - method_23317();
        double dz = entity.method_23321() - method_23321();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
            dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
            method_5762(-dx, 0.0, -dz);
            entity.method_5762(dx, 0.0, dz);
        }
    }

    public void method_5982() {
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    public Iterable<class_1799> method_5661() {
        return Collections.emptyList();
    }

    public Iterable<class_1799> method_5877() {
        return Collections.emptyList();
    }

    public void method_5650(class_5529 reason) {
        method_31745(reason);
    }

    public final void method_31745(class_5529 reason) {
        if (field_26995 == null) {
            field_26995 = reason;
        }
        if (field_6002 != null) {
            field_6002.removeEntity(this);
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public boolean method_31481() {
        return field_26995 != null;
    }

    public class_5529 method_35049() {
        return field_26995;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    // --- NBT ---

    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", doubles(method_23317(), method_23318(), method_23321()));
        nbt.method_10566("Motion", doubles(field_18276.field_1352, field_18276.field_1351, field_18276.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(method_36454()));
        rotation.add(class_2494.method_23244(method_36455()));
        nbt.method_10566("Rotation", rotation);
        nbt.method_25927("UUID", method_5667());
        if (customName != null) {
            // The custom name is saved as a plain string and read back as a literal, whereas
            // Minecraft stores it as JSON text.
            nbt.method_10582("CustomName", customName.getString());
        }
        if (method_5701()) {
            nbt.method_10556("Silent", true);
        }
        if (method_5740()) {
            nbt.method_10556("NoGravity", true);
        }
        method_5652(nbt);
        return nbt;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) {
            list.add(class_2489.method_23241(v));
        }
        return list;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        class_2499 motion = nbt.method_10554("Motion", 6);
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        // Motion is not zeroed when a part exceeds 10, and a non-finite position is not refused,
        // unlike Minecraft's readNbt.
        if (motion.size() == 3) {
            method_18800(motion.method_10611(0), motion.method_10611(1), motion.method_10611(2));
        }
        if (pos.size() == 3) {
            method_24203(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
        }
        if (rotation.size() == 2) {
            method_36456(rotation.method_10604(0));
            method_36457(rotation.method_10604(1));
            field_5982 = method_36454();
            field_6004 = method_36455();
        }
        if (nbt.method_25928("UUID")) {
            field_6021 = nbt.method_25926("UUID");
        }
        if (nbt.method_10545("CustomName")) {
            customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        }
        method_5803(nbt.method_10577("Silent"));
        method_5875(nbt.method_10577("NoGravity"));
        method_5749(nbt);
    }

    /** Writes the entity with its type id ("id"); false when it is not to be saved. */
    public boolean method_5662(class_2487 nbt) {
        if (method_31481() && !field_26995.method_31487()) {
            return false;
        }
        class_2960 id = class_1299.method_5890(field_5961);
        if (id == null || !field_5961.method_5893()) {
            return false;
        }
        nbt.method_10582("id", id.toString());
        method_5647(nbt);
        return true;
    }

    // --- commands ---

    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), new class_241(method_36455(), method_36454()), method_37908() instanceof class_3218 sw ? sw : null,
                method_5691(), method_5477().getString(), method_5476(), method_5682(), this);
    }

    protected int method_5691() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + field_5986 + ", x=" + method_23317() + ", y=" + method_23318() + ", z=" + method_23321() + "]";
    }

    public enum class_5529 {
        field_26998(true, false),
        field_26999(true, false),
        field_27000(false, true),
        field_27001(false, false),
        field_27002(true, false);

        private final boolean destroy;
        private final boolean save;

        class_5529(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean method_31486() {
            return destroy;
        }

        public boolean method_31487() {
            return save;
        }
    }
}
