package com.fenmevio.newnpcmod.registration.fabric;

import com.fenmevio.newnpcmod.registration.EntityDataSerializerHelper;

import net.minecraft.class_2941;
import net.minecraft.class_2943;
import net.minecraft.class_2960;

/**
 * The game keeps data serializers in a plain id list, so on Fabric the name is not stored.
 */
public class FabricEntityDataSerializerHelper implements EntityDataSerializerHelper {
    @Override
    public <T> class_2941<T> register(class_2960 name, class_2941<T> serializer) {
        class_2943.method_12720(serializer);
        return serializer;
    }
}
