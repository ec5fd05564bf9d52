// Stand-in for Minecraft 1.20.1's ArmorFeatureRenderer (intermediary class_970): worn armour on a biped.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A field_4830;
    private final A field_4831;

    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
        this.field_4830 = innerModel;
        this.field_4831 = outerModel;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, method_4172(class_1304.field_6174));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, method_4172(class_1304.field_6172));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, method_4172(class_1304.field_6166));
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, method_4172(class_1304.field_6169));
    }

    private void method_4169(class_4587 matrices, class_4597 vertexConsumers, T entity, class_1304 slot, int light, A model) {
        class_1799 stack = entity.method_6118(slot);
        if (!(stack.method_7909() instanceof class_1738 armor) || armor.method_7685() != slot) {
            return;
        }
        method_17165().method_2818(model);
        method_4170(model, slot);
        // Minecraft builds this path from the armour material's name rather than the item's
        // registry path, adds a dyed overlay layer for dyeable armour, and draws trims afterwards.
        String item = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        class_2960 texture = new class_2960("textures/models/armor/" + item + "_layer_" + (method_4173(slot) ? 2 : 1) + ".png");
        class_4588 vertices = class_918.method_27952(vertexConsumers, class_1921.method_25448(texture), false, stack.method_7958());
        model.method_2828(matrices, vertices, light, class_4608.field_21444, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    protected void method_4170(A model, class_1304 slot) {
        model.method_2805(false);
        if (slot == class_1304.field_6169) {
            model.field_3398.field_3665 = true;
            model.field_3394.field_3665 = true;
        } else if (slot == class_1304.field_6174) {
            model.field_3391.field_3665 = true;
            model.field_3401.field_3665 = true;
            model.field_27433.field_3665 = true;
        } else if (slot == class_1304.field_6172) {
            model.field_3391.field_3665 = true;
            model.field_3392.field_3665 = true;
            model.field_3397.field_3665 = true;
        } else if (slot == class_1304.field_6166) {
            model.field_3392.field_3665 = true;
            model.field_3397.field_3665 = true;
        }
    }

    private A method_4172(class_1304 slot) {
        return method_4173(slot) ? field_4830 : field_4831;
    }

    private boolean method_4173(class_1304 slot) {
        return slot == class_1304.field_6172;
    }
}
