/*
 * Holds mod-wide constants: the mod id, the display name, a logger named after that display name,
 * and three EntityData registry keys built through EntityDataInit.createKey.
 */
package com.fenmevio.newnpcmod;

import com.fenmevio.newnpcmod.api.EntityData;
import com.fenmevio.newnpcmod.init.EntityDataInit;

import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {

    public static final String MODID = "newnpcmod";
    public static final String MOD_NAME = "New NPC Mod";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * These keys are created when Constants is first initialised. The single-argument id
     * constructor uses the default namespace, not MODID.
     */
    public static final class_5321<EntityData> PLAYER_ENTITY_DATA = EntityDataInit.createKey(new class_2960("player"));
    public static final class_5321<EntityData> PIG_ENTITY_DATA = EntityDataInit.createKey(new class_2960("pig"));
    public static final class_5321<EntityData> ENDER_DRAGON_ENTITY_DATA = EntityDataInit.createKey(new class_2960("ender_dragon"));
}
