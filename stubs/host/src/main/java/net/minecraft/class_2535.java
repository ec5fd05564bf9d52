// Stand-in for Minecraft 1.20.1's ClientConnection (intermediary class_2535): the link between the server's player and the
// client's, in one process. Packets wait in a queue for each side and are handled when the game delivers them.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

public class class_2535 {
    private final Queue<Consumer<class_746>> clientbound = new ArrayDeque<>();
    private final Queue<Consumer<class_3222>> serverbound = new ArrayDeque<>();
    private class_3222 serverPlayer;
    private class_746 clientPlayer;

    public void link(class_3222 serverPlayer, class_746 clientPlayer) {
        this.serverPlayer = serverPlayer;
        this.clientPlayer = clientPlayer;
    }

    public synchronized void sendToClient(Consumer<class_746> packet) {
        clientbound.add(packet);
    }

    public synchronized void sendToServer(Consumer<class_3222> packet) {
        serverbound.add(packet);
    }

    /** Handles the packets sent to the client, including those their handlers send. */
    public void deliverToClient() {
        Consumer<class_746> packet;
        while ((packet = poll(clientbound)) != null) {
            try {
                packet.accept(clientPlayer);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Handles the packets sent to the server. */
    public void deliverToServer() {
        Consumer<class_3222> packet;
        while ((packet = poll(serverbound)) != null) {
            try {
                packet.accept(serverPlayer);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized <T> T poll(Queue<T> queue) {
        return queue.poll();
    }
}
