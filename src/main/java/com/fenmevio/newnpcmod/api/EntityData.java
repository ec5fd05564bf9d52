/*
 * Describes an entity type together with a flag and named body parts. A codec reads and writes
 * these under the keys type, isGLIB and bodyPartNames.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_7923;

public record EntityData(class_1299<?> type, Boolean isGLIB, Map<String,String> bodyPartNames) {
    /**
     * The type is encoded through the entity type registry's codec, so it is written and read back
     * as its registry id.
     */
    public static Codec<EntityData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_7923.field_41177.method_39673().fieldOf("type").forGetter(EntityData::type),
            Codec.BOOL.fieldOf("isGLIB").forGetter(EntityData::isGLIB),
            Codec.unboundedMap(Codec.STRING,Codec.STRING).fieldOf("bodyPartNames").forGetter(EntityData::bodyPartNames)

    ).apply(instance, EntityData::new));

    public Codec<EntityData> codec() {
        return CODEC;
    }
}
