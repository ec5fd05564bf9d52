// Stand-in for Minecraft 1.20.1's EntityModelLoader (intermediary class_5599): builds model part trees per layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    private Map<class_5601, class_5607> field_27542 = Map.of();

    public class_5599() {
        // Loads the definitions at once; in the game this map stays empty until a resource reload.
        method_14491(null);
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 data = field_27542.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.method_32109();
    }

    // Reload: the definitions of every layer the renderers ask for.
    public void method_14491(class_3300 manager) {
        // The manager is ignored and only these layers exist, so any other layer throws here; the
        // game takes every layer from its full model table.
        Map<class_5601, class_5607> models = new HashMap<>();
        models.put(class_5602.field_27577, class_5607.method_32110(class_591.method_32028(class_5605.field_27715, false), 64, 64));
        models.put(class_5602.field_27581, class_5607.method_32110(class_591.method_32028(class_5605.field_27715, true), 64, 64));
        class_5607 inner = class_5607.method_32110(class_8136.method_49032(new class_5605(0.5F)), 64, 32);
        class_5607 outer = class_5607.method_32110(class_8136.method_49032(new class_5605(1.0F)), 64, 32);
        models.put(class_5602.field_27579, inner);
        models.put(class_5602.field_27580, outer);
        models.put(class_5602.field_27582, inner);
        models.put(class_5602.field_27583, outer);
        models.put(class_5602.field_27559, elytra());
        models.put(class_932.LAYER, class_587.method_32025(class_5605.field_27715));
        models.put(class_895.LAYER, class_895.method_32165());
        this.field_27542 = models;
    }

    private static class_5607 elytra() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5605 dilation = new class_5605(1.0F);
        root.method_32117("left_wing", class_5606.method_32108().method_32101(22, 0).method_32098(-10.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, dilation), class_5603.method_32091(5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, -0.2617994F));
        root.method_32117("right_wing", class_5606.method_32108().method_32101(22, 0).method_32096().method_32098(0.0F, 0.0F, 0.0F, 10.0F, 20.0F, 2.0F, dilation), class_5603.method_32091(-5.0F, 0.0F, 0.0F, 0.2617994F, 0.0F, 0.2617994F));
        return class_5607.method_32110(data, 64, 32);
    }
}
