/*
 * Builds seed-1 worlds, runs the registered world generators on chosen chunks, and reads back the
 * placed blocks, tile entities and minecart entities. Tests that need a given building or cell
 * content get it from chances(), which scripts each nextFloat result in turn. The at, count and
 * assertIntersection helpers inspect the world after generation. roads() compares layouts from two
 * fresh generators. WorldGenCity.blazeSpawners is static state that one test sets and then
 * restores in a finally block.
 */
package com.valnelio.citiesmod.city;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import example.ForgeLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockRail;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Seed 1 puts the spawn city's centre chunk at (-38, 59): (1 - 7374354) >> 7 = -57613, 57613 % 500
 * + 500 = 613, / 16 = 38, odd so negative; (1 + 7374354) >> 5 = 230448, 448 + 500 = 948, / 16 = 59,
 * even so positive. The same rule gives city1's corner chunk (-174, -87) and city2's (-118, 162).
 */
class CityGenerationTest
{
	/**
	 * The centre chunk derived in the class comment for seed 1, the seed ForgeLoader.newWorld is
	 * given below.
	 */
	private static final int CX = -38, CZ = 59;
	/**
	 * Block coordinates of that chunk's lowest-x, lowest-z corner: -38 * 16 = -608 and 59 * 16 =
	 * 944; the block assertions give positions as offsets from these.
	 */
	private static final int X0 = CX * 16, Z0 = CZ * 16;

	/** Runs every registered world generator on the chunk. */
	private static void generate(World world, int chunkX, int chunkZ, Random random)
	{
		// The chunk generator and provider arguments are null, and the one Random is handed to
		// every generator in turn, so with several generators registered they share its draws.
		for (IWorldGenerator generator : GameRegistry.getWorldGenerators())
			generator.generate(random, chunkX, chunkZ, world, null, null);
	}

	/** A Random whose nextFloat gives the chances in turn, then the last one again. */
	private static Random chances(float... values)
	{
		// Seed 7 keeps the methods that are not overridden repeatable, so only nextFloat is
		// scripted.
		return new Random(7)
		{
			private int next;

			@Override
			public float nextFloat()
			{
				// The index keeps counting past the end and Math.min clamps it: chances(0.4F,
				// 0.005F) yields 0.4, 0.005, 0.005, and so on.
				return values[Math.min(next++, values.length - 1)];
			}
		};
	}

	private static IBlockState at(World world, int x, int y, int z)
	{
		return world.func_180495_p(new BlockPos(x, y, z));
	}

	private static void assertBlock(Block block, int meta, IBlockState state)
	{
		assertSame(block, state.func_177230_c(), state.toString());
		// The state's own string is the failure message, so a mismatch shows the full state that
		// was found.
		assertEquals(meta, block.func_176201_c(state), state.toString());
	}

	private static WorldServer world(WorldType type, Biome biome) throws Exception
	{
		TestGame.load();
		WorldServer world = ForgeLoader.newWorld(1L, type);
		// Every position reports the same biome, so the whole area gets the street level and
		// materials that biome selects.
		world.biomes = pos -> biome;
		return world;
	}

	private static int count(World world, Block block)
	{
		// A one-element array because the lambda may only capture effectively final locals.
		int[] n = { 0 };
		world.forEachBlock((pos, state) -> n[0] += state.func_177230_c() == block ? 1 : 0);
		return n[0];
	}

	/** The spawn city's centre is an intersection: paving just under street level, with quartz stair edges and sidewalk, and four fence posts on it. */
	private static void assertIntersection(World world, int street, Block sidewalk)
	{
		// Every paving check sits on the z = Z0 edge row, stepping from x offset 7 down to 0, one
		// layer below the street.
		assertBlock(Blocks.field_150333_U, 3, at(world, X0 + 7, street - 1, Z0));
		assertBlock(Blocks.field_150333_U, 7, at(world, X0 + 6, street - 1, Z0));
		assertBlock(Blocks.field_150370_cb, 1, at(world, X0 + 3, street - 1, Z0));
		assertSame(sidewalk, at(world, X0, street - 1, Z0).func_177230_c());
		// Posts stand four blocks high, from street to street + 3, at offsets 3 and 12 on both
		// axes of the 16-block chunk.
		for (int y = street; y <= street + 3; y++)
			for (int[] post : new int[][] { { 3, 3 }, { 3, 12 }, { 12, 3 }, { 12, 12 } })
				assertTrue(at(world, X0 + post[0], y, Z0 + post[1]).func_177230_c() instanceof BlockFence);
		// Air one block above a post, so a post taller than four blocks fails.
		assertSame(Blocks.field_150350_a, at(world, X0 + 3, street + 4, Z0 + 3).func_177230_c());
	}

