// Stand-in for Minecraft 1.20.1's ArmorEntityModel (intermediary class_8136): the biped shape worn as armour.
package net.minecraft;

public class class_8136<T extends class_1309> extends class_572<T> {
    public class_8136(class_630 root) {
        super(root);
    }

    public static class_5609 method_49032(class_5605 dilation) {
        class_5609 data = class_572.method_32011(dilation, 0.0F);
        class_5610 root = data.method_32111();
        class_5605 legs = dilation.method_32094(-0.1F);
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, legs), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32096().method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, legs), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        return data;
    }
}
