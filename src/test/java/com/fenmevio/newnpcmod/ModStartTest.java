package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.init.EntityInit;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {

    @Test
    void startRegistersItemsTabEntityTypePacketsAndCommand() {
        TestGame.act("tick");
        class_1761 tab = class_7923.field_44687.method_10223(new class_2960("newnpcmod", "newnpcmod"));
        tab.method_47306(new class_1761.class_8128(true));
        List<class_2960> listed = tab.method_47313().stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909())).toList();
        assertEquals(List.of("npc_wand", "npc_presets", "npc_rotator", "npc_stamp", "npc_deactivator"), listed.stream().filter(id -> id.method_12836().equals("newnpcmod")).map(class_2960::method_12832).toList());
        assertSame(EntityInit.NPC.get(), class_7923.field_41177.method_10223(new class_2960("newnpcmod", "npc")));
        assertTrue(TestGame.act("/flightspeed 2", "player").contains("flying speed 0.1"));
        // Ctrl+F6 sends the set-point packet, whose handler answers in the action bar.
        assertTrue(TestGame.act("key ctrl+F6").contains("[action bar]"));
    }
}
