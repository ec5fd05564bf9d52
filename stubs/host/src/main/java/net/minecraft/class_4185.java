// Stand-in for Minecraft 1.20.1's ButtonWidget (intermediary class_4185): a pressable widget calling its press action.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    public static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 field_22767;
    protected final class_7841 field_40755;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narrationSupplier;
    }

    @Override
    public void method_25306() {
        this.field_22767.onPress(this);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // Only the title is narrated here, whereas the game also adds a usage hint for an active
        // button that is focused or hovered.
        builder.method_37034(class_6381.field_33788, this.field_40755.createNarrationMessage(this::method_25360));
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
