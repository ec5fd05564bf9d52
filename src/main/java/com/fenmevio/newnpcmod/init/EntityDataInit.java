package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.Constants;
import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.registration.registries.DatapackRegistry;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class EntityDataInit
{

    /**
     * Datapack registry for EntityData, using EntityData.CODEC for both element and network codec,
     * seeded by entityDataBootstrap.
     */
    public static DatapackRegistry<EntityData> ENTITY_DATA_REGISTRY = DatapackRegistry.builder(new ResourceLocation("newnpcmod:entity_data")).withElementCodec(EntityData.CODEC).withNetworkCodec(EntityData.CODEC).withBootstrap(EntityDataInit::entityDataBootstrap).build();

    /**
     * Seeds one entry under PLAYER_ENTITY_DATA, with each of the seven parts, cape included,
     * mapped to an empty string.
     */
    public static void entityDataBootstrap(BootstapContext<EntityData> context)
    {
        context.m_255272_(Constants.PLAYER_ENTITY_DATA, new EntityData(EntityType.f_20532_, false, Map.of("head", "", "body", "", "left_leg", "", "right_leg", "", "left_arm", "", "right_arm", "", "cape", "")));
    }


    public static Registry<EntityData> getRegistry(RegistryAccess registryAccess)
    {
        return ENTITY_DATA_REGISTRY.get(registryAccess);
    }

    public static ResourceKey<EntityData> createKey(ResourceLocation name)
    {
        return ResourceKey.m_135785_(ENTITY_DATA_REGISTRY.key(), name);
    }


    public static void loadClass()
    {
    }
}
