/*
 * Checks the lots that build or clear land. Each test places a lot in a TestGame world, stocks its
 * inventory, ticks it through TestGame.tick, then reads back blocks, stack counts and pouch
 * balances. Every test starts with newWorld, which sets the shared world and mayor fields; place,
 * told and buildOut read those fields, so none of them may run before it. The mayor's message list
 * is the only sign of progress: buildOut keeps ticking until told finds the completion key there.
 * The counting helpers scan whole inventories or one 16 by 16 layer of chunk 0, so assertions
 * compare totals, not slot positions.
 */
package com.valnelio.citiesmod.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.block.BlockRoad;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import net.minecraft.block.Block;
import net.minecraft.block.BlockRail;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.Test;

/** The lots that build or clear: road, intersection and bulldozer, and the cheater's haste. */
public class BuildLotsTest
{
	/** The lot block on a stone floor at y 1 and 2 of chunk 0; the road layers lie at y - 1 to y - 5. */
	static final BlockPos LOW = new BlockPos(8, 5, 8), HIGH = new BlockPos(8, 8, 8);

	/**
	 * Replaced by each newWorld call, so a test sees only the blocks and lots it set up itself.
	 */
	WorldServer world;
	/**
	 * Receives the messages the lots send; told and buildOut read its messages list, so it is
	 * added in newWorld before any lot ticks.
	 */
	EntityPlayerMP mayor;

	void newWorld() throws Exception
	{
		world = TestGame.world();
		mayor = new EntityPlayerMP(world, "mayor");
		world.func_73046_m().func_184103_al().add(mayor);
		// The floor spans x and z 0 to 15 at y 1 and 2, 512 blocks in all; lots at LOW or HIGH lay
		// their layers down toward it.
		TestGame.fill(world, new BlockPos(0, 1, 0), new BlockPos(15, 2, 15), Blocks.field_150348_b.func_176223_P());
	}

