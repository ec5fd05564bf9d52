/*
 * Shows three tab slots side by side, each opening one shared InventorySelectorWidget directly
 * under itself. The tabs fill it with the player's item list, HypixelItems.skyblock() or
 * HypixelItems.bedwars(). Each list first passes through the optional stack filter, and the
 * switcher's attachedFakeSlot is handed on as the target for picked items. init rebuilds the tabs
 * and the selector from scratch, so the selector loses its open state and contents each time init
 * runs.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.HypixelItems;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;

public class InventorySwitcher<T extends class_364> extends ParentWidget<T> {
    private InventorySelectorWidget<InventorySwitcher<?>> inventorySelectorWidget;
    FakeSlotWidget playerInventory;
    FakeSlotWidget skyBlockInventory;
    FakeSlotWidget bedwarsInventory;
    FakeSlotWidget attachedFakeSlot;

    /**
     * The stack filter is applied when a tab is clicked, and null keeps every stack. It is
     * separate from the selector's own text search.
     */
    Function<class_1799, Boolean> filter = null;
    public InventorySwitcher(T parent, int pX, int pY, int pWidth, int pHeight, FakeSlotWidget attachedFakeSlot) {
        super(parent, pX, pY, pWidth, pHeight, class_2561.method_43473());
        this.attachedFakeSlot = attachedFakeSlot;
    }

    public Function<class_1799, Boolean> getFilter() {
        return filter;
    }

    /**
     * A new filter takes effect on the next tab click; a list already open is not refreshed.
     */
    public void setFilter(Function<class_1799, Boolean> filter) {
        this.filter = filter;
    }

    @Override
    public void init(boolean rebuild) {
        clearWidgets();
        var stack = new class_1799(class_1802.field_8575);
        // field_1724 must be non-null when init runs. Its method_5476() text is stored under
        // SkullOwner in the stack's method_7948() compound.
        stack.method_7948().method_10582("SkullOwner", class_310.method_1551().field_1724.method_5476().getString());
        stack.method_7977(class_2561.method_43470("Player Inventory"));
        // clicking a tab again while its selector is open closes the selector
        playerInventory = new FakeSlotWidget(stack, method_46426(), method_46427(), 20, 20, null, (widget) -> {
            // The list counts as open for this tab when field_22764 is true and the selector sits
            // exactly 20 below this tab; a tab at (100, 50) has it at (100, 70). Closing calls
            // setItems(null), which leaves init nothing to build.
            if (inventorySelectorWidget.field_22764 && inventorySelectorWidget.method_46426() == widget.method_46426() && inventorySelectorWidget.method_46427() == widget.method_46427() + 20) {
                inventorySelectorWidget.setItems(null);
                inventorySelectorWidget.init(false);
                inventorySelectorWidget.field_22764 = false;
                return;
            }
            inventorySelectorWidget.setItems(filter(class_310.method_1551().field_1724.method_31548().field_7547));
            // The selector is built with a null target, so this assignment must happen before any
            // of its cells can be clicked.
            inventorySelectorWidget.attachedFakeSlot = attachedFakeSlot;
            inventorySelectorWidget.method_46421(widget.method_46426());
            inventorySelectorWidget.method_46419(widget.method_46427() + 20);
            // setItems already ran init at the old position, so this second init(false) rebuilds
            // the cells at the new place.
            inventorySelectorWidget.init(false);
            inventorySelectorWidget.field_22764 = true;
        },null, false);
        addRenderableWidget(playerInventory);
        var skyBlockStack = new class_1799(class_1802.field_8270);
        skyBlockStack.method_7977(class_2561.method_43470("SkyBlock Inventory"));
        // Uses the same open and close logic as the player tab, placed at x+20 and filled from
        // HypixelItems.skyblock().
        skyBlockInventory = new FakeSlotWidget(skyBlockStack, method_46426() + 20, method_46427(), 20, 20, null, (widget) -> {
            if (inventorySelectorWidget.field_22764 && inventorySelectorWidget.method_46426() == widget.method_46426() && inventorySelectorWidget.method_46427() == widget.method_46427() + 20) {
                inventorySelectorWidget.setItems(null);
                inventorySelectorWidget.init(false);
                inventorySelectorWidget.field_22764 = false;
                return;
            }
            inventorySelectorWidget.setItems(filter(HypixelItems.skyblock()));
            inventorySelectorWidget.attachedFakeSlot = attachedFakeSlot;
            inventorySelectorWidget.method_46421(widget.method_46426());
            inventorySelectorWidget.method_46419(widget.method_46427() + 20);
            inventorySelectorWidget.init(false);
            inventorySelectorWidget.field_22764 = true;
        },null, false);
        addRenderableWidget(skyBlockInventory);
        var bedwarsStack = new class_1799(class_1802.field_8789);
        bedwarsStack.method_7977(class_2561.method_43470("Bedwars Inventory"));
        // Uses the same logic again, placed at x+40 and filled from HypixelItems.bedwars().
        bedwarsInventory = new FakeSlotWidget(bedwarsStack, method_46426() + 40, method_46427(), 20, 20, null, (widget) -> {
            if (inventorySelectorWidget.field_22764 && inventorySelectorWidget.method_46426() == widget.method_46426() && inventorySelectorWidget.method_46427() == widget.method_46427() + 20) {
                inventorySelectorWidget.setItems(null);
                inventorySelectorWidget.init(false);
                inventorySelectorWidget.field_22764 = false;
                return;
            }
            inventorySelectorWidget.setItems(filter(HypixelItems.bedwars()));
            inventorySelectorWidget.attachedFakeSlot = attachedFakeSlot;
            inventorySelectorWidget.method_46421(widget.method_46426());
            inventorySelectorWidget.method_46419(widget.method_46427() + 20);
            inventorySelectorWidget.init(false);
            inventorySelectorWidget.field_22764 = true;
        },null, false);
        addRenderableWidget(bedwarsInventory);


        // A size of 120 by 100 fits six 20-wide columns and five rows. The selector is created
        // after the tabs because their handlers read this field only when clicked, and it starts
        // hidden.
        inventorySelectorWidget = new InventorySelectorWidget<>(this, method_46426(), method_46427() + 20, 120, 100, null);
        addRenderableWidget(inventorySelectorWidget);
        inventorySelectorWidget.field_22764 = false;
    }

    /**
     * Always collects into a new class_2371 from method_10211(): all stacks when no filter is set,
     * otherwise only those the filter returns true for.
     */
    private class_2371<class_1799> filter(class_2371<class_1799> items){
        class_2371<class_1799> filtered = class_2371.method_10211();
        if(getFilter() == null){
            filtered.addAll(items);
            return filtered;
        }
        for (class_1799 stack : items) {
            if (getFilter().apply(stack)) {
                filtered.add(stack);
            }
        }
        return filtered;
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }
}
