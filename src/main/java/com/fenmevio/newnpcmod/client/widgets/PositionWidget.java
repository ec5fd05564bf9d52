/*
 * Builds the body-part transform editor for an NPC screen: a row of buttons, one per body part
 * name in the entity type's EntityData, plus three rotation and three position sliders, each
 * paired with a text box. Clicking a part button stores its name in currentPart, makes sure a
 * BodyPartTransforms entry exists, loads its six values into the sliders and boxes, and reveals
 * them along with the headings drawn in renderBackground. Slider callbacks and box listeners then
 * write edits for currentPart into two maps, the parent entity's NpcData and the static
 * NPCScreen.getNpcData(), and mirror the value into the partner control.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.BodyPartTransforms;
import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.api.ModSlider;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;
import com.fenmevio.newnpcmod.init.EntityDataInit;

import net.minecraft.class_124;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class PositionWidget extends ParentWidget<NPCScreen> {
    private ModSlider xRotSlider;
    private  ModSlider yRotSlider;
    private  ModSlider zRotSlider;
    private  ModSlider xPosSlider;
    private  ModSlider yPosSlider;
    private  ModSlider zPosSlider;
    private  class_342 xRotBox;
    private  class_342 yRotBox;
    private  class_342 zRotBox;
    private  class_342 xPosBox;
    private  class_342 yPosBox;
    private  class_342 zPosBox;
    /**
     * Rebuilt on every init call and filled by updateButtons; the text of its first button seeds
     * currentPart.
     */
    public FlexButtonLayout<?> bodyPartSelection;
    public static final class_2960 POSITION = new class_2960("newnpcmod", "textures/gui/position.png");
    /**
     * Key into both body-part transform maps; every slider and box callback edits the entry under
     * this key.
     */
    private String currentPart;
    /**
     * Set true on the first part-button click and never reset in this class, so the Rotation and
     * Position headings stay visible from then on.
     */
    private boolean showLabels=false;

    public PositionWidget(@Nullable NPCScreen parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public void init(boolean rebuild) {
        // Placed 7 px in and 6 px down from the widget corner and 10 px narrower than the widget;
        // it must exist before updateButtons runs, because that method clears and fills it.
        bodyPartSelection = new FlexButtonLayout<>(this, this.method_46426() + 2 + 5, this.method_46427() + 5+1, this.field_22758 - 10, 20, class_2561.method_43473());
        updateButtons();
        this.addRenderableWidget(bodyPartSelection);
        // Rotation rows sit 17 px apart (178, 195, 212 below the widget top). Each slider starts
        // 30 px right of its box so the 30 px wide box fits on its left, and spans -180 to 180
        // starting at 0. The callback refers to xRotBox, which is only assigned in the next
        // statement.
        xRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 178, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            // The null check looks only at the entity's own map; if the part has no entry yet, the
            // edit is skipped but the box is still updated.
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setxRot(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setxRot(value);
            }
            // The box gets the string of class_3532.method_15357(value), while the transforms
            // above received value itself.
            xRotBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        // The box is one pixel lower than its slider and 10 px tall against the slider's 12, so it
        // spans 179 to 189 inside the slider's 178 to 190.
        xRotBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 179, 30, 10, class_2561.method_43473());
        xRotBox.method_1863(s -> {
            // An empty box, for example right after the user clears it, changes nothing.
            if (s.isEmpty()) {
                return;
            }
            try {
                // Text that parseDouble rejects, such as a lone "-" while typing, throws, and the
                // empty catch drops it, leaving slider and transforms as they were.
                double value = Double.parseDouble(s);
                // The slider gets a truncated int while the transforms get the full double: typing
                // 45.7 puts the slider at 45 and stores 45.7.
                xRotSlider.setValue((int) value);
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setxRot(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setxRot(value);
                }
            } catch (Exception e) {
            }
        });
        // Same pattern as the X rotation row, 17 px lower, writing through setyRot.
        yRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 195, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setyRot(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setyRot(value);
            }
            yRotBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        yRotBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 196, 30, 10, class_2561.method_43473());
        yRotBox.method_1863(s -> {
            if (s.isEmpty()) {
                return;
            }
            try {
                Double value = Double.parseDouble(s);
                yRotSlider.setValue(value.intValue());
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setyRot(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setyRot(value);
                }
            } catch (Exception e) {
            }
        });
        zRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 212, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setzRot(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setzRot(value);
            }
            zRotBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        zRotBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 213, 30, 10, class_2561.method_43473());
        zRotBox.method_1863(s -> {
            if (s.isEmpty()) {
                return;
            }
            try {
                Double value = Double.parseDouble(s);
                zRotSlider.setValue(value.intValue());
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setzRot(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setzRot(value);
                }
            } catch (Exception e) {
            }
        });

        // Position sliders use the same -180 to 180 range. The rows are written as 262 minus and
        // plus 17, giving 245, 262 and 279, which keeps the 17 px spacing after a 33 px gap below
        // the last rotation row.
        xPosSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 262-17, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setX(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setX(value);
            }
            xPosBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        xPosBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 263-17, 30, 10, class_2561.method_43473());
        xPosBox.method_1863(s -> {
            if (s.isEmpty()) {
                return;
            }
            try {
                Double value = Double.parseDouble(s);
                xPosSlider.setValue(value.intValue());
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setX(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setX(value);
                }
            } catch (Exception e) {
            }
        });
        yPosSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 262, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setY(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setY(value);
            }
            yPosBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        yPosBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 263, 30, 10, class_2561.method_43473());
        yPosBox.method_1863(s -> {
            if (s.isEmpty()) {
                return;
            }
            try {
                Double value = Double.parseDouble(s);
                yPosSlider.setValue(value.intValue());
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setY(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setY(value);
                }
            } catch (Exception e) {
            }
        });
        zPosSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 262+17, this.field_22758 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(),-180,180,0,false, value -> {
            if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setZ(value);
                NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setZ(value);
            }
            zPosBox.method_1852(String.valueOf(class_3532.method_15357(value)));
        });
        zPosBox = new class_342(getFont(), this.method_46426() + 2 + 5, this.method_46427() + 263+17, 30, 10, class_2561.method_43473());
        zPosBox.method_1863(s -> {
            if (s.isEmpty()) {
                return;
            }
            try {
                Double value = Double.parseDouble(s);
                zPosSlider.setValue(value.intValue());
                if (parent.entity.getNpcData().getBodyPartTransforms().get(currentPart) != null) {
                    parent.entity.getNpcData().getBodyPartTransforms().get(currentPart).setZ(value);
                    NPCScreen.getNpcData().getBodyPartTransforms().get(currentPart).setZ(value);
                }
            } catch (Exception e) {
            }
        });
        // Each box gets a formatter that styles its text with a class_124 constant chosen per
        // axis, so the X, Y and Z boxes of both groups share one style per axis.
        xRotBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1061).method_30937());
        yRotBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1060).method_30937());
        zRotBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1078).method_30937());
        xPosBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1061).method_30937());
        yPosBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1060).method_30937());
        zPosBox.method_1854((value, i) -> class_2561.method_43470(value).method_27692(class_124.field_1078).method_30937());
        // Transform controls stay hidden until a body part is selected
        xPosSlider.field_22764=false;
        // Each slider gets a label through method_47400 that names its axis and kind; the boxes
        // get none.
        xPosSlider.method_47400(class_7919.method_47407(class_2561.method_43470("X Position")));
        yPosSlider.field_22764=false;
        yPosSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Y Position")));
        zPosSlider.field_22764=false;
        zPosSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Z Position")));
        xPosBox.field_22764=false;
        yPosBox.field_22764=false;
        zPosBox.field_22764=false;
        xRotSlider.field_22764=false;
        xRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("X Rotation")));
        yRotSlider.field_22764=false;
        yRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Y Rotation")));
        zRotSlider.field_22764=false;
        zRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Z Rotation")));
        xRotBox.field_22764=false;
        yRotBox.field_22764=false;
        zRotBox.field_22764=false;
        // All twelve controls are registered while hidden; only a part-button click reveals them.
        this.addRenderableWidget(yRotSlider);
        this.addRenderableWidget(zRotSlider);
        this.addRenderableWidget(xRotSlider);
        this.addRenderableWidget(xPosSlider);
        this.addRenderableWidget(yPosSlider);
        this.addRenderableWidget(zPosSlider);
        this.addRenderableWidget(xRotBox);
        this.addRenderableWidget(yRotBox);
        this.addRenderableWidget(zRotBox);
        this.addRenderableWidget(xPosBox);
        this.addRenderableWidget(yPosBox);
        this.addRenderableWidget(zPosBox);
        // Defaults the selection to the first part button's message, which needs at least one body
        // part, because findFirst().get() throws on an empty layout. The controls stay hidden even
        // though a part is now selected.
        currentPart=((class_4185)bodyPartSelection.getButtons().stream().findFirst().get().buttons().stream().findFirst().get()).method_25369().getString();
    }

    public void updateButtons()
    {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        bodyPartSelection.clearButtons();
        // Looks up the NPC's entity type id in class_7923.field_41177, then the EntityData under
        // that id in the registry EntityDataInit gives for
        // class_310.method_1551().field_1687.method_30349(); the type needs an entry there.
        class_2960 entityRl=class_7923.field_41177.method_10221(parent.entity.getNpcData().getEntityType());
        class_2378<EntityData> entityDataRegistry =EntityDataInit.getRegistry(class_310.method_1551().field_1687.method_30349());
        EntityData eData=entityDataRegistry.method_10223(entityRl);
        // One button per key of bodyPartNames; the key serves both as the button text and as the
        // transform map key.
        for (String bp: eData.bodyPartNames().keySet()) {
            bodyPartSelection.addButton(ModButton.modBuilder(class_2561.method_43470(bp), button -> {
                currentPart = bp;
                BodyPartTransforms bpt=parent.entity.getNpcData().getBodyPartTransforms().get(bp);

                // A part with no stored transform gets an all-zero one; the same new instance goes
                // into both maps, so later edits through either map reach it.
                if(bpt==null)
                {
                    bpt=new BodyPartTransforms(bp,0,0,0,0,0,0);
                    parent.entity.getNpcData().getBodyPartTransforms().put(bp,bpt);
                    NPCScreen.getNpcData().getBodyPartTransforms().put(bp,bpt);
                }
                // Stored values are loaded unchanged, so a stored 12.5 shows as "12.5" in the box,
                // unlike slider edits, which pass through class_3532.method_15357 first.
                xRotSlider.setValue(bpt.getxRot());
                xRotBox.method_1852(String.valueOf(bpt.getxRot()));
                yRotSlider.setValue(bpt.getyRot());
                yRotBox.method_1852(String.valueOf(bpt.getyRot()));
                zRotSlider.setValue(bpt.getzRot());
                zRotBox.method_1852(String.valueOf(bpt.getzRot()));
                xPosSlider.setValue(bpt.x);
                xPosBox.method_1852(String.valueOf(bpt.x));
                yPosSlider.setValue(bpt.y);
                yPosBox.method_1852(String.valueOf(bpt.y));
                zPosSlider.setValue(bpt.z);
                zPosBox.method_1852(String.valueOf(bpt.z));

                xPosSlider.field_22764=true;
                yPosSlider.field_22764=true;
                zPosSlider.field_22764=true;
                xPosBox.field_22764=true;
                yPosBox.field_22764=true;
                zPosBox.field_22764=true;
                xRotSlider.field_22764=true;
                yRotSlider.field_22764=true;
                zRotSlider.field_22764=true;
                xRotBox.field_22764=true;
                yRotBox.field_22764=true;
                zRotBox.field_22764=true;

                // Turning this on makes renderBackground draw the two section headings.
                showLabels=true;
            }).size(getFont().method_1727(bp+"8"), 18).build());
        }
        bodyPartSelection.init(true);
        // Same default as in init, the first button's text, and it also needs at least one body
        // part.
        currentPart=((class_4185)bodyPartSelection.getButtons().stream().findFirst().get().buttons().stream().findFirst().get()).method_25369().getString();
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The rotation icon and text sit at y+170, 8 px above the first rotation slider at y+178;
        // the position pair sits at y+235, 10 px above the first position slider at y+245. Icons
        // go at x + width/2 - 12 and text at x + width/2 + 17.
        if(showLabels)
        {
            // Reuses DisplayWidget.ROTATE, drawn as an 8 by 8 region.
            pGuiGraphics.method_25290(DisplayWidget.ROTATE,this.method_46426()-12+(this.field_22758/2),this.method_46427()+10+146+14,0,0,8,8,8,8);
            pGuiGraphics.method_27534(getFont(), class_2561.method_43470("Rotation"),this.method_46426()+2+15+(this.field_22758/2),this.method_46427()+10+146+14,16777215);
            pGuiGraphics.method_25290(POSITION,this.method_46426()-12+(this.field_22758/2),this.method_46427()+5+146+84,0,0,8,8,8,8);
            pGuiGraphics.method_27534(getFont(), class_2561.method_43470("Position"),this.method_46426()+2+15+(this.field_22758/2),this.method_46427()+5+146+84,16777215);
        }

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    /**
     * Read from class_310.method_1551() on every call; nothing is cached.
     */
    public class_327 getFont(){
        return class_310.method_1551().field_1772;
    }
}
