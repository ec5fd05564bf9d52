package com.fenmevio.newnpcmod.client.widgets;

import java.util.function.Consumer;

import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

/**
 * A slot that is not backed by an inventory: it shows one item stack, or the empty-slot icon while
 * empty. Pressing it calls onClick; every setStack calls onChange. The message is the stack's name
 * (empty while the slot is).
 */
public class FakeSlotWidget extends class_4264 {
    private class_1799 stack;
    @Nullable
    private final class_2960 emptyIcon;
    @Nullable
    private final Consumer<FakeSlotWidget> onClick;
    @Nullable
    private final Consumer<FakeSlotWidget> onChange;
    private final boolean drawSlotBackground;

    public FakeSlotWidget(class_1799 stack, int pX, int pY, int pWidth, int pHeight, @Nullable class_2960 emptyIcon, @Nullable Consumer<FakeSlotWidget> onClick, @Nullable Consumer<FakeSlotWidget> onChange) {
        this(stack, pX, pY, pWidth, pHeight, emptyIcon, onClick, onChange, true);
    }

    public FakeSlotWidget(class_1799 stack, int pX, int pY, int pWidth, int pHeight, @Nullable class_2960 emptyIcon, @Nullable Consumer<FakeSlotWidget> onClick, @Nullable Consumer<FakeSlotWidget> onChange, boolean drawSlotBackground) {
        super(pX, pY, pWidth, pHeight, class_2561.method_43473());
        this.emptyIcon = emptyIcon;
        this.onClick = onClick;
        this.onChange = onChange;
        this.drawSlotBackground = drawSlotBackground;
        this.stack = stack;
        updateMessage();
    }

    public class_1799 getStack() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        setStack(stack, true);
    }

    /**
     * Stores a copy of the stack when copy is set, the stack itself otherwise. onChange runs
     * either way.
     */
    public void setStack(class_1799 stack, boolean copy) {
        this.stack = copy ? stack.method_7972() : stack;
        updateMessage();
        if (onChange != null) {
            onChange.accept(this);
        }
    }

    private void updateMessage() {
        method_25355(stack.method_7960() ? class_2561.method_43473() : stack.method_7964());
    }

    @Override
    public void method_25306() {
        if (onClick != null) {
            onClick.accept(this);
        }
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        if (drawSlotBackground) {
            // Grey slot with a darker inset, brighter while hovered.
            guiGraphics.method_25294(x, y, x + field_22758, y + field_22759, method_49606() ? 0xFFFFFFFF : 0xFF8B8B8B);
            guiGraphics.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF373737);
        }
        // The 16x16 item or icon is centred in the slot.
        int itemX = x + (field_22758 - 16) / 2;
        int itemY = y + (field_22759 - 16) / 2;
        if (stack.method_7960()) {
            if (emptyIcon != null && emptyIcon.method_12832().startsWith("textures/")) {
                guiGraphics.method_25290(emptyIcon, itemX, itemY, 0, 0, 16, 16, 16, 16);
            } else if (emptyIcon != null) {
                // Any other id is a sprite of the block atlas, as the off hand and armour icons are.
                guiGraphics.method_25298(itemX, itemY, 0, 16, 16, class_310.method_1551().method_1549(class_1723.field_21668).apply(emptyIcon));
            }
        } else {
            guiGraphics.method_51427(stack, itemX, itemY);
            guiGraphics.method_51431(class_310.method_1551().field_1772, stack, itemX, itemY);
        }
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }
}
