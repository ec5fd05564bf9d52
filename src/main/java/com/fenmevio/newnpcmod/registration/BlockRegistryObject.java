/*
 * RegistryObject for blocks that can also stand where a class_1935 is expected, answering both
 * default methods from get() on each call.
 */
package com.fenmevio.newnpcmod.registration;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

public interface BlockRegistryObject<B extends class_2248> extends RegistryObject<B>, class_1935 {
    default class_2680 defaultBlockState() {
        return get().method_9564();
    }

    @NotNull
    @Override
    default class_1792 method_8389() {
        return get().method_8389();
    }

    /**
     * Adapts a plain RegistryObject by forwarding all four of its methods to object, so the block
     * and its item come from whatever object.get() returns at the time they are asked for.
     */
    static <B extends class_2248> BlockRegistryObject<B> wrap(final RegistryObject<B> object) {
        return new BlockRegistryObject<B>() {
            @Override
            public class_5321<B> getResourceKey() {
                return object.getResourceKey();
            }

            @Override
            public class_2960 getId() {
                return object.getId();
            }

            @Override
            public B get() {
                return object.get();
            }

            @Override
            public class_6880<B> asHolder() {
                return object.asHolder();
            }
        };
    }
}
