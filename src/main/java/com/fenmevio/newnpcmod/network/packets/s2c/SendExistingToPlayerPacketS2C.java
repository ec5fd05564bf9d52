/*
 * Carries NPCData keyed by int id from server to client as one compound tag: encode stores each
 * entry under its id as a string, decode parses the keys back to ints, and on the client side
 * handle replaces CommonClientClass.EXISTING_NPCS with the decoded map rather than merging into
 * it.
 */
package com.fenmevio.newnpcmod.network.packets.s2c;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.CommonClientClass;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record SendExistingToPlayerPacketS2C(Int2ObjectMap<NPCData> data) {
	public static final class_2960 LOCATION = new class_2960("newnpcmod", "send_existing_to_player_packet_s2c");

	public static SendExistingToPlayerPacketS2C decode(class_2540 buf){

		class_2487 dataTag = buf.method_10798();
		Int2ObjectMap<NPCData> data = new Int2ObjectOpenHashMap<>();

		for(String key : dataTag.method_10541()){
			NPCData npcData = new NPCData();
			npcData.deserialize(dataTag.method_10562(key));
			// Keys come back from the strings encode wrote, so id 42 goes out as "42" and returns
			// as 42; a non-numeric key makes parseInt throw.
			data.put(Integer.parseInt(key),npcData);
		}

		return new SendExistingToPlayerPacketS2C(data);
	}

	public static void handle(PacketContext<SendExistingToPlayerPacketS2C> ctx) {
		if (Side.CLIENT.equals(ctx.side())) {
			try {
				CommonClientClass.EXISTING_NPCS = ctx.message().data();

			}catch (Exception ignored){}
		}
	}

	public void encode(class_2540 buf) {
		class_2487 dataTag = new class_2487();
		data.forEach((s,npcData) -> dataTag.method_10566(s+"", npcData.serialize()));
		buf.method_10794(dataTag);
	}
}
