/*
 * A stamp item that copies NPC data into a stack and places copies of it. Hitting an NPC with the
 * main hand, when field_9236 is false, writes the NPC's serialized data under the npcData tag of
 * the player's method_6047 stack. Using the item on a block under the same conditions reads that
 * tag into a new NPCData. It then creates an NPCEntity at the clicked position, gives it
 * NPCManager's next id, records it with addExisting and adds it to the level.
 */
package com.fenmevio.newnpcmod.item;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.init.EntityInit;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class NPCStamp extends class_1792
{

    public NPCStamp(class_1792.class_1793 properties)
    {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context)
    {
        // Nothing happens while field_9236 is true. Placement and NPCManager bookkeeping happen
        // only on the other side.
        if(context.method_8045().field_9236)
        {
            return class_1269.field_5812;
        }
        // Any hand other than the main hand also returns field_5812, but places nothing.
        if(context.method_20287() != class_1268.field_5808) {
            return class_1269.field_5812;
        }
        class_1799 stack = context.method_8041();
        // Without an npcData tag nothing is placed and default handling runs. method_7985 is
        // checked first, so method_7969 is read only when a tag exists.
        if(stack.method_7985() && stack.method_7969().method_10545("npcData"))
        {
            NPCEntity entity = EntityInit.NPC.get().method_5883(context.method_8045());
            NPCData npcData = new NPCData();
            npcData.deserialize(stack.method_7948().method_10562("npcData"));
            // When method_5715 is true, the exact clicked position is kept. Otherwise x and z come
            // from the block position's method_46558() value, while y stays exact.
            if (context.method_8036().method_5715())
            {
                npcData.setxTrans(context.method_17698().method_10216());
                npcData.setyTrans(context.method_17698().method_10214());
                npcData.setzTrans(context.method_17698().method_10215());
            } else
            {
                npcData.setxTrans(class_2338.method_49638(context.method_17698()).method_46558().method_10216());
                npcData.setyTrans(context.method_17698().method_10214());
                npcData.setzTrans(class_2338.method_49638(context.method_17698()).method_46558().method_10215());
            }
            // The data is stored in the entity's method_5841 entry first. The position then comes
            // from the translation values just set, so the entity and its data start at the same
            // coordinates.
            entity.method_5841().method_12778(NPCEntity.NPC_DATA, npcData);
            entity.method_5814(npcData.getxTrans(), npcData.getyTrans(), npcData.getzTrans());
            // The id is assigned before addExisting so the stored entry and the entity share it.
            // method_24515 is read after method_5814, so it gives the new position.
            entity.setNpcId(NPCManager.getNextId());
            NPCManager.addExisting(entity.getNpcId(), entity.method_24515(), npcData, context.method_8045());
            // The entity is added to the level only after NPCManager has recorded it.
            context.method_8045().method_8649(entity);
            return class_1269.field_5812;
        }

        return super.method_7884(context);
    }

    /**
     * Copies the hit NPC's data onto player.method_6047(), not onto stack. Only the server acts, and
     * only for the main hand.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand)
    {
        if(player.method_37908().field_9236)
        {
            return class_1269.method_29236(player.method_37908().field_9236);
        }
        // The off hand returns field_5811 here, while method_7884 returns field_5812 for it.
        if(hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }
        if(target instanceof NPCEntity entity) {
            class_2487 tag = entity.getNpcData().serialize();
            // Both branches store the tag under npcData. A stack without a tag first gets an empty
            // class_2487, so method_7969 has a tag to return.
            if (player.method_6047().method_7985())
            {
                player.method_6047().method_7969().method_10566("npcData", tag);
            } else
            {
                player.method_6047().method_7980(new class_2487());
                player.method_6047().method_7969().method_10566("npcData", tag);
            }
            // Returns field_21466 after copying, unlike the field_5812 that the placement path
            // returns.
            return class_1269.field_21466;
        }

        return super.method_7847(stack, player, target, hand);
    }

}
