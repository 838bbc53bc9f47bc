/*
 * Tests the garden lot at (1, 64, 1) against the beds laid out by beds(). It covers planting from
 * inventory onto each kind of soil, harvesting and bone-mealing, filling and emptying a nearby
 * furnace, and the blight disaster. Each test stocks the lot through Industry.lot and drives a
 * random tick through TestGame.tick. A small tick value such as 0.05 makes the lot eat, and 0
 * makes the disaster fire. Assertions read blocks in the world, item entities dropped, and the
 * lot's or the furnace's inventory.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import org.junit.jupiter.api.Test;

import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

class GardenTest
{
	private static final BlockPos POS = new BlockPos(1, 64, 1);
	/**
	 * A log with the jungle variant; the garden places cocoa on its four sides.
	 */
	private static final IBlockState JUNGLE_LOG = Blocks.field_150364_r.func_176223_P().func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.JUNGLE);
	/**
	 * The item form of the cactus block, used to count cactus in stacks and drops.
	 */
	private static final Item CACTUS = Item.func_150898_a(Blocks.field_150434_aF);

	/** Reeds' soil by water at x 3, cactus' sand at x 10, farmland at x 6, and a jungle log at x 12, z 4. */
	private static Industry beds() throws Exception
	{
		Industry game = new Industry();
		game.set(3, 63, 3, Blocks.field_150349_c);
		game.set(4, 63, 3, Blocks.field_150355_j);
		game.set(10, 63, 10, Blocks.field_150354_m);
		game.set(6, 63, 10, Blocks.field_150458_ak);
		// The log stands at y 64 with open air on all four sides, so cocoa can go on each of them.
		game.set(12, 64, 4, JUNGLE_LOG);
		return game;
	}

	private static IBlockState cocoa(int age, EnumFacing facing)
	{
		// Sets both age and facing; a world state only equals this one when both match.
		return Blocks.field_150375_by.func_176223_P().func_177226_a(BlockCocoa.field_176501_a, age).func_177226_a(BlockCocoa.field_185512_D, facing);
	}

	@Test
	void plantsReedCactusStemAndCocoaAndMakesBoneMeal() throws Exception
	{
		Industry game = beds();
		// The fourth stack is four dye of metadata 3, one for each side of the log; the last is
		// two of the item that is turned into meal.
		TileEntityFounder garden = game.lot(POS, CitiesMod.GARDEN, new ItemStack(Items.field_151120_aE), new ItemStack(Blocks.field_150434_aF),
				new ItemStack(Items.field_151080_bb), new ItemStack(Items.field_151100_aR, 4, 3), new ItemStack(Items.field_151103_aS, 2));

		TestGame.tick(game.world, POS, 0.5F);

		assertSame(Blocks.field_150436_aH, game.block(3, 64, 3));
		assertSame(Blocks.field_150434_aF, game.block(10, 64, 10));
		assertSame(Blocks.field_150393_bb, game.block(6, 64, 10));
		// Each cocoa faces back toward the log at z 4 or x 12: NORTH from z 5, SOUTH from z 3,
		// EAST from x 11 and WEST from x 13.
		assertEquals(cocoa(0, EnumFacing.NORTH), game.state(12, 64, 5));
		assertEquals(cocoa(0, EnumFacing.SOUTH), game.state(12, 64, 3));
		assertEquals(cocoa(0, EnumFacing.EAST), game.state(11, 64, 4));
		assertEquals(cocoa(0, EnumFacing.WEST), game.state(13, 64, 4));
		// One bone a tick makes 3 bone meal.
		assertEquals(1, Industry.held(garden, Items.field_151103_aS, -1));
		assertEquals(3, Industry.held(garden, Items.field_151100_aR, 15));
		// All four metadata 3 dye were used, one per side.
		assertEquals(0, Industry.held(garden, Items.field_151100_aR, 3));
	}

	@Test
	void harvestsWhatIsGrownAndBoneMealsTallFlowers() throws Exception
	{
		Industry game = beds();
		// Three-tall reed and cactus columns, y 64 to 66.
		game.fill(3, 64, 3, 3, 66, 3, Blocks.field_150436_aH);
		game.fill(10, 64, 10, 10, 66, 10, Blocks.field_150434_aF);
		// Cocoa at age 2 is picked, and the age-1 pod below it is left alone.
		game.set(12, 64, 5, cocoa(2, EnumFacing.NORTH));
		game.set(12, 64, 3, cocoa(1, EnumFacing.SOUTH));
		game.set(6, 63, 12, Blocks.field_150346_d);
		// Two blocks standing on dirt at z 12, harvested by the checks below.
		game.set(6, 64, 12, Blocks.field_150423_aK);
		game.set(8, 63, 12, Blocks.field_150346_d);
		game.set(8, 64, 12, Blocks.field_150440_ba);
		game.set(5, 63, 8, Blocks.field_150349_c);
		// A two-block plant on grass, metadata 4 below and 8 above.
		game.set(5, 64, 8, Blocks.field_150398_cm.func_176203_a(4));
		game.set(5, 65, 8, Blocks.field_150398_cm.func_176203_a(8));
		// Two food for the eating tick and one dye of metadata 15 for the plant.
		TileEntityFounder garden = game.lot(POS, CitiesMod.GARDEN, new ItemStack(Items.field_151025_P, 2), new ItemStack(Items.field_151100_aR, 1, 15));

		// Bone meal goes on tall flowers only on ticks when the lot eats.
		TestGame.tick(game.world, POS, 0.05F);

		// Reeds and cactus are cut in the middle of three, leaving the bottom rooted; cocoa at age 2.
		assertSame(Blocks.field_150436_aH, game.block(3, 64, 3));
		assertSame(Blocks.field_150350_a, game.block(3, 65, 3));
		assertSame(Blocks.field_150434_aF, game.block(10, 64, 10));
		assertSame(Blocks.field_150350_a, game.block(10, 65, 10));
		// The age-1 pod is untouched; the age-2 pod yields the 3 dye of metadata 3 checked below.
		assertEquals(cocoa(1, EnumFacing.SOUTH), game.state(12, 64, 3));
		assertEquals(1, game.dropped(Items.field_151120_aE, -1));
		assertEquals(1, game.dropped(CACTUS, -1));
		assertEquals(3, game.dropped(Items.field_151100_aR, 3));
		assertEquals(1, game.dropped(Item.func_150898_a(Blocks.field_150423_aK), -1));
		// The block at (8, 64, 12) drops 5 of this item.
		assertEquals(5, game.dropped(Items.field_151127_ba, -1));
		assertEquals(1, game.dropped(Item.func_150898_a(Blocks.field_150398_cm), 4));
		// The one metadata 15 dye held went onto the two-block plant, which drops one item of
		// metadata 4.
		assertEquals(0, Industry.held(garden, Items.field_151100_aR, 15));
	}

	@Test
	void smeltsCactusInFurnacesAndCollectsTheDye() throws Exception
	{
		Industry game = new Industry();
		game.set(5, 64, 5, Blocks.field_150460_al);
		TileEntityFurnace furnace = (TileEntityFurnace)game.world.func_175625_s(new BlockPos(5, 64, 5));
		// The furnace's slot 2 already holds 2 dye of metadata 2, for the garden to collect.
		furnace.func_70299_a(2, new ItemStack(Items.field_151100_aR, 2, 2));
		// The second stack ends up in the furnace's slot 1, as the metadata check below shows.
		TileEntityFounder garden = game.lot(POS, CitiesMod.GARDEN, new ItemStack(Blocks.field_150434_aF, 8), new ItemStack(Items.field_151044_h, 1, 1));

		TestGame.tick(game.world, POS, 0.5F);

		// All 8 cactus moved from the lot into the furnace.
		assertEquals(8, Industry.held(furnace, CACTUS, -1));
		assertEquals(1, furnace.func_70301_a(1).func_77960_j());
		assertEquals(0, Industry.held(garden, Items.field_151044_h, -1));
		// The 2 dye in the furnace come back to the garden.
		assertEquals(2, Industry.held(garden, Items.field_151100_aR, 2));
	}

	@Test
	void blightKillsPlantsAndCoarsensTheirSoilAtChanceZero() throws Exception
	{
		Industry game = beds();
		game.set(3, 64, 3, Blocks.field_150436_aH);
		game.set(10, 64, 10, Blocks.field_150434_aF);
		game.set(6, 64, 10, Blocks.field_150393_bb);
		game.set(12, 64, 5, cocoa(0, EnumFacing.NORTH));
		game.lot(POS, CitiesMod.GARDEN, new ItemStack(Items.field_151025_P, 2));

		TestGame.tick(game.world, POS, 0F);

		// Grass under the reed and farmland under the stem become coarse dirt, but the sand under
		// the cactus stays sand.
		IBlockState coarse = Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
		assertSame(Blocks.field_150330_I, game.block(3, 64, 3));
		assertEquals(coarse, game.state(3, 63, 3));
		assertSame(Blocks.field_150330_I, game.block(10, 64, 10));
		assertSame(Blocks.field_150354_m, game.block(10, 63, 10));
		assertSame(Blocks.field_150330_I, game.block(6, 64, 10));
		assertEquals(coarse, game.state(6, 63, 10));
		// The cocoa is removed, not replaced with a dead plant.
		assertSame(Blocks.field_150350_a, game.block(12, 64, 5));
		assertNotNull(game.said("tile.founder.garden.msg.disaster"));
	}
}
