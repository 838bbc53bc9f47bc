/*
 * Checks a ranch lot placed on grass: building pens from fence or logs, herding and breeding cows,
 * culling, and the grass count that placement needs. pennedCows sets up the shared case. Three
 * ticks with 128 fences let the ranch finish its pens, then the feed goes into slot 0 and cows are
 * spawned at a chosen point. That way, the next tick a test runs is the one being checked.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.passive.EntityCow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

class RanchTest
{
	/**
	 * The centre of the 0 to 31 grass area, so the pens are laid around it.
	 */
	private static final BlockPos POS = new BlockPos(16, 64, 16);
	private static final Item FENCE = Item.func_150898_a(Blocks.field_180407_aO);

	/** A grass lot, its ranch's inventory holding the stock. */
	private static TileEntityFounder ranch(Industry game, ItemStack... stock)
	{
		// 1024 grass blocks at y 63, well above the 128 that placement needs.
		game.fill(0, 63, 0, 31, 63, 31, Blocks.field_150349_c);
		return game.lot(POS, CitiesMod.RANCH, stock);
	}

	/** A ranch that has built its pens, and the cows, calves after adults, standing at x, z. */
	private static List<EntityCow> pennedCows(Industry game, ItemStack feed, int adults, int calves, double x, double z)
	{
		// 128 fences, exactly the four pens of 32 posts each.
		TileEntityFounder ranch = ranch(game, new ItemStack(FENCE, 64), new ItemStack(FENCE, 64));
		// At 43 fences a tick, the pens reach 43, 86 and then all 128 after three ticks.
		for (int tick = 0; tick < 3; tick++)
			TestGame.tick(game.world, POS, 0.5F);
		// The feed goes in only after the pens stand; the cull test passes an empty stack here, so
		// there is no feed.
		ranch.func_70299_a(0, feed);
		List<EntityCow> cows = new ArrayList<>();
		for (int i = 0; i < adults + calves; i++)
		{
			EntityCow cow = new EntityCow(game.world);
			cow.func_70107_b(x, 64, z);
			// Growing age 0 makes an adult and -24000 a calf; the indexes from adults onward are
			// the calves.
			cow.setGrowingAge(i < adults ? 0 : -24000);
			// The cow is spawned into the world so that the ranch's next tick finds it.
			game.world.func_72838_d(cow);
			cows.add(cow);
		}
		return cows;
	}

	@Test
	void buildsFourPensOfFenceCraftedFromLogs() throws Exception
	{
		Industry game = new Industry();
		// 55 logs make 11 crafts of 5 logs, which give 132 fences; placing 128 leaves 4 fences and
		// no logs.
		TileEntityFounder ranch = ranch(game, new ItemStack(Blocks.field_150364_r, 55));

		TestGame.tick(game.world, POS, 0.5F);
		TestGame.tick(game.world, POS, 0.5F);

		// 68.27 at 1.6 a fence sets 43 a tick.
		assertEquals(86, game.count(Blocks.field_180407_aO, 0, 64, 0, 31, 64, 31));

		// The third tick sets the remaining 42 fences.
		TestGame.tick(game.world, POS, 0.5F);

		// Four 9 x 9 pens with sides at 4, 12, 19 and 27, of 32 posts each, from 11 crafts of 5 logs into 12.
		assertEquals(128, game.count(Blocks.field_180407_aO, 0, 64, 0, 31, 64, 31));
		// A side line crosses two pens of 9 posts each, at 4 to 12 and at 19 to 27, for 18 posts.
		for (int side : new int[] {4, 12, 19, 27})
			assertEquals(18, game.count(Blocks.field_180407_aO, side, 64, 0, side, 64, 31));
		assertEquals(4, Industry.held(ranch, FENCE, -1));
		assertEquals(0, Industry.held(ranch, Item.func_150898_a(Blocks.field_150364_r), -1));
	}

	@Test
	void herdsStraysIntoTheirPenAndFeedsAdultsToBreed() throws Exception
	{
		Industry game = new Industry();
		// Two adults stand at 16.5, 25.5, between pens; both end up at 8.5, 8.5, the middle of the
		// pen spanning 4 to 12.
		List<EntityCow> cows = pennedCows(game, new ItemStack(Items.field_151015_O, 2), 2, 0, 16.5, 25.5);

		TestGame.tick(game.world, POS, 0.5F);

		for (EntityCow cow : cows)
			assertArrayEquals(new Object[] {8.5, 8.5, true}, new Object[] {cow.field_70165_t, cow.field_70161_v, cow.func_70880_s()});
		// The two feed are used up, one for each adult put in love.
		assertEquals(0, Industry.held((TileEntityFounder)game.world.func_175625_s(POS), Items.field_151015_O, -1));
	}

	@Test
	void cullsAdultsWhileTheirKindCountsMoreThanThreeAndAsksForFeed() throws Exception
	{
		Industry game = new Industry();
		// Six cows stand in one pen with no feed; while the count is above three, it drops 6, 5,
		// 4, 3, one adult at a time.
		List<EntityCow> cows = pennedCows(game, ItemStack.field_190927_a, 5, 1, 8.5, 8.5);

		TestGame.tick(game.world, POS, 0.5F);

		// The calf counts but is spared, so three adults fall.
		assertEquals(3, cows.stream().filter(cow -> cow.isDead).count());
		// Index 5 is the only calf, since calves follow the adults.
		assertFalse(cows.get(5).isDead);
		assertEquals(3, game.dropped(Items.field_151116_aA, -1));
		assertNotNull(game.said(Items.field_151015_O.func_77658_a() + ".name"));
	}

	@Test
	void placementNeedsOneHundredTwentyEightGrassBlocks() throws Exception
	{
		Industry game = new Industry();
		// 8 x 16 = 128 grass blocks; replacing one corner with another block leaves 127.
		game.fill(1, 63, 1, 8, 63, 16, Blocks.field_150349_c);
		game.set(1, 63, 1, Blocks.field_150346_d);

		// Placement fails and sends noPlace with the count found and the count needed.
		assertFalse(CitiesMod.RANCH.func_176196_c(game.world, POS));
		assertArrayEquals(new Object[] {127, 128}, game.said("tile.founder.ranch.msg.noPlace"));

		game.set(1, 63, 1, Blocks.field_150349_c);
		assertTrue(CitiesMod.RANCH.func_176196_c(game.world, POS));
	}
}
