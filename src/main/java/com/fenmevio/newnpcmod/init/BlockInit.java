/*
 * Creates two RegistrationProvider instances under newnpcmod, keyed by class_7924.field_41254 and
 * field_41255. Calling the empty loadClass forces class initialisation, which creates both
 * providers.
 */
package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.registration.RegistrationProvider;

import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_7924;

public class BlockInit
{

    public static final RegistrationProvider<class_2248> BLOCKS = RegistrationProvider.get(class_7924.field_41254, "newnpcmod");
    public static final RegistrationProvider<class_2591<?>> BLOCK_ENTITIES = RegistrationProvider.get(class_7924.field_41255, "newnpcmod");


    public static void loadClass()
    {
    }
}
