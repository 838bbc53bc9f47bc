package com.valnelio.citiesmod;

import example.ForgeLoader;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;

/** Loads the mod once a JVM through the example's loader, as a dedicated server. */
public final class TestGame
{
	private static ForgeLoader loader;

	public static synchronized ForgeLoader load() throws Exception
	{
		if (loader == null)
		{
			File configDir = Files.createTempDirectory("cities-config").toFile();
			loader = new ForgeLoader(false, configDir).load();
		}
		return loader;
	}

	/** A loaded mod and an empty overworld. */
	public static WorldServer world() throws Exception
	{
		load();
		return ForgeLoader.newWorld(1L, WorldType.DEFAULT);
	}
}
