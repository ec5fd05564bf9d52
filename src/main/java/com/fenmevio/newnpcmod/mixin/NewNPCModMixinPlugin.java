/*
 * Mixin asks this plugin, for each mixin class, whether to apply it; the answer comes from
 * matching the end of the mixin's class name and asking the Fabric loader whether the required mod
 * is loaded, and the other hooks do nothing.
 */
package com.fenmevio.newnpcmod.mixin;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Applies the mixins into optional mods only when that mod is present: NPCEntityMixin needs
 * 3D Skin Layers, ChromaColorSkyLevelRendererMixin needs Iris. All others always apply.
 */
public class NewNPCModMixinPlugin implements IMixinConfigPlugin {

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Matching includes the leading dot, so a mixin named OtherNPCEntityMixin does not match
        // and is always applied.
        if (mixinClassName.endsWith(".NPCEntityMixin")) {
            return FabricLoader.getInstance().isModLoaded("skinlayers3d");
        }
        if (mixinClassName.endsWith(".ChromaColorSkyLevelRendererMixin")) {
            return FabricLoader.getInstance().isModLoaded("iris");
        }
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those listed in the mixin config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
