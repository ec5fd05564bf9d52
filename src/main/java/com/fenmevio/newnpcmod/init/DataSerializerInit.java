/*
 * Defines class_2941 serializers. NPC_DATA writes an NPCData's serialize result with method_10794,
 * and it rebuilds the value by deserializing what method_10798 reads. createEnumDataSerializer
 * builds the same three-method shape for any enum class. NPC_DATA is registered with
 * EntityDataSerializerHelper as newnpcmod:npc_data when the class initialises, which a loadClass
 * call triggers.
 */
package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.registration.EntityDataSerializerHelper;

import net.minecraft.class_2540;
import net.minecraft.class_2941;
import net.minecraft.class_2960;

public class DataSerializerInit
{

    public static class_2941<NPCData> NPC_DATA = EntityDataSerializerHelper.INSTANCE.register(new class_2960("newnpcmod", "npc_data"), new class_2941<>()
    {
        @Override
        public void method_12715(class_2540 buffer, NPCData value)
        {
            buffer.method_10794(value.serialize());
        }

        @Override
        public NPCData method_12716(class_2540 buffer)
        {
            // Reading fills a fresh NPCData, so deserialize must accept exactly what serialize
            // produced, or round trips lose data.
            NPCData npcData = new NPCData();
            npcData.deserialize(buffer.method_10798());
            return npcData;
        }

        @Override
        public NPCData method_12714(NPCData value)
        {
            // Returns the same instance rather than a copy, so the original and the returned value
            // are shared.
            return value;
        }
    });


    public static <E extends Enum<E>> class_2941<E> createEnumDataSerializer(Class<E> enumClass)
    {
        return new class_2941<>()
        {
            @Override
            public void method_12715(class_2540 buffer, E value)
            {
                buffer.method_10817(value);
            }

            @Override
            public E method_12716(class_2540 buffer)
            {
                // enumClass is captured by the anonymous class, so reads yield constants of that
                // enum only.
                return buffer.method_10818(enumClass);
            }

            @Override
            public E method_12714(E value)
            {
                return value;
            }
        };
    }


    public static void loadClass()
    {
    }
}
