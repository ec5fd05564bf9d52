package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.CustomSkinTexture;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_344;
import net.minecraft.class_3532;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

import org.jetbrains.annotations.Nullable;

/**
 * Grid of cape tiles for the NPC being edited, laid out like SkinWidget: filter, download,
 * open-folder and back controls above a clipped area that starts 48 pixels down. The tiles are the
 * custom, Lunar and Minecraft capes of CustomSkinManager, after the .png files of the capes folder
 * are registered as custom capes. Each tile shows the NPC from behind wearing that cape.
 */
public class CapeWidget extends ParentWidget<NPCScreen> {
    private int widgetWidth = 181;
    private static final String CAPE_FOLDER = "new_npc_mod/capes";
    private File capeFolder;
    private class_342 filter;
    private DownloadCapeWidget downloadCapeWidget;

    public CapeWidget(@Nullable NPCScreen parent, int pX, int pY, int pWidth, int pHeight, int columns) {
        super(parent, pX, pY, pWidth, pHeight, class_2561.method_43473());
    }

    @Override
    public boolean doesScissor() {
        return true;
    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        for (class_4068 renderable : this.renderables) {
            if (renderable instanceof EntityDisplayWidget) {
                ((EntityDisplayWidget<?>) renderable).method_46419(((EntityDisplayWidget<?>) renderable).method_46427() + ((int) pDelta * 10));
            }
        }
        return super.method_25401(pMouseX, pMouseY, pDelta);
    }

    @Override
    public void init(boolean rebuild) {
        // Set here too, since init runs from the super constructor before the field initialisers.
        this.widgetWidth = 181;
        loadCapesFromFolder();
        downloadCapeWidget = new DownloadCapeWidget(this, this.method_46426() + this.field_22758 / 2 - 85, this.method_46427() + 60, widgetWidth - 10, 80, class_2561.method_43473());
        downloadCapeWidget.field_22764 = false;
        class_344 download = new class_344(this.method_46426() + this.widgetWidth - 55, this.method_46427() + 5, 20, 20, 0, 0, 20, new class_2960("newnpcmod", "textures/gui/button/plus_green.png"), 20, 40, button -> {
            downloadCapeWidget.init(true);
            downloadCapeWidget.field_22764 = !downloadCapeWidget.field_22764;
        });
        download.method_47400(class_7919.method_47407(class_2561.method_43470("Download Cape")));
        addRenderableNoScissorWidget(download);
        class_4185 upload = ModButton.modBuilder(class_2561.method_43470("\u2191"), button -> {
            try {
                if (!capeFolder.exists()) {
                    capeFolder.mkdirs();
                }
                class_156.method_668().method_673(capeFolder.toURI());
            } catch (Exception ignored) {

            }
        }).pos(this.method_46426() + this.widgetWidth - 30, this.method_46427() + 5).width(20).build();
        upload.method_47400(class_7919.method_47407(class_2561.method_43470("Open Capes Folder")));
        addRenderableNoScissorWidget(upload);
        rebuildCapes();
        // Kept across rebuilds so its text survives.
        if (this.filter == null) {
            this.filter = new class_342(class_310.method_1551().field_1772, method_46426() + 5, method_46427() + 32, widgetWidth - 5, 15, class_2561.method_43473());
            this.filter.method_47404(class_2561.method_43470("Filter").method_27692(class_124.field_1080));
            this.filter.method_1863(s -> rebuildCapes());
        }
        addRenderableNoScissorWidget(this.filter);
        addRenderableNoScissorWidget(downloadCapeWidget);
        this.addRenderableNoScissorWidget(ModButton.modBuilder(class_2561.method_43470("<"), button -> {
            field_22764 = false;
            parent.displayWidget.field_22764 = true;
        }).pos(method_46426() + 5, method_46427() + 5).width(20).build());
    }

    /**
     * Every cape by its data: custom capes first, then Lunar, then Minecraft ones.
     */
    private Map<ByteBuffer, CustomSkinTexture> getAllCapes() {
        Map<ByteBuffer, CustomSkinTexture> capes = new LinkedHashMap<>(CustomSkinManager.getAllCapes());
        CustomSkinManager.getAllLunarCapes().forEach(capes::putIfAbsent);
        CustomSkinManager.getAllMinecraftCapes().forEach(capes::putIfAbsent);
        return capes;
    }

    /**
     * Rebuilds the tiles, three per row, keeping those whose name contains the filter text
     * (ignoring case).
     */
    public void rebuildCapes() {
        this.method_25396().removeAll(this.renderables);
        this.renderables.clear();
        // The cape in use when the grid is built; the tiles swap theirs in only while drawn.
        ByteBuffer buffer = NPCScreen.getNpcData().getCachedCapeData();
        boolean hadCape = NPCScreen.getNpcData().hasCape();
        int x = 0;
        int y = 0;
        for (Map.Entry<ByteBuffer, CustomSkinTexture> cape : getAllCapes().entrySet()) {
            ByteBuffer data = cape.getKey();
            String name = cape.getValue().getLocation().method_12832().substring(cape.getValue().getLocation().method_12832().lastIndexOf("/") + 1);
            if (this.filter != null && !this.filter.method_1882().isEmpty() && !name.toLowerCase().contains(filter.method_1882().toLowerCase())) {
                continue;
            }
            // Rotated half a turn, so the tile shows the back.
            EntityDisplayWidget<?> tile = new EntityDisplayWidget<>(method_46426() + 2 + x, method_46427() + 48 + y, (widgetWidth - 4) / 3, 60, parent.entity, entity -> {
                entity.getNpcData().setCachedCapeData(data);
                entity.getNpcData().setHasCape(true);
            }, entity -> {
                entity.getNpcData().setCachedCapeData(buffer);
                entity.getNpcData().setHasCape(hadCape);
            }, widget -> {
                // Commits the cape to the screen's data and returns to the display widget.
                NPCScreen.getNpcData().setCachedCapeData(data);
                NPCScreen.getNpcData().setHasCape(true);
                field_22764 = false;
                parent.displayWidget.field_22764 = true;
            }, 180.0F);
            tile.method_47400(class_7919.method_47407(class_2561.method_43470(name)));
            addRenderableWidget(tile);
            if (x >= widgetWidth - 1 - (widgetWidth - 1) / 3) {
                x = 0;
                y += 60;
            } else {
                x += (widgetWidth - 1) / 3;
            }
        }
    }

    /**
     * Registers every .png of the capes folder, resolved against field_1697, as a custom cape under
     * its file name without ".png". A file that fails to read is logged and skipped.
     */
    private void loadCapesFromFolder() {
        capeFolder = class_310.method_1551().field_1697.toPath().resolve(CAPE_FOLDER).toFile();
        File[] files = capeFolder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().endsWith(".png")) {
                continue;
            }
            try {
                CustomSkinManager.getOrCreateCapeTexture(file.getName().replace(".png", ""), SkinDownloader.getTextureBufferFromURL(file.toURI().toURL().toString()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getScissorsTopYOffset() {
        return 48;
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    public void renderAfterScissor(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.renderAfterScissor(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        pGuiGraphics.method_51448().method_22903();
        pGuiGraphics.method_51448().method_22905(2.0F, 2.0F, 2.0F);
        pGuiGraphics.method_25303(class_310.method_1551().field_1772, "Capes", class_3532.method_15357((method_46426() + 30) * 0.5), class_3532.method_15357((method_46427() + 8) * 0.5), -1);
        pGuiGraphics.method_51448().method_22909();
    }
}
