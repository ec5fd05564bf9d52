/*
 * Asks the server to look up the skin of a named player, then answers the same sender with a
 * SkinFromPlayerPacketS2C that carries the result.
 */
package com.fenmevio.newnpcmod.network.packets.c2s;

import com.fenmevio.newnpcmod.Constants;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.network.packets.s2c.SkinFromPlayerPacketS2C;

import commonnetwork.api.Network;
import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record SkinFromPlayerPacketC2S(String storedName, String playerName) {

    public static final class_2960 LOCATION = new class_2960("newnpcmod","skin_from_player_c2s");


    public static SkinFromPlayerPacketC2S decode(class_2540 buf) {
        return new SkinFromPlayerPacketC2S(buf.method_19772(), buf.method_19772());
    }

    public static void handle(PacketContext<SkinFromPlayerPacketC2S> ctx) {
        if(!Side.CLIENT.equals(ctx.side())){
            try {
                // storedName plays no part in the lookup and is only echoed back in the reply next
                // to the skin URL. If the lookup or the send throws, the message is logged at
                // debug level and no reply is sent, so the client gets nothing back.
                String skinURL = SkinDownloader.getSkinFromUserName(ctx.message().playerName(), ctx.sender().field_13995);
                Network.getNetworkHandler().sendToClient(new SkinFromPlayerPacketS2C(ctx.message().storedName(), skinURL), ctx.sender());
            } catch (Exception ignored) {
                Constants.LOG.debug(ignored.getMessage());
            }
        }
    }

    public void encode(class_2540 buf) {
        buf.method_10814(storedName);
        buf.method_10814(playerName);
    }
}