	/** The mayor, looking along the yaw, places the lot on the floor as a player does. */
	TileEntityFounder place(BlockPos pos, Block lot, float yaw)
	{
		// Set before the item is used because the placed lot takes its facing from it: 90 gives
		// FACING EAST in the first test, and 0 gives a north-south road in the second.
		mayor.field_70177_z = yaw;
		mayor.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(lot));
		// The lot is put down through its item while the mayor holds it, on the UP face with the
		// hit point at the middle of the top; its tile entity is then read at pos itself.
		Item.func_150898_a(lot).func_180614_a(mayor, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5f, 1f, 0.5f);
		return (TileEntityFounder)world.func_175625_s(pos);
	}

	/** Adds the goods as stacks of at most 64: block, metadata, count, and so on. */
	static void stock(IInventory inventory, Object... goods)
	{
		// slot persists across all goods, so later goods go into free slots after earlier ones,
		// and any slot already filled is skipped.
		int slot = 0;
		// goods are read three at a time; a count of 256 becomes four stacks of 64 and 66 becomes
		// 64 then 2, which matters to tests that count what each stack keeps.
		for (int i = 0; i < goods.length; i += 3)
			for (int left = (Integer)goods[i + 2]; left > 0; left -= 64)
			{
				while (!inventory.func_70301_a(slot).func_190926_b())
					slot++;
				// An ItemStack good, such as a pouch, is set as it is once for each 64 of its
				// count, and its metadata entry is ignored; the tests give it a count of 1, so it
				// goes in once.
				inventory.func_70299_a(slot, goods[i] instanceof Block ? new ItemStack((Block)goods[i], Math.min(64, left), (Integer)goods[i + 1])
						: (ItemStack)goods[i]);
			}
	}

	/**
	 * Only slots holding the block's item with exactly this metadata are summed, so the same block
	 * under another metadata is left out.
	 */
	static int total(IInventory inventory, Block block, int meta)
	{
		int n = 0;
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			if (inventory.func_70301_a(i).func_77973_b() == Item.func_150898_a(block) && inventory.func_70301_a(i).func_77960_j() == meta)
				n += inventory.func_70301_a(i).func_190916_E();
		return n;
	}

	/** Every item left in the inventory, the pouch apart. */
	static int left(IInventory inventory)
	{
		// Counts items, not stacks: two stacks that each keep one add 2.
		int n = 0;
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			if (inventory.func_70301_a(i).func_77973_b() != CitiesMod.COINPOUCH)
				n += inventory.func_70301_a(i).func_190916_E();
		return n;
	}

	/**
	 * Reads func_82838_A from the first COINPOUCH slot; with no pouch it returns -1, which no
	 * expected balance here equals.
	 */
	static int cash(IInventory inventory)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			if (inventory.func_70301_a(i).func_77973_b() == CitiesMod.COINPOUCH)
				return inventory.func_70301_a(i).func_82838_A();
		return -1;
	}

	boolean told(String key)
	{
		// Every message is cast to TextComponentTranslation and its second format argument is
		// taken, so each message a lot sends must have that shape. A match needs that argument to
		// be a translation with the given key, whatever the outer key is.
		for (ITextComponent message : mayor.messages)
		{
			Object said = ((TextComponentTranslation)message).getFormatArgs()[1];
			if (said instanceof TextComponentTranslation && ((TextComponentTranslation)said).getKey().equals(key))
				return true;
		}
		return false;
	}

	/** Ticks the lot until it says its work is complete; the number of ticks taken. */
	int buildOut(BlockPos pos)
	{
		// Capped at 40 ticks; the first test expects 14, so the cap leaves room while still
		// stopping a lot that never completes.
		int ticks = 0;
		while (!told("tile.founder.msg.complete") && ticks < 40)
		{
			TestGame.tick(world, pos, 0.5f);
			ticks++;
		}
		// Checked again after the loop so that running out of ticks fails here, printing every
		// message the mayor got.
		assertTrue(told("tile.founder.msg.complete"), () -> String.valueOf(mayor.messages));
		return ticks;
	}

	IBlockState at(int x, int y, int z)
	{
		return world.func_180495_p(new BlockPos(x, y, z));
	}

	Block block(int x, int y, int z)
	{
		return at(x, y, z).func_177230_c();
	}

	/**
	 * Scans x and z 0 to 15 at one height, so a full layer of chunk 0 counts 256.
	 */
	int blocks(Block block, int y)
	{
		int n = 0;
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				if (block(x, y, z) == block)
					n++;
		return n;
	}

	@Test
	public void roadBuildsAcrossItsChunkInThePlacedDirection() throws Exception
	{
		newWorld();
		// The y 6 layer is filled across the chunk so the test can show the road clears it:
		// afterwards only the four post columns there are not field_150350_a.
		TestGame.fill(world, new BlockPos(0, 6, 0), new BlockPos(15, 6, 15), Blocks.field_150346_d.func_176223_P());
		// the mayor looks west, so the road runs east-west
		TileEntityFounder road = place(LOW, CitiesMod.ROAD, 90);
		// The counts match the layout checked below: 256 for the full y 3 layer, 96 for sixteen
		// columns of the six rows z 5 to 10, and 8 for four posts two high.
		stock(road, Blocks.field_150347_e, 0, 256, Blocks.field_150333_U, 3, 96, Blocks.field_150390_bg, 0, 36, Blocks.field_150346_d, 0, 60,
				Blocks.field_150348_b, 0, 66, Blocks.field_180407_aO, 0, 8, Blocks.field_150426_aN, 0, 5);

		assertEquals(EnumFacing.EAST, world.func_180495_p(LOW).func_177229_b(BlockRoad.FACING));
		// Besides the EAST facing, the placed state must report metadata 3 through
		// ROAD.func_176201_c.
		assertEquals(3, CitiesMod.ROAD.func_176201_c(world.func_180495_p(LOW)));
		// Exactly 14 ticks of 0.5f to completion, so any change in the road's pace shows here
		// first.
		assertEquals(14, buildOut(LOW));

		assertEquals(256, blocks(Blocks.field_150347_e, 3));
		for (int x = 0; x < 16; x++)
		{
			for (int z = 5; z <= 10; z++)
				assertSame(Blocks.field_150333_U.func_176203_a(3), at(x, 4, z));
			assertSame(Blocks.field_150346_d, block(x, 4, 2));
			assertSame(Blocks.field_150348_b, block(x, 4, 0));
		}
		// The stairs on either side of the slab rows, at z 4 and z 11, carry metadata 3 and 2;
		// only x 7 is checked.
		assertSame(Blocks.field_150390_bg.func_176203_a(3), at(7, 4, 4));
		assertSame(Blocks.field_150390_bg.func_176203_a(2), at(7, 4, 11));
		for (int[] post : new int[][] { {3, 3}, {3, 12}, {12, 3}, {12, 12} })
		{
			assertSame(Blocks.field_180407_aO, block(post[0], 5, post[1]));
			assertSame(Blocks.field_180407_aO, block(post[0], 6, post[1]));
			assertSame(Blocks.field_150426_aN, block(post[0], 7, post[1]));
		}
		// 252 because the four post columns still stand at y 6; at y 5 one more block, the lot
		// itself at LOW, is not field_150350_a.
		assertEquals(256 - 4, blocks(Blocks.field_150350_a, 6));
		assertEquals(256 - 4 - 1, blocks(Blocks.field_150350_a, 5));
		// all is used but the last of each stone and glowstone stack, which the road keeps
		assertEquals(3, left(road));
		// The 66 field_150348_b went in as stacks of 64 and 2, each keeping one, and the 5
		// field_150426_aN topped four posts, leaving one: 2 + 1 = 3.
		assertEquals(1, total(road, Blocks.field_150426_aN, 0));
	}

	@Test
	public void roadWithRailBuildsASubwayBelow() throws Exception
	{
		newWorld();
		// the mayor looks south, so the road runs north-south
		TileEntityFounder road = place(HIGH, CitiesMod.ROAD, 0);
		// HIGH at y 8 puts the road layers from y 7 down to 3, with room for the tunnel checked
		// below: track at y 4, clear space at y 5, a top-half slab ceiling at y 6 and the surface
		// at y 7. The 33 rails cover two tracks of 16, leaving one.
		stock(road, Blocks.field_150448_aq, 0, 33, Blocks.field_150344_f, 0, 163, Blocks.field_150347_e, 0, 188, Blocks.field_150333_U, 3, 160,
				Blocks.field_150390_bg, 0, 68, Blocks.field_150346_d, 0, 60, Blocks.field_150348_b, 0, 66, Blocks.field_180407_aO, 0, 8, Blocks.field_150426_aN, 0, 9);

		buildOut(HIGH);

		IBlockState track = Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b, BlockRailBase.EnumRailDirection.NORTH_SOUTH);
		// Every z from 0 to 15 is checked, so the tunnel must run the whole length of the chunk
		// along the direction set by yaw 0.
		for (int z = 0; z < 16; z++)
		{
			assertSame(track, at(7, 4, z));
			assertSame(track, at(8, 4, z));
			assertSame(Blocks.field_150350_a, block(6, 4, z));
			assertSame(Blocks.field_150344_f, block(4, 4, z));
			assertSame(Blocks.field_150344_f, block(10, 3, z));
			assertSame(Blocks.field_150350_a, block(8, 5, z));
			IBlockState ceiling = at(8, 6, z);
			assertEquals(BlockStoneSlab.EnumType.COBBLESTONE, ceiling.func_177229_b(BlockStoneSlab.field_176556_M));
			assertEquals(BlockSlab.EnumBlockHalf.TOP, ceiling.func_177229_b(BlockSlab.field_176554_a));
			assertSame(Blocks.field_150333_U, block(8, 7, z));
		}
		// At y 5, inside the tunnel height, x 4 holds field_150426_aN at z 4 and field_150347_e at
		// z 5.
		assertSame(Blocks.field_150426_aN, block(4, 5, 4));
		assertSame(Blocks.field_150347_e, block(4, 5, 5));
		assertEquals(1, total(road, Blocks.field_150448_aq, 0));
	}

	@Test
	public void roadBuysAndCraftsWhatItLacks() throws Exception
	{
		newWorld();
		TileEntityFounder road = place(LOW, CitiesMod.ROAD, 90);
		// No slabs, stairs, field_150346_d or fences are stocked, so the road must make or buy
		// each. The 304 field_150347_e are 256 for the y 3 layer plus 48 for the slabs, so none
		// remain at the end.
		stock(road, Blocks.field_150347_e, 0, 304, Blocks.field_150417_aV, 0, 54, Blocks.field_150344_f, 0, 15, Blocks.field_150348_b, 0, 66,
				Blocks.field_150426_aN, 0, 5, TestGame.pouch(100), 0, 1);
		// At x 24 the distributor sits in the next chunk along x, at the same height as the road.
		TileEntityFounder distributor = TestGame.place(world, new BlockPos(24, 5, 8), CitiesMod.DISTRIBUTOR);
		// The distributor holds 61, so after selling the 60 needed it keeps one, and its empty
		// pouch shows exactly what it earned.
		stock(distributor, Blocks.field_150346_d, 0, 61, TestGame.pouch(0), 0, 1);

		buildOut(LOW);

		// 60 dirt at 1 each; 48 cobblestone make the 96 slabs, 54 stone bricks the 36 stairs, 15
		// planks 9 fences
		assertEquals(40, cash(road));
		// The 60 the road paid, 100 - 40, all lands in the distributor.
		assertEquals(60, cash(distributor));
		assertEquals(1, total(distributor, Blocks.field_150346_d, 0));
		assertEquals(0, total(road, Blocks.field_150347_e, 0));
		assertEquals(0, total(road, Blocks.field_150417_aV, 0));
		assertEquals(0, total(road, Blocks.field_150344_f, 0));
		// Nine fences were made and eight went into the four posts, leaving one.
		assertEquals(1, total(road, Blocks.field_180407_aO, 0));
		assertEquals(96, blocks(Blocks.field_150333_U, 4));
		assertEquals(36, blocks(Blocks.field_150390_bg, 4));
	}

	@Test
	public void intersectionBuildsTheCrossingWithItsOwnPattern() throws Exception
	{
		newWorld();
		TileEntityFounder crossing = place(LOW, CitiesMod.INTERSECTION, 0);
		// Two stacks of field_150333_U go in, metadata 3 for the surface and 7 for the crossing
		// rows. The 16 field_180407_aO make four posts four high. The 33 field_150348_b form one
		// stack, which keeps the single item left at the end.
		stock(crossing, Blocks.field_150347_e, 0, 260, Blocks.field_150333_U, 3, 156, Blocks.field_150390_bg, 0, 28, Blocks.field_150346_d, 0, 4,
				Blocks.field_150348_b, 0, 33, Blocks.field_180407_aO, 0, 16, Blocks.field_150370_cb, 0, 16, Blocks.field_150333_U, 7, 16);

		buildOut(LOW);

		assertEquals(256, blocks(Blocks.field_150347_e, 3));
		IBlockState quartzSlab = Blocks.field_150333_U.func_176203_a(7);
		// Rows 0, 1, 14 and 15 are checked along both axes: the metadata 7 slab at x 6 and at z 9,
		// and field_150370_cb at x 3 and at z 12.
		for (int edge : new int[] {0, 1, 14, 15})
		{
			assertSame(quartzSlab, at(6, 4, edge));
			assertSame(quartzSlab, at(edge, 4, 9));
			assertSame(Blocks.field_150370_cb, block(3, 4, edge));
			assertSame(Blocks.field_150370_cb, block(edge, 4, 12));
		}
		assertSame(Blocks.field_150333_U.func_176203_a(3), at(8, 4, 8));
		assertSame(Blocks.field_150346_d, block(2, 4, 13));
		assertSame(Blocks.field_150347_e, block(12, 4, 3));
		for (int y = 5; y <= 8; y++)
			assertSame(Blocks.field_180407_aO, block(12, y, 3));
		// the crossing keeps the last of its stone stack
		assertEquals(1, left(crossing));
	}

	@Test
	public void intersectionWithRailCrossesTheSubwayTracks() throws Exception
	{
		newWorld();
		TileEntityFounder crossing = place(HIGH, CitiesMod.INTERSECTION, 0);
		// The 70 rails go in as 64 and 6, the 196 planks as three 64s and 4, and the 33
		// field_150348_b as one stack. One item kept per stack gives the 2 + 4 + 1 checked at the
		// end.
		stock(crossing, Blocks.field_150448_aq, 0, 70, Blocks.field_150344_f, 0, 196, Blocks.field_150347_e, 0, 152, Blocks.field_150333_U, 3, 260,
				Blocks.field_150390_bg, 0, 76, Blocks.field_150346_d, 0, 4, Blocks.field_150348_b, 0, 33, Blocks.field_180407_aO, 0, 16,
				Blocks.field_150370_cb, 0, 16, Blocks.field_150333_U, 7, 16);

		buildOut(HIGH);

		// Straight track crosses the z 0 edge north-south and the x 0 edge east-west, with curves
		// at (5,3), (7,3) and (12,7); the centre (7,7) is solid field_150347_e, not track.
		assertEquals(BlockRailBase.EnumRailDirection.NORTH_SOUTH, at(7, 4, 0).func_177229_b(BlockRail.field_176565_b));
		assertEquals(BlockRailBase.EnumRailDirection.EAST_WEST, at(0, 4, 7).func_177229_b(BlockRail.field_176565_b));
		assertEquals(BlockRailBase.EnumRailDirection.SOUTH_EAST, at(5, 4, 3).func_177229_b(BlockRail.field_176565_b));
		assertEquals(BlockRailBase.EnumRailDirection.NORTH_WEST, at(7, 4, 3).func_177229_b(BlockRail.field_176565_b));
		assertEquals(BlockRailBase.EnumRailDirection.NORTH_EAST, at(12, 4, 7).func_177229_b(BlockRail.field_176565_b));
		assertSame(Blocks.field_150347_e, block(7, 4, 7));
		assertSame(Blocks.field_150344_f, block(0, 3, 5));
		assertSame(Blocks.field_150344_f, block(4, 4, 0));
		// the last of each rail, plank and stone stack is kept
		assertEquals(2 + 4 + 1, left(crossing));
	}

	@Test
	public void cheaterHalvesTheTaskTimeOfLotsNearby() throws Exception
	{
		newWorld();
		TileEntityFounder road = place(LOW, CitiesMod.ROAD, 90);
		// Only the y 3 material is given; 256 exceeds the 43 + 86 = 129 the two ticks place, so
		// supply never limits the count.
		stock(road, Blocks.field_150347_e, 0, 256);

		TestGame.tick(world, LOW, 0.5f);
		// each block placed takes 1.6 of the tick's 68.27
		assertEquals(43, blocks(Blocks.field_150347_e, 3));

		// The cheater goes in the next chunk along x at the lot's height, with nothing stocked in
		// it.
		TestGame.place(world, new BlockPos(24, 5, 8), CitiesMod.CHEATER);
		TestGame.tick(world, LOW, 0.5f);
		// 86 is twice the 43 of the first tick at the same 0.5f, as halving the time each block
		// takes would give.
		assertEquals(43 + 86, blocks(Blocks.field_150347_e, 3));
	}

	@Test
	public void bulldozerClearsItsLotFromTheTopWithTntItBuysAndGathersTheDrops() throws Exception
	{
		newWorld();
		// The bulldozer sits at y 64, clear of the floor at y 1 and 2, and the blocks to clear are
		// filled just above it at y 65 and 66.
		BlockPos pos = new BlockPos(8, 64, 8);
		TileEntityFounder bulldozer = TestGame.place(world, pos, CitiesMod.BULLDOZER);
		// The bulldozer gets only a pouch, so it must buy TNT. The distributor holds 2, so after
		// selling one it keeps one and has none left to sell on the second tick.
		stock(bulldozer, TestGame.pouch(1000), 0, 1);
		TileEntityFounder distributor = TestGame.place(world, new BlockPos(24, 64, 8), CitiesMod.DISTRIBUTOR);
		stock(distributor, Blocks.field_150335_W, 0, 2, TestGame.pouch(0), 0, 1);
		// 10 by 2 by 8 = 160 blocks from x 1 to 10 and z 1 to 8; clearing 152 leaves the 8 at x
		// 10, y 65.
		TestGame.fill(world, new BlockPos(1, 65, 1), new BlockPos(10, 66, 8), Blocks.field_150347_e.func_176223_P());

		TestGame.tick(world, pos, 0.5f);
		// one TNT, bought at 110, clears 152 blocks: all of y 66 and all of y 65 but x 10
		assertEquals(256, blocks(Blocks.field_150350_a, 66));
		assertEquals(8, blocks(Blocks.field_150347_e, 65));
		for (int z = 1; z <= 8; z++)
			assertSame(Blocks.field_150347_e, block(10, 65, z));
		assertEquals(1, total(distributor, Blocks.field_150335_W, 0));
		assertEquals(110, cash(distributor));
		assertEquals(0, total(bulldozer, Blocks.field_150335_W, 0));
		// Item entities anywhere in chunk 0's columns, from y 0 to 256, count as drops; the second
		// tick must gather all of them.
		int drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(0, 0, 0, 16, 256, 16)).size();
		assertTrue(drops > 0);

		TestGame.tick(world, pos, 0.5f);
		// no TNT to be had: nothing is cleared, but the drops are gathered and paid for at 2 each
		assertEquals(8, blocks(Blocks.field_150347_e, 65));
		// The gathered field_150347_e must equal the number of item entities seen after the first
		// tick, and the pouch grows by 2 for each.
		assertEquals(drops, total(bulldozer, Blocks.field_150347_e, 0));
		assertEquals(1000 - 110 + 2 * drops, cash(bulldozer));
		assertEquals(0, world.func_72872_a(EntityItem.class, new AxisAlignedBB(0, 0, 0, 16, 256, 16)).size());
		// The missing TNT is reported to the mayor under its tile.tnt.name key.
		assertTrue(told("tile.tnt.name"));
	}
}
