// Stand-in for Minecraft 1.20.1's ChatHud (intermediary class_338): chat lines are printed as "[chat] ...".
package net.minecraft;

public class class_338 {
    public void method_1812(class_2561 message) {
        System.out.println("[chat] " + message.getString());
    }
}
