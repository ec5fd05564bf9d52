/*
 * Shows a small form that fetches a cape texture from a URL and saves it under a chosen name for
 * the NPC being edited. init lays out two edit boxes and two buttons relative to the widget's
 * position, and it must run before yes, which reads both boxes. The Download button runs yes. That
 * method checks the input, downloads the texture into a buffer and registers it with
 * CustomSkinManager. On success it stores the buffer on NPCScreen's NPC data, hides this form and
 * its CapeWidget parent, and shows the display widget two parent levels up.
 */
package com.fenmevio.newnpcmod.client.widgets;

import com.fenmevio.newnpcmod.api.CustomSkinManager;
import com.fenmevio.newnpcmod.api.SkinDownloader;
import com.fenmevio.newnpcmod.client.screens.NPCScreen;
import com.fenmevio.newnpcmod.client.widgets.api.ParentWidget;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class DownloadCapeWidget extends ParentWidget<CapeWidget> {
    /**
     * Replaced with a fresh box on every init call, as is urlName.
     */
    private ModEditBox name;
    private ModEditBox urlName;
    public DownloadCapeWidget(CapeWidget parent, int pX, int pY, int pWidth, int pHeight, class_2561 pMessage) {
        super(parent, pX, pY, pWidth, pHeight, pMessage);
    }

    @Override
    public void init(boolean rebuild) {
        // On a rebuild the old children are removed first, so the new boxes and buttons are not
        // added on top of the earlier ones.
        if(rebuild){
            clearWidgets();
        }
        // Both buttons sit 55 px below the top. Download is inset 5 px from the left, and Cancel
        // ends 5 px from the right edge, so with width 200 Cancel spans x+115 to x+195.
        class_4185 yesButton = ModButton.modBuilder(class_2561.method_43470("Download"),this::yes).pos(method_46426() + 5, method_46427() + 55).size(80, 20).build();
        class_4185 noButton = ModButton.modBuilder(class_2561.method_43470("Cancel"),this::no).pos(method_46426() + field_22758 - 85, method_46427() + 55).size(80, 20).build();
        // The name box sits at y+5 and the URL box at y+30, each 20 px tall and inset 5 px on both
        // sides.
        name = new ModEditBox(class_310.method_1551().field_1772, method_46426() + 5, method_46427() + 5, field_22758 - 10, 20,
                class_2561.method_43473());
        name.setHint(class_2561.method_43470("Texture Name").method_27692(class_124.field_1080));
        name.method_47400(class_7919.method_47407(class_2561.method_43470("Storage Name for the Texture, used for Searching")));
        urlName = new ModEditBox(class_310.method_1551().field_1772, method_46426() + 5, method_46427() + 30, field_22758 - 10, 20,
                class_2561.method_43473());
        // Long download links need room, so the box accepts up to 1000 characters.
        urlName.setMaxLength(1000);
        // Rejects special characters in the storage name
        name.setFilter((s) -> {
            // The class covers punctuation such as . / - and @, so "red_cape 2" passes while
            // "red.cape" fails on the dot. A match marks the box in error and swaps in a red
            // tooltip, and the false result tells the box to refuse the text.
            Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
            if (regex.matcher(s).find()) {
                name.setError(true);
                name.method_47400(class_7919.method_47407(class_2561.method_43470("Invalid Character").method_27692(class_124.field_1061)));
                return false;
            }
            // Any accepted value restores the normal tooltip.
            name.method_47400(class_7919.method_47407(class_2561.method_43470("Storage Name for the Texture, used for Searching")));
            return true;
        });
        String urlHint = "Enter URL";
        urlName.setHint(class_2561.method_43470(urlHint).method_27692(class_124.field_1080));
        String urlTooltip = "URL to download the Texture from";
        urlName.method_47400(class_7919.method_47407(class_2561.method_43470(urlTooltip)));
        addRenderableWidget(name);
        addRenderableWidget(urlName);
        addRenderableWidget(yesButton);
        addRenderableWidget(noButton);
    }

    /**
     * The URL is checked before the name, so with both empty only the URL box is flagged. Only a
     * value containing "http" is acted on; any other value returns with the form unchanged.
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
        if(urlName.getValue().contains("http")) {
            try {
                // Links from one particular skin site are first rewritten by CustomSkinManager
                // before downloading; other URLs are used as typed.
                String url = urlName.getValue().contains("needcoolershoes") ?CustomSkinManager.getNeedsCoolerShoesLink(urlName.getValue()):urlName.getValue();
                ByteBuffer buffer = SkinDownloader.getTextureBufferFromURL(url);
                // A null result from registration leaves the form open and flags no error.
                if (CustomSkinManager.getOrCreateCapeTexture(
                        name.getValue(),
                        buffer) != null) {
                    NPCScreen.getNpcData().setCachedCapeData(buffer);
                    NPCScreen.getNpcData().setHasCape(true);
                    // Hides this form and the cape picker, and shows the display widget held by
                    // the grandparent.
                    field_22764 = false;
                    parent.field_22764 = false;
                    parent.parent.displayWidget.field_22764 = true;
                }
            } catch (IOException e) {
                // A failed download flags the URL field and leaves the form open.
                urlName.setError(true);
            }
        }

    }
    /**
     * Cancel only hides the form and leaves the boxes as they are.
     */
    public void no(class_4185 button) {
        field_22764 = false;
    }


    @Override
    protected void renderBackground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Fills the whole area, then the area inset by one pixel in a second color, leaving a
        // one-pixel frame.
        pGuiGraphics.method_25294(method_46426(), method_46427(),method_46426()+field_22758, method_46427() + field_22759,-1);
        pGuiGraphics.method_25294(method_46426()+1, method_46427()+1,method_46426()+field_22758-1, method_46427() + field_22759-1,-16777216);
    }

    @Override
    protected void renderForeground(class_332 pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {

    }


}
