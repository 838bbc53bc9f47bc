/*
 * Checks a lumbermill lot in four cases: planting saplings on its grid, felling and gathering
 * logs, loading furnaces, and the fire disaster. Each test builds a fresh Industry world, places
 * the lot with a starting inventory and runs TestGame.tick with a chance value. Ticks at 0.5 are
 * the normal case, and the fire test ticks at 0 to force the disaster. In the felling test, logs
 * lie as dropped items after the first tick and are in the mill's inventory only after the second.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import org.junit.jupiter.api.Test;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;

class LumbermillTest
{
	/**
	 * The lot block sits at the corner of the filled 0 to 31 area, so the local grid offsets in
	 * the sapling test are also world x and z.
	 */
	private static final BlockPos POS = new BlockPos(0, 64, 0);
	/**
	 * Matches both dropped and held logs; the damage argument passed with it picks which variant
	 * is counted.
	 */
	private static final Item LOG = Item.func_150898_a(Blocks.field_150364_r);

	@Test
	void plantsSaplingsOnItsGrid() throws Exception
	{
		Industry game = new Industry();
		// A ground layer at y 63 under the whole 32 x 32 area, so saplings can stand at y 64.
		game.fill(0, 63, 0, 31, 63, 31, Blocks.field_150349_c);
		// Ten saplings of damage 2; the held check afterwards expects 10 - 4 = 6.
		TileEntityFounder mill = game.lot(POS, CitiesMod.LUMBERMILL, new ItemStack(Blocks.field_150345_g, 10, 2));

		TestGame.tick(game.world, POS, 0.5F);

		// 6.827 at 2 a sapling plants 4, on the local offsets 2, 6, 9 and 13.
		int onGrid = 0;
		// Eight offsets per axis give 64 grid points, of which only 4 are planted; the total count
		// that follows shows that no sapling lands off the grid.
		for (int x : new int[] {2, 6, 9, 13, 18, 22, 25, 29})
			for (int z : new int[] {2, 6, 9, 13, 18, 22, 25, 29})
				onGrid += game.state(x, 64, z) == Blocks.field_150345_g.func_176203_a(2) ? 1 : 0;
		assertEquals(4, onGrid);
		assertEquals(4, game.count(Blocks.field_150345_g, 0, 64, 0, 31, 64, 31));
		assertEquals(6, Industry.held(mill, Item.func_150898_a(Blocks.field_150345_g), 2));
	}

	@Test
	void fellsLogsWithAnAxeAndGathersThem() throws Exception
	{
		Industry game = new Industry();
		// A column of 30 logs from y 64 to 93; after 23 fall from the top, y 64 to 70 keep 7.
		game.fill(20, 64, 20, 20, 93, 20, Blocks.field_150364_r);
		TileEntityFounder mill = game.lot(POS, CitiesMod.LUMBERMILL, new ItemStack(Items.field_151056_x));

		TestGame.tick(game.world, POS, 0.5F);

		// A log takes 2 * 1.5 / 8 + 2 = 2.375 of 54.616, so 23 fall, from the top.
		assertEquals(7, game.count(Blocks.field_150364_r, 20, 64, 20, 20, 70, 20));
		assertEquals(23, game.dropped(LOG, 0));
		// The tool in slot 0 has taken 23 damage, one for each log felled.
		assertEquals(23, mill.func_70301_a(0).func_77960_j());

		TestGame.tick(game.world, POS, 0.5F);

		assertEquals(23, Industry.held(mill, LOG, 0));
	}

	@Test
	void loadsSixIdleFurnacesWithLogsAndCollectsCharcoal() throws Exception
	{
		Industry game = new Industry();
		// Seven furnaces at x 1 to 7; the array has 8 entries so that index x is furnace x, and
		// index 0 stays null.
		game.fill(1, 64, 20, 7, 64, 20, Blocks.field_150460_al);
		TileEntityFurnace[] furnaces = new TileEntityFurnace[8];
		for (int x = 1; x <= 7; x++)
			furnaces[x] = (TileEntityFurnace)game.world.func_175625_s(new BlockPos(x, 64, 20));
		// Five items of damage 1 in furnace 1's output slot, which the mill collects.
		furnaces[1].func_70299_a(2, new ItemStack(Items.field_151044_h, 5, 1));
		// Burn time above zero marks this furnace as busy, so the mill skips it.
		furnaces[2].furnaceBurnTime = 100;
		// 192 logs. Furnaces 1, 3, 4, 5 and 6 each get 15 as input and 10 as fuel, 25 each,
		// leaving 192 - 125 = 67.
		TileEntityFounder mill = game.lot(POS, CitiesMod.LUMBERMILL, new ItemStack(LOG, 64), new ItemStack(LOG, 64), new ItemStack(LOG, 64));

		TestGame.tick(game.world, POS, 0.5F);

		// The burning furnace is passed over and the seventh is one too many.
		assertEquals(5, Industry.held(mill, Items.field_151044_h, 1));
		for (int x = 1; x <= 7; x++)
		{
			assertEquals(x == 2 || x == 7 ? 0 : 15, furnaces[x].func_70301_a(0).func_190916_E(), "input of furnace " + x);
			assertEquals(x == 2 || x == 7 ? 0 : 10, furnaces[x].func_70301_a(1).func_190916_E(), "fuel of furnace " + x);
		}
		assertEquals(3 * 64 - 5 * 25, Industry.held(mill, LOG, -1));
	}

	@Test
	void fireBurnsTheFirstLogAtChanceZero() throws Exception
	{
		Industry game = new Industry();
		game.fill(20, 64, 20, 20, 68, 20, Blocks.field_150364_r);
		game.lot(POS, CitiesMod.LUMBERMILL, new ItemStack(Items.field_151056_x), new ItemStack(Items.field_151025_P, 2));

		// Chance 0 makes the disaster happen on this tick.
		TestGame.tick(game.world, POS, 0F);

		assertSame(Blocks.field_150480_ab, game.block(20, 68, 20));
		assertEquals(4, game.count(Blocks.field_150364_r, 20, 64, 20, 20, 67, 20));
		// The burnt log drops nothing, and neither do the four left standing.
		assertEquals(0, game.dropped(LOG, -1));
		assertNotNull(game.said("tile.founder.lumbermill.msg.disaster"));
	}
}
