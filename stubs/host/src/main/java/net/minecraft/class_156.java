// Stand-in for Minecraft 1.20.1's Util (intermediary class_156): worker executors, and an operating system whose open()
// prints "[open] <uri>" (there is no desktop to open it on).
package net.minecraft;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class class_156 {
    /**
     * The game's main worker is a fork-join pool, and the game numbers its worker threads, which
     * here all share one name.
     */
    private static final ExecutorService MAIN_WORKER_EXECUTOR = Executors.newCachedThreadPool(daemon("Worker-Main"));
    private static final ExecutorService IO_WORKER_EXECUTOR = Executors.newCachedThreadPool(daemon("IO-Worker"));

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService method_18349() {
        return MAIN_WORKER_EXECUTOR;
    }

    public static ExecutorService method_27958() {
        return IO_WORKER_EXECUTOR;
    }

    public static long method_658() {
        return System.nanoTime() / 1000000L;
    }

    public static class_158 method_668() {
        return class_158.field_1133;
    }

    public enum class_158 {
        field_1133;

        public void method_673(URI uri) {
            System.out.println("[open] " + uri);
        }

        public void method_669(String uri) {
            method_673(URI.create(uri));
        }

        public void method_672(File file) {
            method_673(file.toURI());
        }

        public void method_670(URL url) {
            System.out.println("[open] " + url);
        }
    }
}
