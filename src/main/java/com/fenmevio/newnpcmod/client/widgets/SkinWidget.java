/*
 * Builds a scrollable grid of skin preview tiles for the NPC being edited in the parent NPCScreen.
 * Each time init or rebuildSkins runs, PNG files from two folders under the game directory are
 * registered as textures with CustomSkinManager. Which skins are registered and listed depends on
 * whether the NPC's entity type equals class_1299.field_6097: one branch uses the general skin
 * set, the other a per-entity set and folder. init adds the download, open-folder, filter and back
 * controls, and rebuildSkins lays out the tiles. Every load overwrites the shared skinFolder
 * field, so the open-folder button targets whichever folder was loaded last.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;
import com.fenmevio.newnpcmod.entity.NPCEntity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_124;
import net.minecraft.class_1299;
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

public class SkinWidget extends ParentWidget<NPCScreen> {
    /**
     * Layout width used for tile sizes, the wrap threshold and button positions; init resets it to
     * 181.
     */
    private int widgetWidth = 181;
    private String skinFolderString = "new_npc_mod/skins";
    /**
     * Set by every loadSkinsFromFolder call; after init it is the per-entity or default skins
     * folder.
     */
    private File skinFolder;
    /**
     * Null until init creates it after the first rebuildSkins, which is why the filter checks test
     * for null.
     */
    private class_342 filter;
    private DownloadSkinWidget downloadSkinWidget;

    public SkinWidget(@Nullable NPCScreen parent, int pX, int pY, int pWidth, int pHeight, int columns) {
        super(parent, pX, pY, pWidth, pHeight, class_2561.method_43473());

    }


    @Override
    public boolean doesScissor() {
        return true;
    }

    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta) {
        for (class_4068 renderable : this.renderables) {
            if(renderable instanceof EntityDisplayWidget){
                ((EntityDisplayWidget<?>) renderable).method_46419(((EntityDisplayWidget<?>) renderable).method_46427()+((int)pDelta*10));
            }
        }
       return super.method_25401(pMouseX, pMouseY, pDelta);
    }

    @Override
    public void init(boolean rebuild) {
        this.widgetWidth = 181;
        this.skinFolderString = "new_npc_mod/skins";
        // A non-matching entity type gets its own folder named after its registry key, as
        // new_npc_mod/skins/<namespace>/<path>.
        if(parent.entity.getNpcData().getEntityType() != class_1299.field_6097) {
            class_2960 entityKey = class_1299.method_5890(parent.entity.getNpcData().getEntityType());
            this.skinFolderString = "new_npc_mod/skins/"+entityKey.method_12836()+"/"+entityKey.method_12832();
        }
        loadSkinsFromFolder("customnpcs/assets/customnpcs/textures");
        // Loaded second, so skinFolder is left pointing at this folder for the open-folder button.
        loadSkinsFromFolder(skinFolderString);
        // Centered on the widget (x + width/2 - 85) with width 181 - 10 = 171, and hidden until
        // the plus button is pressed.
        downloadSkinWidget = new DownloadSkinWidget(this,this.method_46426()+this.field_22758/2-85,this.method_46427()+60,widgetWidth-10,80,class_2561.method_43473());
        downloadSkinWidget.field_22764 = false;
        // The plus button re-inits the download panel and then toggles its visibility, so a second
        // press hides it.
        class_344 download = new class_344(this.method_46426()+this.widgetWidth-55,this.method_46427()+5,20,20,0,0,20,new class_2960("newnpcmod","textures/gui/button/plus_green.png"),20,40,button -> {
            downloadSkinWidget.init(true);
            downloadSkinWidget.field_22764 = !downloadSkinWidget.field_22764;
        });
        download.method_47400(class_7919.method_47407(class_2561.method_43470("Download Skin")));
        addRenderableNoScissorWidget(download);
        // Creates the skins folder when it is absent, then hands its URI to
        // class_156.method_668().method_673.
        class_4185 upload = ModButton.modBuilder(class_2561.method_43470("\u2191"), button -> {
            try{
                if(!skinFolder.exists()){
                    skinFolder.mkdirs();
                }
                class_156.method_668().method_673(skinFolder.toURI());
            }catch (Exception ignored){

            }
        }).pos(this.method_46426()+this.widgetWidth-30,this.method_46427()+5).width(20).build();
        upload.method_47400(class_7919.method_47407(class_2561.method_43470("Open Skins Folder")));
        addRenderableNoScissorWidget(upload);
        // Runs before the filter box exists, so this first build lists every skin unfiltered.
        rebuildSkins();
        this.filter = new class_342(class_310.method_1551().field_1772,method_46426()+5,method_46427()+32,widgetWidth-5,15,class_2561.method_43473());
        this.filter.method_47404(class_2561.method_43470("Filter").method_27692(class_124.field_1080));
        // Each change to the filter text rebuilds the whole grid, which also rescans both folders.
        this.filter.method_1863(s->{
            rebuildSkins();
        });
        addRenderableNoScissorWidget(this.filter);
        addRenderableNoScissorWidget(downloadSkinWidget);
        downloadSkinWidget.field_22764=false;
        this.addRenderableNoScissorWidget(ModButton.modBuilder(class_2561.method_43470("<"), button -> {
            // The back button hides this widget and shows the parent's displayWidget again.
            field_22764 = false;
            parent.displayWidget.field_22764 = true;
        }).pos(method_46426()+5,method_46427()+5).width(20).build());
    }

    /**
     * Rescans the folders, then drops the previous tiles from the children and renderables before
     * adding new ones.
     */
    public void rebuildSkins() {
        this.skinFolderString = "new_npc_mod/skins";
        if(parent.entity.getNpcData().getEntityType() != class_1299.field_6097) {
            class_2960 entityKey = class_1299.method_5890(parent.entity.getNpcData().getEntityType());
            this.skinFolderString = "new_npc_mod/skins/"+entityKey.method_12836()+"/"+entityKey.method_12832();
        }
        loadSkinsFromFolder("customnpcs/assets/customnpcs/textures");
        loadSkinsFromFolder(skinFolderString);
        this.method_25396().removeAll(this.renderables);
        this.renderables.clear();
        // Captured once per rebuild; the second callback on each tile writes this buffer back to
        // the entity's cached skin data.
        ByteBuffer buffer = NPCScreen.getNpcData().getCachedSkinData();
        // AtomicInteger lets the forEach lambdas advance the grid cursor, which plain local ints
        // cannot do.
        AtomicInteger x = new AtomicInteger();
        AtomicInteger y = new AtomicInteger();
        if(parent.entity.getNpcData().getEntityType() == class_1299.field_6097) {
            CustomSkinManager.getAllSkins().forEach((s, customSkinTexture) -> {
                // Shows only the last path segment of the texture location, which is matched by
                // the filter and shown as the tooltip.
                String name = customSkinTexture.getLocation().method_12832().substring(customSkinTexture.getLocation().method_12832().lastIndexOf("/")+1);
                // The match is a case-insensitive substring test, and an empty filter keeps every
                // skin.
                if(this.filter != null && !this.filter.method_1882().isEmpty() && !name.toLowerCase().contains(filter.method_1882().toLowerCase())) {
                    return;
                }
                // Tile width is (181 - 4) / 3 = 59, offset 2 pixels right; the first callback sets
                // this skin on the entity, and the third also stores it in the screen's data and
                // returns to displayWidget.
                EntityDisplayWidget<NPCEntity> edWidget = new EntityDisplayWidget<>(method_46426() + 2 + x.get(), method_46427() + 48 + y.get(), (widgetWidth - 4) / 3, 60, parent.entity, entity -> {
                    entity.getNpcData().setCachedSkinData(s);
                }, entity -> {
                    entity.getNpcData().setCachedSkinData(buffer);
                }, widget -> {
                    NPCScreen.getNpcData().setCachedSkinData(s);
                    field_22764 = false;
                    parent.displayWidget.field_22764 = true;
                });
                edWidget.method_47400(class_7919.method_47407(class_2561.method_43470(name)));
                addRenderableWidget(edWidget);
                // Three skins per row, then wrap to the next row
                if (x.get() >= widgetWidth - 1 - (widgetWidth - 1) / 3) {
                    x.set(0);
                    y.set(y.get() + 60);
                } else {
                    x.set(x.get() + (widgetWidth - 1) / 3);
                }
            });
        }else{
            // Lists the skins registered for this entity type, naming them by the last segment of
            // their location path.
            CustomSkinManager.getAllSkinsForEntity(parent.entity.getNpcData().getEntityType()).forEach(s -> {
                String path = CustomSkinManager.getSkinLocation(s).method_12832();
                String name = path.substring(path.lastIndexOf("/")+1);
                if(this.filter != null && !this.filter.method_1882().isEmpty() && !name.toLowerCase().contains(filter.method_1882().toLowerCase())) {
                    return;
                }
                // Tile width here is (181 - 3) / 3 = 59 with no 2-pixel left offset.
                addRenderableWidget(new EntityDisplayWidget<>(method_46426() + x.get(), method_46427() + 48 + y.get(), (widgetWidth  - 3) / 3, 60, parent.entity, entity -> {
                    entity.getNpcData().setCachedSkinData(s);
                }, entity -> {
                    entity.getNpcData().setCachedSkinData(buffer);
                }, widget -> {
                    NPCScreen.getNpcData().setCachedSkinData(s);
                    field_22764 = false;
                    parent.displayWidget.field_22764 = true;
                }));
                // As above: the step is 60 and the threshold 120, so each row holds three tiles.
                if (x.get() >= widgetWidth - 1 - widgetWidth / 3) {
                    x.set(0);
                    y.set(y.get() + 60);
                } else {
                    x.set(x.get() + widgetWidth / 3);
                }
            });
        }
    }

    @Override
    public int getScissorsTopYOffset(){
        return 48;
    }

    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }

    void loadSkinsFromFolder(String folder) {
        // Resolves the relative folder against class_310.method_1551().field_1697.
        skinFolder = class_310.method_1551().field_1697.toPath().resolve(folder).toFile();
        // A missing folder just registers nothing.
        if(!skinFolder.exists()){
            return;
        }
        File[] files = skinFolder.listFiles();
        for(File file : files){
            if(!file.getName().endsWith(".png")){
                continue;
            }
            try {
                ByteBuffer buffer = SkinDownloader.getTextureBufferFromURL(file.toURI().toURL().toString());
                if(parent.entity.getNpcData().getEntityType() == class_1299.field_6097) {
                    // The key is the file name with every ".png" removed, so "bob.png" registers
                    // as "bob"; an IOException is printed and the loop moves on to the next file.
                    CustomSkinManager.getOrCreateSkinTexture(file.getName().replace(".png", ""), buffer);
                }else{
                    CustomSkinManager.getOrCreateEntitySkinTexture(parent.entity.getNpcData().getEntityType(),file.getName().replace(".png", ""), buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void renderAfterScissor(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick){
        super.renderAfterScissor(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        pGuiGraphics.method_51448().method_22903();
        pGuiGraphics.method_51448().method_22905(2.0F, 2.0F, 2.0F);
        // Coordinates are halved because of the 2x scale, so the text lands at about (x + 30, y +
        // 8); for x = 100, floor(65) = 65 draws at 130.
        pGuiGraphics.method_25303(class_310.method_1551().field_1772,"Skins",class_3532.method_15357((method_46426()+30)*0.5),class_3532.method_15357((method_46427()+8)*0.5),-1);
        pGuiGraphics.method_51448().method_22909();
    }
}
