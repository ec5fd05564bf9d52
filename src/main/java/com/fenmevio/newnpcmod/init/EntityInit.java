package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.entity.NPCEntity;
import com.fenmevio.newnpcmod.registration.RegistrationProvider;
import com.fenmevio.newnpcmod.registration.RegistryObject;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_5132;
import net.minecraft.class_7923;

/**
 * Holds the mod's entity types and the default attributes each of them needs.
 */
public class EntityInit
{
    public static final RegistrationProvider<class_1299<?>> ENTITIES = RegistrationProvider.get(class_7923.field_41177, "newnpcmod");

    /**
     * Registered as newnpcmod:npc. The size matches NPCEntity.STANDING_DIMENSIONS.
     */
    public static final RegistryObject<class_1299<NPCEntity>> NPC = ENTITIES.register("npc", () -> class_1299.class_1300.method_5903(NPCEntity::new, class_1311.field_17715).method_17687(0.6F, 1.8F).method_5905("npc"));

    /**
     * Read by the mod initializer, which registers each type's default attributes. The NPC uses
     * the plain mob attributes.
     */
    public static final List<AttributesRegister<?>> attributeSuppliers = List.of(new AttributesRegister<>(NPC, class_1308::method_26828));

    public record AttributesRegister<E extends class_1309>(Supplier<class_1299<E>> entityTypeSupplier, Supplier<class_5132.class_5133> factory) {
    }

    /**
     * Empty; calling it initialises the static fields above and so registers the entity types.
     */
    public static void loadClass()
    {
    }
}
