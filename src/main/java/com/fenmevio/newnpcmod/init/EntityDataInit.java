/*
 * Builds a datapack registry named newnpcmod:entity_data. Both its element codec and its network
 * codec are EntityData.CODEC. A bootstrap seeds it with one entry. Helpers look the registry up
 * from a class_5455 and make keys in it.
 */
package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.Constants;
import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.registration.registries.DatapackRegistry;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7891;

public class EntityDataInit
{

    public static DatapackRegistry<EntityData> ENTITY_DATA_REGISTRY = DatapackRegistry.builder(new class_2960("newnpcmod:entity_data")).withElementCodec(EntityData.CODEC).withNetworkCodec(EntityData.CODEC).withBootstrap(EntityDataInit::entityDataBootstrap).build();

    public static void entityDataBootstrap(class_7891<EntityData> context)
    {
        // The only bootstrap entry, under Constants.PLAYER_ENTITY_DATA, uses class_1299.field_6097
        // and false. It maps seven part names to empty strings: head, body, both legs, both arms
        // and cape. Map.of throws on duplicate keys, so repeating a name fails here.
        context.method_46838(Constants.PLAYER_ENTITY_DATA, new EntityData(class_1299.field_6097, false, Map.of("head", "", "body", "", "left_leg", "", "right_leg", "", "left_arm", "", "right_arm", "", "cape", "")));
    }


    public static class_2378<EntityData> getRegistry(class_5455 registryAccess)
    {
        return ENTITY_DATA_REGISTRY.get(registryAccess);
    }

    public static class_5321<EntityData> createKey(class_2960 name)
    {
        // Pairs this registry's key with the given name, so new class_2960("newnpcmod:x") yields
        // the key for x inside entity_data.
        return class_5321.method_29179(ENTITY_DATA_REGISTRY.key(), name);
    }


    public static void loadClass()
    {
    }
}
