package com.fenmevio.newnpcmod.init;

import com.fenmevio.newnpcmod.item.NPCDeactivator;
import com.fenmevio.newnpcmod.item.NPCPresets;
import com.fenmevio.newnpcmod.item.NPCRotator;
import com.fenmevio.newnpcmod.item.NPCStamp;
import com.fenmevio.newnpcmod.item.NPCWand;
import com.fenmevio.newnpcmod.registration.RegistrationProvider;
import com.fenmevio.newnpcmod.registration.RegistryObject;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInit
{
    public static final RegistrationProvider<Item> ITEMS = RegistrationProvider.get(Registries.f_256913_, "newnpcmod");
    public static final RegistrationProvider<CreativeModeTab> CREATIVE_MODE_TABS = RegistrationProvider.get(Registries.f_279569_, "newnpcmod");
    /**
     * The tab's icon and item list read NPC_WAND and the other items inside lambdas. That lets TAB
     * be declared before those fields, because they are read only when the lambdas run.
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("newnpcmod", () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0).m_257737_(() -> new ItemStack(ItemInit.NPC_WAND.get())).m_257501_((itemDisplayParameters, output) -> {
        output.m_246326_(ItemInit.NPC_WAND.get());
        output.m_246326_(ItemInit.NPC_PRESETS.get());
        output.m_246326_(ItemInit.NPC_ROTATOR.get());
        output.m_246326_(ItemInit.NPC_STAMP.get());
        output.m_246326_(ItemInit.NPC_DEACTIVATOR.get());
    }).m_257941_(Component.m_237115_("itemGroup.newnpcmod.tab")).m_257652_());

    public static final RegistryObject<Item> NPC_WAND = ITEMS.register("npc_wand", () -> new NPCWand(getItemProperties()));
    public static final RegistryObject<Item> NPC_PRESETS = ITEMS.register("npc_presets", () -> new NPCPresets(getItemProperties()));
    public static final RegistryObject<Item> NPC_ROTATOR = ITEMS.register("npc_rotator", () -> new NPCRotator(getItemProperties()));
    public static final RegistryObject<Item> NPC_STAMP = ITEMS.register("npc_stamp", () -> new NPCStamp(getItemProperties()));
    public static final RegistryObject<Item> NPC_DEACTIVATOR = ITEMS.register("npc_deactivator", () -> new NPCDeactivator(getItemProperties()));

    /**
     * Every item here gets a fresh Properties with m_41487_(1); a new instance per call keeps
     * items from sharing one Properties object.
     */
    public static Item.Properties getItemProperties(){
        return new Item.Properties().m_41487_(1);
    }

    /**
     * Empty; calling it initialises the static fields above and so queues every registration.
     */
    public static void loadClass()
    {

    }

}
