package com.fenmevio.newnpcmod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Starts the game with the mod once for all tests, in a fresh game folder, as the README's start
 * does, and runs the player's actions, returning what the game printed for them.
 */
public final class TestGame {
    public static final Path GAME_DIR;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("newnpcmod-game");
            Main.start(new String[]{"--gameDir", GAME_DIR.toString()});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized String act(String... actions) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String action : actions) {
                Main.act(action);
            }
        } finally {
            System.setOut(console);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        console.print(printed);
        return printed;
    }

    /** Stops the server (saving the world), runs whileStopped, then starts it again on the world with the player joined. */
    public static synchronized void restart(Runnable whileStopped) {
        Main.stop();
        whileStopped.run();
        Main.startServer();
    }
}
