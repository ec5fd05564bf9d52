/*
 * Saves the data of a given NPCEntity as an NBT preset file named by the player. The player types
 * a name and picks a tab from 1 to 9. Save joins both into a path under the game directory,
 * creates any missing folders, writes the entity's serialized data there and closes the screen. If
 * writing fails, the screen stays open and the error goes to chat. render draws a dark box with
 * "Name" and "Tab" labels behind the widgets.
 */
package com.fenmevio.newnpcmod.client.screens;

import com.fenmevio.newnpcmod.client.widgets.AreYouSureWidget;
import com.fenmevio.newnpcmod.client.widgets.ModButton;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import java.io.File;
import java.io.IOException;

import net.minecraft.class_1799;
import net.minecraft.class_2507;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public class PresetSaveScreen extends class_437 {
    private class_342 fileName; // Declare the EditBox
    private AreYouSureWidget<PresetSaveScreen> areYouSureWidget;
    private final NPCEntity entity; // Reference to the NPCEntity
    private final class_1799 stack; // Reference to the ItemStack

    public PresetSaveScreen(NPCEntity entity, class_1799 stack) {
        super(class_2561.method_43473());
        this.entity = entity; // Store the reference
        this.stack = stack; // Store the ItemStack
    }

    @Override
    protected void method_25426() {
        int buttonY = 200;
        // Create the EditBox in the center of the screen
        this.fileName = new class_342(this.field_22793, this.field_22789 / 2 - 65, this.field_22790 / 2 - 10, 100, 18, class_2561.method_43473());
        this.method_37063(this.fileName);
        // Typing goes straight into the name box when the screen opens.
        this.method_48265(this.fileName);

        // The button shows only the number, starts at 1 and cycles through 1 to 9. The chosen
        // value becomes the preset's sub-folder.
        class_5676<Integer> cycleButton = class_5676.method_32606((Integer value) -> class_2561.method_43470(String.valueOf(value)))
                .method_32616()
                .method_32619(1)
                .method_32624(1, 2, 3, 4, 5, 6, 7, 8, 9)
                .method_35723(this.field_22789 / 2 + 40, this.field_22790 / 2 - 11, 25, 20, class_2561.method_43473());

        this.method_37063(cycleButton);

        // Add Save button
        class_4185.class_4241 onPress = (button) -> {
            // Get the file name from the EditBox
            String name = this.fileName.field_2092;
            // An empty name does nothing: no message is shown and the screen stays open.
            if (name.isEmpty()) {
                return; // Don't proceed if file name is empty
            }

            // If an IOException is thrown, the screen stays open and the error is shown to the
            // player in chat.
            try {
                // With tab 3 and name "guard" this resolves to
                // new_npc_mod/presets/personal/3/guard.nbt inside the game directory.
                File file = class_310.method_1551().field_1697.toPath().resolve("new_npc_mod/presets/personal/" + cycleButton.method_32603() + "/" + name + ".nbt").toFile();
                // mkdirs creates any missing folders along the path. Neither its result nor
                // createNewFile's is checked, so an existing file of that name does not stop the
                // write.
                file.getParentFile().mkdirs();
                file.createNewFile();
                // Save the NPCData to the file
                class_2507.method_30614(entity.getNpcData().serialize(), file);

                // Close the screen
                this.method_25419();
            } catch (IOException e) {
                class_310.method_1551().field_1724.method_43496(class_2561.method_43470("Could not save the preset: " + e.getMessage()));
            }
        };
        class_4185 saveButton = ModButton.modBuilder(class_2561.method_43470("Save"), onPress).pos(this.field_22789 / 2 - 65, this.field_22790 / 2 + 12).size(130, 20).build();
        this.method_37063(saveButton);


    }

    protected void renderBg(class_332 pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // The gradient box runs from height/2 - 25 to height/2 + 37, framing the labels, the input
        // row and the Save button, which ends at height/2 + 32.
        pGuiGraphics.method_25296(this.field_22789 / 2 - 70, this.field_22790 / 2 - 25, this.field_22789 / 2 + 70, this.field_22790 / 2 + 37, 0xC0101010, 0xD0101010);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBg(guiGraphics, partialTicks, mouseX, mouseY);
        guiGraphics.method_51448().method_46416(0.0F, 0.0F, 1000.0F);
        // With scale 1 the divisions by scale leave the coordinates unchanged. The labels sit at
        // height/2 - 21, just above the input row.
        float scale = 1.0f;
        guiGraphics.method_51448().method_22905(scale, scale, 1F);
        guiGraphics.method_25303(this.field_22793, "Name", (int) ((this.field_22789 / 2 - 65) * (1 / scale)), (int) ((this.field_22790 / 2 - 21) * (1 / scale)), 0xFFFFFF);
        guiGraphics.method_25303(this.field_22793, "Tab", (int) ((this.field_22789 / 2 + 40) * (1 / scale)), (int) ((this.field_22790 / 2 - 21) * (1 / scale)), 0xFFFFFF);
        guiGraphics.method_51448().method_22905(1 / scale, 1 / scale, 1F);
        // The widgets are drawn last, over the box and labels.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
