/*
 * Checks the lots that move goods and money. Each test places lots with fixed slot contents, ticks
 * one of them through TestGame.tick, then reads slot counts and pouch balances by index. Because
 * fill puts stacks into slots 0, 1, 2 in order, each assertion's slot number is that stack's
 * position in the lot call, with the pouch usually last. Chance is steered two ways: by the float
 * passed to TestGame.tick, and by nextWorldFloat, which reseeds the world's Random so that its
 * next float falls on the wanted side of 0.1. Messages are checked through player and told, and
 * the player must be added before the lot ticks.
 */
package com.valnelio.citiesmod.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import org.junit.jupiter.api.Test;

/** The lots that move goods and money (distributor, seller, warehouse, buyer, cheater, tax collector), and powered lots at rest. */
public class TradeLotsTest
{
	/**
	 * The lots sit 16 blocks apart along x at y 64, one per chunk; poweredLots carries the same
	 * spacing on to x 65 and 81.
	 */
	static final BlockPos A = new BlockPos(1, 64, 1), B = new BlockPos(17, 64, 1), C = new BlockPos(33, 64, 1), D = new BlockPos(49, 64, 1);

	/** Places a lot holding the stacks, slot by slot. */
	static TileEntityFounder lot(World world, BlockPos pos, Block block, ItemStack... stacks)
	{
		TileEntityFounder lot = TestGame.place(world, pos, block);
		fill(lot, stacks);
		return lot;
	}

	static void fill(IInventory inventory, ItemStack... stacks)
	{
		// Slots are set from 0 upward, overwriting whatever was there; with no stacks given,
		// nothing changes.
		for (int i = 0; i < stacks.length; i++)
			inventory.func_70299_a(i, stacks[i]);
	}

	static ItemStack of(Block block, int count)
	{
		return new ItemStack(block, count);
	}

	static int count(IInventory inventory, int slot)
	{
		// Reads one slot, not a total, so it relies on stacks staying in the slots fill gave them.
		return inventory.func_70301_a(slot).func_190916_E();
	}

	static int cash(IInventory inventory, int slot)
	{
		// The tests call this only on the slot where a pouch was put.
		return inventory.func_70301_a(slot).func_82838_A();
	}

	/** A player online on the world's server, who keeps the lots' messages. */
	static EntityPlayerMP player(WorldServer world)
	{
		EntityPlayerMP player = new EntityPlayerMP(world, "mayor");
		world.func_73046_m().func_184103_al().add(player);
		return player;
	}

	/** Whether the player was told the message key, under the given reason key. */
	static boolean told(EntityPlayerMP player, String reason, String key)
	{
		for (ITextComponent message : player.messages)
		{
			TextComponentTranslation outer = (TextComponentTranslation)message;
			// Both keys must match: the same key under another reason does not count. Format
			// argument 0 is never looked at.
			Object said = outer.getFormatArgs()[1];
			if (outer.getKey().equals(reason) && said instanceof TextComponentTranslation && ((TextComponentTranslation)said).getKey().equals(key))
				return true;
		}
		return false;
	}

	/** Seeds the world's random so that its next float is at most the bound, or above it. */
	static void nextWorldFloat(World world, boolean atMost, float bound)
	{
		// Seeds 0, 1, 2 and onward are tried, keeping the first whose first nextFloat falls on the
		// wanted side of the bound. Reseeding a Random repeats its sequence, so the next nextFloat
		// from field_73012_v returns that same value.
		for (long seed = 0; ; seed++)
			if ((new Random(seed).nextFloat() <= bound) == atMost)
			{
				world.field_73012_v.setSeed(seed);
				return;
			}
	}

	@Test
	public void distributorTopsUpFromSellerAtSellerPriceLeavingOneOfEach() throws Exception
	{
		WorldServer world = TestGame.world();
		// The seller holds 40 and 10 with an empty pouch, so its pouch afterwards shows exactly
		// what it was paid.
		TileEntityFounder seller = lot(world, A, CitiesMod.SELLER, of(Blocks.field_150347_e, 40), of(Blocks.field_150354_m, 10), TestGame.pouch(0));
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, of(Blocks.field_150347_e, 25), of(Blocks.field_150354_m, 1), TestGame.pouch(1000));

