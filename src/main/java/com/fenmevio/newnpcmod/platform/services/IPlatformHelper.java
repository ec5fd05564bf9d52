package com.fenmevio.newnpcmod.platform.services;

import com.fenmevio.newnpcmod.api.NPCData;

import net.minecraft.class_1299;
import net.minecraft.class_583;
import net.minecraft.class_897;

public interface IPlatformHelper {

    // Get the name of the mod loader

	String getPlatformName();

    // Check if a mod with the given id is loaded.

	boolean isModLoaded(String modId);

    // Check if the game is currently in a development environment.

	boolean isDevelopmentEnvironment();

    // Get the name of the current environment.

	default String getEnvironmentName() {

		// Any environment not reported as development counts as production.
		return isDevelopmentEnvironment() ? "development" : "production";
	}

	void manipulateModel(class_583<?> model, NPCData data);
	class_897<?> getEntityRenderer(class_1299<?> entityType);
	/**
	 * Expects name to hold the qualified field, such as "pkg.Cls.field", as its fourth
	 * space-separated token.
	 */
	String getObfuscatedName(String name,String fieldName);
}
