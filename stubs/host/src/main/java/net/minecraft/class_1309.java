// Stand-in for Minecraft 1.20.1's LivingEntity (intermediary class_1309): health, hurt time, equipment, item use and
// attributes.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> field_6247 = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    public static final class_4048 field_18072 = class_4048.method_18385(0.2F, 0.2F);
    private final class_5131 field_6260;
    public boolean field_6252;
    public class_1268 field_6266 = class_1268.field_5808;
    public int field_6279;
    public float field_6229;
    public float field_6251;
    public int field_6235;
    public int field_6254;
    public int field_6213;
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    protected class_1799 field_6277 = class_1799.field_8037;
    protected int field_6222;
    protected int field_6239;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.field_6260 = new class_5131(class_5135.method_26873(type));
        method_6033(method_6063());
        this.field_6283 = method_36454();
        this.field_6241 = method_36454();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    @Override
    protected void method_5693() {
        // Only health is tracked here; the game's living entity also tracks living flags, potion
        // swirls, stuck arrows, stingers and sleeping position.
        field_6011.method_12784(field_6247, 1.0F);
    }

    public class_5131 method_6127() {
        return field_6260;
    }

    public double method_26825(class_1320 attribute) {
        return field_6260.method_26852(attribute);
    }

    public float method_6032() {
        return field_6011.method_12789(field_6247);
    }

    public void method_6033(float health) {
        field_6011.method_12778(field_6247, class_3532.method_15363(health, 0.0F, method_6063()));
    }

    public final float method_6063() {
        return (float) method_26825(class_5134.field_23716);
    }

    public boolean method_29504() {
        return method_6032() <= 0.0F;
    }

    public boolean method_6109() {
        return false;
    }

    // --- equipment ---

    public abstract class_1799 method_6118(class_1304 slot);

    @Override
    public abstract void method_5673(class_1304 slot, class_1799 stack);

    @Override
    public abstract Iterable<class_1799> method_5661();

    public abstract class_1306 method_6068();

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public void method_6116(class_1304 slot, class_1799 oldStack, class_1799 newStack) {
    }

    public void method_37410(class_1799 stack) {
    }

    // --- item use ---

    public boolean method_6115() {
        return !field_6277.method_7960();
    }

    public class_1799 method_6030() {
        return field_6277;
    }

    public class_1268 method_6058() {
        return field_6266;
    }

    public int method_6014() {
        return field_6222;
    }

    public int method_6048() {
        return method_6115() ? field_6277.method_7935() - method_6014() : 0;
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            field_6277 = stack;
            field_6222 = stack.method_7935();
            field_6266 = hand;
        }
    }

    public void method_6021() {
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    public void method_6075() {
        if (!field_6277.method_7960()) {
            field_6277.method_7930(method_37908(), this, method_6014());
        }
        method_6021();
    }

    protected void method_37119(class_1799 stack) {
        // This only counts down; the game also runs the item's per-tick use and finishes only on
        // the server and not for items used on release.
        if (--field_6222 <= 0) {
            field_6277.method_7910(method_37908(), this);
            method_6021();
        }
    }

    public int method_6003() {
        return field_6239;
    }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
        field_6279 = 0;
        field_6266 = hand;
    }

    // --- damage ---

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504()) {
            return false;
        }
        // Unlike the game, no invulnerability ticks, armour, absorption, knockback or death
        // handling apply here, so health just drops by the amount.
        field_6254 = 10;
        field_6235 = 10;
        method_6074(source, amount);
        return true;
    }

    /** Killing a living entity (as /kill does) damages it with the kill source. */
    @Override
    public void method_5768() {
        method_5643(method_37908().method_48963().method_51847(), Float.MAX_VALUE);
    }

    protected void method_6074(class_1282 source, float amount) {
        method_6033(method_6032() - amount);
    }

    // --- ticking ---

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_6115()) {
            if (method_5998(field_6266) == field_6277) {
                method_37119(field_6277);
            } else {
                method_6021();
            }
        }
        method_6007();
        float yawDelta = class_3532.method_15393(method_36454() - field_6283);
        field_6283 += yawDelta * 0.3F;
        field_6251 = field_6229;
        // A swing lasts a fixed 6 ticks here, while in the game haste and mining fatigue change
        // that length.
        if (field_6252 && ++field_6279 >= 6) {
            field_6279 = 0;
            field_6252 = false;
        }
        field_6229 = field_6252 ? field_6279 / 6.0F : 0.0F;
    }

    public float method_6055(float tickDelta) {
        float d = field_6229 - field_6251;
        if (d < 0.0F) {
            d++;
        }
        return field_6251 + d * tickDelta;
    }

    @Override
    public void method_5670() {
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5670();
        if (field_6235 > 0) {
            field_6235--;
        }
        if (method_29504() && !method_37908().field_9236 && ++field_6213 >= 20) {
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    public void method_6007() {
        class_243 v = method_18798();
        method_5784(v);
        // There is no gravity or block slipperiness here, unlike the game: velocity keeps 91%
        // horizontally and 98% vertically each tick.
        method_18799(v.method_18805(0.91, 0.98, 0.91));
        method_6070();
    }

    protected void method_6070() {
        if (method_37908() == null || method_37908().field_9236) {
            return;
        }
        for (class_1297 other : method_37908().method_8335(this, method_5829())) {
            if (other.method_5810()) {
                other.method_5697(this);
            }
        }
    }

    @Override
    public boolean method_5810() {
        return method_5805() && !method_7325();
    }

    @Override
    public float method_5791() {
        return field_6241;
    }

    @Override
    public void method_5847(float headYaw) {
        field_6241 = headYaw;
    }

    // --- NBT ---

    @Override
    public void method_5652(class_2487 nbt) {
        nbt.method_10548("Health", method_6032());
        nbt.method_10575("HurtTime", (short) field_6235);
        nbt.method_10548("BodyYaw", field_6283);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            method_6033(nbt.method_10583("Health"));
        }
        field_6235 = nbt.method_10568("HurtTime");
        field_6283 = nbt.method_10583("BodyYaw");
        field_6220 = field_6283;
    }
}
