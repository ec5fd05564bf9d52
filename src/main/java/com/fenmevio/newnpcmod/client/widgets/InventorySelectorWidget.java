/*
 * Shows a scrollable, searchable grid of item stacks, where clicking a cell feeds that item into
 * attachedFakeSlot. setItems stores the list and calls init(false), which makes the search box and
 * lays FakeSlotWidgets six per row on a 20-unit grid. The search box responder sets filter and
 * calls init(true) to rebuild the cells. method_25401 moves the existing cells by the clamped
 * change in scrollYOffset instead of rebuilding them. filter, scrollYOffset and listSize carry
 * state between these calls.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.function.Function;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;

import org.jetbrains.annotations.Nullable;

public class InventorySelectorWidget<T extends class_364> extends ParentWidget<T> {
    private class_342 searchBox= null;
    /**
     * The click handler reads this field, so it must be set before any cell is clicked.
     */
    public FakeSlotWidget attachedFakeSlot;
    private class_2371<class_1799> items = class_2371.method_10211();
    private Function<String, Boolean> filter = null;
    /**
     * Stays at 0 or below and is added to every cell's y.
     */
    private int scrollYOffset = 0;
    /**
     * Counts the cells from the last init, including the appended extra cell; method_25401 bases
     * its scroll limit on it.
     */
    private int listSize = 0;

    public InventorySelectorWidget(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, FakeSlotWidget attachedFakeSlot) {
        super(parent, pX, pY, pWidth, pHeight, class_2561.method_43473());
        this.attachedFakeSlot = attachedFakeSlot;
    }



    @Override
    public boolean doesScissor() {
        return true;
    }

    @Override
    public void init(boolean rebuild) {
        clearWidgets();
        var yO = 0;
        var i = 0;
        // With null items the widget ends up with no children at all, not even the search box;
        // InventorySwitcher relies on this to close the list.
        if(items == null) return;
        // Rebuild only moves the existing search box and keeps its text and the scroll offset. For
        // that reason init(true) needs an earlier init(false) to have created the box.
        if(rebuild){
            searchBox.method_46421(method_46426()+1);
            searchBox.method_46419(method_46427()+1);
        }
        else{
            searchBox = new class_342(class_310.method_1551().field_1772, method_46426()+1, method_46427()+1, field_22758-2, 10, searchBox, class_2561.method_43470("Search"));
            searchBox.method_1863(string -> {
                if(string.isEmpty()){
                    filter = null;
                }
                else{
                    filter = s -> s.toLowerCase().contains(string.toLowerCase());
                }
                // Every text change rebuilds the cells with the new filter and leaves
                // scrollYOffset as it was.
                init(true);
            });
            scrollYOffset  = 0;
        }
        addRenderableNoScissorWidget(searchBox);
        // the search box is only shown for lists that need scrolling
        if(items.size() > 30) {
            searchBox.field_22764 = true;
            // A 12-unit shift pushes the grid below the 10-tall box and its 1-unit inset; the
            // scissor top uses the same 12.
            yO = 12;
            setScissorsTopYOffset(12);
        }
        else{
            searchBox.field_22764 = false;
            // Short lists drop any leftover search text, so every item shows again.
            filter = null;
            yO = 0;
            setScissorsTopYOffset(0);
        }
        class_2371<class_1799> filtered = class_2371.method_10211();
        // A search matches on the lowercased text of method_7964(). Without a search, stacks whose
        // method_7960() is true are left out.
        if (filter != null) {
            for (class_1799 stack : items) {
                if (filter.apply(stack.method_7964().getString())) {
                    filtered.add(stack);
                }
            }
        }else{
            filtered = items.stream().filter(it->!it.method_7960()).collect(class_2371::method_10211, AbstractList::add, AbstractCollection::addAll);
        }
        // One class_1799.field_8037 cell is always added last, so listSize is at least 1.
        filtered.add(class_1799.field_8037);
        listSize = filtered.size();
        for (class_1799 stack : filtered) {
            FakeSlotWidget fakeSlot;
            // With yO 12 and no scroll, i = 7 falls in column 1 and row 1, giving x+20 and y+32.
            addRenderableWidget(fakeSlot = new FakeSlotWidget(stack.method_7972(), method_46426() + (i % 6) * 20, method_46427() + scrollYOffset + yO + (i / 6) * 20, 20, 20, null, clickedSlot -> {
                // If the target is empty, or method_31577 says it differs from the clicked stack,
                // it is replaced by method_46651(1) of the clicked stack. Otherwise a copy gains
                // one count up to method_7914(): a count of 3 against 16 becomes 4, and 16 stays
                // 16.
                if(attachedFakeSlot.getStack().method_7960() || !class_1799.method_31577(attachedFakeSlot.getStack(), clickedSlot.getStack())) {
                    attachedFakeSlot.setStack(clickedSlot.getStack().method_46651(1));
                }else{
                    if(attachedFakeSlot.getStack().method_7947() < attachedFakeSlot.getStack().method_7914()) {
                        var copy = attachedFakeSlot.getStack().method_7972();
                        copy.method_7939(attachedFakeSlot.getStack().method_7947() + 1);
                        attachedFakeSlot.setStack(copy);
                    }
                }
            }, null, true));
            i++;
            // A cell more than its own height above the top is hidden. A cell past
            // getScissorsBottomYOffset is set visible, and all others are left as constructed.
            if(fakeSlot.method_46427() < method_46427() - fakeSlot.method_25364()){
                fakeSlot.field_22764 = false;
                continue;
            }
            if(fakeSlot.method_46427() > getScissorsBottomYOffset()){
                fakeSlot.field_22764 = true;
            }
        }

    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        // Scrolling happens only with the pointer over the widget and more than 30 cells.
        if(method_25405(pMouseX, pMouseY) && listSize>30) {
            var oldScrollYOffset = scrollYOffset;
            // The compound assignment truncates the result to int, and each unit of pDelta moves
            // the offset by 10.
            scrollYOffset += pDelta * 10;
            if (scrollYOffset >0) scrollYOffset = 0;
            // With listSize 61, 61/6 = 10 rows give -200+68 = -132, so the offset stays within
            // [-132, 0].
            var max = -(listSize / 6 * 20)+68;
            if (scrollYOffset < max) scrollYOffset = max;
            // Going from 0 to -10 gives 10, so each FakeSlotWidget moves up 10 and then has the
            // init visibility rules applied again.
            var scrollAmount = oldScrollYOffset - scrollYOffset;
            for (FakeSlotWidget widget : method_25396().stream().filter(w->w instanceof FakeSlotWidget).map(w-> (FakeSlotWidget) w).toList()) {
                widget.method_46419(widget.method_46427() - scrollAmount);
                if(widget.method_46427() < method_46427() - widget.method_25364()){
                    widget.field_22764 = false;
                    continue;
                }
                if(widget.method_46427() > getScissorsBottomYOffset()){
                    widget.field_22764 = true;
                }
            }
            return super.method_25401(pMouseX, pMouseY, pDelta);
        }
        return false;
    }

    /**
     * Always continues with init(false), which makes a new search box and resets scrolling to 0.
     */
    public void setItems(class_2371<class_1799> items) {
        this.items = items;
        clearWidgets();
        init(false);
    }

    private class_1657 getPlayer(){
        return class_310.method_1551().field_1724;
    }
    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
        // Clicks outside the widget's area never reach its cells.
        if(method_25405(pMouseX, pMouseY)) {
            return super.method_25402(pMouseX, pMouseY, pButton);
        }
        return false;
    }

}
