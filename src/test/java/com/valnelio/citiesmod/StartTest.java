/*
 * Checks a normal dedicated-server load shared through TestGame: counts of the mod's blocks and
 * items, holder fields matching registry entries, the tile entity, the librarian trade, the config
 * file, the founder item list and the city generator.
 */
package com.valnelio.citiesmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.common.AbandonedCityMapForEmeralds;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.io.File;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

class StartTest
{
	@Test
	void dedicatedServerLoadsTheModThroughItsLifecycle() throws Exception
	{
		// TestGame loads once per JVM, so this directory belongs to whichever test loaded first.
		File configDir = TestGame.load().configDir;

		long blocks = ForgeRegistries.BLOCKS.getValuesCollection().stream().filter(b -> b.getRegistryName().getNamespace().equals(CitiesMod.MODID)).count();
		long items = ForgeRegistries.ITEMS.getValuesCollection().stream().filter(i -> i.getRegistryName().getNamespace().equals(CitiesMod.MODID)).count();
		assertEquals(27, blocks);
		assertEquals(29, items);
		// assertSame checks that the @ObjectHolder fields hold the registered objects themselves,
		// not equal copies.
		assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(CitiesMod.MODID, CitiesMod.FARM_ID)), CitiesMod.FARM);
		assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(CitiesMod.MODID, CitiesMod.TAXCOLLECTOR_ID)), CitiesMod.TAXCOLLECTOR);
		assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation(CitiesMod.MODID, CitiesMod.COINPOUCH_ID)), CitiesMod.COINPOUCH);
		assertNotNull(CitiesMod.SURVEYTOOL);
		// Turning FARM into its item and back must give the same block.
		assertSame(CitiesMod.FARM, Block.func_149634_a(Item.func_150898_a(CitiesMod.FARM)));

		assertSame(TileEntityFounder.class, GameRegistry.TILE_ENTITIES.get("foundercontainer"));
		assertTrue(ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("minecraft:librarian")).getCareer(1)
				.getTrades(4).stream().anyMatch(t -> t instanceof AbandonedCityMapForEmeralds));
		assertTrue(new File(configDir, "dooglamoocitiesmod/dooglamoocitiesmod.cfg").isFile());
		// There are 26 founder item blocks, and CHEATER's item is not among them.
		assertEquals(26, CitiesMod.founderItemBlocks.size());
		assertTrue(!CitiesMod.founderItemBlocks.contains(Item.func_150898_a(CitiesMod.CHEATER)));
		assertTrue(GameRegistry.getWorldGenerators().contains(CitiesMod.cityGenerator));
	}
}
