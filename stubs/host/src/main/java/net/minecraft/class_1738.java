// Stand-in for Minecraft 1.20.1's ArmorItem (intermediary class_1738); the material (so the max damage) is left out, but armour stacks to 1 as in the game.
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    private final class_8051 type;

    public class_1738(class_8051 type, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.type = type;
    }

    public class_8051 method_48398() {
        return type;
    }

    @Override
    public class_1304 method_7685() {
        return type.slot;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Unlike the game, a worn piece is not swapped into the hand; an occupied slot just fails.
        if (user.method_6118(type.slot).method_7960()) {
            user.method_5673(type.slot, stack.method_7972());
            stack.method_7939(0);
            return class_1271.method_29237(stack, world.method_8608());
        }
        return class_1271.method_22431(stack);
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169),
        field_41935(class_1304.field_6174),
        field_41936(class_1304.field_6172),
        field_41937(class_1304.field_6166);

        final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }
    }
}
