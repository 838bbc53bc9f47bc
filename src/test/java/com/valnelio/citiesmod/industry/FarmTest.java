/*
 * Exercises the farm lot in the Industry helper world. Each test lays out soil, water and crops at
 * y 63, places the farm lot at (0, 64, 0) with a starting inventory, and drives one or two random
 * ticks through TestGame.tick. The float passed to tick decides the lot's chance rolls: at 0 the
 * drought disaster fires. Expected counts come from the work a tick buys at 0.45 per block, as the
 * inline comments give. The tests cover tilling, planting and harvest, drought, and the placement
 * check.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockCrops;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

class FarmTest
{
	/**
	 * The lot block sits one above the y 63 ground layer.
	 */
	private static final BlockPos POS = new BlockPos(0, 64, 0);

	/** Grass over the whole 32 x 32 lot at y 63, with water along x 7 and x 24. */
	private static Industry field() throws Exception
	{
		Industry game = new Industry();
		game.fill(0, 63, 0, 31, 63, 31, Blocks.field_150349_c);
		// Water is filled after the grass and overwrites it, leaving two watered strips down the
		// lot.
		game.fill(7, 63, 0, 7, 63, 31, Blocks.field_150355_j);
		game.fill(24, 63, 0, 24, 63, 31, Blocks.field_150355_j);
		return game;
	}

	@Test
	void tillsWateredLitSoilWithAHoe() throws Exception
	{
		Industry game = field();
		TileEntityFounder farm = game.lot(POS, CitiesMod.FARM, new ItemStack(Items.field_151012_L));

		TestGame.tick(game.world, POS, 0.5F);

		// 34.135 at 0.45 a block tills 76 blocks.
		assertEquals(76, game.count(Blocks.field_150458_ak, 0, 63, 0, 31, 63, 31));
		// The tool in slot 0 takes one point of damage for each block tilled: 76 blocks give
		// damage 76.
		assertEquals(76, farm.func_70301_a(0).func_77960_j());
	}

	@Test
	void plantsOnFreeMoistFarmlandAndHarvestsRipeCrops() throws Exception
	{
		Industry game = new Industry();
		// Metadata 7 farmland covers 14 by 14 = 196 blocks for planting.
		TestGame.fill(game.world, new BlockPos(1, 63, 1), new BlockPos(14, 63, 14), Blocks.field_150458_ak.func_176203_a(7));
		// One unripe crop at age 3 and two ripe ones at age 7.
		game.set(1, 64, 1, Blocks.WHEAT.func_176223_P().func_177226_a(BlockCrops.AGE, 3));
		game.set(2, 64, 1, Blocks.WHEAT.func_176223_P().func_177226_a(BlockCrops.AGE, 7));
		game.set(3, 64, 1, Blocks.WHEAT.func_176223_P().func_177226_a(BlockCrops.AGE, 7));
		TileEntityFounder farm = game.lot(POS, CitiesMod.FARM, new ItemStack(Items.field_151014_N, 64), new ItemStack(Items.field_151014_N, 64));

		TestGame.tick(game.world, POS, 0.5F);

		// Nothing to till leaves 20.481 + 34.135 for 122 seeds at 0.45; the growing crop stays.
		assertEquals(3 + 122 - 2, game.count(Blocks.WHEAT, 1, 64, 1, 14, 64, 14));
		assertEquals(3, game.state(1, 64, 1).func_177229_b(BlockCrops.AGE).intValue());
		assertSame(Blocks.field_150350_a, game.block(2, 64, 1));
		// 128 seeds minus 122 planted leaves 6.
		assertEquals(6, Industry.held(farm, Items.field_151014_N, -1));

		TestGame.tick(game.world, POS, 0.5F);

		// The produce of the two ripe crops reaches the inventory only after a second tick.
		assertEquals(2, Industry.held(farm, Items.field_151015_O, -1));
	}

	@Test
	void droughtDriesOpenWaterAtChanceZeroUnlessItRains() throws Exception
	{
		Industry game = field();
		// A column two blocks deep: the top block is open water and the bottom one is water under
		// water.
		game.fill(1, 62, 1, 1, 63, 1, Blocks.field_150355_j);
		TileEntityFounder farm = game.lot(POS, CitiesMod.FARM, new ItemStack(Items.field_151025_P, 4));
		game.world.func_72912_H().setRaining(true);

		TestGame.tick(game.world, POS, 0F);

		// 32 blocks at x 7, plus 32 at x 24, plus 2 in the column gives 66; rain stops the
		// drought.
		assertEquals(66, game.count(Blocks.field_150355_j, 0, 62, 0, 31, 63, 31));
		assertNull(game.said("tile.founder.farm.msg.disaster"));

		game.world.func_72912_H().setRaining(false);
		TestGame.tick(game.world, POS, 0F);

		// Only the water under water is left.
		assertEquals(1, game.count(Blocks.field_150355_j, 1, 62, 1, 1, 62, 1));
		assertEquals(1, game.count(Blocks.field_150355_j, 0, 62, 0, 31, 63, 31));
		assertNotNull(game.said("tile.founder.farm.msg.disaster"));
		// None of the four food items is left after the two ticks.
		assertEquals(0, Industry.held(farm, Items.field_151025_P, -1));
	}

	@Test
	void placementNeedsSixtyFourWateredLitSoilBlocks() throws Exception
	{
		Industry game = new Industry();
		game.fill(1, 63, 1, 8, 63, 8, Blocks.field_150349_c);
		// 64 blocks of grass minus this water leaves 63 soil blocks, one short of the 64 needed;
		// the message carries both numbers.
		game.set(5, 63, 5, Blocks.field_150355_j);

		assertFalse(CitiesMod.FARM.func_176196_c(game.world, POS));
		assertArrayEquals(new Object[] {63, 64}, game.said("tile.founder.farm.msg.noPlace"));

		// One more soil block outside the 8 by 8 brings the count to 64.
		game.set(9, 63, 5, Blocks.field_150346_d);
		assertTrue(CitiesMod.FARM.func_176196_c(game.world, POS));
	}
}
