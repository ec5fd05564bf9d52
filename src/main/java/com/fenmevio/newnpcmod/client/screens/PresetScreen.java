/*
 * Lets the player choose an NPC preset, preview it and ask the server to spawn it. A tab bar
 * switches between a premade list, filled once from CommonClientClass.PREMADE_DATA_STORE, and a
 * personal list that is reloaded from disk on each numbered tab. Preset buttons copy their NPCData
 * into one shared preview entity that renderBg draws beside the lists. Finalize writes the stored
 * position into that data and sends it in a SpawnNPCC2S packet.
 */
package com.fenmevio.newnpcmod.client.screens;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.widgets.ModButton;
import com.fenmevio.newnpcmod.client.widgets.PresetButtonWidget;
import com.fenmevio.newnpcmod.client.widgets.ScrollingButtonListWidget;
import com.fenmevio.newnpcmod.client.widgets.TabsWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;
import com.fenmevio.newnpcmod.network.packets.c2s.SpawnNPCC2S;

import commonnetwork.api.Network;

import java.io.File;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_490;

public class PresetScreen extends class_437 {

    /**
     * Built in the client's current level when the screen is created, and every preset button
     * writes into this same entity.
     */
    private final NPCEntity entity = EntityInit.NPC.get().method_5883(class_310.method_1551().field_1687);
    private final class_243 pos;

    private ScrollingButtonListWidget<PresetScreen> personal;
    private ScrollingButtonListWidget<PresetScreen> premade;

    private final class_1799 stack;

    public PresetScreen(class_243 casterPos, class_1799 casterPairedStick) {
        super(class_2561.method_43473());

        this.entity.method_33574(casterPos);

        this.pos = casterPos;
        this.stack = casterPairedStick;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The panel is 180 by 166 and centred, so a 400 by 300 window gives xPos 110 and yPos 67.
        int xPos = (field_22789 - 180) / 2;
        int yPos = (field_22790 - 166) / 2;

        TabsWidget tabsWidget = new TabsWidget(xPos, yPos, 12, 180 + 8, class_2561.method_30163("Tabs"),
                (tab) -> {

                    // The callback reads personal and premade when it runs, so they must be
                    // assigned below before any tab is chosen. Tab 0, labelled Presets, only swaps
                    // which list has field_22764 set.
                    if (tab == 0) {

                        premade.field_22764 = true;
                        personal.field_22764 = false;

                    } else {

                        // The list is rebuilt on every selection so that it follows the files on
                        // disk and buttons don't pile up. The folder name is the tab value itself,
                        // so tab 3 reads personal/3.
                        personal.clearButtons();

                        // Personal presets are stored per tab in numbered folders
                        File presetsDir =
                                class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/presets/personal/" + tab).toFile();

                        if (presetsDir.exists()) {

                            for (File f : presetsDir.listFiles()) {
                                // A file that fails to read or deserialize is printed and skipped,
                                // so the other files still load.
                                try {

                                    NPCData data = new NPCData();
                                    data.deserialize(class_2507.method_30613(f));

                                    // The label drops .nbt from the file name, and each click
                                    // copies the data again so edits to the preview never reach
                                    // the button's copy.
                                    personal.addButton(new PresetButtonWidget(class_2561.method_43470(f.getName().replace(".nbt", "")), 0, 0, 110, 11, entity,
                                            (b) -> {
                                                entity.setNpcData(data.copy());
                                            }, data.copy()));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        premade.field_22764 = false;
                        personal.field_22764 = true;

                    }

                }, false, "Presets", "1", "2", "3", "4", "5", "6", "7", "8", "9");

        personal = new ScrollingButtonListWidget<>(this, xPos + 0, yPos + 15, 180, 143, class_2561.method_30163("Personal"));
        premade = new ScrollingButtonListWidget<>(this, xPos + 0, yPos + 15, 180, 143, class_2561.method_30163("Premade"));

        CommonClientClass.PREMADE_DATA_STORE.forEach((fileName, data) -> {

            premade.addButton(new PresetButtonWidget(class_2561.method_43470(fileName), 0, 0, 110, 11, entity,
                    (b) -> {
                        entity.setNpcData(data.copy());
                    }, data));

        });

        // The personal list starts off, so the premade list is the one shown first.
        personal.field_22764 = false;

        this.method_37063(tabsWidget);

        this.method_37063(personal);
        this.method_37063(premade);

        this.method_37063(ModButton.modBuilder(class_2561.method_43470("Finalize"),
                (b) -> {
                    // The screen's stored position goes into the data just before the data is
                    // copied into the packet, and then the screen closes.
                    entity.getNpcData().setxTrans(pos.field_1352);
                    entity.getNpcData().setyTrans(pos.field_1351);
                    entity.getNpcData().setzTrans(pos.field_1350);

                    Network.getNetworkHandler().sendToServer(new SpawnNPCC2S(pos, entity.getNpcData().copy()));
                    this.method_25419();
                }).pos(xPos + 2, yPos + 180 - 22).width(176).build());

    }

    protected void renderBg(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int entityX = 180 + (this.field_22789 - 180) / 2;
        int entityY = this.field_22790 / 2 + 50;

        int xPos = (field_22789 - 180) / 2;
        int yPos = (field_22790 - 166) / 2;

        // A white rectangle with a black one inset by one pixel leaves a 1-pixel white border
        // around the list area.
        guiGraphics.method_25294(xPos, yPos + 12, xPos + 180, yPos + 180, 0xFFFFFFFF);
        guiGraphics.method_25294(xPos + 1, yPos + 13, xPos + 180 - 1, yPos + 180 - 1, 0xFF000000);

        class_490.method_2486(guiGraphics, entityX - 40, entityY, 50, 0f, 0f, entity);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background goes first so the widgets drawn by super appear over it.
        renderBg(guiGraphics, partialTick, mouseX, mouseY);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }
}
