/*
 * Parameterised tests run the same rules over the lot names in each ValueSource array. The lot
 * helper builds each lot at POS with just enough in the world and in stock to give it work,
 * finding the block by the registry name MODID:<name>lotblock. The first test compares
 * Industry.snapshot before and after a tick under five conditions. Only the fed lot may change
 * anything, and only the hungry lot may complain or be destroyed. The second test checks that a
 * lot without its tool complains, then buys the tool from a blacksmith lot and uses it.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

/** The rules each primary industry's random tick rests on, for every lot with work to do. */
class LotRulesTest
{
	private static final BlockPos POS = new BlockPos(0, 64, 0);

	/** The tool the lot works with; null for lots that need none. */
	private static ItemStack tool(String lot)
	{
		// Only the five tool-using lots return a stack; ranch and garden fall to null, which
		// callers check before adding.
		switch (lot)
		{
			case "farm": return new ItemStack(Items.field_151019_K);
			case "lumbermill": return new ItemStack(Items.field_151036_c);
			case "mineshaft": return new ItemStack(Items.field_151035_b);
			case "quarry": return new ItemStack(Items.field_151050_s);
			case "fishery": return new ItemStack(Items.field_151112_aM);
			default: return null;
		}
	}

	/** The lot at POS with work to do, its inventory holding its tool when asked, its stock and more. */
	private static TileEntityFounder lot(Industry game, String lot, boolean withTool, ItemStack... more)
	{
		List<ItemStack> stock = new ArrayList<>();
		// tool(lot) makes a new stack on each call, so the null check and the added stack are
		// separate objects.
		if (withTool && tool(lot) != null)
			stock.add(tool(lot));
		switch (lot)
		{
			case "farm":
				// One grass block with water beside it is the smallest piece of watered soil that
				// gives the farm work.
				game.set(2, 63, 2, Blocks.field_150349_c);
				game.set(2, 63, 3, Blocks.field_150355_j);
				break;
			case "lumbermill":
				game.set(20, 64, 20, Blocks.field_150364_r);
				break;
			case "ranch":
				game.fill(0, 63, 0, 31, 63, 31, Blocks.field_150349_c);
				stock.add(new ItemStack(Blocks.field_180407_aO, 64));
				break;
			case "mineshaft":
				game.fill(7, 63, 7, 8, 63, 8, Blocks.field_150348_b);
				stock.add(new ItemStack(Blocks.field_150344_f, 64));
				stock.add(new ItemStack(Blocks.field_150468_ap, 64));
				break;
			case "quarry":
				game.set(5, 63, 5, Blocks.field_150348_b);
				break;
			case "fishery":
				game.fill(4, 63, 4, 27, 63, 27, Blocks.field_150355_j);
				break;
			case "garden":
				game.set(10, 63, 10, Blocks.field_150354_m);
				stock.add(new ItemStack(Blocks.field_150434_aF));
				break;
		}
		for (ItemStack stack : more)
			stock.add(stack);
		// The block is looked up by a registry name built from the lot name, so each ValueSource
		// entry must match a registered lot block.
		return game.lot(POS, Block.func_149684_b(CitiesMod.MODID + ":" + lot + "lotblock"), stock.toArray(new ItemStack[0]));
	}

	@ParameterizedTest
	@ValueSource(strings = {"farm", "lumbermill", "ranch", "mineshaft", "quarry", "fishery", "garden"})
	void worksUnpoweredByDayWithRoomInItsInventoryAndEatsOnOneTickInTen(String name) throws Exception
	{
		// Each rule runs on a fresh world. In "powered", "night" and "full" the lot must not work,
		// "hungry" has no food and must complain, and only "fed" may change anything.
		for (String rule : new String[] {"powered", "night", "full", "hungry", "fed"})
		{
			Industry game = new Industry();
			// Only "fed" gets 2 food; the others get a zero-count stack, which is empty.
			TileEntityFounder lot = lot(game, name, true, new ItemStack(Items.field_151025_P, rule.equals("fed") ? 2 : 0));
			if (rule.equals("powered"))
				game.set(0, 65, 0, Blocks.field_150451_bX);
			if (rule.equals("night"))
				game.world.func_72912_H().setWorldTime(24000L * 3 + 12000L);
			// Each empty slot gets a full stack and each used stack is raised to its maximum size,
			// so nothing more can be stored.
			for (int i = 0; rule.equals("full") && i < lot.func_70302_i_(); i++)
				if (lot.func_70301_a(i).func_190926_b())
					lot.func_70299_a(i, new ItemStack(Blocks.field_150347_e, 64));
				else
					lot.func_70301_a(i).func_190920_e(lot.func_70301_a(i).func_77976_d());
			List<String> before = game.snapshot(lot);

			// The fed and hungry rules use the small values on which the lot eats, 0.1 and 0.05;
			// the rest use 0.5.
			TestGame.tick(game.world, POS, rule.equals("fed") ? 0.1F : rule.equals("hungry") ? 0.05F : 0.5F);

			// For every other rule the snapshot must come back equal, so not one block or stack
			// may change.
			assertEquals(rule.equals("fed"), !before.equals(game.snapshot(lot)), name + " works when " + rule);
			assertEquals(rule.equals("hungry"), game.said("tile.founder.food.eat") != null);
			// The fed lot eats both of its food items, and the others never had any.
			assertEquals(0, Industry.held(lot, Items.field_151025_P, -1));
			if (rule.equals("hungry"))
			{
				// Below the out-of-business chance of 0.01 the hungry lot is destroyed.
				TestGame.tick(game.world, POS, 0F);
				// The lot block at POS has become air.
				assertSame(Blocks.field_150350_a, game.block(0, 64, 0));
				assertNotNull(game.said("tile.founder.msg.disaster"));
			}
		}
	}

	@ParameterizedTest
	@ValueSource(strings = {"farm", "lumbermill", "mineshaft", "quarry", "fishery"})
	void buysAMissingToolFromASellerNearbyOrComplains(String name) throws Exception
	{
		Industry game = new Industry();
		TileEntityFounder lot = lot(game, name, false);

		TestGame.tick(game.world, POS, 0.5F);

		// Farm and lumbermill have their own message keys, mineshaft and quarry share "mine", and
		// the fishery names the tool's item.
		String kind = name.equals("farm") || name.equals("lumbermill") ? name : "mine";
		String key = name.equals("fishery") ? Items.field_151112_aM.func_77658_a() + ".name" : "tile.founder." + kind + ".msg.tools";
		assertNotNull(game.said(key), key);

		// A seller 48 blocks away on x and z, stocked with exactly the missing tool.
		TileEntityFounder seller = game.lot(new BlockPos(48, 64, 48), CitiesMod.BLACKSMITH, tool(name));
		TestGame.tick(game.world, POS, 0.5F);

		// The seller's only slot is empty after the sale.
		assertTrue(seller.func_70301_a(0).func_190926_b());
		boolean worn = false;
		for (int i = 0; i < lot.func_70302_i_(); i++)
			worn |= lot.func_70301_a(i).func_77973_b() == tool(name).func_77973_b() && lot.func_70301_a(i).func_77960_j() > 0;
		assertTrue(worn, name + " works with the tool it bought");
	}
}
