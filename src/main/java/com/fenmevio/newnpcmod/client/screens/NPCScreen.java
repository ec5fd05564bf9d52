/*
 * Lets the player build a new NPC or edit an existing one, using a tabbed left panel and a
 * rotatable preview. The static NPC_DATA carries the data between screens. Callers set it before
 * construction, the constructor and every renderBg call load it into a preview NPCEntity, and
 * method_25419 replaces it with a fresh NPCData. Saving sends the preview entity's data to the
 * server: as a spawn at pos when isNew is true, otherwise as an update for id. Escape does not
 * close the screen; it hides the widgets and shows a save prompt, and each of its answers ends in
 * method_25419.
 */
package com.fenmevio.newnpcmod.client.screens;

import com.fenmevio.newnpcmod.api.ModSlider;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.widgets.AreYouSureWidget;
import com.fenmevio.newnpcmod.client.widgets.CapeWidget;
import com.fenmevio.newnpcmod.client.widgets.DisplayWidget;
import com.fenmevio.newnpcmod.client.widgets.InventoryWidget;
import com.fenmevio.newnpcmod.client.widgets.ModButton;
import com.fenmevio.newnpcmod.client.widgets.PositionWidget;
import com.fenmevio.newnpcmod.client.widgets.SkinWidget;
import com.fenmevio.newnpcmod.client.widgets.TabsWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;
import com.fenmevio.newnpcmod.network.packets.c2s.DeleteNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.SpawnNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.UpdateNPCC2S;

import commonnetwork.api.Network;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_344;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

public class NPCScreen extends class_437 {
    /**
     * Static, so it outlives any one screen and is shared by all instances. It is replaced on
     * close so the next screen starts from a new NPCData.
     */
    public static NPCData NPC_DATA = new NPCData();
    public NPCEntity entity;

    public class_342 textures;
    public class_243 pos;
    public DisplayWidget displayWidget;
    public PositionWidget positionWidget;
    public InventoryWidget inventoryWidget;
    public SkinWidget skinSelectionWidget;
    public CapeWidget capeSelectionWidget;
    public AreYouSureWidget<NPCScreen> areYouSureWidget;
    public AreYouSureWidget<NPCScreen> areYouSureWidgetDelete;

    /**
     * When true, saving sends SpawnNPCC2S and delete only closes. When false, saving sends
     * UpdateNPCC2S and delete sends DeleteNPCC2S.
     */
    private boolean isNew;

    private final int id;

    /**
     * Preview yaw in degrees, from -180 to 180. method_25426 builds the slider from this value, so
     * the angle survives the widgets being rebuilt.
     */
    private float entityRotation = 0F;

    public NPCScreen(class_243 pos) {
        // id 0 is passed here but is only read when isNew is false.
        this(pos, 0, true);
    }

    public NPCScreen(class_243 pos, int id, boolean isNew) {
        super(class_2561.method_43471("screen.newnpcmod.npc"));
        entity = EntityInit.NPC.get().method_5883(class_310.method_1551().field_1687);
        entity.method_5841().method_12778(NPCEntity.NPC_DATA, NPC_DATA);
        entity.method_36456(class_310.method_1551().field_1724.method_36454());
        // The preview stands at the player's position plus the method_5720 vector, and it takes
        // the player's yaw.
        class_243 visualPos = class_310.method_1551().field_1724.method_19538().method_1019((class_310.method_1551().field_1724.method_5720()));
        entity.method_33574(visualPos);
        this.pos = pos;
        this.isNew = isNew;
        this.id = id;
        // For a new NPC the placement position is written into both the shared data and the
        // preview's data, so the saved translation starts at pos.
        if (isNew) {
            NPC_DATA.setxTrans(pos.field_1352);
            NPC_DATA.setyTrans(pos.field_1351);
            NPC_DATA.setzTrans(pos.field_1350);
            entity.getNpcData().setxTrans(pos.field_1352);
            entity.getNpcData().setyTrans(pos.field_1351);
            entity.getNpcData().setzTrans(pos.field_1350);
        }
    }

    public static NPCData getNpcData() {
        return NPC_DATA;
    }


    @Override
    public void method_25419() {
        // The shared data is replaced before closing, so a screen opened later without setNpcData
        // does not inherit these edits.
        setNpcData(new NPCData());
        super.method_25419();
    }

