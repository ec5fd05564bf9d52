/*
 * Arranges buttons left to right in rows 19 units tall, and opens a new row only when no existing
 * row has room. addButton registers each button with addRenderableWidget. It then sets the
 * button's position through method_46421 and method_46419, using the row index and that row's
 * getCurrentWidth, and raises field_22759 whenever it adds a row. clearButtons empties both the
 * row list and the registered widgets.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;

import org.jetbrains.annotations.Nullable;

public class FlexButtonLayout<T extends class_364> extends ParentWidget<T> {
    private List<Row> rows = new ArrayList<>();

    public FlexButtonLayout(@Nullable T parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    /**
     * Returns the live row list, so any change made through it changes what addButton treats as
     * taken space.
     */
    public List<Row> getButtons() {
        return rows;
    }

    @Override
    public void init(boolean rebuild) {

    }

    public void addButton(class_4185 button){
        addRenderableWidget(button);
        // place the button in the first row that still has room, otherwise start a new row
        for(int i = 0; i < rows.size(); i++){
            var row = rows.get(i);
            // The check is strict, so a button that would reach exactly field_22758 moves on to a
            // later row. Rows are tried first to last, which lets a narrow button fill a gap left
            // in an earlier row.
            if(row.getCurrentWidth() + button.method_25368() < field_22758){
                button.method_46419(method_46427()+i*19);
                button.method_46421(method_46426()+row.getCurrentWidth());
                row.buttons.add(button);
                return;
            }
        }
        // A new row gets no width check, so a button whose method_25368() is at least field_22758
        // still gets a row to itself. With two rows already present, this button lands at
        // method_46427()+38 and field_22759 becomes 57.
        var row = new Row(new ArrayList<>());
        button.method_46419(method_46427()+rows.size()*19);
        button.method_46421(method_46426());
        row.buttons.add(button);
        rows.add(row);
        field_22759 = rows.size() * 19;
    }

    public void clearButtons(){
        rows.clear();
        clearWidgets();
    }



    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }
    record Row(List<class_4185> buttons){
        /**
         * Adds method_25368()+1 for each button, which leaves one unit of gap after each. Two
         * buttons of 40 give 82, and an empty row gives 0.
         */
        int getCurrentWidth(){
            return buttons.stream().map(button -> button.method_25368()+1).reduce(0, Integer::sum);
        }
    }
}
