/*
 * Fabric calls this entry point on mod initialisation. It runs CommonClass.init and registers
 * default attributes for each entry in EntityInit.attributeSuppliers. It hooks three NPC loaders
 * to server start and NPC saving to server stop. It also adds the flight speed command and
 * registers NPCDataReloadListener as a resource reload listener.
 */
package com.fenmevio.newnpcmod;

import com.fenmevio.newnpcmod.api.NPCDataReloadListener;
import com.fenmevio.newnpcmod.api.NPCManager;
import com.fenmevio.newnpcmod.command.FlightSpeedCommand;
import com.fenmevio.newnpcmod.init.EntityInit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

public class NewNPCMod implements ModInitializer {

    @Override
    public void onInitialize() {
        CommonClass.init();

        // This must run after CommonClass.init, which loads EntityInit. For each supplier, the
        // factory is built and method_26866 is called on it before the result is registered
        // against the supplied entity type.
        EntityInit.attributeSuppliers.forEach(attributeSupplier -> FabricDefaultAttributeRegistry.register(attributeSupplier.entityTypeSupplier().get(), attributeSupplier.factory().get().method_26866()));

        // Listeners on one Fabric event run in the order they were registered, so both legacy
        // loaders run before loadExistingFromDisk.
        ServerLifecycleEvents.SERVER_STARTED.register(NPCManager::loadLegacy);
        ServerLifecycleEvents.SERVER_STARTED.register(NPCManager::loadLegacyPersonal);
        ServerLifecycleEvents.SERVER_STARTED.register(NPCManager::loadExistingFromDisk);
        ServerLifecycleEvents.SERVER_STOPPED.register(NPCManager::saveExistingToDisk);
        CommandRegistrationCallback.EVENT.register((commandDispatcher, buildContext, commandSelection) -> FlightSpeedCommand.register(commandDispatcher));
        // Casting through Object only satisfies the compiler. At runtime NPCDataReloadListener
        // must implement IdentifiableResourceReloadListener, or a ClassCastException is thrown.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener((IdentifiableResourceReloadListener) (Object) new NPCDataReloadListener());
    }
}