	@Test
	void aFlatWorldGetsTheSpawnCityIntersectionAtStreetLevelFour() throws Exception
	{
		WorldServer world = world(WorldType.field_77138_c, Biome.PLAINS);
		generate(world, CX, CZ, new Random(3));

		// A flat world puts the street at 4; the ocean and hills cases below expect 40 and 76.
		assertIntersection(world, 4, Blocks.field_150348_b);
	}

	@Test
	void aNormalWorldRoadHasASubwayWithRailsAndChestMinecarts() throws Exception
	{
		WorldServer world = TestGame.world();
		// East of the centre: an east-west road; every chance 0.002 makes it a depot with a rail,
		// a cart and a lit lamp wherever one may be.
		generate(world, CX + 1, CZ, chances(0.002F));
		// The road chunk lies one chunk east of the centre, so its blocks start 16 further east.
		int x0 = X0 + 16;

		// Each of the 16 x columns must have paving at z offsets 5 to 10 on y 63, an east-west
		// rail at y 60 on z offset 8, and the given block at y 59 one row north.
		for (int x = x0; x < x0 + 16; x++)
		{
			for (int z = Z0 + 5; z <= Z0 + 10; z++)
				assertBlock(Blocks.field_150333_U, 3, at(world, x, 63, z));
			IBlockState rail = at(world, x, 60, Z0 + 8);
			assertSame(Blocks.field_150448_aq, rail.func_177230_c());
			assertEquals(BlockRailBase.EnumRailDirection.EAST_WEST, rail.func_177229_b(BlockRail.field_176565_b));
			assertSame(Blocks.field_150418_aU, at(world, x, 59, Z0 + 7).func_177230_c());
		}
		assertSame(Blocks.field_150426_aN, at(world, x0 + 3, 66, Z0 + 12).func_177230_c());
		// One cart for each of the 16 rail cells, because chance 0.002 puts a cart on every one.
		assertEquals(16, world.loadedEntityList.size());
		for (Entity cart : world.loadedEntityList)
		{
			assertEquals(LootTableList.field_186424_f, ((EntityMinecartChest)cart).getLootTable());
			// Each cart sits on its rail at y 60, centred on the block: 60.5, and Z0 + 8 + 0.5 on
			// z.
			assertEquals(60.5D, cart.field_70163_u);
			assertEquals(Z0 + 8.5D, cart.field_70161_v);
		}
	}

	@Test
	void factoryLootChestsEachHoldACoinPouch() throws Exception
	{
		WorldServer world = TestGame.world();
		// 0.4 picks a factory; 0.005 then makes every chest cell a chest.
		generate(world, CX + 1, CZ + 1, chances(0.4F, 0.005F));
		// The factory chunk is one chunk east and one south of the centre.
		int x0 = X0 + 16, z0 = Z0 + 16;

		// 12 chests: three floors (y 68, 72 and 76) times four cells.
		assertEquals(12, count(world, Blocks.field_150486_ae));
		for (int y : new int[] { 68, 72, 76 })
			for (int[] cell : new int[][] { { 4, 4 }, { 4, 11 }, { 11, 4 }, { 11, 11 } })
			{
				IInventory chest = (TileEntityChest)world.func_175625_s(new BlockPos(x0 + cell[0], y, z0 + cell[1]));
				List<ItemStack> pouches = new ArrayList<>();
				int stacks = 0;
				for (int slot = 0; slot < chest.func_70302_i_(); slot++)
				{
					ItemStack stack = chest.func_70301_a(slot);
					// Counts every non-empty slot, the pouch included.
					stacks += stack.func_190926_b() ? 0 : 1;
					if (stack.func_77973_b() == CitiesMod.COINPOUCH)
						pouches.add(stack);
				}
				assertEquals(1, pouches.size());
				// The value read from the pouch stack must lie between 100 and 500, inclusive.
				assertTrue(pouches.get(0).func_82838_A() >= 100 && pouches.get(0).func_82838_A() <= 500);
				// The pouch alone gives 1, so more than 1 means at least one other item.
				assertTrue(stacks > 1, "loot beside the pouch");
			}
	}

