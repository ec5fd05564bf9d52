/*
 * Passes a skin name and texture URL from server to client, where handle downloads the texture
 * through SkinDownloader, registers it with CustomSkinManager, then pushes the URL and buffer into
 * the NPCScreen held in class_310.method_1551().field_1755.
 */
package com.fenmevio.newnpcmod.network.packets.s2c;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public record SkinFromPlayerPacketS2C(String name, String textureUrl) {
    public static final class_2960 LOCATION = new class_2960("newnpcmod", "skin_from_player_s2c");
    public static SkinFromPlayerPacketS2C decode(class_2540 buf){
        // Both strings are read in the order encode writes them: name first, then textureUrl.
        return new SkinFromPlayerPacketS2C(buf.method_19772(),buf.method_19772());
    }

    public static void handle(PacketContext<SkinFromPlayerPacketS2C> ctx) {
        if (Side.CLIENT.equals(ctx.side())) {
            try {
                CustomSkinManager.getOrCreateSkinTexture(ctx.message().name(),SkinDownloader.getTextureBufferFromURL(ctx.message().textureUrl()));
                ((NPCScreen)class_310.method_1551().field_1755).entity.setTexture(ctx.message().textureUrl());
                NPCScreen.getNpcData().setCachedSkinData(SkinDownloader.getTextureBufferFromURL(ctx.message().textureUrl()));
                ((NPCScreen)class_310.method_1551().field_1755).skinSelectionWidget.rebuild();
            }catch (Exception ignored){}
        }
    }

    public void encode(class_2540 buf) {
        buf.method_10814(name);
        buf.method_10814(textureUrl);
    }
}
