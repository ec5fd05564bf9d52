// Stand-in for Minecraft 1.20.1's ShieldItem (intermediary class_1819): used by holding it (blocking).
package net.minecraft;

public class class_1819 extends class_1792 implements class_5151 {
    /**
     * Minecraft's constructor also registers a dispenser behaviour for shields, which this stub
     * does not.
     */
    public class_1819(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    @Override
    public class_1304 method_7685() {
        return class_1304.field_6171;
    }
}
