/*
 * Sends premade NPCData keyed by name from server to client inside one compound tag, using each
 * name directly as the tag key. decode builds a fresh map entry by entry, and on the client side
 * handle swaps that map in as CommonClientClass.PREMADE_DATA_STORE, dropping the map it held
 * before.
 */
package com.fenmevio.newnpcmod.network.packets.s2c;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.client.CommonClientClass;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record SendPremadesToPlayerPacketS2C(Object2ObjectMap<String,NPCData> data) {
	public static final class_2960 LOCATION = new class_2960("newnpcmod", "send_premades_to_player_s2c");
	public static SendPremadesToPlayerPacketS2C decode(class_2540 buf){
		class_2487 dataTag = buf.method_10798();
		Object2ObjectMap<String,NPCData> data = new Object2ObjectOpenHashMap<>();
		for(String key : dataTag.method_10541()){
			NPCData npcData = new NPCData();
			npcData.deserialize(dataTag.method_10562(key));
			data.put(key,npcData);
		}
		return new SendPremadesToPlayerPacketS2C(data);
	}

	public static void handle(PacketContext<SendPremadesToPlayerPacketS2C> ctx) {
		if (Side.CLIENT.equals(ctx.side())) {
			try {
				CommonClientClass.PREMADE_DATA_STORE = ctx.message().data();
			}catch (Exception ignored){}
		}
	}

	public void encode(class_2540 buf) {
		class_2487 dataTag = new class_2487();
		// Names become tag keys unchanged, so decode gets the same strings back with no parsing,
		// unlike the int-keyed existing-NPC packet.
		data.forEach((s,npcData) -> dataTag.method_10566(s, npcData.serialize()));
		buf.method_10794(dataTag);
	}
}
