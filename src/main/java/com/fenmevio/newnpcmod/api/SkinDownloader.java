/*
 * Gets a player's skin URL from a username through the server's profile lookup and session
 * service, and downloads texture bytes from a URL into a ByteBuffer. Cape images are decoded,
 * redrawn at a fixed 512 by 256 and encoded back to PNG before being wrapped.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.IOUtils;

public class SkinDownloader {


    /**
     * Thrown when no profile matches the name; the translated message gets the username as its
     * argument.
     */
    public static final DynamicCommandExceptionType ERROR_PROFILE_NOT_FOUND = new DynamicCommandExceptionType(profileName -> class_2561.method_43469("error.newnpcmod.profile_not_found", profileName));

    public static String getSkinFromUserName(String username, MinecraftServer server) throws Exception {
        Optional<GameProfile> optProfile = server.method_3793().method_14515(username);
        GameProfile gameProfile = optProfile.orElse(null);
        // An empty Optional becomes null here and ends in the profile-not-found error.
        if (gameProfile == null) {
            throw ERROR_PROFILE_NOT_FOUND.create(username);
        } else {
            MinecraftSessionService sessionService = server.method_3844();
            GameProfile filledProfile = sessionService.fillProfileProperties(gameProfile, true);
            // If the profile has no skin texture, the map lookup returns null and getUrl throws,
            // which reaches the caller through the declared Exception.
            MinecraftProfileTexture skinProfileTexture = sessionService.getTextures(filledProfile, true).get(MinecraftProfileTexture.Type.SKIN);
            return skinProfileTexture.getUrl();
        }

    }

    public static ByteBuffer getTextureBufferFromURL(String url) throws IOException {
        // The whole response is read into memory, and the buffer wraps that array starting at
        // position 0.
        return ByteBuffer.wrap(IOUtils.toByteArray(new URL(url)));

    }

    public static ByteBuffer getCapeTextureBufferFromURL(String url) throws IOException {
        BufferedImage image = ImageIO.read(new URL(url));
        // Any source size is stretched to 512 by 256, and TYPE_INT_RGB has no alpha, so
        // transparent pixels come out black.
        BufferedImage resizedImage = new BufferedImage(512, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = resizedImage.createGraphics();
        graphics2D.drawImage(image, 0, 0, 512, 256, null);
        graphics2D.dispose();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ImageIO.write(resizedImage, "png", baos);
        return ByteBuffer.wrap(baos.toByteArray());
    }
}
