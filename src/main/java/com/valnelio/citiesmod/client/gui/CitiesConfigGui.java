/*
 * Builds the mod's in-game configuration screen by splitting the shared ConfigHandler.config into
 * six named category pages. The constructor hands the element list from getConfigElements to
 * GuiConfig, together with the mod id and the abridged path of the config file, which serves as
 * the screen title.
 */
package com.valnelio.citiesmod.client.gui;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.common.ConfigHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.config.DummyConfigElement;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CitiesConfigGui extends GuiConfig
{
	public CitiesConfigGui(GuiScreen parentScreen)
	{
		// The two false flags mark that the screen as a whole needs neither a world restart nor a
		// game restart, so any restart need comes only from individual entries.
		super(parentScreen,
				getConfigElements(),
				CitiesMod.MODID,
				false,
				false,
				GuiConfig.getAbridgedConfigPath(ConfigHandler.config.toString()));
	}

	/**
	 * Each category is wrapped in a ConfigElement, and its child elements become the entries of
	 * one page; the pages appear in the order they are added to the list.
	 */
	private static List<IConfigElement> getConfigElements()
	{
		List<IConfigElement> list = new ArrayList<IConfigElement>();
		
		List<IConfigElement> generalSettings	= new ConfigElement(ConfigHandler.config.getCategory(Configuration.CATEGORY_GENERAL)).getChildElements();
		List<IConfigElement> economySettings	= new ConfigElement(ConfigHandler.config.getCategory(ConfigHandler.ECONOMY_CATEGORY)).getChildElements();
		List<IConfigElement> priceSettings		= new ConfigElement(ConfigHandler.config.getCategory(ConfigHandler.PRICE_CATEGORY)).getChildElements();
		List<IConfigElement> constructionSettings= new ConfigElement(ConfigHandler.config.getCategory(ConfigHandler.CONSTRUCTION_CATEGORY)).getChildElements();
		List<IConfigElement> industrySettings	= new ConfigElement(ConfigHandler.config.getCategory(ConfigHandler.INDUSTRY_CATEGORY)).getChildElements();
		List<IConfigElement> citiesSettings		= new ConfigElement(ConfigHandler.config.getCategory(ConfigHandler.CITIES_CATEGORY)).getChildElements();

		// Each DummyCategoryElement takes a name, a language key used to look up its button label,
		// and the child entries shown when that button is opened.
		list.add(new DummyConfigElement.DummyCategoryElement("generalSettings", "config.category.generalSettings", generalSettings));		
		list.add(new DummyConfigElement.DummyCategoryElement("economySettings", "config.category.economySettings", economySettings));		
		list.add(new DummyConfigElement.DummyCategoryElement("priceSettings", "config.category.priceSettings", priceSettings));		
		list.add(new DummyConfigElement.DummyCategoryElement("constructionSettings", "config.category.constructionSettings", constructionSettings));		
		list.add(new DummyConfigElement.DummyCategoryElement("industrySettings", "config.category.industrySettings", industrySettings));		
		list.add(new DummyConfigElement.DummyCategoryElement("citiesSettings", "config.category.citiesSettings", citiesSettings));		
		
			
		return list;
	}
}
