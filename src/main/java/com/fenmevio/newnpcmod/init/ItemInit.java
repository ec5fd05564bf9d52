/*
 * Registers five items and one creative tab through RegistrationProvider under newnpcmod. Each
 * item is built by a supplier that uses getItemProperties. The tab's icon and entry list read the
 * item RegistryObjects only inside lambdas, whose bodies run when invoked, not while the static
 * fields are being initialised.
 */
package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.item.NPCDeactivator;
import com.fenmevio.newnpcmod.item.NPCPresets;
import com.fenmevio.newnpcmod.item.NPCRotator;
import com.fenmevio.newnpcmod.item.NPCStamp;
import com.fenmevio.newnpcmod.item.NPCWand;
import com.fenmevio.newnpcmod.registration.RegistrationProvider;
import com.fenmevio.newnpcmod.registration.RegistryObject;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

public class ItemInit
{
    public static final RegistrationProvider<class_1792> ITEMS = RegistrationProvider.get(class_7924.field_41197, "newnpcmod");
    public static final RegistrationProvider<class_1761> CREATIVE_MODE_TABS = RegistrationProvider.get(class_7924.field_44688, "newnpcmod");
    /**
     * The tab is built from class_1761.class_7915.field_41049 and 0. Its icon is a new stack of
     * NPC_WAND, and its title uses the translation key itemGroup.newnpcmod.tab.
     */
    public static final RegistryObject<class_1761> TAB = CREATIVE_MODE_TABS.register("newnpcmod", () -> class_1761.method_47307(class_1761.class_7915.field_41049, 0).method_47320(() -> new class_1799(ItemInit.NPC_WAND.get())).method_47317((itemDisplayParameters, output) -> {
        // Entries are output in this fixed order: wand, presets, rotator, stamp, deactivator.
        output.method_45421(ItemInit.NPC_WAND.get());
        output.method_45421(ItemInit.NPC_PRESETS.get());
        output.method_45421(ItemInit.NPC_ROTATOR.get());
        output.method_45421(ItemInit.NPC_STAMP.get());
        output.method_45421(ItemInit.NPC_DEACTIVATOR.get());
    }).method_47321(class_2561.method_43471("itemGroup.newnpcmod.tab")).method_47324());

    /**
     * Each registration name, such as npc_wand, becomes the item's id under newnpcmod.
     */
    public static final RegistryObject<class_1792> NPC_WAND = ITEMS.register("npc_wand", () -> new NPCWand(getItemProperties()));
    public static final RegistryObject<class_1792> NPC_PRESETS = ITEMS.register("npc_presets", () -> new NPCPresets(getItemProperties()));
    public static final RegistryObject<class_1792> NPC_ROTATOR = ITEMS.register("npc_rotator", () -> new NPCRotator(getItemProperties()));
    public static final RegistryObject<class_1792> NPC_STAMP = ITEMS.register("npc_stamp", () -> new NPCStamp(getItemProperties()));
    public static final RegistryObject<class_1792> NPC_DEACTIVATOR = ITEMS.register("npc_deactivator", () -> new NPCDeactivator(getItemProperties()));

    /**
     * Every item here gets a fresh Properties with method_7889(1); a new instance per call keeps
     * items from sharing one Properties object.
     */
    public static class_1792.class_1793 getItemProperties(){
        return new class_1792.class_1793().method_7889(1);
    }

    /**
     * Empty. Calling it forces class initialisation, which runs every register call above.
     */
    public static void loadClass()
    {

    }

}
