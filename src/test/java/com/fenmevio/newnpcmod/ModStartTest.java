/*
 * Checks what the mod sets up when the game starts. This covers its items in the creative tab in a
 * fixed order, its NPC entity type, a command, and the Ctrl+F6 key. It also checks that every
 * entry of the access widener named in fabric.mod.json matches a member the game has, with the
 * same descriptor.
 */
package com.fenmevio.newnpcmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenmevio.newnpcmod.init.EntityInit;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.Type;

class ModStartTest {

    @Test
    void startRegistersItemsTabEntityTypePacketsAndCommand() {
        TestGame.act("tick");
        class_1761 tab = class_7923.field_44687.method_10223(new class_2960("newnpcmod", "newnpcmod"));
        tab.method_47306(new class_1761.class_8128(true));
        List<class_2960> listed = tab.method_47313().stream().map(stack -> class_7923.field_41178.method_10221(stack.method_7909())).toList();
        // Only items in the newnpcmod namespace are compared, so other items in the tab do not
        // affect the order check.
        assertEquals(List.of("npc_wand", "npc_presets", "npc_rotator", "npc_stamp", "npc_deactivator"), listed.stream().filter(id -> id.method_12836().equals("newnpcmod")).map(class_2960::method_12832).toList());
        assertSame(EntityInit.NPC.get(), class_7923.field_41177.method_10223(new class_2960("newnpcmod", "npc")));
        assertTrue(TestGame.act("/flightspeed 2", "player").contains("flying speed 0.1"));
        // Ctrl+F6 sends the set-point packet, whose handler answers in the action bar.
        assertTrue(TestGame.act("key ctrl+F6").contains("[action bar]"));
    }

    private static String resource(String name) throws IOException {
        // getResourceAsStream returns null for a missing resource, so the read fails with a
        // NullPointerException.
        try (InputStream in = ModStartTest.class.getClassLoader().getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Every line of the access widener that fabric.mod.json names opens a member the game has, with that descriptor. */
    @Test
    void accessWidenerNamedByTheModOpensMembersOfTheGame() throws Exception {
        String widener = JsonParser.parseString(resource("fabric.mod.json")).getAsJsonObject().get("accessWidener").getAsString();
        List<String> lines = resource(widener).lines().toList();
        // The first line is the header; each later line is split on spaces into kind, owner, name
        // and descriptor.
        assertEquals("accessWidener v2 intermediary", lines.get(0));
        for (String line : lines.subList(1, lines.size())) {
            String[] part = line.split(" ");
            // The false flag loads the class without running its static initialisers.
            Class<?> owner = Class.forName(part[2].replace('/', '.'), false, ModStartTest.class.getClassLoader());
            List<String> declared = new ArrayList<>();
            if (part[1].equals("field")) {
                Field field = owner.getDeclaredField(part[3]);
                declared.add(Type.getDescriptor(field.getType()));
            } else {
                List<Executable> all = new ArrayList<>(List.of(owner.getDeclaredMethods()));
                all.addAll(List.of(owner.getDeclaredConstructors()));
                for (Executable member : all) {
                    // A constructor's name is the class's binary name, so an <init> line matches
                    // the constructors; && binds tighter than ||.
                    if (member.getName().equals(part[3]) || member.getName().equals(owner.getName()) && part[3].equals("<init>")) {
                        // ASM builds the JVM descriptor of each candidate; for example, an int
                        // field gives "I".
                        declared.add(member instanceof Method m ? Type.getMethodDescriptor(m) : Type.getConstructorDescriptor((Constructor<?>) member));
                    }
                }
            }
            // Every overload with that name is collected, and the listed descriptor must be one of
            // them.
            assertTrue(declared.contains(part[4]), line + " against " + declared);
        }
    }
}