    public static void setNpcData(NPCData npcData) {
        NPC_DATA = npcData;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = 0;
        int y = 0;

        // Tab indices follow the labels Display, Pose and Inventory. Each case sets field_22764
        // and field_22763 true on one panel widget and false on the other two. The skin and cape
        // widgets only have field_22764 cleared, so any tab change hides them. Any other index
        // changes nothing.
        TabsWidget tabsWidget = new TabsWidget(x, y, 12, 184, class_2561.method_30163("Tabs"), (tab) -> {
            if (tab == 0) {
                displayWidget.field_22764 = true;
                displayWidget.field_22763 = true;
                positionWidget.field_22763 = false;
                positionWidget.field_22764 = false;
                inventoryWidget.field_22764 = false;
                inventoryWidget.field_22763 = false;
                skinSelectionWidget.field_22764 = false;
                capeSelectionWidget.field_22764 = false;
            }
            if (tab == 1) {
                displayWidget.field_22764 = false;
                displayWidget.field_22763 = false;
                positionWidget.field_22763 = true;
                positionWidget.field_22764 = true;
                inventoryWidget.field_22764 = false;
                inventoryWidget.field_22763 = false;
                skinSelectionWidget.field_22764 = false;
                capeSelectionWidget.field_22764 = false;
            }
            if (tab == 2) {
                displayWidget.field_22764 = false;
                displayWidget.field_22763 = false;
                positionWidget.field_22763 = false;
                positionWidget.field_22764 = false;
                inventoryWidget.field_22763 = true;
                inventoryWidget.field_22764 = true;
                skinSelectionWidget.field_22764 = false;
                capeSelectionWidget.field_22764 = false;
            }

        }, "Display", "Pose", "Inventory");
        // Panels start 14 below the top, under the tab strip, and stop 22 above the bottom to
        // leave room for the trash and Finalize row. With height 240 they are 204 tall.
        displayWidget = new DisplayWidget(this, x, y + 14, 180 * 2, this.field_22790 - 22 - 14, class_2561.method_30163("Main Display"));
        positionWidget = new PositionWidget(this, x, y + 14, 180, this.field_22790 - 22 - 14, class_2561.method_30163("Position"));

        inventoryWidget = new InventoryWidget(this, x, y + 14, 180 * 2, this.field_22790 - 22 - 14, class_2561.method_30163("Inventory"));
        skinSelectionWidget = new SkinWidget(this, x, y + 14, this.field_22789, this.field_22790 - 22 - 14, 3);
        capeSelectionWidget = new CapeWidget(this, x, y + 14, this.field_22789, this.field_22790 - 22 - 14, 3);
        // The starting state matches tab 0: only displayWidget is shown.
        this.inventoryWidget.field_22764 = false;
        this.inventoryWidget.field_22763 = false;
        this.positionWidget.field_22764 = false;
        this.positionWidget.field_22763 = false;
        this.skinSelectionWidget.field_22764 = false;
        this.capeSelectionWidget.field_22764 = false;
        this.areYouSureWidget = new AreYouSureWidget<>(this, this.field_22789 / 2 - 100, this.field_22790 / 2 - 25, 200, 50, class_2561.method_43471("gui.newnpcmod.wish_to_save"));
        this.areYouSureWidget.setYes((button) -> {
            // Same send logic as the Finalize button. Both branches close the screen after
            // sending.
            if (isNew) {
                Network.getNetworkHandler().sendToServer(new SpawnNPCC2S(pos, entity.getNpcData()));
                this.method_25419();
            } else {
                Network.getNetworkHandler().sendToServer(new UpdateNPCC2S(id, entity.getNpcData()));
                this.method_25419();
            }

        });
        this.areYouSureWidget.setNo((button) -> {
            // No closes without sending, and NPC_DATA is reset on close, so the edits are dropped.
            this.method_25419();
        });
        this.areYouSureWidget.field_22764 = false;
        this.areYouSureWidgetDelete = new AreYouSureWidget<>(this, this.field_22789 / 2 - 100, this.field_22790 / 2 - 25, 230, 50, class_2561.method_43470("Are you sure you want to Delete this NPC?"));
        this.areYouSureWidgetDelete.setYes((button) -> {
            // A new NPC has nothing on the server, so Yes only closes. For an existing NPC the
            // delete is sent and the id is dropped from the local EXISTING_NPCS at once.
            if (!isNew) {
                Network.getNetworkHandler().sendToServer(new DeleteNPCC2S(id));
                CommonClientClass.EXISTING_NPCS.remove(id);
            }
            this.method_25419();

        });
        this.areYouSureWidgetDelete.setNo((button) -> {
            // Only hides the prompt; the editor stays open.
            this.areYouSureWidgetDelete.field_22764=false;
        });
        this.areYouSureWidgetDelete.field_22764 = false;

        this.method_37063(tabsWidget);
        this.method_37063(displayWidget);
        this.method_37063(positionWidget);
        this.method_37063(inventoryWidget);
        this.method_37063(skinSelectionWidget);
        this.method_37063(capeSelectionWidget);
        //Delete button
        this.method_37063(new class_344(x + 3, this.field_22790 - 22, 20, 20, 0, 0, 20, new class_2960("newnpcmod", "textures/gui/button/trash.png"), 20, 40, (button) -> {
            areYouSureWidgetDelete.field_22764 = true;
        }));
        //Finalize button
        this.method_37063(ModButton.modBuilder(class_2561.method_43470("Finalize"), button -> {
            if (isNew) {
                Network.getNetworkHandler().sendToServer(new SpawnNPCC2S(pos, entity.getNpcData()));
                this.method_25419();
            } else {
                Network.getNetworkHandler().sendToServer(new UpdateNPCC2S(id, entity.getNpcData()));
                this.method_25419();
            }

        }).pos(x + 24, this.field_22790 - 22).width(180 - 23).build());


        // Widgets draw in the order they are added. Both prompts come after the panels, and the
        // delete prompt is added last, after the slider, so it lies on top.
        this.method_37063(this.areYouSureWidget);

        int posX = 180 + (this.field_22789 - 180) / 2;
        int posY = this.field_22790 / 2 + 50;

        // The slider spans posX - 88 to posX + 90, just below the preview's anchor, so it is
        // centred under the NPC.
        ModSlider slider = new ModSlider(posX - 88, posY + 5, 178, 10, class_2561.method_43470("Rotate Me"), class_2561.method_43473(), -180.0, 180.0, this.entityRotation, false, value -> this.entityRotation = value.floatValue());
        this.method_37063(slider);
        this.method_37063(this.areYouSureWidgetDelete);
    }

