// Stand-in for Minecraft 1.20.1's DyeableArmorItem (intermediary class_4057): leather armour.
package net.minecraft;

public class class_4057 extends class_1738 implements class_1768 {
    public class_4057(class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(type, settings);
    }
}
