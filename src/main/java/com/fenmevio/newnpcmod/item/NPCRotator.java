package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class NPCRotator extends class_1792
{


    public NPCRotator(class_1792.class_1793 properties)
    {
        super(properties);
    }

    /**
     * Toggle. The first hit stores the player's method_5667 as the rotator target. The next hit saves
     * the NPC through updateExisting and clears the target. There is no field_9236 check, so this
     * runs on both sides.
     */
    @Override
    public class_1269 method_7847(class_1799 itemStack, class_1657 player, class_1309 livingEntity, class_1268 interactionHand)
    {
        if (livingEntity instanceof NPCEntity entity)
        {
            if (entity.getRotatorTarget() != null)
            {
                NPCManager.updateExisting(entity.getNpcId(), entity.method_24515(), entity.getNpcData(), player.method_37908(), true);
                entity.setRotatorTarget(null);
                return class_1269.field_5812;
            }
            entity.setRotatorTarget(player.method_5667());
            return class_1269.field_5812;
        }
        return super.method_7847(itemStack, player, livingEntity, interactionHand);
    }
}
