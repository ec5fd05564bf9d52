/*
 * A pressable widget that draws a living entity inside a box and hands presses to a callback the
 * caller supplies. Each render runs preRender, draws the frame and the entity, then runs
 * postRender, so callers can adjust the entity just for this draw.
 */
package com.fenmevio.newnpcmod.client.widgets;

import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_490;
import net.minecraft.class_6382;

public class EntityDisplayWidget<T extends class_1309> extends class_4264 {
    private T entity;
    private Consumer<T> preRender;
    private Consumer<T> postRender;
    private EntityDisplayWidget.OnPress onPress;
    /**
     * Passed to the entity drawing call; the shorter constructor sets it to 0.
     */
    private float rotation;

    public EntityDisplayWidget(int x, int y, int width, int height, T entity, Consumer<T> preRender,Consumer<T> postRender, EntityDisplayWidget.OnPress onPress) {
        this(x, y, width, height, entity, preRender, postRender, onPress, 0.0F);
    }
    public EntityDisplayWidget(int x, int y, int width, int height, T entity, Consumer<T> preRender,Consumer<T> postRender,EntityDisplayWidget.OnPress onPress,float rotation) {
        super(x, y, width, height, class_2561.method_43473());
        this.entity = entity;
        this.preRender = preRender;
        this.postRender = postRender;
        this.onPress = onPress;
        this.rotation = rotation;
    }
    @Override
    public void method_25306() {
        // Passes this widget itself, so one handler can serve several displays.
        onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        preRender.accept(entity);
        // The outer fill is drawn only while hovered. Otherwise the inner fill leaves a one-pixel
        // edge unpainted, so the frame shows only on hover.
        if(method_49606())
            guiGraphics.method_25294(method_46426(),method_46427(),method_46426()+field_22758,method_46427()+field_22759,-1);
        guiGraphics.method_25294(method_46426()+1,method_46427()+1,method_46426()+field_22758-1,method_46427()+field_22759-1,-16777216);
        // The entity is anchored at the widget's bottom edge, 30 px from its left, at size 30,
        // whatever the widget's width.
        class_490.method_2486(guiGraphics,method_46426()+30, method_46427()+field_22759, 30, 0.0F, rotation, entity);
        postRender.accept(entity);

    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    /**
     * Takes the raw widget type, so handlers receive no entity type parameter.
     */
    public interface OnPress {
        void onPress(EntityDisplayWidget button);
    }
}