	/** The mobs of the spawners in a building of the spawn city, and how many sponges it holds. */
	private static Set<String> spawners(float building, float cell, Biome biome) throws Exception
	{
		WorldServer world = world(WorldType.DEFAULT, biome);
		generate(world, CX + 1, CZ + 1, chances(building, cell));
		Set<String> found = new HashSet<>();
		// Every tile entity is cast to a spawner, so the chosen chances must place no chests or
		// the cast fails.
		for (TileEntity te : world.field_147482_g)
			found.add(((TileEntityMobSpawner)te).func_145881_a().getEntityId().toString());
		// The sponge count goes into the same set as text, so one set comparison checks mobs and
		// sponges together.
		found.add(count(world, Blocks.field_150360_v) + " sponges");
		return found;
	}

	@Test
	void buildingSpawnersHoldTheirMobsAndOceanCitiesGetSpongesInstead() throws Exception
	{
		// 0.4 picks a factory, whose cells at 0.016 are zombie spawners; 0.78 a tower, whose cells at
		// 0.013 hold cave spiders, or blazes when blazeSpawners is set.
		assertEquals(new HashSet<>(Arrays.asList("minecraft:zombie", "0 sponges")), spawners(0.4F, 0.016F, Biome.PLAINS));
		assertEquals(new HashSet<>(Arrays.asList("minecraft:cave_spider", "0 sponges")), spawners(0.78F, 0.013F, Biome.PLAINS));
		// blazeSpawners is static and shared; the finally block resets it so a failed assertion
		// cannot leave it set for later tests.
		WorldGenCity.blazeSpawners = true;
		try
		{
			assertEquals(new HashSet<>(Arrays.asList("minecraft:blaze", "0 sponges")), spawners(0.78F, 0.013F, Biome.PLAINS));
		}
		finally
		{
			WorldGenCity.blazeSpawners = false;
		}
		// The same chances that give zombie spawners in plains give no mob here, only 12 sponges.
		assertEquals(new HashSet<>(Arrays.asList("12 sponges")), spawners(0.4F, 0.016F, Biome.OCEAN));
	}

	@Test
	void eachGridCityBuildsFromItsCornerChunkAndNotBeforeIt() throws Exception
	{
		// The corner chunks of city1 and city2, from the class comment.
		for (int[] corner : new int[][] { { -174, -87 }, { -118, 162 } })
		{
			WorldServer world = TestGame.world();
			// A corner chunk is never a road; chance 0.001 makes it four offices.
			generate(world, corner[0], corner[1], chances(0.001F));
			// The chunk one diagonal step before the corner is generated too; the check below
			// requires it to add nothing before the corner.
			generate(world, corner[0] - 1, corner[1] - 1, chances(0.001F));
			int x0 = corner[0] * 16, z0 = corner[1] * 16;

			for (int[] ladder : new int[][] { { 5, 5 }, { 5, 10 }, { 10, 5 }, { 10, 10 } })
				assertSame(Blocks.field_150468_ap, at(world, x0 + ladder[0], 64, z0 + ladder[1]).func_177230_c());
			// Every placed block must have x and z at or beyond the corner chunk's first block.
			world.forEachBlock((pos, state) -> assertTrue(pos.func_177958_n() >= x0 && pos.func_177952_p() >= z0, pos + " " + state));
		}
	}

	@Test
	void gridCityRoadsHaveSubwaysExceptOnFlatWorlds() throws Exception
	{
		// City1's first road line spans the city and always gets a subway, so it crosses the first
		// row or the first column of chunks; chance 0.002 puts a rail and a cart on every track cell.
		for (WorldType type : new WorldType[] { WorldType.DEFAULT, WorldType.field_77138_c })
		{
			WorldServer world = world(type, Biome.PLAINS);
			// 33 chunks along each axis from the corner: x -174 to -142 on row -87, and z -87 to
			// -55 on column -174.
			for (int i = 0; i < 33; i++)
			{
				generate(world, -174 + i, -87, chances(0.002F));
				generate(world, -174, -87 + i, chances(0.002F));
			}
			// Comparing against flat means a flat world must have no rails and no carts, while a
			// default world must have at least one of each.
			boolean flat = type == WorldType.field_77138_c;
			assertTrue(count(world, Blocks.field_150333_U) > 0, "roads");
			assertEquals(flat, count(world, Blocks.field_150448_aq) == 0, "rails");
			assertEquals(flat, world.loadedEntityList.isEmpty(), "carts");
		}
	}

