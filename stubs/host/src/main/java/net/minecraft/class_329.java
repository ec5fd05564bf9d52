// Stand-in for Minecraft 1.20.1's InGameHud (intermediary class_329): the chat, and the action bar printed as "[action bar] ...".
package net.minecraft;

public class class_329 {
    private final class_338 chatHud = new class_338();

    public void method_1758(class_2561 message, boolean tinted) {
        System.out.println("[action bar] " + message.getString());
    }

    public class_338 method_1743() {
        return chatHud;
    }
}
