/*
 * Runs each workshop lot once through TestGame.tick and checks what it crafts, what it moves in
 * and out of furnaces on its lot, what it buys from a lot at NEIGHBOUR, and how its pouch changes.
 * Stacks go into slots in argument order, and furnaces are placed at z 2 inside LOT's lot. Totals
 * are counted across all slots by item and metadata, so no test depends on where a lot stores its
 * output. The balances, traced in the comments, follow recurring rules: made items earn 110% of
 * their price rounded down, and stock consumed is debited at its own price. The last test runs all
 * six lots through the low-stock message and its time-of-day rule.
 */
package com.valnelio.citiesmod.workshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.block.BlockFounder;
import com.valnelio.citiesmod.inventory.Recipes;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The six 8x8 workshops, each ticked once in a stand-in world with the chance roll above eating (0.5). */
class WorkshopTest
{
	/**
	 * LOT sits at the chunk's corner.
	 */
	private static final BlockPos LOT = new BlockPos(0, 64, 0);
	/** Another quarter of the same chunk: a lot within trading range of LOT. */
	private static final BlockPos NEIGHBOUR = new BlockPos(8, 64, 0);

	private static TileEntityFounder lot(World world, BlockPos pos, Block block, ItemStack... stacks)
	{
		TileEntityFounder lot = TestGame.place(world, pos, block);
		for (int i = 0; i < stacks.length; i++)
			lot.func_70299_a(i, stacks[i]);
		return lot;
	}

	/** A furnace at x, 64, 2 (inside LOT's lot), lit and burning when lit, with output in slot 2. */
	private static TileEntityFurnace furnace(World world, int x, boolean lit, ItemStack output)
	{
		BlockPos pos = new BlockPos(x, 64, 2);
		// A lit furnace is placed as field_150470_am with a burn time of 100; an unlit one as
		// field_150460_al with 0.
		world.func_175656_a(pos, (lit ? Blocks.field_150470_am : Blocks.field_150460_al).func_176223_P());
		TileEntityFurnace furnace = (TileEntityFurnace)world.func_175625_s(pos);
		furnace.furnaceBurnTime = lit ? 100 : 0;
		// Only the output slot is set; input and fuel start empty, which the loading checks rely
		// on.
		furnace.func_70299_a(2, output);
		return furnace;
	}

	private static ItemStack stack(Item item, int count, int meta)
	{
		return new ItemStack(item, count, meta);
	}

	private static ItemStack stack(Block block, int count, int meta)
	{
		return new ItemStack(block, count, meta);
	}

