// Stand-in for Minecraft 1.20.1's MinecraftClient (intermediary class_310): the client half of the game in one process.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 field_1700;
    public final File field_1697;
    public final class_315 field_1690;
    public final class_309 field_1774;
    private final class_1041 field_1704;
    private final class_276 field_1689;
    private final class_3300 resourceManager;
    private final class_1060 field_1764;
    public final class_327 field_1772;
    private final class_918 field_1742 = new class_918();
    private final class_898 field_1731;
    public final class_757 field_1773;
    public final class_761 field_1769;
    public final class_329 field_1705 = new class_329();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public double mouseX;
    public double mouseY;

    public class_310(File runDirectory, int width, int height, class_3300 resourceManager) {
        field_1700 = this;
        RenderSystem.initRenderThread();
        this.field_1697 = runDirectory;
        this.resourceManager = resourceManager;
        this.field_1704 = new class_1041(width, height);
        this.field_1690 = new class_315(this, runDirectory);
        this.field_1774 = new class_309(this);
        this.field_1689 = new class_276(width, height, true);
        this.field_1764 = new class_1060(resourceManager);
        this.field_1772 = new class_327();
        this.field_1731 = new class_898(this);
        field_1731.method_14491(resourceManager);
        this.field_1773 = new class_757(this);
        this.field_1769 = new class_761(this, field_1731);
        method_15993();
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    public class_1060 method_1531() {
        return field_1764;
    }

    /** The sprites of the atlas, by their ids. */
    public Function<class_2960, class_1058> method_1549(class_2960 atlasId) {
        return id -> new class_1058(atlasId, id);
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_898 method_1561() {
        return field_1731;
    }

    public class_918 method_1480() {
        return field_1742;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    public class_276 method_1522() {
        return field_1689;
    }

    public Path method_1479() {
        return field_1697.toPath().resolve("resourcepacks");
    }

    /** Frames are drawn at tick boundaries, so nothing lies between ticks. */
    public float method_1488() {
        return 1.0f;
    }

    public boolean method_27022(class_1297 entity) {
        return entity.method_5851();
    }

    /** Closes the open screen (removed) and opens the new one, laid out at the window's scaled size. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
        }
    }

    /** Works the GUI scale out again and resizes the open screen and the framebuffer to the window. */
    public void method_15993() {
        field_1704.method_15997(field_1704.method_4476(field_1690.method_42474().method_41753(), field_1690.method_42437().method_41753()));
        if (field_1755 != null) {
            field_1755.method_25410(this, field_1704.method_4486(), field_1704.method_4502());
        }
        field_1689.method_1234(field_1704.method_4489(), field_1704.method_4506(), false);
    }

    public CompletableFuture<Void> method_1521() {
        return CompletableFuture.completedFuture(null);
    }

    /** Joins the level; the local player is set by whoever spawns it (field_1724). */
    public void method_1481(class_638 world) {
        this.field_1687 = world;
        field_1731.method_3944(world);
        field_1769.method_3244(world);
    }

    /** A client tick: the open screen, the level's entities, then Fabric's end-of-tick listeners. */
    public void method_1574() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        if (field_1687 != null) {
            field_1687.method_18116();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A frame: queued render calls, the level into the framebuffer, then the open screen. */
    public void method_1523(boolean tick) {
        RenderSystem.replayQueue();
        field_1689.method_1235(true);
        RenderSystem.clearColor(0f, 0f, 0f, 0f);
        RenderSystem.clear(16640, false);
        field_1773.method_3192(method_1488(), System.nanoTime(), tick);
        if (field_1755 != null) {
            field_1755.method_25394(new class_332(), (int) mouseX, (int) mouseY, method_1488());
        }
        field_1689.method_1240();
        field_1689.method_1237(field_1704.method_4489(), field_1704.method_4506());
    }
}
