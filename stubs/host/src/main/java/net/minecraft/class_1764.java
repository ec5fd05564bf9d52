// Stand-in for Minecraft 1.20.1's CrossbowItem (intermediary class_1764): charge state and projectiles in the stack's tag.
package net.minecraft;

public class class_1764 extends class_1811 {
    public class_1764(class_1792.class_1793 settings) {
        super(settings);
    }

    public static boolean method_7781(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577("Charged");
    }

    public static void method_7782(class_1799 stack, boolean charged) {
        stack.method_7948().method_10556("Charged", charged);
    }

    public static void method_7778(class_1799 crossbow, class_1799 projectile) {
        class_2487 nbt = crossbow.method_7948();
        class_2499 list = nbt.method_10573("ChargedProjectiles", 9) ? nbt.method_10554("ChargedProjectiles", 10) : new class_2499();
        list.add(projectile.method_7953(new class_2487()));
        nbt.method_10566("ChargedProjectiles", list);
    }

    public static int method_7775(class_1799 stack) {
        // Fixed 25 here; the game shortens it by 5 per quick charge level.
        return 25;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (method_7781(stack)) {
            // Nothing is shot here, unlike the game; the charge is just cleared.
            method_7782(stack, false);
            return class_1271.method_22428(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (method_7881(stack) - remainingUseTicks >= method_7775(stack)) {
            // No ammo is taken, unlike the game.
            method_7778(stack, new class_1799(class_1802.field_8107));
            method_7782(stack, true);
        }
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8947;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return method_7775(stack) + 3;
    }
}
