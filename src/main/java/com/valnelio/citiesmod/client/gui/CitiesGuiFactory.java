package com.valnelio.citiesmod.client.gui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Named in @Mod(guiFactory) through CitiesMod.GUI_FACTORY. Forge asks it for the mod's config
 * screen, which is CitiesConfigGui.
 */
@SideOnly(Side.CLIENT)
public class CitiesGuiFactory implements IModGuiFactory
{
	/**
	 * Nothing to prepare.
	 */
	@Override
	public void initialize(Minecraft minecraftInstance)
	{
	}

	@Override
	public boolean hasConfigGui()
	{
		// Returning true makes Forge offer a config button, which calls createConfigGui.
		return true;
	}

	@Override
	public GuiScreen createConfigGui(GuiScreen parentScreen)
	{
		return new CitiesConfigGui(parentScreen);
	}

	@Override
	public Set<RuntimeOptionCategoryElement> runtimeGuiCategories()
	{
		// No runtime option categories are offered.
		return null;
	}
}
