package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class NPCWand extends Item
{


    public NPCWand(Properties properties)
    {
        super(properties);
    }

    /**
     * On the client, this opens the NPC finder screen. Both branches return the held stack with
     * level.m_5776_() as the flag.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand)
    {
        if (level.f_46443_)
        {
            CommonClientClass.openNPCFinderScreen();
            return InteractionResultHolder.m_19092_(player.m_21120_(interactionHand), level.m_5776_());
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(interactionHand), level.m_5776_());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        // Client only. Each clicked face picks its own offset of the clicked block position before
        // the screen opens.
        if (context.m_43725_().f_46443_)
        {
            BlockPos pos = context.m_8083_();
            if (context.m_43719_() == Direction.UP)
            {
                pos = pos.m_7494_();
            } else if (context.m_43719_() == Direction.DOWN)
            {
                pos = pos.m_7495_();
            } else if (context.m_43719_() == Direction.NORTH)
            {
                pos = pos.m_122012_();
            } else if (context.m_43719_() == Direction.SOUTH)
            {
                pos = pos.m_122019_();
            } else if (context.m_43719_() == Direction.EAST)
            {
                pos = pos.m_122029_();
            } else if (context.m_43719_() == Direction.WEST)
            {
                pos = pos.m_122024_();
            }
            // The screen position is pos.m_252807_() with y lowered by 0.5; x and z are unchanged.
            CommonClientClass.openNPCScreen(pos.m_252807_().m_82520_(0, -0.5, 0));

            return InteractionResult.SUCCESS;
        }
        return super.m_6225_(context);
    }

    /**
     * Hitting an NPC returns SUCCESS on both sides, but only the client opens the screen, with the
     * NPC's m_20182_ value, id and data. Other entities get default handling.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity livingEntity, InteractionHand hand)
    {
        if(livingEntity instanceof NPCEntity) {
            if(livingEntity.m_9236_().f_46443_)
            {
                CommonClientClass.openNPCScreen(livingEntity.m_20182_(), ((NPCEntity) livingEntity).getNpcId(), ((NPCEntity) livingEntity).getNpcData());
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6880_(stack, player, livingEntity, hand);
    }
}
