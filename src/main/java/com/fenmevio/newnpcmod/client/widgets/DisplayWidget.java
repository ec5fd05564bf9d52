/*
 * Builds and draws the display page of the NPC editor: name and name colour, skin and cape
 * buttons, entity type, pose flags, body rotation, position offset and scale. init creates every
 * child widget at fixed offsets from this widget's own position. Each value-editing callback
 * writes the new value twice, into the data of the parent screen's entity and into NPCScreen's
 * static data, so the two stay in step. Starting values are read back from NPCScreen's data,
 * except the skin type, which comes from the entity. Some callbacks reach into sibling pages of
 * the parent screen to rebuild them or to switch which page is visible, and renderBackground
 * paints the row labels and the entity icon beside the children.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.ModSlider;
import com.fenmevio.newnpcmod.api.ModUtils;
import com.fenmevio.newnpcmod.api.SkinType;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ModCheckBox;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityDataInit;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_344;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

public class DisplayWidget extends ParentWidget<NPCScreen> {
    /**
     * Taken from the client in init and reused by the text boxes and by renderBackground, so init
     * has to run before the first draw.
     */
    private class_327 font;
    public class_342 name;
    public FilteredSelectionWidget<SkinType, FilteredSelectionWidget.SelectionEntry<SkinType>> skinType;
    public class_243 pos;
    public ColorPickerWidget colorPicker;
    /**
     * Each rotation axis pairs a slider with a text box that update each other: the slider
     * callback rewrites the box text, and the box callback moves the slider.
     */
    private ModSlider yBodyRotSlider;
    private ModSlider xBodyRotSlider;
    private ModSlider zBodyRotSlider;
    private class_342 xBodyRot;
    private class_342 yBodyRot;
    private class_342 zBodyRot;
    private class_342 xTrans;
    private class_342 yTrans;
    private class_342 zTrans;
    private class_342 scale;
    /**
     * Besides storing the entity type, its callback enables or disables the skin type list and the
     * cape buttons, and its selected entry supplies the icon drawn in renderBackground.
     */
    private FilteredSelectionWidget<class_1299<?>, FilteredSelectionWidget.SelectionEntry<class_1299<?>>> entityType;
    public static final class_2960 COLOR_WHEEL = new class_2960("newnpcmod", "textures/gui/button/color_wheel.png");
    public static final class_2960 ROTATE = new class_2960("newnpcmod", "textures/gui/rotate.png");
    /**
     * Kept as fields because the entity type callback changes the cape buttons' active flag after
     * init has returned.
     */
    private class_4185 skinChange;
    private class_4185 skinRemove;
    private class_4185 capeChange;
    private class_4185 capeRemove;

    public DisplayWidget(NPCScreen parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public void init(boolean rebuild) {
        font = getMinecraft().field_1772;
        // Input fields start at x+35 to leave room for the labels drawn at x+4 in
        // renderBackground; the extra 5 is a top margin shared by every row.
        name = new class_342(font, this.method_46426() + 2 + 33, this.method_46427() + 5 + 2, 80, 18, class_2561.method_30163("Name"));
        name.method_1863((name) -> {
            // The entity's copy is reached through its tracked data entry NPC_DATA, and the same
            // name is then stored in the screen's static copy.
            parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setName(name);
            NPCScreen.NPC_DATA.setName(name);
        });
        name.method_1852(NPCScreen.NPC_DATA.getName());
        skinType = new FilteredSelectionWidget<SkinType, FilteredSelectionWidget.SelectionEntry<SkinType>>(this.method_46426() + 2 + 33, this.method_46427() + 5 + 44, 142, class_2561.method_30163("Skin Type"), (skinType) -> {
            parent.entity.getNpcData().setUrlSkinType(skinType);
            NPCScreen.NPC_DATA.setUrlSkinType(skinType);
        });
        FilteredSelectionWidget.SelectionEntry<SkinType> entry = new FilteredSelectionWidget.SelectionEntry<SkinType>(SkinType.DEFAULT, class_2561.method_30163("Player"));
        FilteredSelectionWidget.SelectionEntry<SkinType> slimEntry = new FilteredSelectionWidget.SelectionEntry<SkinType>(SkinType.SLIM, class_2561.method_30163("Slim Player"));
        skinType.addEntry(entry);
        skinType.addEntry(slimEntry);
        // The current value is read from the entity's data rather than NPCScreen's; any value
        // other than DEFAULT maps to the Slim Player entry.
        skinType.setSelected(parent.entity.getNpcData().getUrlSkinType() == SkinType.DEFAULT ? entry : slimEntry, false);

        this.colorPicker = new ColorPickerWidget<>(this, this.method_46426() + 180, this.method_46427() + 5 + 2, 130, 120, class_2561.method_30163("Color Picker"), (color) -> {
            parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setNameColor(color);
            NPCScreen.NPC_DATA.setNameColor(color);
        });
        // The picker starts hidden and inactive, and only the colour wheel button below flips both
        // flags, always together.
        colorPicker.field_22764 = false;
        colorPicker.field_22763 = false;
        colorPicker.setFromRGB(NPCScreen.NPC_DATA.getNameColor());
        // x+140 places the box just right of the name box (x+35 to x+115) and the colour wheel
        // (x+117 to x+137).
        ModCheckBox checkbox = new ModCheckBox(this.method_46426() + 2 + 35 + 82 + 21, this.method_46427() + 5 + 2 + 5, 10, 10, class_2561.method_30163("Show"), NPCScreen.NPC_DATA.isShowName(), true) {
            @Override
            public void method_25306() {
                // The super call comes before reading selected(), so any toggle it performs is
                // reflected in the value stored on both copies.
                super.method_25306();
                DisplayWidget.this.parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setShowName(this.selected());
                NPCScreen.NPC_DATA.setShowName(this.selected());
            }
        };

        ModCheckBox crouchCheckbox = new ModCheckBox(this.method_46426() + 2 + 2, this.method_46427() + 5 + 114, 10, 10, class_2561.method_30163("Sneak"), NPCScreen.NPC_DATA.isSneaking(), true) {
            @Override
            public void method_25306() {
                super.method_25306();
                DisplayWidget.this.parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setSneaking(this.selected());
                NPCScreen.NPC_DATA.setSneaking(this.selected());
                // Sneaking is followed by the same entity call that the scale box makes after
                // changing the scale.
                DisplayWidget.this.parent.entity.method_18382();
            }
        };

        ModCheckBox hurtTime = new ModCheckBox(this.method_46426() + 2 + 2 + 44 + 21, this.method_46427() + 5 + 114, 10, 10, class_2561.method_30163("Hurt"), NPCScreen.NPC_DATA.getHurtTime(), true) {
            @Override
            public void method_25306() {
                super.method_25306();
                DisplayWidget.this.parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setHurtTime(this.selected());
                NPCScreen.NPC_DATA.setHurtTime(this.selected());
                // Besides storing the flag, this writes 10 or 0 straight into the entity field, so
                // the entity on screen reflects the checkbox without waiting for its data to be
                // read back.
                DisplayWidget.this.parent.entity.field_6235 = this.selected() ? 10 : 0;
            }
        };

        // Placed relative to the middle of the widget; with a width of 300 it lands at x+103.
        ModCheckBox livingAnimations = new ModCheckBox(this.method_46426() + this.field_22758 / 2 - 47, this.method_46427() + 5 + 114, 10, 10, class_2561.method_30163("Breath"), NPCScreen.NPC_DATA.isHasLivingAnimations(), true) {
            @Override
            public void method_25306() {
                super.method_25306();
                DisplayWidget.this.parent.entity.method_5841().method_12789(NPCEntity.NPC_DATA).setHasLivingAnimations(this.selected());
                NPCScreen.NPC_DATA.setHasLivingAnimations(this.selected());
            }
        };
        // Range -180 to 180, starting at 0. It starts at x+37 to leave the 30-wide text box at x+7
        // on its left, and is half the widget's width minus 40 wide. The callback uses xBodyRot,
        // assigned on the next statement; the field is read when the callback runs, so the slider
        // must not fire before then.
        this.xBodyRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 5 + 142, this.field_22758 / 2 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(), -180, 180, 0, false, (value) -> {
            parent.entity.getNpcData().setxRot(value);
            NPCScreen.getNpcData().setxRot(value);
            // The box gets a whole-number form of the slider value, converted with
            // class_3532.method_15357.
            xBodyRot.method_1852(String.valueOf(class_3532.method_15357(value.doubleValue())));
        });
        this.xBodyRot = new class_342(font, this.method_46426() + 2 + 5, this.method_46427() + 5 + 143, 30, 10, class_2561.method_43473());
        xBodyRot.method_1863((s) -> {
            // A cleared box changes nothing, so the last rotation stays in both copies until a
            // number is typed.
            if(s.isEmpty())
                return;
            try {
                double value = Double.parseDouble(s);
                // The slider takes the whole part, which the box already shows, so typing a decimal
                // such as 12.5 leaves the box as typed. The NPC data gets 12.5.
                xBodyRotSlider.setValue((int) value);
                parent.entity.getNpcData().setxRot(value);
                NPCScreen.getNpcData().setxRot(value);
            } catch (Exception ignored) {

            }
        });
        // Same pattern as the X axis, one row (17 pixels) lower.
        this.yBodyRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 5 + 159, this.field_22758 / 2 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(), -180, 180, 0, false, (value) -> {
            parent.entity.getNpcData().setyRot(value);
            NPCScreen.getNpcData().setyRot(value);
            yBodyRot.method_1852(String.valueOf(class_3532.method_15357(value.doubleValue())));
        });
        this.yBodyRot = new class_342(font, this.method_46426() + 2 + 5, this.method_46427() + 5 + 160, 30, 10, class_2561.method_43473());
        yBodyRot.method_1863((s) -> {
            if(s.isEmpty())
                return;
            try {
                double value = Double.parseDouble(s);
                yBodyRotSlider.setValue((int) value);
                parent.entity.getNpcData().setyRot(value);
                NPCScreen.getNpcData().setyRot(value);
            } catch (Exception e) {

            }
        });

        // Same pattern again for Z, another 17 pixels down.
        this.zBodyRotSlider = new ModSlider(this.method_46426() + 2 + 5 + 30, this.method_46427() + 5 + 176, this.field_22758 / 2 - 10 - 30, 12, class_2561.method_43473(), class_2561.method_43473(), -180, 180, 0, false, (value) -> {
            parent.entity.getNpcData().setzRot(value);
            NPCScreen.getNpcData().setzRot(value);
            zBodyRot.method_1852(String.valueOf(class_3532.method_15357(value.doubleValue())));
        });
        this.zBodyRot = new class_342(font, this.method_46426() + 2 + 5, this.method_46427() + 5 + 177, 30, 10, class_2561.method_43473());
        zBodyRot.method_1863((s) -> {
            if(s.isEmpty())
                return;
            try {
                double value = Double.parseDouble(s);
                zBodyRotSlider.setValue((int) value);
                parent.entity.getNpcData().setzRot(value);
                NPCScreen.getNpcData().setzRot(value);
            } catch (Exception e) {

            }
        });
        entityType = new FilteredSelectionWidget<class_1299<?>, FilteredSelectionWidget.SelectionEntry<class_1299<?>>>(this.method_46426() + 2 + 35, this.method_46427() + 5 + 86, 121, class_2561.method_30163("Entity Type"), (type) -> {
            // The list only holds types from EntityDataInit's registry, and the cast narrows them
            // to living entity types for the data setters.
            parent.entity.getNpcData().setEntityType((class_1299<? extends class_1309>) type);
            NPCScreen.getNpcData().setEntityType((class_1299<? extends class_1309>) type);
            // A cached skin belongs to the previous type, so it is dropped from both copies
            // whenever the type changes.
            parent.entity.getNpcData().setCachedSkinData(null);
            NPCScreen.getNpcData().setCachedSkinData(null);
            // The position page and the skin selection page depend on the entity type, so they are
            // refreshed from here.
            parent.positionWidget.updateButtons();
            // Skin type and cape only apply to player-shaped NPCs
            if(type == class_1299.field_6097) {
                skinType.field_22763 = true;
                capeChange.field_22763 = true;
                capeRemove.field_22763 = true;
            } else {
                skinType.field_22763 = false;
                capeChange.field_22763 = false;
                capeRemove.field_22763 = false;
            }
            parent.skinSelectionWidget.rebuild();
        });
        // The registry is looked up through the registries of the client's current world, so a
        // world has to be loaded when this page is built.
        EntityDataInit.getRegistry(class_310.method_1551().field_1687.method_30349()).forEach((entityData) -> {
            class_2960 entityRl = class_7923.field_41177.method_10221(entityData.type());
            // The icon path comes from the type's registry id; an id with namespace minecraft and
            // path cow gives textures/gui/entityicon/minecraft/cow.png. The label is the type's
            // translation key, with error as the fallback text.
            entityType.addEntry(new FilteredSelectionWidget.SelectionEntry<class_1299<?>>(entityData.type(), class_2561.method_48321(entityData.type().method_5882(), "error"), new class_2960("newnpcmod", "textures/gui/entityicon/"+entityRl.method_12836()+"/"+entityRl.method_12832()+".png")));
        });
        if(NPCScreen.NPC_DATA.getEntityType() != null)
            entityType.setSelected(entityType.stream().filter(e -> e.object().equals(NPCScreen.NPC_DATA.getEntityType())).findFirst().orElse(null), false);
        entityType.setFilter((text, selection) -> {
            // When the typed text equals the selected entry's name, ignoring case, every entry
            // passes, so the full list shows while the box still holds the current choice.
            // Otherwise it is a case-insensitive substring test: with Cow selected, "cow" shows
            // all types and "co" shows only names containing co.
            if(this.entityType.getSelected().object().method_5897().getString().equalsIgnoreCase(text))
                return true;
            return selection.object().method_5897().getString().toLowerCase().contains(text.toLowerCase());
        });
        this.xTrans = new class_342(font, this.method_46426() + 2 + 5, this.method_46427() + 5 + 210, 54, 15, class_2561.method_43470("" + NPCScreen.NPC_DATA.getxTrans()));
        xTrans.method_1863((text) -> {
            // The text is parsed once per copy, with 0 passed as the fallback value to
            // ModUtils.tryParseDouble.
            parent.entity.getNpcData().setxTrans(ModUtils.tryParseDouble(text, 0));
            NPCScreen.getNpcData().setxTrans(ModUtils.tryParseDouble(text, 0));
        });
        // The box text starts as the stored offset, written with string concatenation.
        xTrans.method_1852("" + NPCScreen.NPC_DATA.getxTrans());
        this.yTrans = new class_342(font, this.method_46426() + 2 + 5 + 58, this.method_46427() + 5 + 210, 54, 15, class_2561.method_43470("" + NPCScreen.NPC_DATA.getyTrans()));
        yTrans.method_1863((text) -> {
            parent.entity.getNpcData().setyTrans(ModUtils.tryParseDouble(text, 0));
            NPCScreen.getNpcData().setyTrans(ModUtils.tryParseDouble(text, 0));
        });
        yTrans.method_1852("" + NPCScreen.NPC_DATA.getyTrans());
        this.zTrans = new class_342(font, this.method_46426() + 2 + 5 + 58 + 58, this.method_46427() + 5 + 210, 54, 15, class_2561.method_43470("" + NPCScreen.NPC_DATA.getzTrans()));
        zTrans.method_1863((text) -> {
            parent.entity.getNpcData().setzTrans(ModUtils.tryParseDouble(text, 0));
            NPCScreen.getNpcData().setzTrans(ModUtils.tryParseDouble(text, 0));
        });
        zTrans.method_1852("" + NPCScreen.NPC_DATA.getzTrans());

        xTrans.method_47404(class_2561.method_43470("X").method_27692(class_124.field_1061));
        yTrans.method_47404(class_2561.method_43470("Y"));
        zTrans.method_47404(class_2561.method_43470("Z"));
        // X, Y and Z text is drawn red, green and blue here and in the rotation boxes, so each
        // axis keeps one colour across both groups.
        xTrans.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1061).method_30937());
        yTrans.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1060).method_30937());
        zTrans.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1078).method_30937());
        xBodyRot.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1061).method_30937());
        yBodyRot.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1060).method_30937());
        zBodyRot.method_1854((value, index) -> class_2561.method_43470(value).method_27692(class_124.field_1078).method_30937());
        // Sliders are moved to the stored rotations only after all three text boxes exist, because
        // the slider callbacks write into those boxes.
        yBodyRotSlider.setValue(NPCScreen.getNpcData().getyRot());
        xBodyRotSlider.setValue(NPCScreen.getNpcData().getxRot());
        zBodyRotSlider.setValue(NPCScreen.getNpcData().getzRot());
        // The int cast truncates toward zero, so a stored -12.7 shows as -12.
        xBodyRot.method_1852("" + (int)NPCScreen.getNpcData().getxRot());
        yBodyRot.method_1852("" + (int)NPCScreen.getNpcData().getyRot());
        zBodyRot.method_1852("" + (int)NPCScreen.getNpcData().getzRot());
        scale = new class_342(font, this.method_46426() + 2 + 2 + 33, this.method_46427() + 5 + 240, 142, 15, class_2561.method_43470("" + NPCScreen.NPC_DATA.getScale()));
        scale.method_1863((text) -> {
            // 5 is passed as the fallback to ModUtils.tryParseInt, then the entity call made by
            // the sneak toggle follows.
            parent.entity.getNpcData().setScale(ModUtils.tryParseInt(text, 5));
            NPCScreen.getNpcData().setScale(ModUtils.tryParseInt(text, 5));
            parent.entity.method_18382();
        });

        scale.method_1852("" + NPCScreen.NPC_DATA.getScale());
        addRenderableWidget(scale);
        // The two selection lists are added for input only here; they join the renderables at the
        // end of init.
        addWidget(skinType);
        addWidget(entityType);
        addRenderableWidget(skinChange = ModButton.modBuilder(class_2561.method_43470("Change"), (s) -> {
            // Opening the skin page hides this page, rebuilds the skin list, then shows the skin
            // page.
            this.field_22764 = false;
            parent.skinSelectionWidget.rebuildSkins();
            parent.skinSelectionWidget.field_22764 = true;
        }).pos(this.method_46426() + 34, this.method_46427() + 5 + 23).size(70, 18).build());
        addRenderableWidget(skinRemove = ModButton.modBuilder(class_2561.method_43470("Remove"), (s) -> {
            // Only the cached skin is cleared; the skin type and entity type stay as they are.
            NPCScreen.getNpcData().setCachedSkinData(null);
            parent.entity.getNpcData().setCachedSkinData(null);
        }).pos(this.method_46426() + 35 + 73, this.method_46427() + 5 + 23).size(70, 18).build());
        addRenderableWidget(capeChange = ModButton.modBuilder(class_2561.method_43470("Change"), (s) -> {
            this.field_22764 = false;
            // Unlike the skin button, the cape page is shown without being rebuilt first.
            parent.capeSelectionWidget.field_22764 = true;
        }).pos(this.method_46426() + 34, this.method_46427() + 5 + 65).size(70, 18).build());
        addRenderableWidget(capeRemove = ModButton.modBuilder(class_2561.method_43470("Remove"), (s) -> {
            NPCScreen.getNpcData().setCachedCapeData(null);
            parent.entity.getNpcData().setCachedCapeData(null);
            // Besides dropping the cached cape, the cape flag is turned off in both copies.
            parent.entity.getNpcData().setHasCape(false);
            NPCScreen.getNpcData().setHasCape(false);
        }).pos(this.method_46426() + 35 + 73, this.method_46427() + 5 + 65).size(70, 18).build());
        addRenderableWidget(checkbox);
        addRenderableWidget(crouchCheckbox);
        addRenderableWidget(hurtTime);
        addRenderableWidget(this.yBodyRotSlider);
        addRenderableWidget(this.xBodyRotSlider);
        addRenderableWidget(this.zBodyRotSlider);
        // The button sits at x+117, just right of the 80-wide name box, and draws from the 20x40
        // COLOR_WHEEL texture.
        class_344 colorWheel = new class_344(this.method_46426()+2+33+82, this.method_46427()+5+1, 20, 20, 0, 0, 20, COLOR_WHEEL, 20, 40, (colorWheelButton) -> {
            // Shows or hides the colour picker, switching its active flag with its visibility.
            if (colorPicker.field_22764) {
                colorPicker.field_22763 = false;
                colorPicker.field_22764 = false;
            } else {
                colorPicker.field_22763 = true;
                colorPicker.field_22764 = true;
            }
        });
        colorWheel.method_47400(class_7919.method_47407(class_2561.method_43470("Change Name Color")));

        addRenderableWidget(colorWheel);
        addRenderableWidget(colorPicker);
        addRenderableWidget(livingAnimations);
        addRenderableWidget(xTrans);
        addRenderableWidget(yTrans);
        addRenderableWidget(zTrans);
        addRenderableWidget(xBodyRot);
        addRenderableWidget(yBodyRot);
        addRenderableWidget(zBodyRot);
        addRenderableWidget(name);
        // Added directly to renderables after every other widget, so both selection lists are
        // drawn after, and over, the rest of the page.
        this.renderables.add(entityType);
        this.renderables.add(skinType);
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43470("Hide/Show Name")));
        xBodyRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("X Rotation")));
        yBodyRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Y Rotation")));
        zBodyRotSlider.method_47400(class_7919.method_47407(class_2561.method_43470("Z Rotation")));
        xTrans.method_47400(class_7919.method_47407(class_2561.method_43470("X")));
        yTrans.method_47400(class_7919.method_47407(class_2561.method_43470("Y")));
        zTrans.method_47400(class_7919.method_47407(class_2561.method_43470("Z")));

    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Labels sit 4 pixels below the top of their fields: the name box starts at y+7 and its
        // label at y+11.
        pGuiGraphics.method_25303(font, "Name", this.method_46426() + 2 + 2, this.method_46427() + 5 + 6, 0xE0E0E0);
        pGuiGraphics.method_25303(font, "Skin", this.method_46426() + 2 + 2, this.method_46427() + 5 + 29, 0xE0E0E0);
        pGuiGraphics.method_25303(font, "Type", this.method_46426() + 2 + 2, this.method_46427() + 5 + 50, 0xE0E0E0);
        pGuiGraphics.method_25303(font, "Cape", this.method_46426() + 2 + 2, this.method_46427() + 5 + 71, 0xE0E0E0);
        pGuiGraphics.method_25303(font, "Entity", this.method_46426() + 2 + 2, this.method_46427() + 5 + 92, 0xE0E0E0);
        // The rotation heading is drawn around a quarter of the widget's width; with a width of
        // 300 the icon is at x+63 and the text is centred on x+93.
        pGuiGraphics.method_25290(ROTATE, this.method_46426() - 12 + field_22758 / 2 / 2, this.method_46427() + 8 + 130, 0.0F, 0.0F, 8, 8, 8, 8);
        pGuiGraphics.method_27534(font, class_2561.method_43470("Rotation"), this.method_46426() + 18 + field_22758 / 2 / 2, this.method_46427() + 8 + 130, 0xFFFFFF);
        // Only entries with an icon draw one, in the 18x18 spot to the right of the entity type
        // list.
        if(entityType.getSelected().icon() != null) {
            if(entityType.getSelected().object() == class_1299.field_6097 && NPCScreen.NPC_DATA.getCachedSkinData() != null) {
                // Draw the face and hat layer of the cached player skin
                class_2960 skin = NPCScreen.NPC_DATA.getFileSkin();
                // An 8x8 region of the 64x64 skin is scaled up to 18x18; the second call draws the
                // hat region over it at the same spot.
                pGuiGraphics.method_25293(skin, this.method_46426() + 2 + 35 + 82 + 41, this.method_46427() + 5 + 86, 18, 18, 8.0F, 8.0F, 8, 8, 64, 64);
                pGuiGraphics.method_25293(skin, this.method_46426() + 2 + 35 + 82 + 41, this.method_46427() + 5 + 86, 18, 18, 40.0F, 8.0F, 8, 8, 64, 64);
            } else {
                // Any other type, or a player with no cached skin, shows the entry's own icon
                // texture at 18x18.
                pGuiGraphics.method_25290(entityType.getSelected().icon(), this.method_46426() + 2 + 35 + 82 + 41, this.method_46427() + 5 + 86, 0.0F, 0.0F, 18, 18, 18, 18);
            }
        }
        // The heading is centred on x+2 plus a quarter of the widget's width, above the three
        // offset boxes at y+215.
        pGuiGraphics.method_27534(font, class_2561.method_43470("Position Offset"), this.method_46426() + 2 + this.field_22758 / 2 / 2, this.method_46427() + 5 + 200, 0xFFFFFF);
        pGuiGraphics.method_25303(font, "Scale", this.method_46426() + 2 + 2, this.method_46427() + 5 + 244, 0xFFFFFF);
    }

    /**
     * Nothing is drawn over the child widgets on this page.
     */
    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    /**
     * The client instance is looked up on each call instead of being stored; init uses it for the
     * font.
     */
    public class_310 getMinecraft() {
        return class_310.method_1551();
    }
}
