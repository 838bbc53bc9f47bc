/*
 * Tests the fishery lot in the Industry helper world. It checks catching one item from a fixed
 * table with the tool in slot 0, striking squid and swapping clay for gravel from stock, and the
 * placement rule that counts open water. Each test places the lot at POS with starting stock and
 * drives random ticks through TestGame.tick. What the lot gathers on one tick shows up in its
 * inventory on the next.
 */
package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

class FisheryTest
{
	/**
	 * This position lies inside the water area x and z 4 to 27 used by the first test.
	 */
	private static final BlockPos POS = new BlockPos(8, 64, 8);

	@Test
	void catchesOneItemOfTheFishingTableATickWithARod() throws Exception
	{
		Industry game = new Industry();
		// 24 by 24 = 576 water blocks, well above the 128 placement needs.
		game.fill(4, 63, 4, 27, 63, 27, Blocks.field_150355_j);
		TileEntityFounder fishery = game.lot(POS, CitiesMod.FISHERY, new ItemStack(Items.field_151112_aM));
		// Any item in this table passes, including the lot's own tool item.
		List<Item> table = Arrays.asList(Items.field_151115_aP, Items.field_151116_aA, Items.field_151103_aS, Items.field_151007_F,
				Items.field_151055_y, Items.field_151112_aM, Items.field_151100_aR, Items.field_151122_aG);

		TestGame.tick(game.world, POS, 0.5F);

		// One catch wears the tool to damage 2. Slot 1 holds the catch and slot 2 stays empty, so
		// exactly one item is caught this tick.
		assertEquals(2, fishery.func_70301_a(0).func_77960_j());
		assertTrue(table.contains(fishery.func_70301_a(1).func_77973_b()), fishery.func_70301_a(1).toString());
		assertTrue(fishery.func_70301_a(2).func_190926_b());
	}

	@Test
	void killsSquidForInkAndTurnsClayIntoGravel() throws Exception
	{
		Industry game = new Industry();
		// Five clay blocks at y 50, x 10 to 14.
		game.fill(10, 50, 10, 14, 50, 10, Blocks.field_150435_aG);
		List<EntitySquid> squids = new ArrayList<>();
		for (int i = 0; i < 5; i++)
		{
			EntitySquid squid = new EntitySquid(game.world);
			// All five squid are placed at the same point, within the lot's reach.
			squid.func_70107_b(20.5, 60, 20.5);
			game.world.func_72838_d(squid);
			squids.add(squid);
		}
		// Five gravel in stock: four replace clay in the world and one stays held.
		TileEntityFounder fishery = game.lot(POS, CitiesMod.FISHERY, new ItemStack(Blocks.field_150351_n, 5));

		TestGame.tick(game.world, POS, 0.5F);

		// 6.827 buys 4 strikes on squid and 4 clay blocks at 2 each.
		assertEquals(4, squids.stream().filter(squid -> squid.isDead).count());
		// At least 4, as a killed squid's drops may be more than one.
		assertTrue(game.dropped(Items.field_151100_aR, 0) >= 4);
		assertEquals(4, game.count(Blocks.field_150351_n, 10, 50, 10, 14, 50, 10));
		assertEquals(1, Industry.held(fishery, Item.func_150898_a(Blocks.field_150351_n), -1));

		TestGame.tick(game.world, POS, 0.5F);

		// The four clay blocks mined on the first tick come into stock on the second, 16 items,
		// which is 4 per block.
		assertEquals(16, Industry.held(fishery, Items.field_151119_aD, -1));
		// The dye dropped on the first tick is collected into stock on the second.
		assertTrue(Industry.held(fishery, Items.field_151100_aR, 0) >= 4);
	}

	@Test
	void placementNeedsOneHundredTwentyEightOpenWaterBlocks() throws Exception
	{
		Industry game = new Industry();
		// Water two deep over 8 by 16 gives 128 top-layer blocks and 128 beneath them.
		game.fill(1, 62, 1, 8, 63, 16, Blocks.field_150355_j);
		game.set(1, 63, 1, Blocks.field_150348_b);

		// Water under water or under stone does not count.
		assertFalse(CitiesMod.FISHERY.func_176196_c(game.world, POS));
		// Stone on one top block leaves 127 counted blocks. Turning it back to water gives 128
		// again.
		assertArrayEquals(new Object[] {127, 128}, game.said("tile.founder.fishery.msg.noPlace"));

		game.set(1, 63, 1, Blocks.field_150355_j);
		assertTrue(CitiesMod.FISHERY.func_176196_c(game.world, POS));
	}
}
