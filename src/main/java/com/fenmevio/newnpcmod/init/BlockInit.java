package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.registration.RegistrationProvider;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds the block and block entity providers for newnpcmod; calling loadClass only forces this
 * class to initialise.
 */
public class BlockInit
{

    public static final RegistrationProvider<Block> BLOCKS = RegistrationProvider.get(Registries.f_256747_, "newnpcmod");
    public static final RegistrationProvider<BlockEntityType<?>> BLOCK_ENTITIES = RegistrationProvider.get(Registries.f_256922_, "newnpcmod");


    public static void loadClass()
    {
    }
}
