package com.valnelio.citiesmod.building;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.block.BlockBuilding;
import com.valnelio.citiesmod.block.BlockFounder;
import com.valnelio.citiesmod.block.BlockTower;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;

/** The Office, Factory and Tower lots at work: construction, upkeep, trade and invasion. */
class BuildingTest
{
	private static final String MSG = "tile.founder.building.msg.";
	/** In chunk 0 an 8 lot at SMALL covers x and z 0..7, a 16 lot at LARGE 0..15, both from y 63. */
	private static final BlockPos SMALL = new BlockPos(3, 64, 3), LARGE = new BlockPos(8, 64, 8);

	private WorldServer world;
	private EntityPlayerMP player;

	@BeforeAll
	static void load() throws Exception
	{
		TestGame.load();
	}

	/**
	 * Each start makes a fresh world and player, so each lot in a loop begins clean.
	 */
	private TileEntityFounder start(BlockPos pos, Block lot, ItemStack... stacks) throws Exception
	{
		world = TestGame.world();
		player = new EntityPlayerMP(world, "mayor");
		world.func_73046_m().func_184103_al().add(player);
		return stock(TestGame.place(world, pos, lot), stacks);
	}

	private static <T extends IInventory> T stock(T inventory, ItemStack... stacks)
	{
		for (int i = 0; i < stacks.length; i++)
			inventory.func_70299_a(i, stacks[i]);
		return inventory;
	}

	/**
	 * A lot whose building already stands: stone bricks through its box, stairs round it and, for
	 * a tower, iron corner pillars, all of which the buildings keep, so a pass finds nothing to
	 * do but the gaps a test leaves.
	 */
	private TileEntityFounder finished(BlockPos pos, Block lot, int size, int top, ItemStack... stacks) throws Exception
	{
		start(pos, lot);
		return stand(pos, lot, size, top, stacks);
	}

	private TileEntityFounder stand(BlockPos pos, Block lot, int size, int top, ItemStack... stacks)
	{
		// The outer ring gets one block, then its inside is filled over, so the order matters.
		// Both fills run from y 63 to top.
		TestGame.fill(world, new BlockPos(0, 63, 0), new BlockPos(size - 1, top, size - 1), Blocks.field_150390_bg.func_176223_P());
		TestGame.fill(world, new BlockPos(1, 63, 1), new BlockPos(size - 2, top, size - 2), Blocks.field_150417_aV.func_176223_P());
		// Tower iron pillars stand at (1,1), (1,14), (14,1) and (14,14).
		if (lot instanceof BlockTower)
			for (int corner : new int[] {1, 14})
				for (int other : new int[] {1, 14})
					TestGame.fill(world, new BlockPos(corner, 63, other), new BlockPos(corner, top, other), Blocks.field_150339_S.func_176223_P());
		// The fills cover pos, so the lot is placed again last.
		return stock(TestGame.place(world, pos, lot), stacks);
	}

