/*
 * Drives ConfigHandler.init against a fresh temporary file and checks the static settings it
 * pushes into WorldGenCity, BlockFounder, BlockBuilding and Market, along with the text it writes
 * back. write loads the test game, points the handler at a file in a directory that does not yet
 * exist, and can seed that file with config text. After each test the defaults hook reinitialises
 * from a missing file, so static values changed by one test are back at their defaults before the
 * next. The last test goes through the config screen and the ConfigChangedEvent that syncs its
 * edits.
 */
package com.valnelio.citiesmod.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.block.BlockBuilding;
import com.valnelio.citiesmod.block.BlockFounder;
import com.valnelio.citiesmod.client.gui.CitiesConfigGui;
import com.valnelio.citiesmod.client.gui.CitiesGuiFactory;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;

class ConfigTest
{
	/**
	 * Remembered from the last write, so text() and the later re-init read the same file.
	 */
	private File file;

	private File write(String text) throws Exception
	{
		TestGame.load();
		// Each call makes a new temp directory. The "sub" folder is created here only when there
		// is text, so with null the handler must create the directory and the file itself.
		file = new File(Files.createTempDirectory("cities-cfg").toFile(), "sub/dooglamoocitiesmod.cfg");
		if (text != null)
		{
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		}
		ConfigHandler.init(file);
		return file;
	}

	private String text() throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@AfterEach
	void defaults() throws Exception
	{
		// The settings are static and outlive a test, so each test ends by resetting them from a
		// missing file.
		write(null);
	}

	@Test
	void aMissingFileIsWrittenWithAllSixCategories() throws Exception
	{
		write(null);
		String text = text();
		for (String category : new String[] { "general", "economy", "prices", "construction", "industry", "cities" })
			assertTrue(text.contains(category + " {"), category);
		// A default price entry keyed by registry name, with the metadata after '#'.
		assertTrue(text.contains("\"minecraft:stone#1\"=2"));
		assertEquals(file.getAbsolutePath(), ConfigHandler.config.toString());
	}

	@Test
	void valuesAreClampedAndUnparsableOnesTakeTheirDefault() throws Exception
	{
		write("cities {\n    D:\"glassInWindowChance\"=0.2\n    D:\"streetLightChance\"=lots\n}\n"
				+ "economy {\n    I:\"feeExemptionThreshold\"=70000\n}\n"
				+ "industry {\n    D:\"outOfBusinessDisasterChance\"=0.5\n}\n");
		// These are range bounds. 0.2 is raised to 0.7, 70000 is cut to 65535 and 0.5 falls to
		// 0.1. "lots" is not a number, so streetLightChance takes its default of 0.3.
		assertEquals(0.7F, WorldGenCity.glassInWindowChance);
		assertEquals(0.3F, WorldGenCity.streetLightChance);
		assertEquals(65535, BlockFounder.feeExemptionThreshold);
		assertEquals(0.1F, BlockFounder.outOfBusinessDisasterChance);
	}

	@Test
	void invertedFlagsPricesAndDroppedKeys() throws Exception
	{
		write("economy {\n    B:\"globalMarketEnabled\"=false\n}\n"
				+ "construction {\n    B:\"laddersInBuildings\"=false\n}\n"
				+ "general {\n    S:\"noDestroyBlockList\" <\n        \"minecraft:stone\"\n     >\n}\n"
				+ "prices {\n    I:\"minecraft:stick\"=3\n    I:\"minecraft:stick#7\"=9\n}\n");
		// Both flags are stored inverted. globalMarketEnabled=false sets marketDisabled, and
		// laddersInBuildings=false sets specifyLadder.
		assertTrue(Market.marketDisabled);
		assertTrue(BlockBuilding.specifyLadder);
		// The entry without '#' prices the plain stack, metadata 0 here. "#7" prices metadata 7 on
		// its own.
		assertEquals(3, Market.getPrice(new ItemStack(Items.field_151055_y)));
		assertEquals(9, Market.getPrice(new ItemStack(Items.field_151055_y, 1, 7)));
		// A key the handler does not know is dropped when the file is saved.
		assertFalse(text().contains("noDestroyBlockList"));
		// Reading back the saved file keeps the "#7" price, so the key survives a save and a
		// reload.
		ConfigHandler.init(file);
		assertEquals(9, Market.getPrice(new ItemStack(Items.field_151055_y, 1, 7)));
	}

	@Test
	void theScreenWritesASettingAndDoneResyncsOnlyForThisMod() throws Exception
	{
		write(null);
		CitiesConfigGui gui = (CitiesConfigGui)new CitiesGuiFactory().createConfigGui(null);
		// One element for each category; index 1 is economy, which runs from feeExemptionThreshold
		// to globalMarketEnabled.
		assertEquals(6, gui.configElements.size());
		List<IConfigElement> economy = gui.configElements.get(1).getChildElements();
		assertEquals("feeExemptionThreshold", economy.get(0).getName());
		assertEquals("globalMarketEnabled", economy.get(economy.size() - 1).getName());
		assertEquals("config.property.feeExemptionThreshold", economy.get(0).getLanguageKey());

		// This only changes the screen element; the static value changes only when the config is
		// synced.
		economy.get(0).set(10);
		// An event for another mod id must not resync, so the threshold stays at its default of
		// 50.
		MinecraftForge.EVENT_BUS.post(new ConfigChangedEvent.OnConfigChangedEvent("othermod", null, false, false));
		assertEquals(50, BlockFounder.feeExemptionThreshold);

		// pressDone syncs for this mod, copying 10 into BlockFounder and saving it to the file.
		gui.pressDone();
		assertEquals(10, BlockFounder.feeExemptionThreshold);
		assertTrue(text().contains("I:\"feeExemptionThreshold\"=10"));
		// The first element's name is generalSettings, not the category key "general".
		assertEquals(gui.configElements.stream().map(IConfigElement::getName).collect(Collectors.toList()).get(0), "generalSettings");
	}
}
