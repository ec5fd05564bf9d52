// Stand-in for authlib's MinecraftProfileTexture: where a skin or cape image is.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public enum Type {
        SKIN,
        CAPE,
        ELYTRA
    }
}