	/** How many of the item with the metadata the inventory holds in all. */
	private static int count(IInventory inventory, Item item, int meta)
	{
		int n = 0;
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			// Empty stacks are skipped before their item is compared.
			if (!stack.func_190926_b() && stack.func_77973_b() == item && stack.func_77960_j() == meta)
				n += stack.func_190916_E();
		}
		return n;
	}

	private static int count(IInventory inventory, Block block, int meta)
	{
		return count(inventory, Item.func_150898_a(block), meta);
	}

	private static int balance(IInventory inventory)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			if (inventory.func_70301_a(i).func_77973_b() == CitiesMod.COINPOUCH)
				return inventory.func_70301_a(i).func_82838_A();
		// Fails the test outright when no slot holds a pouch, rather than returning a value an
		// assertion might miss.
		throw new AssertionError("no pouch");
	}

	private static void assertSlot(ItemStack expected, ItemStack actual)
	{
		// Equality is decided by func_77989_b; the message prints both stacks.
		assertTrue(ItemStack.func_77989_b(expected, actual), "expected " + expected + " but was " + actual);
	}

	// Bakery

	@Test
	void bakeryCollectsSixFurnacesAndLoadsTheIdleOnes() throws Exception
	{
		WorldServer world = TestGame.world();
		// Slots hold the pouch at 0, then 16 field_151147_al, one field_151044_h at metadata 0 and
		// one at metadata 1; the 16 fill just two furnaces of 8.
		TileEntityFounder bakery = lot(world, LOT, CitiesMod.BAKERY, TestGame.pouch(0), stack(Items.field_151147_al, 16, 0),
				stack(Items.field_151044_h, 1, 0), stack(Items.field_151044_h, 1, 1));
		TileEntityFurnace[] furnaces = new TileEntityFurnace[7];
		// Seven furnaces at x 1 to 7, only the one at x 2 lit, each holding 2 field_151157_am of
		// output.
		for (int x = 1; x <= 7; x++)
			furnaces[x - 1] = furnace(world, x, x == 2, stack(Items.field_151157_am, 2, 0));

		TestGame.tick(world, LOT, 0.5F);

		// Six furnaces are found, x 1 to 6; each output of 2 cooked porkchops earns (int)(2 * 12 * 1.1) = 26.
		assertEquals(12, count(bakery, Items.field_151157_am, 0));
		// 6 x 26 = 156.
		assertEquals(6 * 26, balance(bakery));
		// The furnace at x 7 keeps its output untouched.
		assertSlot(stack(Items.field_151157_am, 2, 0), furnaces[6].func_70301_a(2));
		// The idle furnaces get 8 raw porkchops each while they last, coal before charcoal; the burning one is left alone.
		assertSlot(stack(Items.field_151147_al, 8, 0), furnaces[0].func_70301_a(0));
		assertSlot(stack(Items.field_151044_h, 1, 0), furnaces[0].func_70301_a(1));
		// The lit furnace at x 2 gets nothing, even though its output was collected.
		assertTrue(furnaces[1].func_70301_a(0).func_190926_b() && furnaces[1].func_70301_a(1).func_190926_b());
		assertSlot(stack(Items.field_151147_al, 8, 0), furnaces[2].func_70301_a(0));
		assertSlot(stack(Items.field_151044_h, 1, 1), furnaces[2].func_70301_a(1));
		// x 4 gets nothing because the 16 were used up by x 1 and x 3.
		assertTrue(furnaces[3].func_70301_a(0).func_190926_b() && furnaces[3].func_70301_a(1).func_190926_b());
	}

	@Test
	void bakeryBakesThreeWheatIntoABreadFourTimesATick() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder bakery = lot(world, LOT, CitiesMod.BAKERY, TestGame.pouch(0), stack(Items.field_151015_O, 15, 0));

		TestGame.tick(world, LOT, 0.5F);

		// 15 would make five batches of 3, but only four are made: 12 used, 3 left, each batch
		// earning 20.
		assertEquals(4, count(bakery, Items.field_151025_P, 0));
		assertEquals(3, count(bakery, Items.field_151015_O, 0));
		assertEquals(4 * 20, balance(bakery));
	}

	@Test
	void bakeryBuysCoalFromANearbyBlacksmith() throws Exception
	{
		WorldServer world = TestGame.world();
		// The bakery has 8 to cook but no fuel, and the furnace at x 2 is idle and empty, so fuel
		// must come from the blacksmith at NEIGHBOUR.
		TileEntityFounder bakery = lot(world, LOT, CitiesMod.BAKERY, TestGame.pouch(100), stack(Items.field_151147_al, 8, 0));
		TileEntityFounder blacksmith = lot(world, NEIGHBOUR, CitiesMod.BLACKSMITH, TestGame.pouch(0), stack(Items.field_151044_h, 5, 0));
		TileEntityFurnace furnace = furnace(world, 2, false, ItemStack.field_190927_a);

		TestGame.tick(world, LOT, 0.5F);

		assertSlot(stack(Items.field_151147_al, 8, 0), furnace.func_70301_a(0));
		assertSlot(stack(Items.field_151044_h, 1, 0), furnace.func_70301_a(1));
		// One field_151044_h moves over (5 to 4), and the bakery pays 16 for it.
		assertEquals(4, count(blacksmith, Items.field_151044_h, 0));
		assertEquals(100 - 16, balance(bakery));
	}

	// Carpenter

	@Test
	void carpenterKeepsOneOfEachStoneToolAndARodFromLogs() throws Exception
	{
		WorldServer world = TestGame.world();
		// Slots hold the pouch, 2 field_150364_r, 10 field_150347_e and 2 field_151007_F.
		TileEntityFounder carpenter = lot(world, LOT, CitiesMod.CARPENTER, TestGame.pouch(0), stack(Blocks.field_150364_r, 2, 0),
				stack(Blocks.field_150347_e, 10, 0), stack(Items.field_151007_F, 2, 0));

		TestGame.tick(world, LOT, 0.5F);

		for (Item tool : new Item[] { Items.field_151051_r, Items.field_151049_t, Items.field_151050_s, Items.field_151018_J, Items.field_151112_aM })
			assertEquals(1, count(carpenter, tool, 0), tool.toString());
		// Two logs give 16 sticks: 2 + 2 + 2 + 2 for the tools, 3 for the rod. Cobblestone 1 + 3 + 3 + 2.
		assertEquals(5, count(carpenter, Items.field_151055_y, 0));
		assertEquals(1, count(carpenter, Blocks.field_150347_e, 0));
		// Both field_151007_F and both logs are used up.
		assertEquals(0, count(carpenter, Items.field_151007_F, 0));
		assertEquals(0, count(carpenter, Blocks.field_150364_r, 0));
		// Shovel 9, axe 14, pickaxe 14, hoe 12, rod 17: 110% of the price, rounded down.
		assertEquals(9 + 14 + 14 + 12 + 17, balance(carpenter));
	}

	@Test
	void carpenterTurnsLogsIntoPlanksOfTheSameWood() throws Exception
	{
		WorldServer world = TestGame.world();
		// All five tools are already held, so the tick goes into planks from two kinds of log,
		// both at metadata 1.
		TileEntityFounder carpenter = lot(world, LOT, CitiesMod.CARPENTER, TestGame.pouch(0), new ItemStack(Items.field_151051_r),
				new ItemStack(Items.field_151049_t), new ItemStack(Items.field_151050_s), new ItemStack(Items.field_151018_J),
				new ItemStack(Items.field_151112_aM), stack(Blocks.field_150364_r, 2, 1), stack(Blocks.field_150363_s, 3, 1));

		TestGame.tick(world, LOT, 0.5F);

		// Four batches a tick: the two spruce logs, then two of the three dark oak logs.
		assertEquals(8, count(carpenter, Blocks.field_150344_f, 1));
		// field_150364_r at metadata 1 gives planks at metadata 1, and field_150363_s at metadata
		// 1 gives them at 5; 8 of each means 4 per log.
		assertEquals(8, count(carpenter, Blocks.field_150344_f, 5));
		assertEquals(1, count(carpenter, Blocks.field_150363_s, 1));
		// 4 x 26 = 104, one payment per log.
		assertEquals(4 * 26, balance(carpenter));
	}

	// Textile

	@Test
	void textileMakesBooksFromLeatherAndPaperMadeFromSugarCane() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder textile = lot(world, LOT, CitiesMod.TEXTILE, TestGame.pouch(0), stack(Items.field_151116_aA, 4, 0),
				stack(Items.field_151121_aF, 6, 0), stack(Items.field_151120_aE, 3, 0));

		TestGame.tick(world, LOT, 0.5F);

		// Three books a tick; the third one's paper is made from the three reeds.
		assertEquals(3, count(textile, Items.field_151122_aG, 0));
		// 4 - 3 = 1 field_151116_aA left after three books.
		assertEquals(1, count(textile, Items.field_151116_aA, 0));
		// The 6 field_151121_aF cover two books, and the 3 field_151120_aE make the paper for the
		// third; 3 x 25 = 75.
		assertEquals(0, count(textile, Items.field_151121_aF, 0));
		assertEquals(0, count(textile, Items.field_151120_aE, 0));
		assertEquals(3 * 25, balance(textile));
	}

	@Test
	void textileMakesCarpetFromWhiteWoolAndTheDyeItHolds() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder textile = lot(world, LOT, CitiesMod.TEXTILE, TestGame.pouch(0), stack(Items.field_151100_aR, 4, 1),
				stack(Blocks.field_150325_L, 4, 0));

		TestGame.tick(world, LOT, 0.5F);

		// Two red dye and two white wool make three red carpets (colour 15 - 1); a held dye stack keeps at least 2.
		assertEquals(3, count(textile, Blocks.field_150404_cg, 14));
		assertEquals(2, count(textile, Items.field_151100_aR, 1));
		// 4 - 2 = 2 wool left after one batch.
		assertEquals(2, count(textile, Blocks.field_150325_L, 0));
		assertEquals(29, balance(textile));
	}

	@Test
	void textileCraftsAMissingDyeFromAFlower() throws Exception
	{
		WorldServer world = TestGame.world();
		// One dye at metadata 1, one field_150398_cm at metadata 4, and 2 wool.
		TileEntityFounder textile = lot(world, LOT, CitiesMod.TEXTILE, TestGame.pouch(0), stack(Items.field_151100_aR, 1, 1),
				stack(Blocks.field_150398_cm, 1, 4), stack(Blocks.field_150325_L, 2, 0));

		TestGame.tick(world, LOT, 0.5F);

		// The rose bush gives two red dye: one dyes this batch, one goes to the stock.
		assertEquals(3, count(textile, Blocks.field_150404_cg, 14));
		assertEquals(0, count(textile, Blocks.field_150398_cm, 4));
		// 1 held + 2 from the flower - 1 used = 2.
		assertEquals(2, count(textile, Items.field_151100_aR, 1));
		assertEquals(29, balance(textile));
	}

	// Blacksmith

	private static TileEntityFounder blacksmith(World world, int pouch, ItemStack... stacks)
	{
		// The pouch goes in slot 0 and one of each of the four tools in slots 1 to 4, so extra
		// stacks start at slot 5 and no tool is missing.
		TileEntityFounder lot = lot(world, LOT, CitiesMod.BLACKSMITH, TestGame.pouch(pouch), new ItemStack(Items.field_151037_a),
				new ItemStack(Items.field_151036_c), new ItemStack(Items.field_151035_b), new ItemStack(Items.field_151019_K));
		for (int i = 0; i < stacks.length; i++)
			lot.func_70299_a(5 + i, stacks[i]);
		return lot;
	}

	@Test
	void blacksmithLoadsFurnacesWithIronOreAndCollectsTheIngots() throws Exception
	{
		WorldServer world = TestGame.world();
		// 8 field_150366_p and one field_151044_h at metadata 1.
		TileEntityFounder blacksmith = blacksmith(world, 0, stack(Blocks.field_150366_p, 8, 0), stack(Items.field_151044_h, 1, 1));
		TileEntityFurnace furnace = furnace(world, 2, false, stack(Items.field_151042_j, 4, 0));

		TestGame.tick(world, LOT, 0.5F);

		assertSlot(stack(Blocks.field_150366_p, 8, 0), furnace.func_70301_a(0));
		assertSlot(stack(Items.field_151044_h, 1, 1), furnace.func_70301_a(1));
		assertTrue(furnace.func_70301_a(2).func_190926_b());
		assertEquals(4, count(blacksmith, Items.field_151042_j, 0));
		// 149 for the 4 ingots collected from the furnace's output.
		assertEquals(149, balance(blacksmith));
	}

	@Test
	void blacksmithKeepsOneOfEachIronToolPayingForItsIngots() throws Exception
	{
		WorldServer world = TestGame.world();
		// No tools are held; there is 1 log and 9 field_151042_j.
		TileEntityFounder blacksmith = lot(world, LOT, CitiesMod.BLACKSMITH, TestGame.pouch(1000), stack(Blocks.field_150364_r, 1, 0),
				stack(Items.field_151042_j, 9, 0));

		TestGame.tick(world, LOT, 0.5F);

		for (Item tool : new Item[] { Items.field_151037_a, Items.field_151036_c, Items.field_151035_b, Items.field_151019_K })
			assertEquals(1, count(blacksmith, tool, 0), tool.toString());
		// Shovel 1, axe 3, pickaxe 3 and hoe 2 use all 9 ingots, and every stick made from the log
		// goes into the tools.
		assertEquals(0, count(blacksmith, Items.field_151055_y, 0));
		assertEquals(0, count(blacksmith, Items.field_151042_j, 0));
		// Each tool debits its ingots at 34 and credits 110% of its price: shovel 48, axe and pickaxe 129, hoe 89.
		assertEquals(1000 - 34 + 48 - 102 + 129 - 102 + 129 - 68 + 89, balance(blacksmith));
	}

	@Test
	void blacksmithPacksNineIngotsIntoAnIronBlock() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder blacksmith = blacksmith(world, 1000, stack(Items.field_151042_j, 30, 0));

		TestGame.tick(world, LOT, 0.5F);

		// 30 = 3 x 9 + 3, so three blocks and 3 loose ingots.
		assertEquals(3, count(blacksmith, Blocks.field_150339_S, 0));
		assertEquals(3, count(blacksmith, Items.field_151042_j, 0));
		// Each block earns 343 and debits its 9 ingots at 34 = 306, so 1000 + 3 x 37 = 1111.
		assertEquals(1000 + 3 * (343 - 9 * 34), balance(blacksmith));
	}

	@Test
	void blacksmithBuysALogForSticksFromANearbyCarpenter() throws Exception
	{
		WorldServer world = TestGame.world();
		// Only the field_151037_a is missing; one ingot is stocked, with no sticks and no log.
		TileEntityFounder blacksmith = lot(world, LOT, CitiesMod.BLACKSMITH, TestGame.pouch(100), stack(Items.field_151042_j, 1, 0),
				new ItemStack(Items.field_151036_c), new ItemStack(Items.field_151035_b), new ItemStack(Items.field_151019_K));
		TileEntityFounder carpenter = lot(world, NEIGHBOUR, CitiesMod.CARPENTER, TestGame.pouch(0), stack(Blocks.field_150364_r, 1, 0));

		TestGame.tick(world, LOT, 0.5F);

		assertEquals(0, count(carpenter, Blocks.field_150364_r, 0));
		assertEquals(1, count(blacksmith, Items.field_151037_a, 0));
		// The bought log becomes sticks; 2 go into the shovel and 6 remain.
		assertEquals(6, count(blacksmith, Items.field_151055_y, 0));
		// The log costs 20, the held ingot 34, and the shovel earns 48.
		assertEquals(100 - 20 - 34 + 48, balance(blacksmith));
	}

	// Stonemason

	@Test
	void stonemasonLoadsFurnacesWithCobblestoneAndMakesBricksOfTheStone() throws Exception
	{
		WorldServer world = TestGame.world();
		// 8 field_150347_e and one fuel; the furnace at x 2 already holds 8 field_150348_b of
		// output.
		TileEntityFounder mason = lot(world, LOT, CitiesMod.STONEMASON, TestGame.pouch(0), stack(Blocks.field_150347_e, 8, 0),
				stack(Items.field_151044_h, 1, 0));
		TileEntityFurnace furnace = furnace(world, 2, false, stack(Blocks.field_150348_b, 8, 0));

		TestGame.tick(world, LOT, 0.5F);

		// The collected output is replaced by a fresh load of 8 and one fuel.
		assertSlot(stack(Blocks.field_150347_e, 8, 0), furnace.func_70301_a(0));
		assertSlot(stack(Items.field_151044_h, 1, 0), furnace.func_70301_a(1));
		// The 8 stone collected (earning 44) become 8 stone bricks: each 4 debit 20 and earn 26.
		assertEquals(0, count(mason, Blocks.field_150348_b, 0));
		assertEquals(8, count(mason, Blocks.field_150417_aV, 0));
		// 44 - 20 + 26 - 20 + 26 = 56.
		assertEquals(44 - 20 + 26 - 20 + 26, balance(mason));
	}

	@Test
	void stonemasonPolishesGraniteDioriteAndAndesite() throws Exception
	{
		WorldServer world = TestGame.world();
		// field_150348_b at metadata 1, 3 and 5, in amounts of 4, 8 and 4.
		TileEntityFounder mason = lot(world, LOT, CitiesMod.STONEMASON, TestGame.pouch(0), stack(Blocks.field_150348_b, 4, 1),
				stack(Blocks.field_150348_b, 8, 3), stack(Blocks.field_150348_b, 4, 5));

		TestGame.tick(world, LOT, 0.5F);

		// Each polished kind sits one metadata above its raw kind, 1 to 2, 3 to 4 and 5 to 6, in
		// equal numbers.
		assertEquals(4, count(mason, Blocks.field_150348_b, 2));
		assertEquals(8, count(mason, Blocks.field_150348_b, 4));
		assertEquals(4, count(mason, Blocks.field_150348_b, 6));
		assertEquals(0, count(mason, Blocks.field_150348_b, 3));
		// 16 stones in four batches of 4, at 13 each: 52.
		assertEquals(4 * 13, balance(mason));
	}

	@Test
	void stonemasonMakesSandstoneFromSand() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder mason = lot(world, LOT, CitiesMod.STONEMASON, TestGame.pouch(0), stack(Blocks.field_150354_m, 10, 0));

		TestGame.tick(world, LOT, 0.5F);

		// Two batches of 4 from 10 leave 2, at 5 each.
		assertEquals(2, count(mason, Blocks.field_150322_A, 0));
		assertEquals(2, count(mason, Blocks.field_150354_m, 0));
		assertEquals(2 * 5, balance(mason));
	}

	// Craftsman

	@Test
	void craftsmanLoadsFurnacesWithSandOrClay() throws Exception
	{
		WorldServer world = TestGame.world();
		// 8 field_150354_m, 8 field_151119_aD and 2 fuel; the furnace at x 2 holds 8
		// field_150359_w of output and the one at x 3 is empty.
		TileEntityFounder craftsman = lot(world, LOT, CitiesMod.CRAFTSMAN, TestGame.pouch(0), stack(Blocks.field_150354_m, 8, 0),
				stack(Items.field_151119_aD, 8, 0), stack(Items.field_151044_h, 2, 0));
		TileEntityFurnace first = furnace(world, 2, false, stack(Blocks.field_150359_w, 8, 0));
		TileEntityFurnace second = furnace(world, 3, false, ItemStack.field_190927_a);

		TestGame.tick(world, LOT, 0.5F);

		Set<Item> loaded = new HashSet<>();
		for (TileEntityFurnace furnace : new TileEntityFurnace[] { first, second })
		{
			assertEquals(8, furnace.func_70301_a(0).func_190916_E());
			loaded.add(furnace.func_70301_a(0).func_77973_b());
			assertSlot(stack(Items.field_151044_h, 1, 0), furnace.func_70301_a(1));
		}
		// The two furnaces end with different inputs, so each kind went into one of them.
		assertEquals(2, loaded.size());
		// The 8 from x 2 are collected and earn 35.
		assertEquals(8, count(craftsman, Blocks.field_150359_w, 0));
		assertEquals(35, balance(craftsman));
	}

	@Test
	void craftsmanMakesStainedGlassCraftingItsDyeFromOtherDyes() throws Exception
	{
		WorldServer world = TestGame.world();
		// One dye each at metadata 6, 4 and 2, and 16 field_150359_w.
		TileEntityFounder craftsman = lot(world, LOT, CitiesMod.CRAFTSMAN, TestGame.pouch(100), stack(Items.field_151100_aR, 1, 6),
				stack(Items.field_151100_aR, 1, 4), stack(Items.field_151100_aR, 1, 2), stack(Blocks.field_150359_w, 16, 0));

		TestGame.tick(world, LOT, 0.5F);

		// Lapis and green make two cyan dye; two batches of 8 glass and a cyan dye make cyan glass (colour 15 - 6).
		assertEquals(16, count(craftsman, Blocks.field_150399_cn, 9));
		// The held metadata 6 plus the two made gives 3; the two batches use 2, leaving 1.
		assertEquals(1, count(craftsman, Items.field_151100_aR, 6));
		assertEquals(0, count(craftsman, Items.field_151100_aR, 4) + count(craftsman, Items.field_151100_aR, 2));
		// 100 + 2 x 12 = 124.
		assertEquals(0, count(craftsman, Blocks.field_150359_w, 0));
		// Each batch debits its glass at 8 * 4 and earns 44.
		assertEquals(100 + 2 * (44 - 32), balance(craftsman));
	}

	@Test
	void craftsmanWithADyeAndNoGlassGivesTheDyeBackAndSaysItLacksGlass() throws Exception
	{
		WorldServer world = TestGame.world();
		EntityPlayerMP player = new EntityPlayerMP(world, "mayor");
		world.func_73046_m().func_184103_al().add(player);
		// Only 3 dye at metadata 4, and no glass.
		TileEntityFounder craftsman = lot(world, LOT, CitiesMod.CRAFTSMAN, TestGame.pouch(100), stack(Items.field_151100_aR, 3, 4));

		TestGame.tick(world, LOT, 0.5F);

		assertEquals(3, count(craftsman, Items.field_151100_aR, 4));
		// Exactly one message this tick.
		assertEquals(1, player.messages.size());
		TextComponentTranslation message = (TextComponentTranslation)player.messages.get(0);
		// Its second argument's key is field_150359_w's func_149739_a plus ".name".
		assertEquals(Blocks.field_150359_w.func_149739_a() + ".name", ((TextComponentTranslation)message.getFormatArgs()[1]).getKey());
	}

	@Test
	void craftsmanMakesBrickBlocksFromBricks() throws Exception
	{
		WorldServer world = TestGame.world();
		TileEntityFounder craftsman = lot(world, LOT, CitiesMod.CRAFTSMAN, TestGame.pouch(100), stack(Items.field_151118_aC, 20, 0));

		TestGame.tick(world, LOT, 0.5F);

		// With no dye the glass time goes to bricks: 61.44 buys four blocks of 4 bricks.
		assertEquals(4, count(craftsman, Blocks.field_150336_V, 0));
		// 20 - 16 = 4 left; 100 + 4 x 4 = 116.
		assertEquals(4, count(craftsman, Items.field_151118_aC, 0));
		assertEquals(100 + 4 * (40 - 36), balance(craftsman));
	}

	@Test
	void fiveSpruceLogsOnALotBecomeTwelveSpruceFences() throws Exception
	{
		WorldServer world = TestGame.world();
		// 7 logs at metadata 1 and no pouch; the recipe is called directly rather than through a
		// tick.
		TileEntityFounder carpenter = lot(world, LOT, CitiesMod.CARPENTER, stack(Blocks.field_150364_r, 7, 1));

		ItemStack fences = Recipes.makeFenceFromLogs(world, LOT, (BlockFounder)CitiesMod.CARPENTER, carpenter);

		assertSlot(new ItemStack(Blocks.field_180408_aP, 12), fences);
		// 7 - 2 = 5 logs used for the 12.
		assertEquals(2, count(carpenter, Blocks.field_150364_r, 1));
	}

	// All six

	@Test
	void aMissingInputIsComplainedOfOnceATickAndNotAtNight() throws Exception
	{
		// Each case gives the lot block, whether to add an idle empty furnace at x 2, and the key
		// expected as the message's second argument.
		Object[][] cases = {
				{ CitiesMod.BAKERY, true, "tile.founder.food.cook" },
				{ CitiesMod.CARPENTER, false, "tile.log.name" },
				{ CitiesMod.TEXTILE, false, Items.field_151116_aA.func_77658_a() + ".name" },
				{ CitiesMod.BLACKSMITH, true, Blocks.field_150366_p.func_149739_a() + ".name" },
				{ CitiesMod.STONEMASON, true, Blocks.field_150347_e.func_149739_a() + ".name" },
				{ CitiesMod.CRAFTSMAN, true, "%s/%s" } };
		for (Object[] c : cases)
		{
			// A fresh world and player for each case, so messages from one case never count in
			// another.
			WorldServer world = TestGame.world();
			EntityPlayerMP player = new EntityPlayerMP(world, "mayor");
			world.func_73046_m().func_184103_al().add(player);
			lot(world, LOT, (Block)c[0], TestGame.pouch(0));
			if ((Boolean)c[1])
				furnace(world, 2, false, ItemStack.field_190927_a);

			// 42000 is 18000 into the second day, and at that time no message comes.
			world.func_72912_H().setWorldTime(24000L + 18000L);
			TestGame.tick(world, LOT, 0.5F);
			assertEquals(0, player.messages.size(), c[2].toString());

			// Set back to 17999 into the day, the same lot complains exactly once.
			world.func_72912_H().setWorldTime(24000L + 17999L);
			TestGame.tick(world, LOT, 0.5F);
			assertEquals(1, player.messages.size(), c[2].toString());
			TextComponentTranslation message = (TextComponentTranslation)player.messages.get(0);
			assertEquals("tile.founder.msg.low", message.getKey());
			// Only the first message is read.
			assertEquals(c[2], ((TextComponentTranslation)message.getFormatArgs()[1]).getKey());
		}
	}
}
