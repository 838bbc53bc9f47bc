/*
 * Client-side proxy that, after initialisation, prints recipe listings to standard output, and
 * shows mod messages in the local chat panel under a header with a speaker name and, in one case,
 * a position.
 */
package com.valnelio.citiesmod.client;

import com.valnelio.citiesmod.common.CommonProxy;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {
    @Override
    public void preInit() {

    }

    @Override
    public void postInit() {
		// Walks the global recipe registry and prints one line per recipe, then prints a second
		// listing taken from the client recipe book for the tab CreativeTabs.field_78026_f.
		Iterator<IRecipe> it = CraftingManager.field_193380_a.iterator();

		System.out.println("CraftingManager:");
		while (it.hasNext())
		{
			IRecipe r = it.next();
			System.out.println(r.func_193358_e());
		}

		List<RecipeList> list = RecipeBookClient.field_194086_e.get(CreativeTabs.field_78026_f);
		System.out.println("RecipeBookClient:");

		// The recipe book groups recipes into RecipeList entries, so two nested loops are needed
		// to reach each recipe.
		for (RecipeList recipeList : list)
		{
			for (IRecipe r : recipeList.func_192711_b())
				System.out.println(r.func_193358_e());
		}

    }

	@Override
	public void clientChat(ITextComponent name, BlockPos pos, String translationKey, Object ... args)
	{
		// The position is shown only when a local player exists, its func_184592_cb item is
		// Items.field_151111_aL and pos is given; for x 10, y 64, z -5 the header holds the name,
		// then 10 and -5, and y is never shown.
		if (Minecraft.func_71410_x().field_71439_g != null && Minecraft.func_71410_x().field_71439_g.func_184592_cb().func_77973_b()==Items.field_151111_aL && pos!=null)
		{
			// The translated message is appended to the header as a sibling, so both print as one
			// chat line.
			Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(
				new TextComponentTranslation("<%s %s %s> ", new Object[] {name, pos.func_177958_n(), pos.func_177952_p()} )
					.func_150257_a(new TextComponentTranslation(translationKey, args))
			);
		}
		else
		{
			Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146227_a(
				new TextComponentTranslation("<%s> ", new Object[] {name} )
					.func_150257_a(new TextComponentTranslation(translationKey, args))
			);
		}
	}
}
