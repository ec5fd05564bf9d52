package com.fenmevio.newnpcmod.client.widgets;

import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;

/**
 * Edit box with a hint shown while empty, a filter that every new text must pass, and an error
 * state that draws a red frame until the text next changes.
 */
public class ModEditBox extends class_342 {
    private boolean error = false;

    public ModEditBox(class_327 pFont, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(pFont, pX, pY, pWidth, pHeight, pMessage);
        method_1863(text -> error = false);
    }

    public void setHint(class_2561 hint) {
        method_47404(hint);
    }

    public void setMaxLength(int maxLength) {
        method_1880(maxLength);
    }

    /**
     * A rejected text leaves the value as it was.
     */
    public void setFilter(Predicate<String> filter) {
        method_1890(filter);
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public String getValue() {
        return method_1882();
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.method_48579(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        if (error) {
            // A red 1-pixel frame just outside the box.
            int x = method_46426();
            int y = method_46427();
            pGuiGraphics.method_25294(x - 1, y - 1, x + field_22758 + 1, y, 0xFFFF5555);
            pGuiGraphics.method_25294(x - 1, y + field_22759, x + field_22758 + 1, y + field_22759 + 1, 0xFFFF5555);
            pGuiGraphics.method_25294(x - 1, y, x, y + field_22759, 0xFFFF5555);
            pGuiGraphics.method_25294(x + field_22758, y, x + field_22758 + 1, y + field_22759, 0xFFFF5555);
        }
    }
}
