/*
 * Lists the NPC body parts, each with a lowercase serialised name. One codec built from values()
 * converts parts to and from that name, and byName resolves a name through the same codec.
 */
package com.fenmevio.newnpcmod.api;

import com.mojang.serialization.Codec;

import net.minecraft.class_3542;

public enum BodyPart implements class_3542 {
    HEAD("head"),
    LEFT_ARM("left_arm"),
    RIGHT_ARM("right_arm"),
    LEFT_LEG("left_leg"),
    RIGHT_LEG("right_leg"),
    BODY("body"),
    CAPE("cape");

    private final String name;
    /**
     * Enum static fields initialise after the constants, so values() is complete when the codec is
     * built.
     */
    private static final class_3542.class_7292<BodyPart> CODEC = class_3542.method_28140(BodyPart::values);

    private BodyPart(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    public static Codec<BodyPart> codec() {
        return CODEC;
    }

    /**
     * Accepts exactly the strings returned by method_15434, for example "left_arm" gives LEFT_ARM.
     */
    public static BodyPart byName(String name) {
        return CODEC.method_42633(name);
    }
}
