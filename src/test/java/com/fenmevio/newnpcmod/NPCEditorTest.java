package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;

import net.minecraft.class_1299;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class NPCEditorTest {

    /** Opens the editor for a new NPC on the block X 64 Z. */
    private static NPCScreen open(int x, int z) {
        TestGame.act("hold newnpcmod:npc_wand", "use block " + x + " 64 " + z + " up");
        return (NPCScreen) class_310.method_1551().field_1755;
    }

    /** Clicks a text box at its right end, deletes n characters and types the text. */
    private static void retype(int x, int y, int n, String text) {
        TestGame.act("click " + x + " " + y);
        for (int i = 0; i < n; i++) {
            TestGame.act("key BACKSPACE");
        }
        TestGame.act("type " + text);
    }

    @Test
    void displayTabWritesPreviewAndNpcData() {
        NPCScreen screen = open(40, 40);
        String shown = TestGame.act("screen");
        assertTrue(shown.contains("\"Entity Type\" 37 105 121 18 shown active value=Player"), shown);
        retype(114, 30, 0, "Bob");
        TestGame.act("click 4 133", "click 69 133", "click 133 133", "click 140 26");
        retype(60, 236, 4, "2.25");
        retype(172, 266, 1, "9");
        retype(36, 166, 1, "45");
        TestGame.act("click 127 30", "click 254 61");
        int wheel = NPCScreen.NPC_DATA.getNameColor();
        TestGame.act("click 267 61");
        int bar = NPCScreen.NPC_DATA.getNameColor();
        TestGame.act("click 234 114");
        assertEquals(java.util.List.of(0xFFFF0707, 0xFF800303, 0xFF5555), java.util.List.of(wheel, bar, NPCScreen.NPC_DATA.getNameColor()));
        TestGame.act("click 90 114", "click Pig");
        NPCData data = NPCScreen.NPC_DATA;
        assertSame(data, screen.entity.getNpcData());
        assertEquals("Bob", data.getName());
        assertEquals("true true true true", data.isSneaking() + " " + data.getHurtTime() + " " + data.isShowName() + " " + data.isHasLivingAnimations());
        assertEquals(2.25, data.getxTrans());
        assertEquals(9, data.getScale());
        assertEquals(45, data.getxRot());
        assertSame(class_1299.field_6093, data.getEntityType());
        assertTrue(TestGame.act("screen").contains("ModButton \"rightHindLeg\""));
        TestGame.act("click Finalize");
    }
}
