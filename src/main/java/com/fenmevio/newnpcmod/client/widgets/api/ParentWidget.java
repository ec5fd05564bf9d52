package com.fenmevio.newnpcmod.client.widgets.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4069;
import net.minecraft.class_6382;

import org.jetbrains.annotations.Nullable;

/**
 * A widget made of child widgets. Clicks go first to the children drawn on top, the first one
 * that takes a click becomes the focused child and receives keys and typed characters. Drawing
 * goes background, then the clipped renderables, then renderAfterScissor (the unclipped ones),
 * then foreground.
 * <p>
 * The constructor calls init(false), so it runs before the subclass's own field initialisers:
 * fields with an initialiser are set again after it.
 */
public abstract class ParentWidget<T extends class_364> extends class_339 implements class_4069 {
    @Nullable
    public T parent;
    private final List<class_364> children = new ArrayList<>();
    /**
     * Drawn inside the scissor area when doesScissor() is true.
     */
    protected final List<class_4068> renderables = new ArrayList<>();
    private final List<class_4068> noScissorRenderables = new ArrayList<>();
    @Nullable
    private class_364 focusedChild;
    private boolean dragging;
    private int scissorsTopYOffset = 0;
    private int scissorsBottomYOffset = 0;

    public ParentWidget(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(pX, pY, pWidth, pHeight, pMessage);
        this.parent = parent;
        init(false);
    }

    /**
     * Adds the children. With rebuild, the widget is being laid out again.
     */
    public abstract void init(boolean rebuild);

    public void rebuild() {
        clearWidgets();
        init(true);
    }

    public <W extends class_364 & class_4068> W addRenderableWidget(W widget) {
        this.children.add(widget);
        this.renderables.add(widget);
        return widget;
    }

    /**
     * Input only; the caller draws it or adds it to renderables.
     */
    public <W extends class_364> W addWidget(W widget) {
        this.children.add(widget);
        return widget;
    }

    /**
     * Drawn after the scissor area is closed, so it is never clipped.
     */
    public <W extends class_364 & class_4068> W addRenderableNoScissorWidget(W widget) {
        this.children.add(widget);
        this.noScissorRenderables.add(widget);
        return widget;
    }

    /**
     * Drops every child. The focused child stays focused, so a box being typed into keeps its
     * input when it is added again.
     */
    public void clearWidgets() {
        this.children.clear();
        this.renderables.clear();
        this.noScissorRenderables.clear();
    }

    public boolean doesScissor() {
        return false;
    }

    public int getScissorsTopYOffset() {
        return scissorsTopYOffset;
    }

    public void setScissorsTopYOffset(int scissorsTopYOffset) {
        this.scissorsTopYOffset = scissorsTopYOffset;
    }

    public int getScissorsBottomYOffset() {
        return scissorsBottomYOffset;
    }

    public void setScissorsBottomYOffset(int scissorsBottomYOffset) {
        this.scissorsBottomYOffset = scissorsBottomYOffset;
    }

    /**
     * True when the point lies in the clipped area, or when this widget does not clip.
     */
    public boolean isInScissor(double pMouseX, double pMouseY) {
        return !doesScissor() || (pMouseX >= method_46426() && pMouseX < method_46426() + field_22758
                && pMouseY >= method_46427() + getScissorsTopYOffset() && pMouseY < method_46427() + field_22759 - getScissorsBottomYOffset());
    }

    protected abstract void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick);

    protected abstract void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick);

    public void renderAfterScissor(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        for (class_4068 renderable : new ArrayList<>(noScissorRenderables)) {
            renderable.method_25394(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        }
    }

    @Override
    protected void method_48579(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        renderBackground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        if (doesScissor()) {
            pGuiGraphics.method_44379(method_46426(), method_46427() + getScissorsTopYOffset(), method_46426() + field_22758, method_46427() + field_22759 - getScissorsBottomYOffset());
        }
        for (class_4068 renderable : new ArrayList<>(renderables)) {
            renderable.method_25394(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        }
        if (doesScissor()) {
            pGuiGraphics.method_44380();
        }
        renderAfterScissor(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        renderForeground(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
    }

    @Override
    public List<class_364> method_25396() {
        return children;
    }

    @Override
    @Nullable
    public class_364 method_25399() {
        return focusedChild;
    }

    @Override
    public void method_25395(@Nullable class_364 child) {
        if (focusedChild == child) {
            return;
        }
        if (focusedChild != null) {
            focusedChild.method_25365(false);
        }
        focusedChild = child;
        if (child != null) {
            child.method_25365(true);
        }
    }

    @Override
    public boolean method_25397() {
        return dragging;
    }

    @Override
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    public void method_25365(boolean focused) {
        super.method_25365(focused);
        if (!focused) {
            method_25395(null);
        }
    }

    /**
     * Passes the click to the children while shown and active, from the last one drawn (on top) to
     * the first; children not drawn here come last. A clipped child only gets clicks
     * inside the clipped area.
     */
    @Override
    public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
        if (!field_22764 || !field_22763) {
            return false;
        }
        boolean inScissor = isInScissor(pMouseX, pMouseY);
        List<Object> drawn = new ArrayList<>(renderables);
        drawn.addAll(noScissorRenderables);
        List<class_364> topFirst = new ArrayList<>(children);
        topFirst.sort(Comparator.comparingInt(child -> -drawn.lastIndexOf(child)));
        for (class_364 child : topFirst) {
            if (!inScissor && !noScissorRenderables.contains(child)) {
                continue;
            }
            if (child.method_25402(pMouseX, pMouseY, pButton)) {
                method_25395(child);
                if (pButton == 0) {
                    dragging = true;
                }
                return true;
            }
        }
        method_25395(null);
        return false;
    }

    @Override
    public boolean method_25406(double pMouseX, double pMouseY, int pButton) {
        return class_4069.super.method_25406(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean method_25403(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        return field_22764 && class_4069.super.method_25403(pMouseX, pMouseY, pButton, pDragX, pDragY);
    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        return field_22764 && field_22763 && class_4069.super.method_25401(pMouseX, pMouseY, pDelta);
    }

    @Override
    public boolean method_25404(int pKeyCode, int pScanCode, int pModifiers) {
        return field_22764 && class_4069.super.method_25404(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    public boolean method_25400(char pCodePoint, int pModifiers) {
        return field_22764 && class_4069.super.method_25400(pCodePoint, pModifiers);
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {
    }
}
