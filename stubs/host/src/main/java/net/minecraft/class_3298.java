// Stand-in for Minecraft 1.20.1's Resource (intermediary class_3298): one file of a resource or data pack.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Keeps only a pack name and a file path, with no metadata, unlike the game's Resource.
 */
public class class_3298 {
    private final String packName;
    private final Path file;

    public class_3298(String packName, Path file) {
        this.packName = packName;
        this.file = file;
    }

    public String method_14480() {
        return packName;
    }

    public InputStream method_14482() throws IOException {
        return Files.newInputStream(file);
    }

    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }
}
