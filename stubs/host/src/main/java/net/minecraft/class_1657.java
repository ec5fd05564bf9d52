// Stand-in for Minecraft 1.20.1's PlayerEntity (intermediary class_1657): profile, abilities (flying speed) and inventory.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final class_1661 field_7514 = new class_1661(this);
    private final class_1656 field_7503 = new class_1656();
    private final GameProfile field_7507;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.field_7507 = gameProfile;
        method_5826(gameProfile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public static class_5132.class_5133 method_26956() {
        // The game also adds attack speed and luck here.
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1);
    }

    public GameProfile method_7334() {
        return field_7507;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(field_7507.getName());
    }

    public class_1661 method_31548() {
        return field_7514;
    }

    public class_1656 method_31549() {
        return field_7503;
    }

    public void method_7355() {
    }

    /** Uses the held stack on an entity (the "use" action on an entity). */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        // Unlike the game, the entity's own interaction is never tried first; only the held
        // stack's entity use runs.
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            class_1269 result = stack.method_7920(this, living, hand);
            if (result.method_23665()) {
                return result;
            }
        }
        return class_1269.field_5811;
    }

    /** Attacks an entity (the "hit" action): damages it as this player with the attack damage attribute. */
    public void method_7324(class_1297 target) {
        // Unlike the game, no enchantment bonus, cooldown, critical hit, knockback or sweep
        // applies; only the attribute value is dealt.
        target.method_5643(method_37908().method_48963().method_48802(this), (float) method_26825(class_5134.field_23721));
    }

    public boolean method_7337() {
        // Fixed false, while the game checks the creative-mode ability.
        return false;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> field_7514.method_7391();
            case field_6171 -> field_7514.field_7544.get(0);
            default -> field_7514.field_7548.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        method_37410(stack);
        switch (slot) {
            case field_6173 -> method_6116(slot, field_7514.field_7547.set(field_7514.field_7545, stack), stack);
            case field_6171 -> method_6116(slot, field_7514.field_7544.set(0, stack), stack);
            default -> method_6116(slot, field_7514.field_7548.set(slot.method_5927(), stack), stack);
        }
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return field_7514.field_7548;
    }

    @Override
    public Iterable<class_1799> method_5877() {
        return java.util.List.of(method_6047(), method_6079());
    }

    @Override
    public class_1306 method_6068() {
        return class_1306.field_6183;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Inventory", field_7514.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", field_7514.field_7545);
        field_7503.method_7251(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        field_7514.method_7397(nbt.method_10554("Inventory", 10));
        field_7514.field_7545 = nbt.method_10550("SelectedItemSlot");
        field_7503.method_7249(nbt);
    }
}