		TestGame.tick(world, A, 0.5f);
		// Ticking the seller first leaves its own stock untouched, at 40.
		assertEquals(40, count(seller, 0));
		TestGame.tick(world, B, 0.5f);

		// 39 cobblestone at 2 x 1.2 cost 93; only 9 sand are spare, at 1 x 1.2 they cost 10
		assertEquals(64, count(distributor, 0));
		assertEquals(10, count(distributor, 1));
		assertEquals(1, count(seller, 0));
		assertEquals(1, count(seller, 1));
		// Fractions are dropped: 39 x 2 x 1.2 = 93.6 gives 93, and 9 x 1 x 1.2 = 10.8 gives 10, so
		// 1000 - 103 = 897.
		assertEquals(1000 - 93 - 10, cash(distributor, 2));
		assertEquals(93 + 10, cash(seller, 2));
	}

	@Test
	public void distributorChargesCappedFeeAndEatsOnItsChance() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder small = lot(world, A, CitiesMod.SELLER, TestGame.pouch(1000));
		TileEntityFounder rich = lot(world, C, CitiesMod.SELLER, TestGame.pouch(50000));
		// The 3 field_151025_P in slot 0 show whether the distributor ate; both sellers hold only
		// pouches, at A and at C.
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, new ItemStack(Items.field_151025_P, 3), TestGame.pouch(0));

		// At 0.1f the fee and the eating both happen; at 0.11f below, neither does, so the
		// threshold lies between those two values.
		TestGame.tick(world, B, 0.1f);

		// 3% of 1000 is 30; 3% of 50000 is 1500, capped at 1000
		assertEquals(970, cash(small, 0));
		assertEquals(49000, cash(rich, 0));
		// The distributor's pouch collects 30 + 1000 = 1030, and one of its 3 field_151025_P is
		// eaten.
		assertEquals(1030, cash(distributor, 1));
		assertEquals(2, count(distributor, 0));

		TestGame.tick(world, B, 0.11f);
		assertEquals(1030, cash(distributor, 1));
		assertEquals(2, count(distributor, 0));
	}

	@Test
	public void feeExemptionBelowThreshold() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder poor = lot(world, A, CitiesMod.SELLER, TestGame.pouch(49));
		TileEntityFounder threshold = lot(world, C, CitiesMod.SELLER, TestGame.pouch(50));
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, new ItemStack(Items.field_151025_P, 3), TestGame.pouch(0));

		TestGame.tick(world, B, 0.1f);

		// A seller with 49 pays nothing, while one with 50 pays 3% of 50 = 1.5, dropped to 1; the
		// exemption ends at exactly 50, and the distributor gains 1.
		assertEquals(49, cash(poor, 0));
		assertEquals(49, cash(threshold, 0));
		assertEquals(1, cash(distributor, 1));
	}

	@Test
	public void vendorWithoutPouchGivesGoodsFree() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder seller = lot(world, A, CitiesMod.SELLER, of(Blocks.field_150347_e, 50));
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, of(Blocks.field_150347_e, 25), TestGame.pouch(100));

		TestGame.tick(world, B, 0.5f);

		// The seller has no pouch, yet the distributor still takes 39 to reach 64, the seller
		// keeps 50 - 39 = 11, and no money moves.
		assertEquals(64, count(distributor, 0));
		assertEquals(11, count(seller, 0));
		assertEquals(100, cash(distributor, 1));
	}

	@Test
	public void warehouseRefillsFromItsStoragesAndBuysForThemOnItsChance() throws Exception
	{
		WorldServer world = TestGame.world();
		// Slots hold 0 field_150347_e, 1 field_150354_m, 2 field_150351_n and 3 the pouch, each
		// stack starting at 1 so the refills show plainly.
		TileEntityFounder warehouse = lot(world, A, CitiesMod.WAREHOUSE, of(Blocks.field_150347_e, 1), of(Blocks.field_150354_m, 1), of(Blocks.field_150351_n, 1),
				TestGame.pouch(1000));
		// storages on the lot's last column count
		world.func_175656_a(new BlockPos(7, 64, 3), Blocks.field_150486_ae.func_176223_P());
		IInventory chest = (IInventory)world.func_175625_s(new BlockPos(7, 64, 3));
		fill(chest, of(Blocks.field_150347_e, 20));
		world.func_175656_a(new BlockPos(4, 64, 3), Blocks.HOPPER.func_176223_P());
		IInventory hopper = (IInventory)world.func_175625_s(new BlockPos(4, 64, 3));
		fill(hopper, of(Blocks.field_150351_n, 30));
		// The chest minecart is an entity, not a block, yet it still counts as storage for slot
		// 1's refill.
		EntityMinecartChest cart = new EntityMinecartChest(world, 7.5, 65, 5.5);
		world.func_72838_d(cart);
		fill(cart, of(Blocks.field_150354_m, 10));
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, of(Blocks.field_150347_e, 30), TestGame.pouch(1000));

		// At 0.5f the warehouse only refills: slot 0 takes 19 from the chest and slot 1 takes 9
		// from the cart, each storage keeping 1, and the distributor's money stays put.
		TestGame.tick(world, A, 0.5f);
		assertEquals(20, count(warehouse, 0));
		assertEquals(10, count(warehouse, 1));
		assertEquals(1, count(chest, 0));
		assertEquals(1, count(cart, 0));
		// a hopper is no storage
		assertEquals(1, count(warehouse, 2));
		assertEquals(30, count(hopper, 0));
		assertEquals(1000, cash(distributor, 1));

		// At 0.2f the warehouse also buys for its storages: the distributor's stock falls from 30
		// to 22 as the chest rises from 1 to 9.
		TestGame.tick(world, A, 0.2f);
		// the fee is 1.5% of 1000; 8 cobblestone for the chest cost 2 each
		assertEquals(9, count(chest, 0));
		assertEquals(22, count(distributor, 0));
		// The distributor pays the 15 fee and is paid 16 for 8 blocks, 1001 in all; the
		// warehouse's slot 3 pouch goes the other way, to 999.
		assertEquals(1000 - 15 + 16, cash(distributor, 1));
		assertEquals(1000 + 15 - 16, cash(warehouse, 3));
	}

	@Test
	public void buyerTopsUpFromDistributorsAtEightyPercentAndNeverSells() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder distributor = lot(world, A, CitiesMod.DISTRIBUTOR, of(Blocks.field_150347_e, 30), TestGame.pouch(0));
		TileEntityFounder buyer = lot(world, B, CitiesMod.BUYER, of(Blocks.field_150347_e, 10), TestGame.pouch(1000));

		TestGame.tick(world, B, 0.5f);
		// 29 are spare, at 2 x 0.8 they cost 46
		assertEquals(39, count(buyer, 0));
		assertEquals(1, count(distributor, 0));
		// 29 x 2 x 0.8 = 46.4, dropped to 46.
		assertEquals(1000 - 46, cash(buyer, 1));
		assertEquals(46, cash(distributor, 1));

		// Ticking the distributor afterwards moves nothing back: the buyer holds 39 but does not
		// sell.
		TestGame.tick(world, A, 0.5f);
		assertEquals(1, count(distributor, 0));
		assertEquals(39, count(buyer, 0));
	}

	@Test
	public void cheaterFillsEveryStackWhileCommandsAreAllowed() throws Exception
	{
		WorldServer world = TestGame.world();
		// Without this call the cheater leaves its stock alone, as the next test shows.
		world.func_72912_H().setAllowCommands(true);
		// Slots hold 3 field_150347_e, nothing, and a single field_151143_au. Only the first is
		// raised to 64; the empty slot stays empty and the single item stays at 1.
		TileEntityFounder cheater = lot(world, A, CitiesMod.CHEATER, of(Blocks.field_150347_e, 3), ItemStack.field_190927_a, new ItemStack(Items.field_151143_au));

		TestGame.tick(world, A, 0.5f);

		assertEquals(64, count(cheater, 0));
		assertTrue(cheater.func_70301_a(1).func_190926_b());
		assertEquals(1, count(cheater, 2));
	}

	@Test
	public void cheaterDoesNothingWithCommandsOff() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder cheater = lot(world, A, CitiesMod.CHEATER, of(Blocks.field_150347_e, 3));

		TestGame.tick(world, A, 0.5f);

		assertEquals(3, count(cheater, 0));
	}

	@Test
	public void poweredLotsDoNothing() throws Exception
	{
		WorldServer world = TestGame.world();
		// The seller at A and the office at D get no block on top and are never ticked; they only
		// show whether the powered lots reached them.
		TileEntityFounder seller = lot(world, A, CitiesMod.SELLER, of(Blocks.field_150347_e, 64), TestGame.pouch(0));
		TileEntityFounder distributor = lot(world, B, CitiesMod.DISTRIBUTOR, of(Blocks.field_150347_e, 1), TestGame.pouch(1000));
		TileEntityFounder buyer = lot(world, C, CitiesMod.BUYER, of(Blocks.field_150354_m, 1), TestGame.pouch(1000));
		TileEntityFounder office = lot(world, D, CitiesMod.OFFICE, TestGame.pouch(1000));
		BlockPos warehouse = new BlockPos(65, 64, 1), collector = new BlockPos(81, 64, 1), road = new BlockPos(104, 5, 8), bulldozer = new BlockPos(120, 64, 8);
		TileEntityFounder stock = lot(world, warehouse, CitiesMod.WAREHOUSE, of(Blocks.field_150347_e, 1), of(Blocks.field_150354_m, 10));
		world.func_175656_a(new BlockPos(66, 64, 2), Blocks.field_150486_ae.func_176223_P());
		// The chest at (66,64,2) holds 20, enough for a refill if the warehouse were working.
		fill((IInventory)world.func_175625_s(new BlockPos(66, 64, 2)), of(Blocks.field_150347_e, 20));
		lot(world, collector, CitiesMod.TAXCOLLECTOR, TestGame.pouch(0));
		// The floor under the road covers x 96 to 111, that lot's chunk, like newWorld's floor in
		// the build tests.
		TestGame.fill(world, new BlockPos(96, 1, 0), new BlockPos(111, 2, 15), Blocks.field_150348_b.func_176223_P());
		lot(world, road, CitiesMod.ROAD, of(Blocks.field_150347_e, 64));
		TileEntityFounder dozer = lot(world, bulldozer, CitiesMod.BULLDOZER, of(Blocks.field_150335_W, 1));
		// The bulldozer's chunk gets one block to clear and an item entity of 3 field_150346_d to
		// gather.
		world.func_175656_a(new BlockPos(115, 65, 8), Blocks.field_150347_e.func_176223_P());
		world.func_72838_d(new EntityItem(world, 116.5, 65.5, 8.5, of(Blocks.field_150346_d, 3)));
		// Every lot ticked below has field_150451_bX placed directly above it.
		for (BlockPos pos : new BlockPos[] {B, C, warehouse, collector, road, bulldozer})
			world.func_175656_a(pos.func_177984_a(), Blocks.field_150451_bX.func_176223_P());

		// The roll is seeded at or under 0.1, so chance checks drawn from the world's Random would
		// pass if power did not stop the lots.
		nextWorldFloat(world, true, 0.1f);
		for (BlockPos pos : new BlockPos[] {collector, B, C, warehouse, road, bulldozer})
			TestGame.tick(world, pos, 0.5f);

		assertEquals(64, count(seller, 0));
		assertEquals(1, count(distributor, 0));
		assertEquals(1, count(buyer, 0));
		assertEquals(1, count(stock, 0));
		assertEquals(1000, cash(office, 0));
		// (96,3,0) lies in the road's y 3 layer, which stays air because the road laid nothing.
		assertTrue(world.func_175623_d(new BlockPos(96, 3, 0)));
		assertSame(Blocks.field_150347_e, world.func_180495_p(new BlockPos(115, 65, 8)).func_177230_c());
		// The one field_150335_W stays, so the bulldozer used no TNT.
		assertEquals(1, count(dozer, 0));
		// the bulldozer still gathers what lies in its lot
		assertEquals(3, count(dozer, 1));
	}

	@Test
	public void taxCollectorTakesItsRateFromBuildingsOnItsChance() throws Exception
	{
		WorldServer world = TestGame.world();
		// The collector holds a pouch with 0 in slot 0, then 5 field_151166_bC and 2
		// field_150475_bE, which set its rate.
		TileEntityFounder collector = lot(world, A, CitiesMod.TAXCOLLECTOR, TestGame.pouch(0), new ItemStack(Items.field_151166_bC, 5), of(Blocks.field_150475_bE, 2));
		TileEntityFounder office = lot(world, B, CitiesMod.OFFICE, TestGame.pouch(150));
		TileEntityFounder small = lot(world, C, CitiesMod.OFFICE, TestGame.pouch(100));
		TileEntityFounder seller = lot(world, D, CitiesMod.SELLER, TestGame.pouch(1000));

		// The first roll is above 0.1, so nothing is taxed even though tick is passed 0.5f.
		nextWorldFloat(world, false, 0.1f);
		TestGame.tick(world, A, 0.5f);
		assertEquals(150, cash(office, 0));

		nextWorldFloat(world, true, 0.1f);
		TestGame.tick(world, A, 0.5f);
		// 5 emeralds and 2 emerald blocks make 25%: 37 of 150
		assertEquals(113, cash(office, 0));
		// Neither the office with 100 nor the seller is taxed; only the office with 150 pays.
		assertEquals(100, cash(small, 0));
		assertEquals(1000, cash(seller, 0));
		// The collector's pouch holds exactly the 37 taken.
		assertEquals(37, cash(collector, 0));
	}

	@Test
	public void taxRateStaysBetweenOneAndAHundredPercent() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder collector = lot(world, A, CitiesMod.TAXCOLLECTOR, TestGame.pouch(0));
		TileEntityFounder office = lot(world, B, CitiesMod.OFFICE, TestGame.pouch(1000));

		nextWorldFloat(world, true, 0.1f);
		TestGame.tick(world, A, 0.5f);
		// With no rate items the rate is 1%: 10 of 1000.
		assertEquals(990, cash(office, 0));

		// Slot 1 now holds 11 field_150475_bE, yet the rate stays at 100%: the office's remaining
		// 990 all goes, and the collector ends with 10 + 990 = 1000.
		collector.func_70299_a(1, of(Blocks.field_150475_bE, 11));
		nextWorldFloat(world, true, 0.1f);
		TestGame.tick(world, A, 0.5f);
		assertEquals(0, cash(office, 0));
		assertEquals(1000, cash(collector, 0));
	}

	@Test
	public void taxCollectorWithoutPouchSaysSo() throws Exception
	{
		WorldServer world = TestGame.world();
		EntityPlayerMP mayor = player(world);
		// The collector has rate items in slot 0 but no pouch.
		lot(world, A, CitiesMod.TAXCOLLECTOR, new ItemStack(Items.field_151166_bC, 5));
		TileEntityFounder office = lot(world, B, CitiesMod.OFFICE, TestGame.pouch(1000));

		nextWorldFloat(world, true, 0.1f);
		TestGame.tick(world, A, 0.5f);

		// Nothing is taken from the office, and the mayor is told under tile.founder.msg.low that
		// the coin pouch is missing.
		assertEquals(1000, cash(office, 0));
		assertTrue(told(mayor, "tile.founder.msg.low", "item.coinpouch.name"), () -> String.valueOf(mayor.messages));
	}
}
