package com.fenmevio.newnpcmod;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.class_310;
import net.minecraft.class_437;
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

    /** Opens the NPC finder with the held wand, turns the wheel over its list to bring the entry labelled so into view, clicks it and runs then. */
    public static String finder(String label, String... then) {
        Matcher at = Pattern.compile("\"" + Pattern.quote(label) + "\" \\d+ (-?\\d+) ").matcher(act("use air", "screen"));
        act("scroll 90 100 " + (at.find() ? (100 - Integer.parseInt(at.group(1))) / 10.0 : 0), "click " + label);
        return act(then);
    }

    /** Adds the profile of that name, id and skin URL to profiles.json, keeping the others. */
    public static void addProfile(String name, String id, String skin) throws IOException {
        Path profiles = GAME_DIR.resolve("profiles.json");
        JsonObject all = Files.exists(profiles) ? JsonParser.parseString(Files.readString(profiles)).getAsJsonObject() : new JsonObject();
        all.add(name, JsonParser.parseString("{\"id\": \"" + id + "\", \"skin\": \"" + skin + "\"}"));
        Files.writeString(profiles, all.toString());
    }

    /** A PNG of that size filled with one colour. */
    public static byte[] png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < width * height; i++) {
            image.setRGB(i % width, i / width, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Serves each path's bytes on 127.0.0.1 and returns the base URL. */
    public static String serve(Map<String, byte[]> files) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Closes the open screen, if any, through its own close (as Escape does on most screens). */
    public static void closeScreen() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen != null) {
            screen.method_25419();
        }
    }
}
