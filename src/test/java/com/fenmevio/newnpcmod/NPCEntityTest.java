/*
 * Checks how a placed NPC entity follows its NPCData on the server and on the client. place spawns
 * an NPC with the wand and Finalize, seen fetches the client's entity by the server entity's id,
 * and update pushes new data through NPCManager.updateExisting and then two ticks. Each test
 * places its NPC on its own block, edits a copy of the current data and updates it. It then
 * asserts on the server entity, the client entity, the manager's store or a saved tag.
 */
package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1802;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class NPCEntityTest {

    static class_1937 server() {
        return MinecraftServer.getRunning().method_30002();
    }

    static class_1937 client() {
        return class_310.method_1551().field_1687;
    }

    /** Places an NPC on the block X 63 Z with the wand and the editor's Finalize; returns the server's entity. */
    static NPCEntity place(int x, int z) {
        TestGame.act("hold newnpcmod:npc_wand", "use block " + x + " 63 " + z + " up", "click Finalize");
        for (class_1297 entity : MinecraftServer.getRunning().method_30002().method_27909()) {
            // The NPC is found among the server's live entities by its centred position x+0.5,
            // z+0.5; if none matches, the AssertionError below ends the test.
            if (entity instanceof NPCEntity npc && npc.method_23317() == x + 0.5 && npc.method_23321() == z + 0.5 && !npc.method_31481()) {
                return npc;
            }
        }
        throw new AssertionError("No NPC was placed at " + x + " " + z);
    }

    static NPCEntity seen(NPCEntity npc) {
        // Looks up the client entity with the server entity's id and casts it; the result is null
        // once the client no longer has that entity.
        return (NPCEntity) client().method_8469(npc.method_5628());
    }

    /** Gives the NPC new data the way the mod's update does: a flagged store entry. */
    static void update(NPCEntity npc, NPCData data) {
        NPCManager.updateExisting(npc.getNpcId(), npc.method_24515(), data, server(), false);
        // Two ticks let the flagged entry reach the entity and the client before the caller's
        // assertions.
        TestGame.act("tick 2");
    }

    @Test
    void dataIsSyncedToTheClientAndSavedWithTheEntity() {
        NPCEntity npc = place(30, 30);
        NPCData data = npc.getNpcData().copy();
        data.setName("Synced");
        update(npc, data);
        // After the ticks, the entity holds the very object that was passed in, the entry's update
        // flag is cleared, and the client's entity holds that object too.
        assertSame(data, npc.getNpcData());
        assertFalse(NPCManager.EXISTING_NPCS.get(npc.getNpcId()).requiresUpdate());
        assertEquals("Synced", seen(npc).getNpcData().getName());
        assertSame(data, seen(npc).getNpcData());
        // Saved and loaded as the world does it, through the entity's own save and load.
        class_2487 saved = new class_2487();
        // method_5662 must return true for the tag to be filled; loading from the tag must give
        // back the same id and the same serialized data.
        assertTrue(npc.method_5662(saved));
        NPCEntity loaded = (NPCEntity) class_1299.method_5892(saved, server()).orElseThrow();
        assertEquals(npc.getNpcId(), loaded.getNpcId());
        assertEquals(data.serialize(), loaded.getNpcData().serialize());
    }

    @Test
    void hurtFlagHoldsHurtTimeAndOnlyKillDamagesIt() {
        NPCEntity npc = place(32, 30);
        NPCData data = npc.getNpcData().copy();
        data.setHurtTime(true);
        update(npc, data);
        TestGame.act("tick 30");
        // The flag sets 10 on every tick; the base tick then counts it down by one.
        assertTrue(npc.field_6235 >= 9 && seen(npc).field_6235 >= 9, npc.field_6235 + " " + seen(npc).field_6235);
        NPCData cleared = data.copy();
        cleared.setHurtTime(false);
        update(npc, cleared);
        // Clearing the flag brings the client's count to 0 within the update's two ticks.
        assertEquals(0, seen(npc).field_6235);

        TestGame.act("hit entity " + npc.method_5628());
        // A player hit leaves these two values equal, and method_5643 with this damage source
        // returns false.
        assertEquals(npc.method_6063(), npc.method_6032());
        assertFalse(npc.method_5643(server().method_48963().method_48830(), 5.0F));
        // After /kill and 25 ticks, the entity is removed, its store entry is gone and the client
        // no longer sees it.
        TestGame.act("/kill " + npc.method_5667(), "tick 25");
        assertTrue(npc.method_31481());
        assertFalse(NPCManager.EXISTING_NPCS.containsKey(npc.getNpcId()));
        assertNull(seen(npc));
    }

    @Test
    void npcMissingFromTheStoreRemovesItself() {
        NPCEntity npc = place(34, 30);
        // With its store entry taken away, one tick is enough for the entity to remove itself on
        // both sides.
        NPCManager.EXISTING_NPCS.remove(npc.getNpcId());
        TestGame.act("tick");
        assertTrue(npc.method_31481());
        assertNull(seen(npc));
    }

    @Test
    void sizeFollowsScaleAndPushingLeavesItInPlace() {
        NPCEntity npc = place(36, 30);
        NPCData data = npc.getNpcData().copy();
        data.setScale(10);
        update(npc, data);
        // At scale 10 the width is 1.2 and the height 3.6; sneaking sets the pose to field_18081
        // and the height to 3.0.
        assertEquals(1.2F, npc.method_17681(), 1e-5);
        assertEquals(3.6F, seen(npc).method_17682(), 1e-5);
        data = data.copy();
        data.setSneaking(true);
        update(npc, data);
        assertEquals(class_4050.field_18081, seen(npc).method_18376());
        assertEquals(3.0F, seen(npc).method_17682(), 1e-5);

        // The player stands on the NPC's spot for five ticks and the NPC stays centred on its
        // block; the player is then moved back to 0.5 0 0.5.
        MinecraftServer.getRunning().getPlayer().method_5814(36.5, 64, 30.5);
        TestGame.act("tick 5");
        assertEquals(36.5, npc.method_23317());
        assertEquals(30.5, npc.method_23321());
        MinecraftServer.getRunning().getPlayer().method_5814(0.5, 0, 0.5);
    }

    @Test
    void heldAndWornItemsComeFromItsDataWithUsePoses() {
        NPCEntity npc = place(38, 30);
        NPCData data = npc.getNpcData().copy();
        // Hand slot 0 and armour index 4 hold the same item, and armour index 3 shows in equipment
        // slot field_6169; the client then uses the hand item with 72000 ticks left.
        data.getHandItems().set(0, new class_1799(class_1802.field_8102));
        data.getArmorItems().set(3, new class_1799(class_1802.field_8743));
        data.getArmorItems().set(4, new class_1799(class_1802.field_8102));
        update(npc, data);
        NPCEntity client = seen(npc);
        assertSame(class_1802.field_8743, client.method_6118(class_1304.field_6169).method_7909());
        assertSame(class_1802.field_8102, client.method_6030().method_7909());
        assertTrue(client.method_6115());
        assertEquals(72000, client.method_6014());

        data = data.copy();
        data.getHandItems().set(0, new class_1799(class_1802.field_8255));
        data.getHandItems().set(1, new class_1799(class_1802.field_8399));
        // A count of 2 in armour index 4, with the right-hand flag set, switches the used item to
        // hand slot 1's item with 13 ticks left.
        data.getArmorItems().get(4).method_7939(2);
        data.setUsingRightHand(true);
        update(npc, data);
        client = seen(npc);
        assertSame(class_1802.field_8399, client.method_6030().method_7909());
        assertEquals(13, client.method_6014());

        data = data.copy();
        // With armour index 4 empty, hand slot 0's item is used instead, and
        // getPoseUseItemRemainingTicks gives 10.
        data.getArmorItems().set(4, class_1799.field_8037);
        update(npc, data);
        client = seen(npc);
        assertSame(class_1802.field_8255, client.method_6030().method_7909());
        assertEquals(10, client.getPoseUseItemRemainingTicks());
    }
}
