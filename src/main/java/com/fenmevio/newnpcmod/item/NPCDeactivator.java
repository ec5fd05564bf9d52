package com.fenmevio.newnpcmod.item;

import com.google.common.collect.Lists;
import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NPCDeactivator extends Item
{


    public NPCDeactivator(Properties properties)
    {
        super(properties);
    }

    /**
     * Server only: rebuilds EXISTING_NPCS with every entry's activation set to true, both in the
     * stored data and on any matching entity. Then resends the map to every player in this level.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        if(!level.f_46443_)
        {
            Int2ObjectMap<NPCManager.ExistingNPCs> newMap = new Int2ObjectOpenHashMap<>();
            for(int npc : NPCManager.EXISTING_NPCS.keySet())
            {
                // Scans every entity in the level for each stored id, so cost grows with NPC count
                // times entity count. The result is null when no matching NPCEntity is present.
                NPCEntity entity = (NPCEntity) Lists.newArrayList(((ServerLevel) level).m_8583_().iterator()).stream().filter(e->e instanceof NPCEntity npcEntity && npcEntity.getNpcId() == npc).findFirst().orElse(null);
                NPCData data = NPCManager.EXISTING_NPCS.get(npc).data();
                BlockPos pos = NPCManager.EXISTING_NPCS.get(npc).pos();
                if(data != null)
                {
                    data.setActivated(true);
                }
                if(entity != null)
                {
                    entity.getNpcData().setActivated(true);
                }
                // The third field is true only when no entity was found for this id.
                newMap.put(npc, new NPCManager.ExistingNPCs(data, pos, entity == null));
            }
            // The map is swapped in only after the loop has finished iterating the old key set.
            NPCManager.EXISTING_NPCS = newMap;
            level.m_6907_().forEach(NPCManager::sendExistingToPlayer);
        }
        return super.m_7203_(level, player, hand);
    }

    /**
     * Hitting an NPC sets its activation to false and records the change through updateExisting.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
    {
        if(target instanceof NPCEntity npc)
        {
            npc.getNpcData().setActivated(false);
            NPCManager.updateExisting(npc.getNpcId(), npc.m_20183_(), npc.getNpcData(), player.m_9236_(), true);
            return InteractionResult.SUCCESS;
        }
        return super.m_6880_(stack, player, target, hand);
    }


}
