package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class NPCRotator extends Item
{


    public NPCRotator(Properties properties)
    {
        super(properties);
    }

    /**
     * Toggle. The first hit stores the player's m_20148_ as the rotator target. The next hit saves
     * the NPC through updateExisting and clears the target. There is no f_46443_ check, so this
     * runs on both sides.
     */
    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand interactionHand)
    {
        if (livingEntity instanceof NPCEntity entity)
        {
            if (entity.getRotatorTarget() != null)
            {
                NPCManager.updateExisting(entity.getNpcId(), entity.m_20183_(), entity.getNpcData(), player.m_9236_(), true);
                entity.setRotatorTarget(null);
                return InteractionResult.SUCCESS;
            }
            entity.setRotatorTarget(player.m_20148_());
            return InteractionResult.SUCCESS;
        }
        return super.m_6880_(itemStack, player, livingEntity, interactionHand);
    }
}
