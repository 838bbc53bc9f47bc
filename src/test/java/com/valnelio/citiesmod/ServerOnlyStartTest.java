/*
 * Loads the mod as a dedicated server with serverOnly set in its config and checks that nothing is
 * registered under the mod id and the farm, pouch and tab fields stay null, while the city
 * generator and the librarian's career 1 map trade are still set up.
 */
package com.valnelio.citiesmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.common.AbandonedCityMapForEmeralds;

import example.ForgeLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

class ServerOnlyStartTest
{
	@Test
	void serverOnlyRegistersNothingButStillGeneratesCitiesAndTrades() throws Exception
	{
		File configDir = Files.createTempDirectory("cities-serveronly").toFile();
		File cfg = new File(configDir, "dooglamoocitiesmod/dooglamoocitiesmod.cfg");
		cfg.getParentFile().mkdirs();
		// The file is written before load() so that pre-init reads serverOnly as true from the
		// path StartTest expects.
		Files.write(cfg.toPath(), "general {\n    B:\"serverOnly\"=true\n}\n".getBytes(StandardCharsets.UTF_8));

		// A fresh loader is used rather than TestGame's, so this config directory is the one read.
		new ForgeLoader(false, configDir).load();

		assertTrue(CitiesMod.serverOnly);
		assertEquals(0, ForgeRegistries.BLOCKS.getValuesCollection().stream().filter(b -> b.getRegistryName().getNamespace().equals(CitiesMod.MODID)).count());
		assertEquals(0, ForgeRegistries.ITEMS.getValuesCollection().stream().filter(i -> i.getRegistryName().getNamespace().equals(CitiesMod.MODID)).count());
		assertNull(CitiesMod.FARM);
		assertNull(CitiesMod.COINPOUCH);
		assertNull(CitiesMod.citiesTab);
		assertTrue(CitiesMod.founderItemBlocks.isEmpty());
		assertTrue(GameRegistry.getWorldGenerators().contains(CitiesMod.cityGenerator));
		assertTrue(ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("minecraft:librarian")).getCareer(1)
				.getTrades(4).stream().anyMatch(t -> t instanceof AbandonedCityMapForEmeralds));
	}
}
