/*
 * Lists every NPC the client knows about and lets the player teleport to, edit or delete the one
 * last clicked, while showing it as a preview on the right. The constructor creates a preview
 * NPCEntity in the client level. Clicking a list entry loads that NPC's data into the preview and
 * stores its id in currentId, and the TP, Edit and Delete buttons read that id. Edit passes the
 * data to NPCScreen through its static NPC_DATA. Delete removes the id from EXISTING_NPCS and
 * rebuilds the list from the map.
 */
package com.fenmevio.newnpcmod.client.screens;

import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.widgets.ModButton;
import com.fenmevio.newnpcmod.client.widgets.ScrollingButtonListWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;
import com.fenmevio.newnpcmod.network.packets.c2s.DeleteNPCC2S;
import com.fenmevio.newnpcmod.network.packets.c2s.TPToNPCC2S;

import commonnetwork.api.Network;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;

public class NPCFinderScreen extends class_437 {
    private NPCEntity entity;
    /**
     * Id of the last clicked entry. It stays 0 until an entry is clicked, so the bottom buttons
     * act on id 0 before any selection.
     */
    private int currentId = 0;
    private ScrollingButtonListWidget<NPCFinderScreen> scrollingButtonListWidget;

    public NPCFinderScreen() {
        super(class_2561.method_43470("NPC Finder"));
        this.entity = EntityInit.NPC.get().method_5883(class_310.method_1551().field_1687);
        // Places the preview at the player's position plus the vector from method_5828(1.0f),
        // scaled by 4 on each axis.
        this.entity.method_33574(class_310.method_1551().field_1724.method_19538().method_1019((class_310.method_1551().field_1724.method_5828(1.0f).method_18805(4.0, 4.0, 4.0))));
    }


    @Override
    protected void method_25426() {
        // The list fills the 180-wide left panel from y 20 and is 42 shorter than the screen: 20
        // pixels above for the title and 22 below for the button row at height - 21.
        this.scrollingButtonListWidget = new ScrollingButtonListWidget<>(this, 0, 20, 180, this.field_22790 - 42, class_2561.method_43470("NPCs"));
        CommonClientClass.EXISTING_NPCS.forEach((id, npcData) -> {
            scrollingButtonListWidget.addButton(ModButton.modBuilder(class_2561.method_43470(id + ": " + npcData.getName()), button -> {
                entity.method_5841().method_12778(NPCEntity.NPC_DATA, npcData);
                currentId = id;
            }).build(), true);
        });

        // The three 58-wide buttons sit at x 2, 61 and 120, with 1-pixel gaps, and end at 178
        // inside the panel.
        class_4185 tpButton = ModButton.modBuilder(class_2561.method_43470("TP"), button -> {
            Network.getNetworkHandler().sendToServer(new TPToNPCC2S(currentId));
        }).size(58, 20).pos(2, this.field_22790 - 21).build();
        class_4185 editButton = ModButton.modBuilder(class_2561.method_43470("Edit"), button -> {
            // NPCScreen's constructor loads its preview from the static NPC_DATA, so the data must
            // be set before the screen is created. Passing false makes its save send an update for
            // currentId instead of a spawn.
            NPCScreen.setNpcData(entity.getNpcData().copy());
            class_310.method_1551().method_1507(new NPCScreen(entity.method_19538(), currentId, false));
        }).size(58, 20).pos(61, this.field_22790 - 21).build();
        class_4185 deleteButton = ModButton.modBuilder(class_2561.method_43470("Delete"), button -> {
            Network.getNetworkHandler().sendToServer(new DeleteNPCC2S(currentId));
            // The local map is changed at once rather than waiting on the server, and
            // rebuildButtons then recreates the entries from it.
            CommonClientClass.EXISTING_NPCS.remove(currentId);
            this.rebuildButtons();
        }).size(58, 20).pos(120, this.field_22790 - 21).build();

        this.method_37063(tpButton);
        this.method_37063(editButton);
        this.method_37063(deleteButton);
        this.method_37063(scrollingButtonListWidget);


    }

    public void rebuildButtons(){
        // Scroll is reset to 0 so the offset from the longer list does not carry over to the
        // rebuilt one.
        scrollingButtonListWidget.clearButtons();
        scrollingButtonListWidget.scroll = 0;
        CommonClientClass.EXISTING_NPCS.forEach((id, npcData) -> {
            scrollingButtonListWidget.addButton(ModButton.modBuilder(class_2561.method_43470(id + ": " + npcData.getName()), button -> {
                entity.method_5841().method_12778(NPCEntity.NPC_DATA, npcData);
                currentId = id;
            }).build(), true);
        });
    }

    protected void renderBg(class_332 pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // posX is the middle of the area right of the panel: with width 480 it is 180 + 150 = 330.
        // posY sits 50 below the vertical centre.
        int posX = 180 + (this.field_22789 - 180) / 2;
        int posY = this.field_22790 / 2 + 50;
        NPCScreen.drawBorder(pGuiGraphics, 0, 0, 180, this.field_22790, 0xFFFFFFFF, 1);
        pGuiGraphics.method_25294(1, 1, 179, this.field_22790 - 1, 0x9F000000);
        class_490.method_2486(pGuiGraphics, posX, posY, 60, 0.0F, 0.0F, entity);
        pGuiGraphics.method_27534(this.field_22793, class_2561.method_43470("NPC Finder"), 90, 5, 0xFFFFFF);


    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The background goes first so the widgets drawn by super appear on top of it.
        this.renderBg(guiGraphics, partialTicks, mouseX, mouseY);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
