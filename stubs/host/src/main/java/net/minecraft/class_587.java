// Stand-in for Minecraft 1.20.1's PigEntityModel (intermediary class_587): the quadruped with a snout.
package net.minecraft;

public class class_587<T extends class_1297> extends class_597<T> {
    public class_587(class_630 root) {
        super(root);
    }

    public static class_5607 method_32025(class_5605 dilation) {
        class_5609 data = class_597.method_32033(6, dilation);
        data.method_32111().method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, dilation)
                .method_32101(16, 16).method_32098(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F, dilation), class_5603.method_32090(0.0F, 12.0F, -6.0F));
        // Minecraft sizes this texture 64 by 32, not 64 by 64.
        return class_5607.method_32110(data, 64, 64);
    }
}
