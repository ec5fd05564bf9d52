/*
 * Shows a form that fetches a skin texture for the NPC being edited, either from a URL or, by
 * asking the server, from a player's name. init builds two edit boxes and two buttons, and it
 * picks the URL hint and tooltip from the entity type of the NPC held two parent levels up. init
 * must run before yes reads the boxes. yes downloads values containing "http" and registers them
 * as a player skin or as a skin for the entity type. It then caches the buffer on NPCScreen's NPC
 * data and asks the SkinWidget parent to rebuild its list. Any other value is sent to the server
 * in a SkinFromPlayerPacketC2S.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;
import com.fenmevio.newnpcmod.network.packets.c2s.SkinFromPlayerPacketC2S;

import commonnetwork.api.Network;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class DownloadSkinWidget extends ParentWidget<SkinWidget> {
    private ModEditBox name;
    private ModEditBox urlName;
    public DownloadSkinWidget(SkinWidget parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public void init(boolean rebuild) {
        // Clearing on a rebuild keeps the earlier boxes and buttons from staying alongside the new
        // ones.
        if(rebuild){
            clearWidgets();
        }
        // The layout matches the cape form: buttons at y+55, Download inset 5 px from the left,
        // Cancel ending 5 px from the right edge.
        class_4185 yesButton = ModButton.modBuilder(class_2561.method_43470("Download"),this::yes).pos(method_46426() + 5, method_46427() + 55).size(80, 20).build();
        class_4185 noButton = ModButton.modBuilder(class_2561.method_43470("Cancel"),this::no).pos(method_46426() + field_22758 - 85, method_46427() + 55).size(80, 20).build();
        name = new ModEditBox(class_310.method_1551().field_1772, method_46426() + 5, method_46427() + 5, field_22758 - 10, 20,
                class_2561.method_43473());
        name.setHint(class_2561.method_43470("Texture Name").method_27692(class_124.field_1080));
        name.method_47400(class_7919.method_47407(class_2561.method_43470("Storage Name for the Texture, used for Searching")));
        urlName = new ModEditBox(class_310.method_1551().field_1772, method_46426() + 5, method_46427() + 30, field_22758 - 10, 20,
                class_2561.method_43473());
        // Up to 1000 characters are accepted, so long texture links fit.
        urlName.setMaxLength(1000);
        // Rejects special characters in the storage name
        name.setFilter((s) -> {
            // The character class is the same as in the cape form. On a match this version shows
            // the warning through the hint rather than the tooltip and marks no error, then
            // returns false so the text is refused.
            Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
            if (regex.matcher(s).find()) {
                name.setHint(class_2561.method_43470("Invalid Character").method_27692(class_124.field_1061));
                return false;
            }
            // An accepted value resets the hint to the storage-name text, without the gray
            // formatting of the first hint.
            name.setHint(class_2561.method_43470("Storage Name for the Texture, used for Searching"));
            return true;
        });
        // Only the player entity type gets the player-name wording; any other type sees "Enter
        // URL".
        String urlHint = parent.parent.entity.getNpcData().getEntityType()== class_1299.field_6097?"URL or Player Name":"Enter URL";
        urlName.setHint(class_2561.method_43470(urlHint).method_27692(class_124.field_1080));
        String urlTooltip =  parent.parent.entity.getNpcData().getEntityType()==class_1299.field_6097?"URL or Player to download the Texture from":"URL to download the Texture from";
        urlName.method_47400(class_7919.method_47407(class_2561.method_43470(urlTooltip)));
        addRenderableWidget(name);
        addRenderableWidget(urlName);
        addRenderableWidget(yesButton);
        addRenderableWidget(noButton);
    }

    /**
     * The URL is flagged before the name, so with both empty only the URL box shows an error.
     */
    public void yes(class_4185 button) {
        if(urlName.getValue().isEmpty()) {
            urlName.setError(true);
            return;
        }
        if(name.getValue().isEmpty()) {
            name.setError(true);
            return;
        }
        // Values containing "http" are downloaded here; anything else is handled as a player name.
        if(urlName.getValue().contains("http")) {
            try {
                ByteBuffer buffer = SkinDownloader.getTextureBufferFromURL(urlName.getValue());
                // A player-type NPC registers the buffer as a plain skin, while other types pass
                // their entity type along with the name.
                if (parent.parent.entity.getNpcData().getEntityType() == class_1299.field_6097) {
                    if (CustomSkinManager.getOrCreateSkinTexture(
                            name.getValue(),
                            buffer) != null) {
                        NPCScreen.getNpcData().setCachedSkinData(buffer);
                        // Unlike the cape form, success leaves this form visible and only
                        // refreshes the parent's skin list.
                        parent.rebuildSkins();
                    }
                } else {
                    if (CustomSkinManager.getOrCreateEntitySkinTexture(parent.parent.entity.getNpcData().getEntityType(),
                            name.getValue(),
                            buffer) != null) {
                        NPCScreen.getNpcData().setCachedSkinData(buffer);
                        parent.rebuildSkins();
                    }

                }
            } catch (IOException e) {
                // A failed download flags the URL field and leaves the form open.
                urlName.setError(true);
            }
        } else {
            if(!urlName.getValue().isEmpty()) {
                // Sends the storage name and the typed player name. On this path the method caches
                // nothing and does not rebuild the list.
                Network.getNetworkHandler().sendToServer(new SkinFromPlayerPacketC2S(name.getValue(), urlName.getValue()));
            }

        }
    }
    /**
     * Cancel only hides the form.
     */
    public void no(class_4185 button) {
        field_22764 = false;
    }


    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Draws the same one-pixel frame as the cape form: a full fill, then an inner fill inset
        // by one pixel.
        pGuiGraphics.method_25294(method_46426(), method_46427(),method_46426()+field_22758, method_46427() + field_22759,-1);
        pGuiGraphics.method_25294(method_46426()+1, method_46427()+1,method_46426()+field_22758-1, method_46427() + field_22759-1,-16777216);
    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }


}
