/*
 * Finds the mod event bus for a mod container. Every ForgeBusGetter implementation found by
 * ServiceLoader is asked in discovery order, and the first non-null bus wins.
 */
package com.fenmevio.newnpcmod.registration.forge;

import java.util.Objects;
import java.util.ServiceLoader;

import javax.annotation.Nullable;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

public interface ForgeBusGetter {

    @Nullable
    IEventBus getModEventBus(ModContainer container);

    @Nullable
    static IEventBus getBus(ModContainer container) {
        return ServiceLoader.load(ForgeBusGetter.class)
                .stream()
                .map(service -> service.get().getModEventBus(container))
                .filter(Objects::nonNull)
                .findFirst()
                .orElseGet(() -> {
                    // If no implementation answers, an FMLModContainer supplies its own event bus;
                    // any other container type yields null.
                    if (container instanceof FMLModContainer fmlModContainer) {
                        return fmlModContainer.getEventBus();
                    }
                    return null;
                });
    }

}
