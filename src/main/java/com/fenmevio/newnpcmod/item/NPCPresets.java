package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.client.screens.PresetSaveScreen;
import com.fenmevio.newnpcmod.client.screens.PresetScreen;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class NPCPresets extends Item
{

    public NPCPresets(Properties properties)
    {
        super(properties);
    }

    /**
     * The preset save screen opens only where f_46443_ is true. The returned result also depends
     * on that flag, so the two sides return different results.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
    {
        if(player.m_9236_().f_46443_ && target instanceof NPCEntity npc){
            Minecraft.m_91087_().m_91152_(new PresetSaveScreen(npc, stack));
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    /**
     * On the client, using this on a block opens PresetScreen with the context's m_43720_ value
     * and the stack. The server falls through to default handling.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        if(context.m_43725_().f_46443_)
        {
            Minecraft.m_91087_().m_91152_(new PresetScreen(context.m_43720_(), context.m_43722_()));
            return InteractionResult.SUCCESS;
        }
        return super.m_6225_(context);
    }

    /**
     * Does nothing beyond returning the held stack, with level.f_46443_ as the flag.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand interactionHand)
    {
        return InteractionResultHolder.m_19092_(player.m_21120_(interactionHand), level.f_46443_);
    }
}
