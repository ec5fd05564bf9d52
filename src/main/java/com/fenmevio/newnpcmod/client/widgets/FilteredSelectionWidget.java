package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;

import org.jetbrains.annotations.Nullable;

/**
 * Drop-down list with a text filter. The box shows the selected entry's name; clicking or typing
 * in it opens the list under it, one 12-pixel row per entry that passes the filter, at most
 * MAX_ROWS at a time (the wheel scrolls them). Picking a row selects it, calls onSelect and closes
 * the list; so does losing the focus, without a pick.
 */
public class FilteredSelectionWidget<T, E extends FilteredSelectionWidget.SelectionEntry<T>> extends ParentWidget<class_364> {
    private static final int BOX_HEIGHT = 18;
    private static final int ROW_HEIGHT = 12;
    private static final int MAX_ROWS = 8;
    private class_342 box;
    private List<E> entries;
    @Nullable
    private E selected;
    private Consumer<T> onSelect;
    @Nullable
    private BiPredicate<String, E> filter;
    private boolean open;
    private boolean settingText;
    private int firstRow;

    public FilteredSelectionWidget(int pX, int pY, int pWidth, class_2561 pMessage, Consumer<T> onSelect) {
        super(null, pX, pY, pWidth, BOX_HEIGHT, pMessage);
        this.onSelect = onSelect;
        this.entries = new ArrayList<>();
    }

    @Override
    public void init(boolean rebuild) {
        // The box is made once and kept, so it keeps its text and focus across rebuilds.
        if (box == null) {
            box = new class_342(class_310.method_1551().field_1772, method_46426(), method_46427(), field_22758, BOX_HEIGHT, method_25369());
            box.method_1880(100);
            box.method_1863(text -> {
                if (!settingText) {
                    firstRow = 0;
                    open = true;
                    rebuild();
                }
            });
        }
        addWidget(box);
        renderables.add(box);
        field_22759 = BOX_HEIGHT;
        if (!open || entries == null) {
            return;
        }
        List<E> shown = getFiltered();
        int row = 0;
        for (int i = firstRow; i < shown.size() && row < MAX_ROWS; i++, row++) {
            E entry = shown.get(i);
            addRenderableWidget(ModButton.modBuilder(entry.name(), button -> pick(entry))
                    .bounds(method_46426(), method_46427() + BOX_HEIGHT + row * ROW_HEIGHT, field_22758, ROW_HEIGHT).build());
        }
        // The open list counts as part of the widget, for the wheel.
        field_22759 = BOX_HEIGHT + row * ROW_HEIGHT;
    }

    private List<E> getFiltered() {
        String text = box.method_1882();
        List<E> shown = new ArrayList<>();
        for (E entry : entries) {
            if (filter != null ? filter.test(text, entry) : defaultFilter(text, entry)) {
                shown.add(entry);
            }
        }
        return shown;
    }

    /**
     * Case-insensitive name match; the selected entry's own name, or no text, shows everything.
     */
    private boolean defaultFilter(String text, E entry) {
        if (text.isEmpty() || (selected != null && selected.name().getString().equalsIgnoreCase(text))) {
            return true;
        }
        return entry.name().getString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
    }

    private void pick(E entry) {
        open = false;
        setSelected(entry, true);
    }

    public void addEntry(E entry) {
        entries.add(entry);
        if (open) {
            rebuild();
        }
    }

    /**
     * With notify, onSelect is called with the entry's object. A null entry empties the box.
     */
    public void setSelected(@Nullable E entry, boolean notify) {
        this.selected = entry;
        settingText = true;
        box.method_1852(entry == null ? "" : entry.name().getString());
        settingText = false;
        rebuild();
        if (notify && entry != null) {
            onSelect.accept(entry.object());
        }
    }

    @Nullable
    public E getSelected() {
        return selected;
    }

    public Stream<E> stream() {
        return entries.stream();
    }

    /**
     * Takes the box text and an entry; the entry is listed when it returns true.
     */
    public void setFilter(BiPredicate<String, E> filter) {
        this.filter = filter;
    }

    @Override
    public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
        boolean wasOpen = open;
        boolean taken = super.method_25402(pMouseX, pMouseY, pButton);
        // A click on the box opens the list.
        if (taken && !wasOpen && method_25399() == box) {
            open = true;
            rebuild();
        }
        return taken;
    }

    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        if (!focused && open) {
            open = false;
            settingText = true;
            box.method_1852(selected == null ? "" : selected.name().getString());
            settingText = false;
            rebuild();
        }
    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        if (!open || !method_25405(pMouseX, pMouseY)) {
            return false;
        }
        firstRow = Math.max(0, Math.min(getFiltered().size() - MAX_ROWS, firstRow - (int) Math.signum(pDelta)));
        rebuild();
        return true;
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    /**
     * One choice: the object handed to onSelect, the name shown and searched, and an optional
     * icon.
     */
    public record SelectionEntry<T>(T object, class_2561 name, @Nullable class_2960 icon) {
        public SelectionEntry(T object, class_2561 name) {
            this(object, name, null);
        }
    }
}
