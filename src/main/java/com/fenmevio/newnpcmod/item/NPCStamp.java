package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class NPCStamp extends Item
{

    public NPCStamp(Properties properties)
    {
        super(properties);
    }

    /**
     * Places a new NPC from the stack's npcData tag. The client returns SUCCESS without acting.
     * Off-hand use also returns early, so only the main hand stamps.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        if(context.m_43725_().f_46443_)
        {
            return InteractionResult.SUCCESS;
        }
        if(context.m_43724_() != InteractionHand.MAIN_HAND) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        // A stack without an npcData tag falls through to default handling.
        if(stack.m_41782_() && stack.m_41783_().m_128441_("npcData"))
        {
            NPCEntity entity = EntityInit.NPC.get().m_20615_(context.m_43725_());
            NPCData npcData = new NPCData();
            npcData.deserialize(stack.m_41784_().m_128469_("npcData"));
            // When m_6144_ is true, the exact clicked position is kept. Otherwise x and z come
            // from the block position's m_252807_() value, while y stays exact.
            if (context.m_43723_().m_6144_())
            {
                npcData.setxTrans(context.m_43720_().m_7096_());
                npcData.setyTrans(context.m_43720_().m_7098_());
                npcData.setzTrans(context.m_43720_().m_7094_());
            } else
            {
                npcData.setxTrans(BlockPos.m_274446_(context.m_43720_()).m_252807_().m_7096_());
                npcData.setyTrans(context.m_43720_().m_7098_());
                npcData.setzTrans(BlockPos.m_274446_(context.m_43720_()).m_252807_().m_7094_());
            }
            entity.m_20088_().m_135381_(NPCEntity.NPC_DATA, npcData);
            entity.m_6034_(npcData.getxTrans(), npcData.getyTrans(), npcData.getzTrans());
            // Each stamp gets a fresh id from getNextId and is recorded with addExisting before
            // the entity is added to the level.
            entity.setNpcId(NPCManager.getNextId());
            NPCManager.addExisting(entity.getNpcId(), entity.m_20183_(), npcData, context.m_43725_());
            context.m_43725_().m_7967_(entity);
            return InteractionResult.SUCCESS;
        }

        return super.m_6225_(context);
    }

    /**
     * Copies the hit NPC's data onto player.m_21205_(), not onto stack. Only the server acts, and
     * only for the main hand.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
    {
        if(player.m_9236_().f_46443_)
        {
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        if(hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        if(target instanceof NPCEntity entity) {
            CompoundTag tag = entity.getNpcData().serialize();
            // Creates the tag first when the item has none, then stores the NPC's serialize()
            // result under npcData.
            if (player.m_21205_().m_41782_())
            {
                player.m_21205_().m_41783_().m_128365_("npcData", tag);
            } else
            {
                player.m_21205_().m_41751_(new CompoundTag());
                player.m_21205_().m_41783_().m_128365_("npcData", tag);
            }
            return InteractionResult.CONSUME;
        }

        return super.m_6880_(stack, player, target, hand);
    }

}
