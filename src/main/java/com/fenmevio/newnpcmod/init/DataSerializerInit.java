package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.registration.EntityDataSerializerHelper;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceLocation;

public class DataSerializerInit
{

    /**
     * Registered under newnpcmod:npc_data. Writes an NPCData as its serialize() result and reads
     * it back by deserializing into a new NPCData.
     */
    public static EntityDataSerializer<NPCData> NPC_DATA = EntityDataSerializerHelper.INSTANCE.register(new ResourceLocation("newnpcmod", "npc_data"), new EntityDataSerializer<>()
    {
        @Override
        public void m_6856_(FriendlyByteBuf buffer, NPCData value)
        {
            buffer.m_130079_(value.serialize());
        }

        @Override
        public NPCData m_6709_(FriendlyByteBuf buffer)
        {
            NPCData npcData = new NPCData();
            npcData.deserialize(buffer.m_130260_());
            return npcData;
        }

        // Returns the same instance, not a copy, so changes to it are shared with every holder.
        @Override
        public NPCData m_7020_(NPCData value)
        {
            return value;
        }
    });


    /**
     * Builds a serializer for any enum type, but does not register it. enumClass is passed to the
     * read call to rebuild E.
     */
    public static <E extends Enum<E>> EntityDataSerializer<E> createEnumDataSerializer(Class<E> enumClass)
    {
        return new EntityDataSerializer<>()
        {
            @Override
            public void m_6856_(FriendlyByteBuf buffer, E value)
            {
                buffer.m_130068_(value);
            }

            @Override
            public E m_6709_(FriendlyByteBuf buffer)
            {
                return buffer.m_130066_(enumClass);
            }

            @Override
            public E m_7020_(E value)
            {
                return value;
            }
        };
    }


    /**
     * Empty; calling it triggers the static NPC_DATA registration.
     */
    public static void loadClass()
    {
    }
}