	private int count(Block block, int size, int top)
	{
		int n = 0;
		// Counts over x and z 0..size-1 and y 63..top.
		for (int y = 63; y <= top; y++)
			for (int x = 0; x < size; x++)
				for (int z = 0; z < size; z++)
					if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block)
						n++;
		return n;
	}

	/** The keys of the messages the lots sent the player, their arguments after each, and clears them. */
	private List<Object> said()
	{
		List<Object> keys = new ArrayList<Object>();
		for (ITextComponent message : player.messages)
		{
			TextComponentTranslation msg = (TextComponentTranslation)((TextComponentTranslation)message).getFormatArgs()[1];
			keys.add(msg.getKey());
			for (Object arg : msg.getFormatArgs())
				keys.add(arg instanceof TextComponentTranslation ? ((TextComponentTranslation)arg).getKey() : arg);
		}
		// Cleared so the next call sees only new messages.
		player.messages.clear();
		return keys;
	}

	private static int size(IInventory inventory, int slot)
	{
		return inventory.func_70301_a(slot).func_190916_E();
	}

	private static int balance(IInventory inventory, int slot)
	{
		return inventory.func_70301_a(slot).func_82838_A();
	}

	@Test
	void officeBuildsWallsFromItsSlabFloorsAndACraftedLadderWithinOneTicksBudget() throws Exception
	{
		// From the bottom layer: the wall ring from the stone brick slab's block, plank floor and
		// a ladder shaft, then the next layer's walls, 43 blocks at 1.6 a block out of 68.27.
		TileEntityFounder office = start(SMALL, CitiesMod.OFFICE, new ItemStack(Blocks.field_150333_U, 1, 5),
				new ItemStack(Blocks.field_150417_aV, 64), new ItemStack(Blocks.field_150344_f, 64));
		TestGame.tick(world, SMALL, 0.5F);

		// 27 + 15 + 1 = 43 blocks placed, and 64 - 27 leaves 37 in slot 1.
		assertEquals(27, count(Blocks.field_150417_aV, 8, 79));
		assertEquals(15, count(Blocks.field_150344_f, 8, 79));
		assertEquals(1, count(Blocks.field_150468_ap, 8, 79));
		assertEquals(37, size(office, 1));
		// 28 planks make 24 ladders: one is placed and 23 go into the inventory.
		assertEquals(64 - 15 - 28, size(office, 2));
		assertEquals(23, size(office, 3));
		assertEquals(list(), said());
	}

	@Test
	void factoryBuildsStoneBrickCornersBoughtInnerWallsAndFloorsWithinOneTicksBudget() throws Exception
	{
		for (Block lot : new Block[] {CitiesMod.FACTORY, CitiesMod.LARGE_FACTORY})
		{
			TileEntityFounder factory = start(LARGE, lot, new ItemStack(Blocks.field_150333_U, 1, 4),
					new ItemStack(Blocks.field_150417_aV, 64), new ItemStack(Blocks.field_150344_f, 64), TestGame.pouch(1000));
			// The brick slab asks for bricks, which only a distributor nearby has, at 37 each.
			TileEntityFounder distributor = stock(TestGame.place(world, new BlockPos(24, 64, 8), CitiesMod.DISTRIBUTOR),
					new ItemStack(Blocks.field_150336_V, 64), TestGame.pouch(0));
			TestGame.tick(world, LARGE, 0.5F);

			// 6 + 17 + 20 = 43 blocks. The 17 bricks at 37 cost 629, so 1000 becomes 371 and the
			// distributor goes from 64 to 47.
			assertEquals(6, count(Blocks.field_150417_aV, 16, 95));
			assertEquals(17, count(Blocks.field_150336_V, 16, 95));
			assertEquals(20, count(Blocks.field_150344_f, 16, 95));
			assertEquals(58, size(factory, 1));
			assertEquals(44, size(factory, 2));
			assertEquals(1000 - 17 * 37, balance(factory, 3));
			assertEquals(47, size(distributor, 0));
			assertEquals(17 * 37, balance(distributor, 1));
		}
	}

	@Test
	void towerBuildsIronCornersAStoneBandAndFloorsWithinOneTicksBudget() throws Exception
	{
		for (Block lot : new Block[] {CitiesMod.TOWER, CitiesMod.LARGE_TOWER})
		{
			// 53 blocks at 1.3 a block; plain stone from the stone slab goes down as double slabs.
			TileEntityFounder tower = start(LARGE, lot, new ItemStack(Blocks.field_150333_U, 1, 0), new ItemStack(Blocks.field_150348_b, 64),
					new ItemStack(Blocks.field_150339_S, 64), new ItemStack(Blocks.field_150344_f, 64));
			TestGame.tick(world, LARGE, 0.5F);

			// 2 + 17 + 34 = 53 blocks, so slots 1 to 3 hold 64 - 17 = 47, 64 - 2 = 62 and 64 - 34
			// = 30.
			assertEquals(2, count(Blocks.field_150339_S, 16, 191));
			assertEquals(17, count(Blocks.field_150334_T, 16, 191));
			assertEquals(34, count(Blocks.field_150344_f, 16, 191));
			assertEquals(47, size(tower, 1));
			assertEquals(62, size(tower, 2));
			assertEquals(30, size(tower, 3));
		}
	}

	@Test
	void aMissingMaterialStopsThePassWithItsMessage() throws Exception
	{
		start(SMALL, CitiesMod.OFFICE);
		TestGame.tick(world, SMALL, 0.5F);
		assertEquals(list(MSG + "slab"), said());
		// Nothing is placed: of the 8 * 8 * 17 = 1088 positions from y 63 to 79, all but the lot
		// are air.
		assertEquals(8 * 8 * 17 - 1, count(Blocks.field_150350_a, 8, 79));

		// With the slab's blocks but no planks, the six walls of the first row and one of the next
		// go down before the first floor.
		start(SMALL, CitiesMod.OFFICE, new ItemStack(Blocks.field_150333_U, 1, 5), new ItemStack(Blocks.field_150417_aV, 64));
		TestGame.tick(world, SMALL, 0.5F);
		assertEquals(list(MSG + "floor"), said());
		assertEquals(7, count(Blocks.field_150417_aV, 8, 79));

		// A standing tower with one gap: curtain wall, lamp, core pillar, carpet.
		float lighting = BlockBuilding.lightingChance;
		// A chance of 1 makes a lamp certain. The field is static, so it is restored in finally.
		BlockBuilding.lightingChance = 1.0F;
		try
		{
			Object[][] gaps = {{new BlockPos(1, 66, 2), "glass"}, {new BlockPos(3, 67, 3), "light"}, {new BlockPos(5, 64, 5), "stone"},
					{new BlockPos(2, 68, 2), "carpet"}};
			for (Object[] gap : gaps)
			{
				// A fresh standing tower for each gap, so each pass meets exactly one.
				finished(LARGE, CitiesMod.TOWER, 16, 127, new ItemStack(Blocks.field_150344_f, 64));
				world.func_175698_g((BlockPos)gap[0]);
				TestGame.tick(world, LARGE, 0.5F);
				assertEquals(MSG + gap[1], said().get(0));
				assertTrue(world.func_175623_d((BlockPos)gap[0]));
			}
		}
		finally
		{
			BlockBuilding.lightingChance = lighting;
		}
	}

	@Test
	void factoryCraftsSlabsAndPanesForItsGapsAndStopsAtAMobSpawner() throws Exception
	{
		// A gap in the slab band and one in an inner window come before the crafting table's place.
		TileEntityFounder factory = finished(LARGE, CitiesMod.FACTORY, 16, 79, new ItemStack(Blocks.field_150333_U, 1, 4),
				new ItemStack(Blocks.field_150336_V, 64), new ItemStack(Blocks.field_150359_w, 64));
		BlockPos band = new BlockPos(3, 67, 1), window = new BlockPos(2, 68, 3), spawner = new BlockPos(4, 68, 4);
		world.func_175698_g(band);
		world.func_175698_g(window);
		world.func_175656_a(spawner, Blocks.field_150474_ac.func_176223_P());
		TestGame.tick(world, LARGE, 0.5F);
		// The spawner stops the pass and is left in place, after the two gaps are filled.
		assertEquals(list(MSG + "security"), said());
		assertSame(Blocks.field_150474_ac, world.func_180495_p(spawner).func_177230_c());
		// One brick makes two top brick slabs, and six glass sixteen panes; the spares are kept.
		assertSame(Blocks.field_150333_U.func_176203_a(8 | 4), world.func_180495_p(band));
		assertSame(Blocks.field_150410_aZ, world.func_180495_p(window).func_177230_c());
		// Slot 1 bricks go 64 to 63, slot 0 slabs 1 + 2 - 1 = 2, glass 64 - 6 = 58 and panes 16 -
		// 1 = 15.
		assertEquals(63, size(factory, 1));
		assertEquals(2, size(factory, 0));
		assertEquals(58, size(factory, 2));
		assertEquals(15, size(factory, 3));
	}

	@Test
	void upkeepCollectsTwoPercentInvestmentUpToTheMinimumThenEatsFoodOfItsQuality() throws Exception
	{
		// Each lot: its minimum investment, how much it eats, food just below its quality (none
		// for the office, which takes any) and food that meets it.
		Object[][] lots = {{CitiesMod.OFFICE, 1000, 2, ItemStack.field_190927_a, Items.field_151106_aX},
				{CitiesMod.FACTORY, 4000, 3, new ItemStack(Items.field_151106_aX, 10), Items.field_151025_P},
				{CitiesMod.LARGE_FACTORY, 8000, 3, new ItemStack(Items.field_151034_e, 10), Items.field_151025_P},
				{CitiesMod.TOWER, 64000, 4, new ItemStack(Items.field_151025_P, 10), Items.field_151077_bg},
				{CitiesMod.LARGE_TOWER, 128000, 4, new ItemStack(Items.field_151077_bg, 10), Items.field_151083_be}};
		int threshold = BlockFounder.feeExemptionThreshold;
		// The poor farm's 400 is below 500, so it is exempt. Restored in finally.
		BlockFounder.feeExemptionThreshold = 500;
		try
		{
			for (Object[] row : lots)
			{
				int minimum = (Integer)row[1], community = (Integer)row[2];
				// The pouch starts 30 short of the minimum, and 2 * community + 1 food covers two
				// meals with 1 left over.
				TileEntityFounder building = start(LARGE, (Block)row[0], TestGame.pouch(minimum - 30), ((ItemStack)row[3]).func_77946_l(),
						new ItemStack((Item)row[4], 2 * community + 1));
				TileEntityFounder farm = stock(TestGame.place(world, new BlockPos(40, 64, 8), CitiesMod.FARM), TestGame.pouch(1000));
				TileEntityFounder poorFarm = stock(TestGame.place(world, new BlockPos(40, 64, 40), CitiesMod.FARM), TestGame.pouch(400));
				TileEntityFounder buyer = stock(TestGame.place(world, new BlockPos(8, 64, 40), CitiesMod.BUYER), TestGame.pouch(1000));
				// The farm pays 20; the poor farm is exempt and buyers never invest.
				TestGame.tick(world, LARGE, 0.1F);
				// At roll 0.1 the farm pays 20 and the building eats once, leaving minimum - 10,
				// 980 and community + 1.
				assertEquals(minimum - 10, balance(building, 0));
				assertEquals(980, balance(farm, 0));
				assertEquals(community + 1, size(building, 2));
				// Then 2% of 980 is 19, but only the 10 still short is taken.
				TestGame.tick(world, LARGE, 0.05F);
				// At roll 0.05, 2% of 980 is 19.6, truncated to 19. Only 10 is taken, leaving the
				// farm 970.
				assertEquals(minimum, balance(building, 0));
				assertEquals(970, balance(farm, 0));
				assertEquals(400, balance(poorFarm, 0));
				assertEquals(1000, balance(buyer, 0));
				assertEquals(1, size(building, 2));
				// The food below the lot's quality is never eaten.
				assertEquals(((ItemStack)row[3]).func_190916_E(), size(building, 1));
				said();
				// With too little food left the tick ends before building.
				TestGame.tick(world, LARGE, 0.05F);
				// The 1 left is less than a meal, so the food.eat message comes and the lot still
				// stands.
				assertEquals(list("tile.founder.food.eat"), said());
				assertSame(row[0], world.func_180495_p(LARGE).func_177230_c());
			}
		}
		finally
		{
			BlockFounder.feeExemptionThreshold = threshold;
		}
	}

	/** Each building's lot, box and a good it trades, with its price. */
	private static Object[][] traders()
	{
		return new Object[][] {{CitiesMod.OFFICE, SMALL, 8, 79, new ItemStack(Items.field_151044_h), 16},
				{CitiesMod.FACTORY, LARGE, 16, 79, new ItemStack(Blocks.field_150359_w), 4},
				{CitiesMod.TOWER, LARGE, 16, 127, new ItemStack(Blocks.field_150339_S), 312}};
	}

	/** A standing building with an empty pouch; on its floor a buyer and a seller with its good and iron ingots. */
	private TileEntityFounder[] trading(Object[] trader) throws Exception
	{
		ItemStack good = (ItemStack)trader[4];
		TileEntityFounder building = finished((BlockPos)trader[1], (Block)trader[0], (Integer)trader[2], (Integer)trader[3], TestGame.pouch(0));
		// Both stand on the building's floor, inside its box.
		TileEntityFounder buyer = stock(TestGame.place(world, new BlockPos(5, 64, 2), CitiesMod.BUYER),
				new ItemStack(good.func_77973_b(), 10), new ItemStack(Items.field_151042_j, 3));
		TileEntityFounder seller = stock(TestGame.place(world, new BlockPos(2, 64, 5), CitiesMod.SELLER),
				new ItemStack(good.func_77973_b(), 60), new ItemStack(Items.field_151042_j, 5));
		return new TileEntityFounder[] {building, buyer, seller};
	}

	@Test
	void aCompletedPassExportsAllButOneOfEachTradedItemAndTopsUpTheSeller() throws Exception
	{
		for (Object[] trader : traders())
		{
			TileEntityFounder[] lots = trading(trader);
			int price = (Integer)trader[5];
			TestGame.tick(world, (BlockPos)trader[1], 0.5F);
			// Nine sold at the market price, then four bought back; iron ingots are no building's trade.
			assertEquals(1, size(lots[1], 0));
			assertEquals(3, size(lots[1], 1));
			assertEquals(64, size(lots[2], 0));
			assertEquals(5, size(lots[2], 1));
			assertEquals(9 * price - 4 * price, balance(lots[0], 0));
			String ingot = "item.iron_ingot.name";
			// The first message's argument is the refused item, the iron ingot.
			Object item = ((TextComponentTranslation)((TextComponentTranslation)player.messages.get(0)).getFormatArgs()[1]).getFormatArgs()[0];
			assertEquals(ingot, ((TextComponentTranslation)item).getKey());
			assertEquals(list(MSG + "noExport", ingot, MSG + "export", 9 * price, "%s", MSG + "noImport", ingot, MSG + "import", 4 * price, "%s"),
					said());

			// Nothing left to sell or buy: no new record, so only the refusals are told.
			TestGame.tick(world, (BlockPos)trader[1], 0.5F);
			// Unchanged at 5 * price.
			assertEquals(5 * price, balance(lots[0], 0));
			assertEquals(list(MSG + "noExport", ingot, MSG + "noImport", ingot), said());
		}
	}

	@Test
	void tradeWaitsForTheMarketAndALargeTowerImportsOnlyWhenAllowed() throws Exception
	{
		boolean disabled = Market.marketDisabled;
		boolean largeImport = BlockTower.largeTowerImport;
		try
		{
			// With the market disabled nothing moves and nothing is said.
			Market.marketDisabled = true;
			for (Object[] trader : traders())
			{
				TileEntityFounder[] lots = trading(trader);
				TestGame.tick(world, (BlockPos)trader[1], 0.5F);
				assertEquals(10, size(lots[1], 0));
				assertEquals(60, size(lots[2], 0));
				assertEquals(0, balance(lots[0], 0));
				assertEquals(list(), said());
			}
			Market.marketDisabled = false;

			BlockTower.largeTowerImport = false;
			TileEntityFounder tower = finished(LARGE, CitiesMod.LARGE_TOWER, 16, 191, TestGame.pouch(0));
			// Diamonds, at 1000.
			TileEntityFounder buyer = stock(TestGame.place(world, new BlockPos(4, 64, 4), CitiesMod.BUYER), new ItemStack(Items.field_151045_i, 3));
			TileEntityFounder seller = stock(TestGame.place(world, new BlockPos(11, 64, 11), CitiesMod.SELLER),
					new ItemStack(Items.field_151045_i, 62));
			TestGame.tick(world, LARGE, 0.5F);
			// Exporting 2 of 3 diamonds at 1000 pays 2000, and with imports off the seller stays
			// at 62.
			assertEquals(1, size(buyer, 0));
			assertEquals(62, size(seller, 0));
			assertEquals(2000, balance(tower, 0));

			BlockTower.largeTowerImport = true;
			TestGame.tick(world, LARGE, 0.5F);
			// With imports on it buys 2 back: the seller goes 62 to 64 and the balance 2000 to 0.
			assertEquals(64, size(seller, 0));
			assertEquals(0, balance(tower, 0));
		}
		finally
		{
			Market.marketDisabled = disabled;
			BlockTower.largeTowerImport = largeImport;
		}
	}

	@Test
	void aCompletedTowerAtItsDisasterChanceSpawnsAPersistentNamedGhastAboveIt() throws Exception
	{
		float invasion = BlockFounder.invasionDisasterChance;
		BlockFounder.invasionDisasterChance = 0.0025F;
		try
		{
			// Rolls this low bring upkeep too, so the tower has cooked beef to eat. Ghasts spawn 32
			// to 63 above it; a ceiling leaves room for one only in the top 4.
			start(LARGE, CitiesMod.TOWER);
			// The ceiling spans x and z -26..41, 34 and 33 either side of 8, and y 96..123,
			// leaving 124..127 free.
			TestGame.fill(world, new BlockPos(-26, 96, -26), new BlockPos(41, 123, 41), Blocks.field_150343_Z.func_176223_P());
			stand(LARGE, CitiesMod.TOWER, 16, 127, new ItemStack(Items.field_151083_be, 9));
			// 0.003 is above 0.0025 and brings nothing, while 0.00245 is below it.
			TestGame.tick(world, LARGE, 0.003F);
			assertEquals(0, world.loadedEntityList.size());
			TestGame.tick(world, LARGE, 0.00245F);
			assertEquals(1, world.loadedEntityList.size());
			EntityGhast ghast = (EntityGhast)world.loadedEntityList.get(0);
			assertEquals("Thgirw", ghast.func_70005_c_());
			assertTrue(ghast.isNoDespawnRequired());
			// y 124..127 is the room above the ceiling, within 32 of x and z 8.
			assertTrue(ghast.field_70163_u >= 124 && ghast.field_70163_u < 64 + 64);
			assertTrue(Math.abs(ghast.field_70165_t - 8) <= 32 && Math.abs(ghast.field_70161_v - 8) <= 32);
			assertTrue(ghast.func_70058_J());
			assertEquals(list("tile.founder.tower.msg.disaster"), said());
		}
		finally
		{
			BlockFounder.invasionDisasterChance = invasion;
		}
	}

	@Test
	void factoriesAndTowersNearbyLowerTaskTimeAndDisasterChance() throws Exception
	{
		// 1.6 * 0.99 a block lets the office place 44 blocks, and with a tower too (0.97) 45.
		int[] expected = {44, 45};
		for (int neighbours = 1; neighbours <= 2; neighbours++)
		{
			start(SMALL, CitiesMod.OFFICE, new ItemStack(Blocks.field_150333_U, 1, 5), new ItemStack(Blocks.field_150417_aV, 64),
					new ItemStack(Blocks.field_150344_f, 64), new ItemStack(Blocks.field_150468_ap, 5));
			TestGame.place(world, new BlockPos(40, 64, 40), CitiesMod.FACTORY);
			if (neighbours == 2)
				TestGame.place(world, new BlockPos(72, 64, 40), CitiesMod.TOWER);
			TestGame.tick(world, SMALL, 0.5F);
			// Blocks placed are the 1088 positions less the air, less 1 for the lot.
			assertEquals(expected[neighbours - 1], 8 * 8 * 17 - count(Blocks.field_150350_a, 8, 79) - 1);
		}

		// The roll that brings a ghast to a tower alone misses with a large tower nearby (0.96).
		float invasion = BlockFounder.invasionDisasterChance;
		BlockFounder.invasionDisasterChance = 0.0025F;
		try
		{
			finished(LARGE, CitiesMod.TOWER, 16, 127, new ItemStack(Items.field_151083_be, 5));
			TestGame.place(world, new BlockPos(40, 64, 40), CitiesMod.LARGE_TOWER);
			// 0.0025 * 0.96 = 0.0024 is under the roll 0.00245, so no ghast comes. 5 beef less a
			// meal of 4 leaves 1.
			TestGame.tick(world, LARGE, 0.00245F);
			assertEquals(0, world.loadedEntityList.size());
			assertEquals(1, size((TileEntityFounder)world.func_175625_s(LARGE), 0));
		}
		finally
		{
			BlockFounder.invasionDisasterChance = invasion;
		}
	}

	@Test
	void aPoweredBuildingDoesNothing() throws Exception
	{
		for (Block lot : new Block[] {CitiesMod.OFFICE, CitiesMod.FACTORY, CitiesMod.LARGE_FACTORY, CitiesMod.TOWER, CitiesMod.LARGE_TOWER})
		{
			// Unpowered, this roll would collect investment, fail to eat and close the lot.
			TileEntityFounder building = start(SMALL, lot, new ItemStack(Blocks.field_150333_U, 1, 5), new ItemStack(Blocks.field_150417_aV, 64),
					new ItemStack(Blocks.field_150344_f, 64), TestGame.pouch(0));
			TileEntityFounder farm = stock(TestGame.place(world, new BlockPos(40, 64, 40), CitiesMod.FARM), TestGame.pouch(1000));
			world.func_175656_a(SMALL.func_177984_a(), Blocks.field_150451_bX.func_176223_P());
			TestGame.tick(world, SMALL, 0.0F);
			assertSame(lot, world.func_180495_p(SMALL).func_177230_c());
			// Of the 16 * 16 * 129 = 33024 positions from y 63 to 191, all are air but the lot and
			// the block above it.
			assertEquals(16 * 16 * 129 - 2, count(Blocks.field_150350_a, 16, 191));
			assertEquals(64, size(building, 1));
			assertEquals(0, balance(building, 3));
			assertEquals(1000, balance(farm, 0));
			assertEquals(list(), said());
		}
	}

	private static List<Object> list(Object... items)
	{
		List<Object> list = new ArrayList<Object>();
		for (Object item : items)
			list.add(item);
		return list;
	}
}
