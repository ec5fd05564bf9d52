/*
 * Draws a button for an NPC preset, showing an icon picked from the preset's entity type next to
 * the button message, and hands presses to the OnPress callback given at construction.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.NPCData;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6382;
import net.minecraft.class_7923;

public class PresetButtonWidget<T extends class_1309> extends class_4264 {
    private T entity;
    private OnPress onPress;
    private NPCData npcData;

    public PresetButtonWidget(class_2561 value, int x, int y, int width, int height, T entity, OnPress onPress, NPCData npcData) {
        super(x, y, width, height, value);
        this.entity = entity;
        this.onPress = onPress;
        this.npcData = npcData;
    }

    @Override
    public void method_25306() {
        // The button has no press behavior of its own beyond this callback.
        this.onPress.onPress(this);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // When method_49606 is true, a -1 fill covers the whole area and the -16777216 fill then
        // covers all but a 1 px edge, so the border shows only then.
        if(method_49606())guiGraphics.method_25294(this.method_46426(),this.method_46427(),this.method_46426()+this.field_22758,this.method_46427()+this.field_22759,-1);
        guiGraphics.method_25294(this.method_46426()+1,this.method_46427()+1,this.method_46426()+this.field_22758-1,this.method_46427()+this.field_22759-1,-16777216);

        // An entity type id of minecraft:zombie, for example, resolves to
        // newnpcmod:textures/gui/entityicon/minecraft/zombie.png, drawn 9 by 9 inside the border.
        class_2960 loc=class_7923.field_41177.method_10221(this.npcData.getEntityType());
        guiGraphics.method_25290(new class_2960("newnpcmod", "textures/gui/entityicon/"+loc.method_12836()+"/"+loc.method_12832()+".png"), this.method_46426()+1, this.method_46427()+1, 0, 0, 9, 9, 9, 9);

        // Text starts 12 px right of the icon, just past its 9 px width.
        guiGraphics.method_27535(class_310.method_1551().field_1772,this.method_25369(),this.method_46426()+1+12,this.method_46427()+2,16777215);
    }

    @Override
    protected void method_47399(class_6382 pNarrationElementOutput) {

    }

    public static interface OnPress{
        void onPress(PresetButtonWidget pButton);

    }
}
