// Stand-in for Minecraft 1.20.1's PigEntityRenderer (intermediary class_932).
package net.minecraft;

public class class_932 extends class_927<class_1452, class_587<class_1452>> {
    static final class_5601 LAYER = class_5602.create("pig", "main");
    private static final class_2960 field_4755 = new class_2960("textures/entity/pig/pig.png");

    public class_932(class_5617.class_5618 context) {
        // Minecraft's pig renderer also adds a saddle feature here.
        super(context, new class_587<>(context.method_32167(LAYER)), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1452 entity) {
        return field_4755;
    }
}
