/*
 * Checks what each of the mod's held tools does when used on a block, on an entity or in the air.
 * Results are read from the client's open screen, the server's entities, NPCManager's store and
 * CommonClientClass's client-side map. The tests reuse NPCEntityTest's place, seen and update
 * helpers, while npcAt finds a live server NPC by exact position. Tests that move or crouch the
 * server player put it back when done, so each test starts from the same player state.
 */
package com.fenmevio.newnpcmod;

import static com.fenmevio.newnpcmod.NPCEntityTest.place;
import static com.fenmevio.newnpcmod.NPCEntityTest.seen;
import static com.fenmevio.newnpcmod.NPCEntityTest.update;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.client.screens.NPCFinderScreen;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.screens.PresetSaveScreen;
import com.fenmevio.newnpcmod.client.screens.PresetScreen;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2507;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class NPCItemsTest {

    static class_3222 player() {
        return MinecraftServer.getRunning().getPlayer();
    }

    /**
     * Only an exact position match counts, and removed entities are skipped; the result is null if
     * nothing matches.
     */
    static NPCEntity npcAt(double x, double y, double z) {
        for (class_1297 entity : MinecraftServer.getRunning().method_30002().method_27909()) {
            if (entity instanceof NPCEntity npc && npc.method_19538().equals(new class_243(x, y, z)) && !npc.method_31481()) {
                return npc;
            }
        }
        return null;
    }

    @Test
    void wandOpensTheEditorOnABlockTheFinderInTheAirAndTheNpcsEditorOnAnNpc() {
        TestGame.act("hold newnpcmod:npc_wand", "use block 50 63 50 north");
        // Using the block 50 63 50 on its north face gives a position centred on the next block
        // north: 50.5, 63, 49.5.
        assertEquals(new class_243(50.5, 63, 49.5), ((NPCScreen) class_310.method_1551().field_1755).pos);
        TestGame.act("use air");
        assertInstanceOf(NPCFinderScreen.class, class_310.method_1551().field_1755);

        NPCEntity npc = place(52, 50);
        // On an NPC, the editor gets a separate copy of its data that serializes the same way, so
        // edits stay in NPC_DATA until Finalize sends them.
        TestGame.act("hold newnpcmod:npc_wand", "use entity " + npc.method_5628());
        assertInstanceOf(NPCScreen.class, class_310.method_1551().field_1755);
        assertNotSame(seen(npc).getNpcData(), NPCScreen.NPC_DATA);
        assertEquals(npc.getNpcData().serialize(), NPCScreen.NPC_DATA.serialize());
        // Finalize sends an update under the NPC's id.
        NPCScreen.NPC_DATA.setName("Edited");
        TestGame.act("click Finalize");
        assertEquals("Edited", npc.getNpcData().getName());
    }

    @Test
    void presetsOpenThePresetScreenOnABlockAndTheSaveScreenOnAnNpc() throws IOException {
        TestGame.act("hold newnpcmod:npc_presets", "use block 54 63 50 up");
        assertInstanceOf(PresetScreen.class, class_310.method_1551().field_1755);
        // Finalize on the preset screen places an NPC on top of block 54 63 50, at 54.5 64 50.5.
        TestGame.act("click Finalize");
        NPCEntity npc = npcAt(54.5, 64, 50.5);

        TestGame.act("use entity " + npc.method_5628());
        assertInstanceOf(PresetSaveScreen.class, class_310.method_1551().field_1755);
        // Saving as itemstest writes an NBT file under presets/personal/1 whose content equals the
        // NPC's serialized data.
        TestGame.act("type itemstest", "click Save");
        Path saved = TestGame.GAME_DIR.resolve("new_npc_mod/presets/personal/1/itemstest.nbt");
        assertEquals(npc.getNpcData().serialize(), class_2507.method_30613(saved.toFile()));
    }

    @Test
    void rotatorTurnsTheNpcTowardThePlayerUntilTheSecondUseSavesIt() {
        NPCEntity npc = place(60, 50);
        // The player stands 10 blocks along +x from the NPC, and the first use turns the NPC
        // straight to -90.
        player().method_5814(70.5, 64, 50.5);
        TestGame.act("hold newnpcmod:npc_rotator", "use entity " + npc.method_5628());
        assertEquals(-90.0, npc.getNpcData().getyRot(), 1e-4);
        // From -90 toward 0, at most 30 degrees a tick.
        player().method_5814(60.5, 64, 40.5);
        TestGame.act("tick");
        assertEquals(-60.0, npc.getNpcData().getyRot(), 1e-4);
        // The second use stops the turning: yRot stays at -60, the target is cleared, and that
        // value reaches both the client map and the client entity.
        TestGame.act("use entity " + npc.method_5628());
        assertEquals(-60.0, npc.getNpcData().getyRot(), 1e-4);
        assertNull(npc.getRotatorTarget());
        assertEquals(-60.0, CommonClientClass.EXISTING_NPCS.get(npc.getNpcId()).getyRot(), 1e-4);
        assertEquals(-60.0, seen(npc).getNpcData().getyRot(), 1e-4);
        player().method_5814(0.5, 0, 0.5);
    }

    @Test
    void stampCopiesAnNpcAndPlacesItAtTheBlockCentreOrWhereClickedWhenSneaking() {
        TestGame.act("hold newnpcmod:npc_stamp", "use block 70 63 52 north");
        // A stamp that has not yet picked up data places nothing when used on a block.
        assertNull(npcAt(70.5, 63.5, 52.5), "a stamp without data places nothing");

        NPCEntity npc = place(70, 50);
        NPCData data = npc.getNpcData().copy();
        data.setName("Stamped");
        update(npc, data);
        // Used on an entity, the stamp copies the NPC's serialized data into the npcData tag of
        // the held stack.
        TestGame.act("hold newnpcmod:npc_stamp", "use entity " + npc.method_5628());
        assertEquals(data.serialize(), class_310.method_1551().field_1724.method_6047().method_7969().method_10562("npcData"));

        TestGame.act("use block 72 63 50 north");
        // The copy stands at the centre of the block, 72.5 63.5 50.5, under a new id that is also
        // kept in the manager's store.
        NPCEntity copy = npcAt(72.5, 63.5, 50.5);
        assertEquals("Stamped", copy.getNpcData().getName());
        assertNotEquals(npc.getNpcId(), copy.getNpcId());
        assertTrue(NPCManager.EXISTING_NPCS.containsKey(copy.getNpcId()));
        player().method_5660(true);
        // Sneaking is undone in finally, so a throwing use does not leave the player crouched;
        // while sneaking, the copy goes onto the clicked north face at z 50.0 instead of the
        // centre at z 50.5.
        try {
            TestGame.act("use block 74 63 50 north");
        } finally {
            player().method_5660(false);
        }
        assertEquals("Stamped", npcAt(74.5, 63.5, 50.0).getNpcData().getName());
    }

    @Test
    void deactivatorDeactivatesAnNpcAndUseInTheAirActivatesEveryStoredNpc() {
        NPCEntity npc = place(80, 50);
        // Used on an NPC, the deactivator clears the flag on the entity, in the store and in the
        // client's map.
        TestGame.act("hold newnpcmod:npc_deactivator", "use entity " + npc.method_5628());
        assertFalse(npc.getNpcData().isActivated());
        assertFalse(NPCManager.EXISTING_NPCS.get(npc.getNpcId()).data().isActivated());
        assertFalse(CommonClientClass.EXISTING_NPCS.get(npc.getNpcId()).isActivated());

        // Used in the air, it sets the flag on every stored entry, and the change reaches the
        // client entity.
        TestGame.act("use air");
        assertTrue(npc.getNpcData().isActivated());
        assertTrue(NPCManager.EXISTING_NPCS.values().stream().allMatch(entry -> entry.data().isActivated()));
        assertTrue(CommonClientClass.EXISTING_NPCS.get(npc.getNpcId()).isActivated());
        assertTrue(seen(npc).getNpcData().isActivated());
        // It has no use on a block, so the right-click goes on as a use in the air.
        TestGame.act("use entity " + npc.method_5628(), "use block 80 63 60 up");
        assertTrue(npc.getNpcData().isActivated());
    }
}
