// Stand-in for Fabric API's ResourceManagerHelperImpl: keeps the registered listeners and runs them on a resource manager
// (the server runs the data-pack ones when it starts).
package net.fabricmc.fabric.impl.resource.loader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3689;

public class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> INSTANCES = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return INSTANCES.computeIfAbsent(type, t -> new ResourceManagerHelperImpl());
    }

    @Override
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // A repeated id throws here, while Fabric API logs a warning and ignores the second
        // listener.
        for (IdentifiableResourceReloadListener l : listeners) {
            if (l.getFabricId().equals(listener.getFabricId())) {
                throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
            }
        }
        listeners.add(listener);
    }

    /** Runs every listener, in the order registered, on that manager, and waits for them. */
    public synchronized void reload(class_3300 manager) {
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T prepared) {
                return CompletableFuture.completedFuture(prepared);
            }
        };
        // Listeners run in registration order, and getFabricDependencies is never read, while
        // Fabric API sorts them so each runs after the ids it depends on.
        for (IdentifiableResourceReloadListener listener : listeners) {
            listener.method_25931(synchronizer, manager, class_3689.field_16280, class_3689.field_16280, Runnable::run, Runnable::run).join();
        }
    }
}