	/** Which chunks of city1's first row and column hold paving, when a fresh generator, as after a restart, first populates the chunk given. */
	private static String roads(int firstX, int firstZ) throws Exception
	{
		WorldServer world = world(WorldType.DEFAULT, Biome.PLAINS);
		WorldGenCity generator = new WorldGenCity();
		// The seed comes from the first chunk: (0, 0) gives 0 and (5, 5) gives 160, so two calls
		// share only the world seed.
		generator.generate(new Random(firstX * 31 + firstZ), firstX, firstZ, world, null, null);
		StringBuilder roads = new StringBuilder();
		// 40 steps along the row and the column, interleaved, append 80 characters: '#' where the
		// chunk's central block at y 63 is paving, '.' otherwise.
		for (int i = 0; i < 40; i++)
			for (int[] chunk : new int[][] { { -174 + i, -87 }, { -174, -87 + i } })
			{
				generator.generate(new Random(i), chunk[0], chunk[1], world, null, null);
				roads.append(at(world, chunk[0] * 16 + 8, 63, chunk[1] * 16 + 8).func_177230_c() == Blocks.field_150333_U ? '#' : '.');
			}
		return roads.toString();
	}

	@Test
	void theLayoutFollowsTheWorldSeedWhicheverChunkIsPopulatedFirst() throws Exception
	{
		// Equal strings mean the road layout does not depend on which chunk a fresh generator
		// populated first.
		assertEquals(roads(0, 0), roads(5, 5));
	}

	@Test
	void aSuperflatSpawnCityLeavesItsBedrockWhole() throws Exception
	{
		WorldServer world = world(WorldType.field_77138_c, Biome.PLAINS);
		// A 48 by 48 layer at y 0 (from X0 - 16 to X0 + 31) spans the three by three chunks around
		// the centre, covering all three chunks generated below.
		TestGame.fill(world, new BlockPos(X0 - 16, 0, Z0 - 16), new BlockPos(X0 + 31, 0, Z0 + 31), Blocks.field_150357_h.func_176223_P());
		for (int[] chunk : new int[][] { { CX, CZ }, { CX + 1, CZ }, { CX, CZ - 1 } })
			generate(world, chunk[0], chunk[1], chances(0.002F));

		// The count must stay 48 * 48 = 2304, so generation neither removed nor added that block.
		assertEquals(48 * 48, count(world, Blocks.field_150357_h));
	}

	@Test
	void noCityOutsideTheOverworldOrWithMapFeaturesOff() throws Exception
	{
		TestGame.load();
		// One world uses dimension -1, the other dimension 0 with the WorldInfo flag set to false;
		// each alone must prevent generation.
		WorldServer nether = new WorldServer(new MinecraftServer(), new WorldInfo(1L, WorldType.DEFAULT, true), -1);
		WorldServer noFeatures = new WorldServer(new MinecraftServer(), new WorldInfo(1L, WorldType.DEFAULT, false), 0);

		for (WorldServer world : new WorldServer[] { nether, noFeatures })
		{
			generate(world, CX, CZ, new Random(3));
			// Any block present fails the test, so both worlds must stay empty.
			world.forEachBlock((pos, state) -> { throw new AssertionError("generated " + state + " at " + pos); });
		}
	}

	@Test
	void streetLevelAndMaterialsFollowTheBiome() throws Exception
	{
		WorldServer ocean = world(WorldType.DEFAULT, new Biome("Deep Ocean"));
		generate(ocean, CX, CZ, new Random(3));
		assertIntersection(ocean, 40, Blocks.field_180397_cI);
		// In deep ocean the street drops to 40, leaving air at y 63, the paving height of the
		// default-world road test.
		assertSame(Blocks.field_150350_a, at(ocean, X0 + 7, 63, Z0).func_177230_c());

		WorldServer hills = world(WorldType.DEFAULT, Biome.EXTREME_HILLS);
		generate(hills, CX, CZ, new Random(3));
		assertIntersection(hills, 76, Blocks.field_150348_b);

		WorldServer desert = world(WorldType.DEFAULT, Biome.DESERT);
		generate(desert, CX, CZ, new Random(3));
		// The same offset at y 63 holds one block in the desert and a different one in plains.
		assertSame(Blocks.field_150354_m, at(desert, X0 + 2, 63, Z0 + 2).func_177230_c());
		WorldServer plains = TestGame.world();
		generate(plains, CX, CZ, new Random(3));
		assertSame(Blocks.field_150346_d, at(plains, X0 + 2, 63, Z0 + 2).func_177230_c());
	}
}
