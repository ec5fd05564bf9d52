/*
 * Supplier that also exposes the resource key, id and holder of a registered value;
 * BlockRegistryObject.wrap forwards all four methods.
 */
package com.fenmevio.newnpcmod.registration;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public interface RegistryObject<T> extends Supplier<T> {
	public class_5321<T> getResourceKey();
	public class_2960 getId();
	@Override
	T get();
	public class_6880<T> asHolder();
}
