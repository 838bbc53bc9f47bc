/*
 * Tests the lot blocks in a server world from TestGame: placing a named lot from its item, saving,
 * opening and breaking it, refused placement over another lot, what a tick sets up, buying from
 * lots in range, eating and where messages go. Most tests first call TestGame.tick, because
 * bounds, pouch and in-range lots are read from fields on the shared block instance, which the
 * tick fills. Static switches and the proxy are restored in finally blocks, since the loaded mod
 * is shared by every test in the JVM.
 */
package com.valnelio.citiesmod.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.client.ClientProxy;
import com.valnelio.citiesmod.common.CommonProxy;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;

class LotBlocksTest
{
	/**
	 * From here a bakery's box spans x 40 to 47 and y 64 to 67, and messages label the lot with 40
	 * 40.
	 */
	private static final BlockPos LOT = new BlockPos(40, 64, 40);

	/** A server world at night, when the lots' work is over and a tick only sets the lot up. */
	private static WorldServer night() throws Exception
	{
		WorldServer world = TestGame.world();
		world.func_72912_H().setWorldTime(20000L);
		return world;
	}

	private static EntityPlayerMP join(WorldServer world, String name)
	{
		EntityPlayerMP player = new EntityPlayerMP(world, name);
		// The player joins the list reached through func_73046_m().func_184103_al(); lot messages
		// then collect in player.messages.
		world.func_73046_m().func_184103_al().add(player);
		return player;
	}

	private static String key(ITextComponent message)
	{
		// Throws ClassCastException unless the message is a translation.
		return ((TextComponentTranslation)message).getKey();
	}

	/** The key of the lot's own message inside what the player was sent. */
	private static List<String> said(EntityPlayerMP player)
	{
		// Format argument 1 of each sent message is itself a translation holding the lot's
		// message.
		return player.messages.stream().map(m -> key((ITextComponent)((TextComponentTranslation)m).getFormatArgs()[1])).collect(Collectors.toList());
	}

