// Stand-in for Fabric Loader's launcher, mixin part: a Java agent that applies the mods' mixins
// (named in their fabric.mod.json files) to classes as they load.
package net.fabricmc.loader.impl.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/gson/", "net/fabricmc/loader/"};

    private final ThreadLocal<Boolean> busy = ThreadLocal.withInitial(() -> false);

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        System.setProperty("mixin.service", MixinServiceAgent.class.getName());
        MixinBootstrap.init();
        // The side is always CLIENT here, while Fabric Loader sets it from the side the game is
        // launched as.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoaderImpl.INSTANCE.getMixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || busy.get()) {
            return null;
        }
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        busy.set(true);
        try {
            String dotted = name.replace('/', '.');
            return MixinServiceAgent.transformer.transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable t) {
            // The JVM would drop the error and load the class unchanged; a mixin that fails stops the game, as in Fabric.
            System.err.println("Mixin transformation of " + name + " failed");
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            busy.set(false);
        }
    }
}
