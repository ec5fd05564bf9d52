package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.client.CommonClientClass;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

public class NPCWand extends class_1792
{


    public NPCWand(class_1792.class_1793 properties)
    {
        super(properties);
    }

    /**
     * On the client, this opens the NPC finder screen. Both branches return the held stack with
     * level.method_8608() as the flag.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand)
    {
        if (level.field_9236)
        {
            CommonClientClass.openNPCFinderScreen();
            return class_1271.method_29237(player.method_5998(interactionHand), level.method_8608());
        }
        return class_1271.method_29237(player.method_5998(interactionHand), level.method_8608());
    }

    @Override
    public class_1269 method_7884(class_1838 context)
    {
        // Client only. Each clicked face picks its own offset of the clicked block position before
        // the screen opens.
        if (context.method_8045().field_9236)
        {
            class_2338 pos = context.method_8037();
            if (context.method_8038() == class_2350.field_11036)
            {
                pos = pos.method_10084();
            } else if (context.method_8038() == class_2350.field_11033)
            {
                pos = pos.method_10074();
            } else if (context.method_8038() == class_2350.field_11043)
            {
                pos = pos.method_10095();
            } else if (context.method_8038() == class_2350.field_11035)
            {
                pos = pos.method_10072();
            } else if (context.method_8038() == class_2350.field_11034)
            {
                pos = pos.method_10078();
            } else if (context.method_8038() == class_2350.field_11039)
            {
                pos = pos.method_10067();
            }
            // The screen position is pos.method_46558() with y lowered by 0.5; x and z are unchanged.
            CommonClientClass.openNPCScreen(pos.method_46558().method_1031(0, -0.5, 0));

            return class_1269.field_5812;
        }
        return super.method_7884(context);
    }

    /**
     * Hitting an NPC returns SUCCESS on both sides, but only the client opens the screen, with the
     * NPC's method_19538 value, id and data. Other entities get default handling.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 livingEntity, class_1268 hand)
    {
        if(livingEntity instanceof NPCEntity) {
            if(livingEntity.method_37908().field_9236)
            {
                CommonClientClass.openNPCScreen(livingEntity.method_19538(), ((NPCEntity) livingEntity).getNpcId(), ((NPCEntity) livingEntity).getNpcData());
            }
            return class_1269.field_5812;
        }
        return super.method_7847(stack, player, livingEntity, hand);
    }
}
