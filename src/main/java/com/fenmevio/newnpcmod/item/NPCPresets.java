package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.client.screens.PresetSaveScreen;
import com.fenmevio.newnpcmod.client.screens.PresetScreen;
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
import net.minecraft.class_310;

public class NPCPresets extends class_1792
{

    public NPCPresets(class_1792.class_1793 properties)
    {
        super(properties);
    }

    /**
     * The preset save screen opens only where field_9236 is true. The returned result also depends
     * on that flag, so the two sides return different results.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand)
    {
        if(player.method_37908().field_9236 && target instanceof NPCEntity npc){
            class_310.method_1551().method_1507(new PresetSaveScreen(npc, stack));
        }
        return class_1269.method_29236(player.method_37908().field_9236);
    }

    /**
     * On the client, using this on a block opens PresetScreen with the context's method_17698 value
     * and the stack. The server falls through to default handling.
     */
    @Override
    public class_1269 method_7884(class_1838 context)
    {
        if(context.method_8045().field_9236)
        {
            class_310.method_1551().method_1507(new PresetScreen(context.method_17698(), context.method_8041()));
            return class_1269.field_5812;
        }
        return super.method_7884(context);
    }

    /**
     * Does nothing beyond returning the held stack, with level.field_9236 as the flag.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 interactionHand)
    {
        return class_1271.method_29237(player.method_5998(interactionHand), level.field_9236);
    }
}