    protected void renderBg(class_332 pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        int posX = 180 + (this.field_22789 - 180) / 2;
        int posY = this.field_22790 / 2 + 50;

        // The border starts at y 12, under the tab strip, and is 184 wide.
        NPCScreen.drawBorder(pGuiGraphics, 0, 12, 180 + 4, this.field_22790, 0xFFFFFFFF, 1);
        pGuiGraphics.method_25294(1, 13, 179 + 4, this.field_22790 - 1, 0x9F000000);

        // Reloaded every frame so the preview follows whatever NPC_DATA references now, including
        // data swapped in by setNpcData after construction.
        entity.method_5841().method_12778(NPCEntity.NPC_DATA, NPC_DATA);

        pGuiGraphics.method_51448().method_22903();
        // The -100 on z, inside its own push and pop, cancels the +100 applied in method_25394, so
        // the model draws at the base depth.
        pGuiGraphics.method_51448().method_46416(0.0F, 0.0F, -100.0F);
        // A half-turn about Z, then a turn about Y by the slider angle converted to radians: a
        // slider value of 90 becomes π/2.
        class_490.method_48472(pGuiGraphics, posX, posY, 60, new Quaternionf().rotateZ((float) Math.PI).rotateY((float) Math.toRadians(entityRotation)), null, entity);
        pGuiGraphics.method_51448().method_22909();
    }


    public static void drawBorder(class_332 guiGraphics, int x, int y, int width, int height, int color, int borderWidth) {
        // Four filled strips, each borderWidth thick: top, left, right and bottom. With x 0, width
        // 184 and borderWidth 1, the right strip covers x 183 to 184.
        guiGraphics.method_25294(x, y, x + width, y + borderWidth, color);
        guiGraphics.method_25294(x, y, x + borderWidth, y + height, color);
        guiGraphics.method_25294(x + width - borderWidth, y, x + width, y + height, color);
        guiGraphics.method_25294(x, y + height - borderWidth, x + width, y + height, color);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Everything is drawn 100 further along z, and the last line undoes the shift, so the pose
        // stack ends as it began.
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, 100.0F);
        // While the save prompt is shown, the panel and preview are not drawn behind it.
        if (!this.areYouSureWidget.field_22764) {
            this.renderBg(guiGraphics, partialTicks, mouseX, mouseY);
        }
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, -100.0F);
    }

    @Override
    public boolean method_25422() {
        // Returning false stops the base class from closing the screen on Escape, so method_25404
        // can show the save prompt instead.
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Check if the Escape key is pressed
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Hides every widget child, prompts included, and then shows only the save prompt.
            for (class_364 child : this.method_25396()) {
                if (child instanceof class_339 widget) {
                    widget.field_22764 = false;
                }
            }
            this.areYouSureWidget.field_22764 = true;
            // super still runs here, but with method_25422 returning false it does not close the
            // screen.
            return super.method_25404(keyCode, scanCode, modifiers);
        } else {
            return super.method_25404(keyCode, scanCode, modifiers);
        }
    }
}