	@Test
	void aNamedLotItemPlacesANamedLotThatSavesOpensAndDropsLikeAChest() throws Exception
	{
		WorldServer world = TestGame.world();
		EntityPlayerMP bob = join(world, "bob");
		world.func_175656_a(LOT.func_177977_b(), Blocks.field_150349_c.func_176223_P());
		// The item is named Bakery@bob and used on the top face of the block below LOT, so the lot
		// lands at LOT under that name.
		ItemStack stack = new ItemStack(Item.func_150898_a(CitiesMod.BAKERY)).func_151001_c("Bakery@bob");
		bob.setHeldItem(EnumHand.MAIN_HAND, stack);
		assertEquals(EnumActionResult.SUCCESS, stack.func_77973_b().func_180614_a(bob, world, LOT.func_177977_b(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
		TileEntityFounder lot = (TileEntityFounder)world.func_175625_s(LOT);
		assertEquals("Bakery@bob", lot.func_70005_c_());

		// Slots 0 and 26 are the first and last of the 27, so the NBT round trip is checked at
		// both ends.
		lot.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 5));
		lot.func_70299_a(26, TestGame.pouch(70));
		TileEntityFounder loaded = new TileEntityFounder();
		loaded.readFromNBT(lot.writeToNBT(new NBTTagCompound()));
		assertEquals(27, loaded.func_70302_i_());
		assertEquals("Bakery@bob", loaded.func_70005_c_());
		assertEquals(5, loaded.func_70301_a(0).func_190916_E());
		assertEquals(70, loaded.func_70301_a(26).func_82838_A());

		// On the server world the lot's own tile entity becomes bob's open container; on the
		// client-side world below, the call still returns true but opens nothing.
		assertTrue(CitiesMod.BAKERY.func_180639_a(world, LOT, world.func_180495_p(LOT), bob, EnumHand.MAIN_HAND, EnumFacing.UP, 0F, 0F, 0F));
		assertSame(lot, bob.openContainer);
		World client = new World(new WorldInfo(1L, null, true), 0, true);
		client.func_175656_a(LOT, CitiesMod.BAKERY.func_176223_P());
		EntityPlayerMP viewer = new EntityPlayerMP(client, "viewer");
		assertTrue(CitiesMod.BAKERY.func_180639_a(client, LOT, client.func_180495_p(LOT), viewer, EnumHand.MAIN_HAND, EnumFacing.UP, 0F, 0F, 0F));
		assertNull(viewer.openContainer);

		// Breaking drops the contents like a chest plus the lot's own item; drops are searched
		// from one below to two above LOT.
		assertTrue(world.func_175655_b(LOT, true));
		List<Item> drops = world.func_72872_a(EntityItem.class, new net.minecraft.util.math.AxisAlignedBB(LOT.func_177982_a(-1, -1, -1), LOT.func_177982_a(2, 2, 2)))
				.stream().map(e -> e.func_92059_d().func_77973_b()).collect(Collectors.toList());
		assertTrue(drops.contains(Item.func_150898_a(Blocks.field_150347_e)));
		assertTrue(drops.contains(CitiesMod.COINPOUCH));
		assertTrue(drops.contains(Item.func_150898_a(CitiesMod.BAKERY)));
	}

	@Test
	void aPlotMayNotOverlapALotThatCannotContainIt() throws Exception
	{
		WorldServer world = TestGame.world();
		EntityPlayerMP bob = join(world, "bob");
		TestGame.place(world, LOT, CitiesMod.BAKERY);
		// (42, 64, 42) lies inside the bakery's box, so the plot is refused and bob gets the
		// occupied message; 16 west, x 24 to 31, is clear.
		assertFalse(CitiesMod.BAKERY.func_176196_c(world, LOT.func_177982_a(2, 0, 2)));
		assertEquals("tile.founder.msg.occupied", key((ITextComponent)((TextComponentTranslation)bob.messages.get(0)).getFormatArgs()[1]));
		assertTrue(CitiesMod.BAKERY.func_176196_c(world, LOT.func_177982_a(-16, 0, 0)));

		// An office at (8, 64, 8) accepts a seller and a distributor inside it, but not a factory.
		TestGame.place(world, new BlockPos(8, 64, 8), CitiesMod.OFFICE);
		assertTrue(CitiesMod.SELLER.func_176196_c(world, new BlockPos(10, 64, 10)));
		assertTrue(CitiesMod.DISTRIBUTOR.func_176196_c(world, new BlockPos(11, 64, 11)));
		assertFalse(CitiesMod.FACTORY.func_176196_c(world, new BlockPos(12, 64, 12)));
	}

	@Test
	void eachTickSetsUpBoundsPouchAndTheLotsInRange() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder lot = TestGame.place(world, LOT, CitiesMod.BAKERY);
		ItemStack pouch = TestGame.pouch(100);
		lot.func_70299_a(3, pouch);
		TileEntityFounder factory = TestGame.place(world, LOT.func_177982_a(80, 0, 0), CitiesMod.LARGE_FACTORY);
		TestGame.place(world, LOT.func_177982_a(90, 0, 0), CitiesMod.FACTORY);
		BlockFounder bakery = (BlockFounder)CitiesMod.BAKERY;
		// The tick finds the pouch in slot 3 and lists the large factory 80 east but not the
		// factory 90 east; that one large factory sets both modifiers to 0.98.
		TestGame.tick(world, LOT, 0.5F);

		assertEquals(40, bakery.xStart);
		assertEquals(47, bakery.xEnd);
		assertEquals(64, bakery.yStart);
		assertEquals(67, bakery.yEnd);
		assertSame(pouch, bakery.coinPouch);
		assertEquals(1, bakery.foundersInRange.size());
		assertSame(factory, bakery.foundersInRange.get(0));
		assertEquals(0.98F, bakery.taskTimeModifier);
		assertEquals(0.98F, bakery.disasterModifier);

		// A drop on the lot's last column is gathered.
		world.func_72838_d(new EntityItem(world, 47.5, 64, 42.5, new ItemStack(Blocks.field_150347_e, 4)));
		// The drop at x 60 is outside the box and stays as the one remaining entity; the 4
		// gathered go to slot 0 and pay 2 each, 100 to 108.
		world.func_72838_d(new EntityItem(world, 60.5, 64, 42.5, new ItemStack(Blocks.field_150347_e, 4)));
		assertTrue(bakery.gatherDrops(world));
		assertEquals(4, lot.func_70301_a(0).func_190916_E());
		assertEquals(108, pouch.func_82838_A());
		assertEquals(1, world.loadedEntityList.size());
		// In expert mode the next 4 are gathered into slot 0, now 8, without payment.
		BlockFounder.expertMode = true;
		try
		{
			world.func_72838_d(new EntityItem(world, 42.5, 64, 42.5, new ItemStack(Blocks.field_150347_e, 4)));
			bakery.gatherDrops(world);
			assertEquals(8, lot.func_70301_a(0).func_190916_E());
			assertEquals(108, pouch.func_82838_A());
		}
		finally
		{
			BlockFounder.expertMode = false;
		}
	}

