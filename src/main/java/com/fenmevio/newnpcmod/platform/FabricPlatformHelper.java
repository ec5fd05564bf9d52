package com.fenmevio.newnpcmod.platform;

import com.fenmevio.newnpcmod.api.NPCData;
import com.fenmevio.newnpcmod.platform.services.IPlatformHelper;

import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.fabricmc.loader.impl.LazyMappingResolver;
import net.minecraft.class_1299;
import net.minecraft.class_310;
import net.minecraft.class_583;
import net.minecraft.class_897;

public class FabricPlatformHelper implements IPlatformHelper {

    @Override
    public String getPlatformName() {

        return "Fabric";
    }

    @Override
    public boolean isModLoaded(String modId) {

        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public boolean isDevelopmentEnvironment() {

        return FabricLoader.getInstance().isDevelopmentEnvironment();
    }

    @Override
    public void manipulateModel(class_583<?> model, NPCData data) {

    }

    @Override
    public class_897<?> getEntityRenderer(class_1299<?> entityType) {

        Map<class_1299<?>, class_897<?>> renderers = class_310.method_1551().method_1561().field_4696;

        // Map.get yields null for an entity type that has no entry.
        return renderers.get(entityType);
    }

    @Override
    public String getObfuscatedName(String name,String fieldName) {
        // Takes the fourth space-separated token, so input with fewer than four tokens throws;
        // e.g. "a b c com.x.Foo.bar" with fieldName "bar" gives "com.x.Foo.bar", then "com.x.Foo"
        // on the next line.
        String split = name.split(" ")[3];
        String classLocation = split.replace("."+fieldName,"");
        MappingResolver mappingResolver = FabricLoader.getInstance().getMappingResolver();

        if (mappingResolver instanceof LazyMappingResolver){
            LazyMappingResolver resolver = (LazyMappingResolver) mappingResolver;
        }

        mappingResolver.getNamespaces().stream().toList();

        return mappingResolver.mapFieldName("intermediary",classLocation,fieldName,"Lnet/minecraft/class_630;");
    }
}
