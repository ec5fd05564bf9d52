/*
 * Shared startup hook for both sides. init() loads the mod's registration holder classes one after
 * another and then calls HypixelItems.skyblock(). POSITION_POINTS is a global mutable map from
 * UUID to a class_243 value.
 */
package com.fenmevio.newnpcmod;

import com.fenmevio.newnpcmod.api.HypixelItems;
import com.fenmevio.newnpcmod.init.BlockInit;
import com.fenmevio.newnpcmod.init.DataSerializerInit;
import com.fenmevio.newnpcmod.init.EntityDataInit;
import com.fenmevio.newnpcmod.init.EntityInit;
import com.fenmevio.newnpcmod.init.ItemInit;
import com.fenmevio.newnpcmod.network.PacketInit;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.UUID;

import net.minecraft.class_243;

public class CommonClass {
    public static Object2ObjectMap<UUID, class_243> POSITION_POINTS = new Object2ObjectOpenHashMap<>();

    /**
     * Called from NewNPCMod.onInitialize before that method registers any attributes, events or
     * listeners.
     */
    public static void init() {
        ItemInit.loadClass();
        BlockInit.loadClass();
        EntityInit.loadClass();
        PacketInit.loadClass();
        EntityDataInit.loadClass();
        DataSerializerInit.loadClass();

        HypixelItems.skyblock();
    }
}