	@Test
	void buyingTakesTheFirstPriorityThatHoldsTheItemAtItsPrice() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder buyer = TestGame.place(world, LOT, CitiesMod.BAKERY);
		ItemStack buyerPouch = TestGame.pouch(100);
		buyer.func_70299_a(0, buyerPouch);
		TileEntityFounder warehouse = TestGame.place(world, LOT.func_177982_a(16, 0, 0), CitiesMod.WAREHOUSE);
		warehouse.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 10));
		TileEntityFounder smith = TestGame.place(world, LOT.func_177982_a(32, 0, 0), CitiesMod.BLACKSMITH);
		smith.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 10));
		ItemStack smithPouch = TestGame.pouch(0);
		smith.func_70299_a(1, smithPouch);
		BlockFounder bakery = (BlockFounder)CitiesMod.BAKERY;
		// The tick lists the warehouse, 16 east with no pouch, and the blacksmith, 32 east with an
		// empty pouch.
		TestGame.tick(world, LOT, 0.5F);

		// Priority 2 before 3; a blacksmith is a money sink, so it is not credited.
		assertEquals(3, bakery.requestItem(world, LOT, new ItemStack(Blocks.field_150347_e, 3)).func_190916_E());
		assertEquals(7, smith.func_70301_a(0).func_190916_E());
		// Cobblestone costs 2 here, so 3 cost 6 and the buyer goes from 100 to 94.
		assertEquals(94, buyerPouch.func_82838_A());
		assertEquals(0, smithPouch.func_82838_A());

		// The lot is ticked again below so that its in-range list includes the new distributor.
		TileEntityFounder distributor = TestGame.place(world, LOT.func_177982_a(0, 0, 16), CitiesMod.DISTRIBUTOR);
		distributor.func_70299_a(0, new ItemStack(Blocks.field_150347_e, 10));
		ItemStack distributorPouch = TestGame.pouch(0);
		distributor.func_70299_a(1, distributorPouch);
		TestGame.tick(world, LOT, 0.5F);
		// The distributor sells and is credited: stock 10 to 7, buyer 94 to 88, its pouch 0 to 6.
		bakery.requestItem(world, LOT, new ItemStack(Blocks.field_150347_e, 3));
		assertEquals(7, distributor.func_70301_a(0).func_190916_E());
		assertEquals(88, buyerPouch.func_82838_A());
		assertEquals(6, distributorPouch.func_82838_A());

		// Funds too low: 3 cobblestone at 2 cost more than 5.
		buyerPouch.func_82841_c(5);
		// The reason for a failed request is kept in the static lastResult, read just after the
		// call.
		assertNull(bakery.requestItem(world, LOT, new ItemStack(Blocks.field_150347_e, 3)));
		assertEquals(BlockFounder.TransactionResult.FAIL_LOW_FUNDS, BlockFounder.lastResult);
		// A vendor with no pouch gives its goods free.
		assertEquals(9, bakery.requestItem(world, LOT, new ItemStack(Blocks.field_150347_e, 9)).func_190916_E());
		// All 9 come from the warehouse, 10 to 1, and the balance stays 5.
		assertEquals(1, warehouse.func_70301_a(0).func_190916_E());
		assertEquals(5, buyerPouch.func_82838_A());
		// No seller in range holds it.
		assertNull(bakery.requestItem(world, LOT, new ItemStack(Items.field_151045_i)));
		assertEquals(BlockFounder.TransactionResult.FAIL_ITEM_NOT_AVAILABLE, BlockFounder.lastResult);
	}

	@Test
	void eatingTakesOrBuysFoodAndAFailureCanCloseTheLot() throws Exception
	{
		WorldServer world = night();
		EntityPlayerMP bob = join(world, "bob");
		TileEntityFounder lot = TestGame.place(world, LOT, CitiesMod.BAKERY);
		lot.func_70299_a(0, TestGame.pouch(100));
		BlockFounder bakery = (BlockFounder)CitiesMod.BAKERY;
		TestGame.tick(world, LOT, 0.5F);

		world.func_72912_H().setDifficulty(EnumDifficulty.PEACEFUL);
		// On peaceful, eating succeeds with no food in the lot.
		assertTrue(bakery.eat(world, LOT, 1, 0F));
		world.func_72912_H().setDifficulty(EnumDifficulty.NORMAL);
		lot.func_70299_a(5, new ItemStack(Items.field_151025_P, 2));
		// On normal it takes one of the 2 items in slot 5.
		assertTrue(bakery.eat(world, LOT, 1, 0F));
		assertEquals(1, lot.func_70301_a(5).func_190916_E());
		TileEntityFounder distributor = TestGame.place(world, LOT.func_177982_a(16, 0, 0), CitiesMod.DISTRIBUTOR);
		distributor.func_70299_a(0, new ItemStack(Items.field_151083_be, 4));
		// Ticked again so the new distributor is in range.
		TestGame.tick(world, LOT, 0.5F);
		// With 10 as the last argument, the one item left in slot 5 is not used; two are bought
		// from the distributor instead, 4 to 2.
		assertTrue(bakery.eat(world, LOT, 2, 10F));
		assertEquals(2, distributor.func_70301_a(0).func_190916_E());
		assertEquals(1, lot.func_70301_a(5).func_190916_E());

		world.func_175698_g(LOT.func_177982_a(16, 0, 0));
		lot.func_70299_a(5, ItemStack.field_190927_a);
		// With the distributor gone and slot 5 emptied, there is nothing left to take or buy.
		TestGame.tick(world, LOT, 0.5F);
		assertFalse(bakery.eat(world, LOT, 1, 0F));
		// The first message's own key is the low notice and its argument 1 the eat message; the
		// lot survives this failure.
		assertEquals("tile.founder.msg.low", key(bob.messages.get(0)));
		assertEquals("tile.founder.food.eat", said(bob).get(0));
		assertSame(CitiesMod.BAKERY, world.func_180495_p(LOT).func_177230_c());
		// chance is a field on the shared block; at 0 the next failure sends the disaster message
		// and the lot's block becomes field_150350_a.
		bakery.chance = 0.0F;
		assertFalse(bakery.eat(world, LOT, 1, 0F));
		assertEquals("tile.founder.msg.disaster", said(bob).get(2));
		assertSame(Blocks.field_150350_a, world.func_180495_p(LOT).func_177230_c());
	}

	@Test
	void messagesGoToTheNamedPlayerTheTeamOrEveryoneAndOnTheClientToTheChat() throws Exception
	{
		WorldServer world = night();
		EntityPlayerMP bob = join(world, "bob");
		EntityPlayerMP alice = join(world, "alice");
		world.func_96441_U().createTeam("reds").func_96670_d().add("alice");
		TileEntityFounder lot = TestGame.place(world, LOT, CitiesMod.BAKERY);
		BlockFounder bakery = (BlockFounder)CitiesMod.BAKERY;
		TestGame.tick(world, LOT, 0.5F);

		// An unnamed lot messages everyone: bob and alice get one each.
		bakery.complain(world, "tile.founder.msg.full");
		assertEquals(1, bob.messages.size());
		assertEquals(1, alice.messages.size());
		// Named for bob, the lot messages only bob.
		lot.setCustomName("Ovens@bob");
		bakery.complain(world, "tile.founder.msg.full");
		assertEquals(2, bob.messages.size());
		assertEquals(1, alice.messages.size());
		// Named for team reds, it messages only alice, who is on it, though both hold the same
		// off-hand item; the text is the name and LOT's x and z in angle brackets, then the
		// message.
		lot.setCustomName("Ovens@reds");
		bob.setHeldItem(EnumHand.OFF_HAND, new ItemStack(Items.field_151111_aL));
		alice.setHeldItem(EnumHand.OFF_HAND, new ItemStack(Items.field_151111_aL));
		bakery.complain(world, "tile.founder.msg.full");
		assertEquals(2, bob.messages.size());
		assertEquals("<Ovens 40 40> " + I18n.func_74838_a("tile.founder.msg.full"), alice.messages.get(1).getUnformattedText());

		World client = new World(new WorldInfo(1L, null, true), 0, true);
		client.func_72912_H().setWorldTime(20000L);
		TestGame.place(client, LOT, CitiesMod.BAKERY);
		TestGame.tick(client, LOT, 0.5F);
		Minecraft.func_71410_x().field_71439_g = alice;
		// CitiesMod.proxy is static and shared with every other test, so it is swapped only around
		// this call.
		CommonProxy proxy = CitiesMod.proxy;
		CitiesMod.proxy = new ClientProxy();
		try
		{
			bakery.complain(client, "tile.founder.msg.full");
		}
		finally
		{
			CitiesMod.proxy = proxy;
		}
		// Unnamed, the client-side lot is labelled with its block's translated name, and the line
		// lands in the chat of the client player set above.
		assertEquals("<" + I18n.func_74838_a("tile.bakerylotblock.name") + " 40 40> " + I18n.func_74838_a("tile.founder.msg.full"), Minecraft.func_71410_x().field_71456_v.func_146158_b().lines.get(0).getUnformattedText());
	}
}
