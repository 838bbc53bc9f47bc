/*
 * Builds abandoned cities into overworld chunks, one chunk per call to generate. There are two
 * gridded cities whose road layout is precomputed from the world seed, plus a cross-shaped city
 * covering 9x9 chunks near spawn. init turns the seed into chunk origins, city sizes and one road
 * grid per city. generate then finds the chunk in that state, picks a street height and materials
 * from the biome, and passes the chunk, or each quarter of it, to one builder: intersection, road,
 * office, factory or tower. The stored layout is rebuilt whenever a world with another seed is
 * generated, and getClosestAbandonedCityPos recomputes the same origins statically so its answers
 * match the generated cities.
 */
package com.valnelio.citiesmod.world.gen;

import com.valnelio.citiesmod.CitiesMod;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoubleStoneSlab;
import net.minecraft.block.BlockRail;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.common.IWorldGenerator;

public class WorldGenCity implements IWorldGenerator {
	// Salt in world seed for deciding the abandoned city placement
	private static final long SALT = 7374354L;
	/**
	 * Centre chunk of the spawn city; generate treats every chunk within 4 of it on both axes as
	 * part of that city. The MAX_VALUE start values are placeholders only, because the
	 * constructor's init call overwrites all six origin fields before generate can run.
	 */
	private int chunkXBase = Integer.MAX_VALUE;
	private int chunkZBase = Integer.MAX_VALUE;
	/**
	 * Chunk origin of city 1, its lowest x and z corner. The city spans city1Size chunks from here
	 * in the positive x and z directions, and roads1 is indexed by the chunk's offsets from this
	 * corner.
	 */
	private int city1X = Integer.MAX_VALUE;
	private int city1Z = Integer.MAX_VALUE;
	/**
	 * Chunk origin of city 2, used the same way as city 1's origin but with roads2 and city2Size;
	 * where the two areas overlap, generate tests city 1 first and city 1 wins.
	 */
	private int city2X = Integer.MAX_VALUE;
	private int city2Z = Integer.MAX_VALUE;
	// Seed the current city layout was generated for
	private long seed;
	// Chance for spider webs in ceilings and subways
	private static float WEB_CHANCE = 0.1F;
	// Chance for iron frames
	public static float ironFrameChance = 1.0F;
	// Chance for streetlights
	public static float streetLightChance = 0.3F;
	// Chance for glass in windows
	public static float glassInWindowChance = 0.8F;
	// If spawners spawn in towers/office/factories
	public static boolean spawnersInBuildings = true;
	/**
	 * Only read by generateTower, and only when spawnersInBuildings is on. It switches the spawner
	 * in the lowest spawner band from EntityCaveSpider to EntityBlaze; the skeleton band and all
	 * factory spawners ignore it.
	 */
	public static boolean blazeSpawners = false;
	// Chance for roof blocks to be purpur instead of something else
	private static float PURPUR_CHANCE = 0.05F;
	// Road cell values
	private static final byte NONE = 0b000000000;
	/**
	 * All three road codes are nonzero, so generate and the neighbour tests only compare a cell
	 * against NONE to find any road. ROAD_RAIL sets the rail flag for the road builders, and
	 * ROAD_DEPOT sets both the rail and the cart flags.
	 */
	private static final byte ROAD = 0b000000001;
	private static final byte ROAD_RAIL = 0b000000011;
	private static final byte ROAD_DEPOT = 0b000000101;
	// Street corner map codes
	private static final byte OUT = -1;
	/**
	 * AIR leaves the track level of an intersection empty. OUT marks cells outside the subway
	 * cross, which generateIntersection never writes because it only builds the track level
	 * through the switch.
	 */
	private static final byte AIR = 0;
	// roads
	private static final byte RNS = 1;
	private static final byte REW = 2;
	private static final byte RNE = 3;
	private static final byte RNW = 4;
	private static final byte RSE = 5;
	private static final byte RSW = 6;
	// posts
	private static final byte LNP = 7;
	private static final byte LSO = 8;
	private static final byte LEO = 9;
	private static final byte LWP = 10;
	// planks and cobblestone
	private static final byte PLK = 11;
	/**
	 * On the track level, PLK cells get a random mix of planks and cobblestone, while CBL cells
	 * always get field_150347_e. In the map, CBL forms the 2x2 block at rows 7..8, columns 7..8.
	 */
	private static final byte CBL = 12;
	// Fence blocks indexed by wood meta
	private final Block[] fence = new Block[] { Blocks.field_180407_aO, Blocks.field_180408_aP,
			Blocks.field_180404_aQ, Blocks.field_180403_aR, Blocks.field_180405_aT, Blocks.field_180406_aS };
	// Street Corner Map: subway floor layout of an intersection chunk, indexed [z][x]
	private final byte[][] streetCornerMap = new byte[][] { new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK,
			OUT, OUT, OUT, OUT }, new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK, OUT, OUT, OUT,
					OUT }, new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK, OUT, OUT, OUT, OUT },
			new byte[] { OUT, OUT, OUT, OUT, PLK, RSE, REW, RNW, RNS, AIR, AIR, PLK, OUT, OUT, OUT, OUT },
			new byte[] { PLK, PLK, PLK, PLK, PLK, RNS, AIR, AIR, RNS, AIR, AIR, PLK, PLK, PLK, PLK, PLK },
			new byte[] { AIR, AIR, AIR, AIR, AIR, RSE, REW, REW, RNW, REW, RSW, REW, RSW, AIR, AIR, AIR },
			new byte[] { AIR, AIR, AIR, AIR, AIR, RNS, AIR, AIR, LWP, AIR, RNS, AIR, RNS, AIR, AIR, AIR },
			new byte[] { REW, REW, REW, REW, REW, RSW, LSO, CBL, CBL, AIR, RNS, AIR, RNE, REW, REW, REW },
			new byte[] { REW, REW, REW, RSW, AIR, RNS, AIR, CBL, CBL, LNP, RNE, REW, REW, REW, REW, REW },
			new byte[] { AIR, AIR, AIR, RNS, AIR, RNS, AIR, LEO, AIR, AIR, RNS, AIR, AIR, AIR, AIR, AIR },
			new byte[] { AIR, AIR, AIR, RNE, REW, RNE, REW, RSE, REW, REW, RNW, AIR, AIR, AIR, AIR, AIR },
			new byte[] { PLK, PLK, PLK, PLK, PLK, AIR, AIR, RNS, AIR, AIR, RNS, PLK, PLK, PLK, PLK, PLK },
			new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RSE, REW, RNW, PLK, OUT, OUT, OUT, OUT },
			new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK, OUT, OUT, OUT, OUT },
			new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK, OUT, OUT, OUT, OUT },
			new byte[] { OUT, OUT, OUT, OUT, PLK, AIR, AIR, RNS, RNS, AIR, AIR, PLK, OUT, OUT, OUT, OUT } };
	// Road networks
	private int city1Size = 19;
	/**
	 * init resets both sizes to 19..33 chunks with nextInt(15) + 19. The road grids are square
	 * arrays of that size, so one length bound serves both axes.
	 */
	private int city2Size = 19;
	/**
	 * MIN_BLOCK_SIZE is not read. roadNetwork leaves a span of at most MAX_BLOCK_SIZE unsplit.
	 */
	private static final int MIN_BLOCK_SIZE = 2;
	/**
	 * Spans are measured as end minus start, so a run of 7 cells (span 6) is the largest left
	 * unsplit, and a run of 8 cells (span 7) is always divided.
	 */
	private static final int MAX_BLOCK_SIZE = 6;
	/**
	 * Filled by roadNetwork in init and indexed [chunkX - city1X][chunkZ - city1Z]. NONE cells are
	 * building plots, and every other value is a road chunk.
	 */
	private byte[][] roads1;
	private byte[][] roads2;
	// Default sidewalk blocks
	private Block sidewalkDefault = null;
	/**
	 * One sidewalk meta per city: 0 for the spawn city, 1 and 2 for cities 1 and 2. Each is drawn
	 * with nextInt(7) in init and is always paired with sidewalkDefault.
	 */
	private int sidewalk0MetaDefault = 0;
	private int sidewalk1MetaDefault = 0;
	private int sidewalk2MetaDefault = 0;
	// Default wooden fence materials
	private int wood0MetaDefault = 0;
	/**
	 * Each wood meta, drawn with nextInt(6), selects both the fence block from fence and the plank
	 * meta passed to the road and intersection builders. So a city's fences and subway planks
	 * share one index. Buildings draw their own plank meta per building instead.
	 */
	private int wood1MetaDefault = 0;
	private int wood2MetaDefault = 0;

	/**
	 * Builds a layout for seed 0 with new Random(0), the same Random that init would get for a
	 * world whose seed is 0. Such a world therefore never triggers a rebuild and still gets the
	 * layout a rebuild would produce.
	 */
	public WorldGenCity() {
		init(new Random(0), 0);
	}

	// public method to get the closest city position based on x,z coords
	// returns null if world provided is not an overworld
	public static BlockPos getClosestAbandonedCityPos(World world, BlockPos pos) {
		// Returns null outside dimension 0 or when func_76089_r on the world info is false. This
		// is the same gate generate uses, so no position is reported for worlds where no city is
		// built.
		if (world.field_73011_w.getDimension() != 0 || !world.func_72912_H().func_76089_r())
			return null;
		BlockPos closest = null;
		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(0, 0, 0);
		double bestDist = Double.MAX_VALUE;
		// Walks all three entries of getCityCoords, where entry 0 is the spawn city and entries 1
		// and 2 are the gridded cities, and keeps the entry nearest pos.
		ChunkPos[] coords = getCityCoords(world.func_72905_C());
		for (int i = 0; i < coords.length; i++) {
			ChunkPos cityChunk = coords[i];
			if (i != 0) {
				// For cities 1 and 2 the stored chunk is a corner, so the reported point sits 13
				// chunks plus 8 blocks inside it: chunk 84 gives block 84 * 16 + 216 = 1560 on
				// that axis. The height is fixed at 32.
				mutablePos.func_181079_c((cityChunk.field_77276_a << 4) + 216, 32, (cityChunk.field_77275_b << 4) + 216);
			} else {
				// The spawn city's chunk is its centre, so only 8 blocks are added to reach the
				// middle of that chunk.
				mutablePos.func_181079_c((cityChunk.field_77276_a << 4) + 8, 32, (cityChunk.field_77275_b << 4) + 8);
			}
			// if the distance is closer than anything so far
			// set it as the best distance so far
			double dist = mutablePos.func_177951_i(pos);
			// The first entry always becomes the candidate, and a later one replaces it only when
			// strictly closer. On a tie the lower index, the spawn city first, is kept.
			if (closest == null) {
				closest = new BlockPos(mutablePos);
				bestDist = dist;
			} else if (dist < bestDist) {
				closest = new BlockPos(mutablePos);
				bestDist = dist;
			}
		}
		return closest;
	}

	// Method for getting the chunks that the cities are generated in
	private static ChunkPos[] getCityCoords(long seed) {
		// Each coordinate uses a different shift of seed minus or plus SALT: the shifted value
		// cast to int gives a magnitude, and its bit 0 gives the sign. Worked example: a shifted
		// value of 12345 gives 12345 % 2000 = 345, plus 1000 is 1345, and divided by 16 is 84;
		// 12345 is odd, so the result is chunk -84.
		ChunkPos[] coords = new ChunkPos[3];
		// City 1
		int city1_x, city1_z;
		// Cities 1 and 2 are placed 1000 to 2999 blocks from the origin on each axis. After the
		// integer division by 16 that is chunk 62 to 187 in magnitude, with the city extending
		// from there toward positive x and z.
		city1_x = (((Math.abs((int) ((seed - SALT) >> 3))) % 2000) + 1000) / 16
				* ((((seed - SALT) >> 3) & 1L) == 0L ? 1 : -1);
		city1_z = (((Math.abs((int) ((seed + SALT) >> 9))) % 2000) + 1000) / 16
				* ((((seed + SALT) >> 9) & 1L) == 0L ? 1 : -1);
		coords[1] = new ChunkPos(city1_x, city1_z);
		// City 2
		int city2_x, city2_z;
		city2_x = (((Math.abs((int) ((seed - SALT) >> 13))) % 2000) + 1000) / 16
				* ((((seed - SALT) >> 13) & 1L) == 0L ? 1 : -1);
		city2_z = (((Math.abs((int) ((seed + SALT) >> 11))) % 2000) + 1000) / 16
				* ((((seed + SALT) >> 11) & 1L) == 0L ? 1 : -1);
		coords[2] = new ChunkPos(city2_x, city2_z);
		// City near spawn
		int city0_x, city0_z;
		// The spawn city uses % 500 + 500, so its centre is 500 to 999 blocks out on each axis,
		// chunk 31 to 62 in magnitude.
		city0_x = (((Math.abs((int) ((seed - SALT) >> 7))) % 500) + 500) / 16
				* ((((seed - SALT) >> 7) & 1L) == 0L ? 1 : -1);
		city0_z = (((Math.abs((int) ((seed + SALT) >> 5))) % 500) + 500) / 16
				* ((((seed + SALT) >> 5) & 1L) == 0L ? 1 : -1);
		coords[0] = new ChunkPos(city0_x, city0_z);
		return coords;
	}

	// Initialize the city layouts for the given seed
	private void init(Random rand, long seed) {
		// Size of city
		city1Size = rand.nextInt(15) + 19;
		// The calls on rand run in a fixed order: both sizes, both road networks, three sidewalk
		// metas, then three wood metas. Reordering them or adding a call shifts every later value
		// and changes the cities of every existing seed.
		city2Size = rand.nextInt(15) + 19;
		// Get and record the chunk that the cities will spawn in
		ChunkPos[] coords = getCityCoords(seed);
		// City 1
		city1X = coords[1].field_77276_a;
		city1Z = coords[1].field_77275_b;
		// City 2
		city2X = coords[2].field_77276_a;
		city2Z = coords[2].field_77275_b;
		// City 1 road network
		roads1 = new byte[city1Size][city1Size];
		// Each network starts with subwaychance 2.0. Its first dividing road therefore always
		// carries a subway, because nextFloat is below 1, and its two children, at 1.0, do as
		// well. Plain ROAD can only appear from the third level down, at 0.5, 0.25 and so on.
		roadNetwork(roads1, rand, 0, city1Size - 1, 0, city1Size - 1, 2.0F);
		// City 2 road network
		roads2 = new byte[city2Size][city2Size];
		roadNetwork(roads2, rand, 0, city2Size - 1, 0, city2Size - 1, 2.0F);
		// Spawn city
		chunkXBase = coords[0].field_77276_a;
		// The spawn city needs no road grid: generate derives its whole layout from each chunk's
		// offset to this centre chunk.
		chunkZBase = coords[0].field_77275_b;
		// Generate default blocks
		sidewalkDefault = Blocks.field_150348_b;
		sidewalk0MetaDefault = rand.nextInt(7);
		// Drawn even when a city ends up using an ocean sidewalk, so the sequence of random calls
		// does not depend on the biome.
		sidewalk1MetaDefault = rand.nextInt(7);
		sidewalk2MetaDefault = rand.nextInt(7);
		// Bounded by 6 so the value can index the six-entry fence array, and the same value is
		// used as a plank meta.
		wood0MetaDefault = rand.nextInt(6);
		wood1MetaDefault = rand.nextInt(6);
		wood2MetaDefault = rand.nextInt(6);
		// Set seed
		this.seed = seed;
	}

	/**
	 * Tests city 1, then city 2, then the spawn city's 9x9 area, after the dimension gate and the
	 * seed check that rebuilds the layout. The building choices draw from the chunk's random,
	 * while the layout itself comes only from the world seed.
	 */
	@Override
	public void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator,
			IChunkProvider chunkProvider) {
		// Only generate in overworld
		if (world.field_73011_w.getDimension() != 0 || !world.func_72912_H().func_76089_r())
			return;
		// If seed is not the stored world seed, reroll the city gen from that seed alone
		if (world.func_72905_C() != this.seed)
			init(new Random(world.func_72905_C()), world.func_72905_C());
		// This chunk is included in city1
		if (chunkX >= city1X && chunkX < city1X + city1Size && chunkZ >= city1Z && chunkZ < city1Z + city1Size) {
			// Define if the city is using superflat
			boolean flat = world.func_175624_G() == WorldType.field_77138_c;
			// yBase is the street level handed to every builder: roads put their surface at yBase
			// - 1, and buildings put their ground floor there. The biome checks below run after
			// the flat-world check, so an ocean biome on WorldType.field_77138_c still gets 40,
			// not 4.
			int yBase = 64;
			if (flat)
				yBase = 4;
			// Set default values
			boolean ocean = false;
			// Default filler/light blocks
			// Change in height/blocks if surface near ocean/mesa/hills
			Block filler = Blocks.field_150346_d;
			// light is only used by generateRoad for the street lamps; ocean chunks swap it for
			// field_180398_cJ.
			Block light = Blocks.field_150426_aN;
			// Default sidewalk values
			Block sidewalk = sidewalkDefault;
			// Buildings in city 1 use this meta with the chosen sidewalk block, while its roads
			// and intersections are called with sidewalk1MetaDefault directly, so ocean sidewalk
			// changes only reach the buildings.
			int sidewalkMeta = sidewalk1MetaDefault;
			// Default wood meta
			int woodMeta = wood1MetaDefault;
			// Get current biome
			Biome biome = world.func_180494_b(new BlockPos(chunkX * 0x10 + 0x8, 64, chunkZ * 0x10 + 0x8));
			// Ocean
			if (biome.func_185359_l().endsWith("Ocean")) {
				// Biome matching reads the name from func_185359_l. Only names ending in "Ocean",
				// or starting with one of the listed prefixes or "Desert", change the defaults;
				// every other biome keeps height 64 and the default filler.
				yBase = 40;
				light = Blocks.field_180398_cJ;
				sidewalk = Blocks.field_180397_cI;
				sidewalkMeta = 0;
				// ocean is passed to factories and towers, where every spawner roll becomes
				// field_150360_v instead of a spawner or the fallback block.
				ocean = true;
			}
			// Mesa or large elevated terrain
			else if (biome.func_185359_l().startsWith("Mesa Plateau") || biome.func_185359_l().startsWith("Savanna Plateau")
					|| biome.func_185359_l().startsWith("Extreme Hills")) {
				// The three name prefixes raise the street to 76, so buildings and roads start
				// above the raised terrain.
				yBase = 76;
			}
			// Desert
			else if (biome.func_185359_l().startsWith("Desert")) {
				// filler only replaces road and intersection verge cells that are not already
				// field_150349_c or field_150346_d, so in a desert those verges become
				// field_150354_m.
				filler = Blocks.field_150354_m;
			}
			// Decide if road or building
			if (roads1[chunkX - city1X][chunkZ - city1Z] == NONE) {
				// c is compared against thresholds scaled by modifier. With a road 1 chunk away
				// the bands are: office below 0.3125, factory below 0.5625, large factory below
				// 0.75, tower below 0.8125 and large tower below 0.83, leaving 17% of chunks
				// empty.
				float c = random.nextFloat();
				// Buildings are less likely the further the chunk is from a road
				float modifier = (1f / 8f);
				// Searches outward 1 to 4 chunks, checking +x, -x, +z and -z at each distance, and
				// stops at the first road, setting modifier to 1/i. A road 2 chunks away halves
				// every threshold, so an office then needs c below 0.15625. With no road within 4
				// chunks, the 1/8 default applies.
				for (int i = 1; i <= 4; i++) {
					// Positive x
					if ((chunkX - city1X + i) < roads1.length
							&& roads1[(chunkX - city1X + i)][(chunkZ - city1Z)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Negative x
					if ((chunkX - city1X - i) >= 0 && roads1[(chunkX - city1X - i)][(chunkZ - city1Z)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Positive z
					if ((chunkZ - city1Z + i) < roads1.length
							&& roads1[(chunkX - city1X)][(chunkZ - city1Z + i)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Negative z
					if ((chunkZ - city1Z - i) >= 0 && roads1[(chunkX - city1X)][(chunkZ - city1Z - i)] != NONE) {
						modifier = 1f / i;
						break;
					}
				}
				// The branches are tested in order, so each covers c from the previous threshold
				// up to its own. A chunk that falls through all of them, with c of at least
				// modifier * 0.83, keeps its terrain.
				if (c < modifier * (5f / 16f)) {
					// Office block
					// Decide spawn for each mini grid
					if (random.nextFloat() < 0.75f) {
						// Quadrant 1
						int xStart = chunkX << 4;
						// Each office fills one 8x8 quarter, offsets 0..7 or 8..15 of the chunk on
						// each axis. Each quarter gets a building independently with probability
						// 0.75, so a chunk can hold zero to four offices.
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						// n picks the material: below 0.2 field_150376_bx, below 0.25
						// field_180389_cP, below 0.30 (0.25 + PURPUR_CHANCE) field_185771_cX.
						// Otherwise field_150333_U stays, about 70% of draws.
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							// For field_150333_U the meta is 0..7, with 2 folded into 0, so
							// offices and towers use 0 twice as often as any other value.
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 2
						int xStart = (chunkX << 4) + 8;
						// Quadrants 2 to 4 repeat quadrant 1 with an 8-block shift on x, z or
						// both. Each quadrant draws its own material and glass, so the quarters of
						// one chunk can differ.
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 3
						int xStart = chunkX << 4;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 4
						int xStart = (chunkX << 4) + 8;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
				} else if (c < modifier * (9f / 16f)) {

					// Factory
					// Set grid size
					int xStart = chunkX << 4;
					// Factories and towers cover the whole chunk, offsets 0..15. The height
					// argument sets the roof row at yPos + 15 for a factory and yPos + 31 for a
					// large factory.
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						// Factories fold slab meta 2 into 1 rather than 0, so here meta 1 is drawn
						// twice as often as the others.
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 0xF,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(6), ocean);

				} else if (c < modifier * (12f / 16f)) {

					// Large Factory
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x1F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, random.nextInt(6), ocean);

				} else if (c < modifier * (13f / 16f)) {

					// Tower
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					// Towers never draw field_150376_bx: below 0.05 field_180389_cP, below 0.10
					// field_185771_cX, and field_150333_U in the other 90%.
					if (n < 0.05f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.05f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 0;
					}
					// Get random stone and color
					Block stone = Blocks.field_150348_b;
					// stone builds the tower's central core walls. 90% of towers use
					// field_150348_b with meta 0..6, the rest field_180397_cI with meta 0..2; the
					// first meta is drawn even when it is replaced.
					int stoneMeta = random.nextInt(7);
					if (random.nextFloat() < 0.1f) {
						stone = Blocks.field_180397_cI;
						stoneMeta = random.nextInt(3);
					}
					// Generate tower
					generateTower(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x3F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, stone, stoneMeta, random.nextInt(0x10), random.nextInt(0x10), random.nextInt(6), ocean);
				} else if (c < modifier * 0.83f) {

					// Large Tower
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.05f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.05f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 0;
					}
					// Get random stone and color
					Block stone = Blocks.field_150348_b;
					int stoneMeta = random.nextInt(7);
					if (random.nextFloat() < 0.1f) {
						stone = Blocks.field_180397_cI;
						stoneMeta = random.nextInt(3);
					}
					// Generate tower
					generateTower(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x7F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk1MetaDefault, slab, slabMeta, stone, stoneMeta, random.nextInt(0x10), random.nextInt(0x10), random.nextInt(6), ocean);
				}

			} else {
				// Generate road section
				// Only lay rails if not using superflat
				boolean rail = flat ? false
						: roads1[chunkX - city1X][chunkZ - city1Z] == ROAD_RAIL
								|| roads1[chunkX - city1X][chunkZ - city1Z] == ROAD_DEPOT;
				// Only lay minecarts on a depot road
				boolean cart = flat ? false : roads1[chunkX - city1X][chunkZ - city1Z] == ROAD_DEPOT;
				// Determine type based on surrounding sections
				if ((chunkX - city1X > 0 && roads1[chunkX - city1X - 1][chunkZ - city1Z] != NONE)
						|| (chunkX - city1X < city1Size - 1 && roads1[chunkX - city1X + 1][chunkZ - city1Z] != NONE)) {
					// Intersection
					if ((chunkZ - city1Z > 0 && roads1[chunkX - city1X][chunkZ - city1Z - 1] != NONE)
							|| (chunkZ - city1Z < city1Size - 1
									&& roads1[chunkX - city1X][chunkZ - city1Z + 1] != NONE)) {
						// Grid has chunk-sized precision
						int xStart = chunkX << 4;
						// A road chunk with road neighbours on both the x and z axes becomes an
						// intersection. This includes the ends of dividing lines, where a child
						// road stops against the perpendicular parent road.
						int xEnd = xStart + 15;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 15;
						// Intersections get no cart flag and always use sidewalkDefault with the
						// city's default meta, even in ocean chunks; rail is false on the flat
						// world type.
						generateIntersection(world, random, yBase, xStart, xEnd, zStart, zEnd, sidewalkDefault,
								sidewalk1MetaDefault, filler, fence[woodMeta], woodMeta, rail);
					}
					// East-west road
					else {
						// Grid has chunk-sized precision
						int xStart = chunkX << 4;
						// With road neighbours only on the x axis, the road runs along x and is
						// given EnumFacing.WEST.
						int xEnd = xStart + 15;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 15;
						generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.WEST, sidewalkDefault,
								sidewalk1MetaDefault, filler, fence[woodMeta], light, woodMeta, rail, cart);
					}
				} else {
					// North-south road
					int xStart = chunkX << 4;
					// NORTH marks a road running along z; generateRoad treats NORTH and SOUTH
					// alike and any other facing as the x-axis layout. A road cell with no road
					// neighbours also lands here.
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.NORTH, sidewalkDefault,
							sidewalk1MetaDefault, filler, fence[woodMeta], light, woodMeta, rail, cart);
				}
			}
			// This chunk is included in city2
		} else if (chunkX >= city2X && chunkX < city2X + city2Size && chunkZ >= city2Z && chunkZ < city2Z + city2Size) {
			// Define if the city is using superflat
			boolean flat = world.func_175624_G() == WorldType.field_77138_c;
			// City 2 repeats city 1's logic with roads2, city2X/city2Z and the sidewalk2/wood2
			// defaults. To keep both cities alike, a change to one branch has to be made in the
			// other.
			int yBase = 64;
			if (flat)
				yBase = 4;
			// Set default values
			boolean ocean = false;
			// Default filler/light blocks
			// Change in height/blocks if surface near ocean/mesa/hills
			Block filler = Blocks.field_150346_d;
			Block light = Blocks.field_150426_aN;
			// Default sidewalk values
			Block sidewalk = sidewalkDefault;
			int sidewalkMeta = sidewalk2MetaDefault;
			// Default wood meta
			int woodMeta = wood2MetaDefault;
			// Get current biome
			Biome biome = world.func_180494_b(new BlockPos(chunkX * 0x10 + 0x8, 64, chunkZ * 0x10 + 0x8));
			// Ocean
			if (biome.func_185359_l().endsWith("Ocean")) {
				yBase = 40;
				light = Blocks.field_180398_cJ;
				sidewalk = Blocks.field_180397_cI;
				sidewalkMeta = 0;
				ocean = true;
			}
			// Mesa or large elevated terrain
			else if (biome.func_185359_l().startsWith("Mesa Plateau") || biome.func_185359_l().startsWith("Savanna Plateau")
					|| biome.func_185359_l().startsWith("Extreme Hills")) {
				yBase = 76;
			}
			// Desert
			else if (biome.func_185359_l().startsWith("Desert")) {
				filler = Blocks.field_150354_m;
			}
			// Decide if road or building
			if (roads2[chunkX - city2X][chunkZ - city2Z] == NONE) {
				float c = random.nextFloat();
				// Buildings are less likely the further the chunk is from a road
				float modifier = (1f / 8f);
				for (int i = 1; i <= 4; i++) {
					// Positive x
					if ((chunkX - city2X + i) < roads2.length
							&& roads2[(chunkX - city2X + i)][(chunkZ - city2Z)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Negative x
					if ((chunkX - city2X - i) >= 0 && roads2[(chunkX - city2X - i)][(chunkZ - city2Z)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Positive z
					if ((chunkZ - city2Z + i) < roads2.length
							&& roads2[(chunkX - city2X)][(chunkZ - city2Z + i)] != NONE) {
						modifier = 1f / i;
						break;
					}
					// Negative z
					if ((chunkZ - city2Z - i) >= 0 && roads2[(chunkX - city2X)][(chunkZ - city2Z - i)] != NONE) {
						modifier = 1f / i;
						break;
					}
				}
				if (c < modifier * (5f / 16f)) {

					// Office block
					// Decide spawn for each mini grid
					if (random.nextFloat() < 0.75f) {
						// Quadrant 1
						int xStart = chunkX << 4;
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 2
						int xStart = (chunkX << 4) + 8;
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 3
						int xStart = chunkX << 4;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 4
						int xStart = (chunkX << 4) + 8;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
				} else if (c < modifier * (9f / 16f)) {

					// Factory
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 0xF,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(6), ocean);

				} else if (c < modifier * (12f / 16f)) {

					// Large factory
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 31,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, random.nextInt(6), ocean);

				} else if (c < modifier * (13f / 16f)) {

					// Tower
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.05f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.05f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 0;
					}
					// Get random stone and color
					Block stone = Blocks.field_150348_b;
					int stoneMeta = random.nextInt(7);
					if (random.nextFloat() < 0.1f) {
						stone = Blocks.field_180397_cI;
						stoneMeta = random.nextInt(3);
					}
					// Generate tower
					generateTower(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x3F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, stone, stoneMeta, random.nextInt(0x10), random.nextInt(0x10), random.nextInt(6), ocean);
				} else if (c < modifier * 0.83f) {

					// Large Tower
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.05f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.05f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 0;
					}
					// Get random stone and color
					Block stone = Blocks.field_150348_b;
					int stoneMeta = random.nextInt(7);
					if (random.nextFloat() < 0.1f) {
						stone = Blocks.field_180397_cI;
						stoneMeta = random.nextInt(3);
					}
					// Generate tower
					generateTower(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x7F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk2MetaDefault, slab, slabMeta, stone, stoneMeta, random.nextInt(0x10), random.nextInt(0x10), random.nextInt(6), ocean);
				}

			} else {
				// Generate road section
				// Only lay rails if not using superflat
				boolean rail = flat ? false
						: roads2[chunkX - city2X][chunkZ - city2Z] == ROAD_RAIL
								|| roads2[chunkX - city2X][chunkZ - city2Z] == ROAD_DEPOT;
				// Only lay minecarts on a depot road
				boolean cart = flat ? false : roads2[chunkX - city2X][chunkZ - city2Z] == ROAD_DEPOT;
				// Determine type based on surrounding sections
				if ((chunkX - city2X > 0 && roads2[chunkX - city2X - 1][chunkZ - city2Z] != NONE)
						|| (chunkX - city2X < city2Size - 1 && roads2[chunkX - city2X + 1][chunkZ - city2Z] != NONE)) {
					// Intersection
					if ((chunkZ - city2Z > 0 && roads2[chunkX - city2X][chunkZ - city2Z - 1] != NONE)
							|| (chunkZ - city2Z < city2Size - 1
									&& roads2[chunkX - city2X][chunkZ - city2Z + 1] != NONE)) {
						// Grid has chunk-sized precision
						int xStart = chunkX << 4;
						int xEnd = xStart + 15;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 15;
						generateIntersection(world, random, yBase, xStart, xEnd, zStart, zEnd, sidewalkDefault,
								sidewalk2MetaDefault, filler, fence[woodMeta], woodMeta, rail);
					}
					// East-west road
					else {
						// Grid has chunk-sized precision
						int xStart = chunkX << 4;
						int xEnd = xStart + 15;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 15;
						generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.WEST, sidewalkDefault,
								sidewalk2MetaDefault, filler, fence[woodMeta], light, woodMeta, rail, cart);
					}
				} else {
					// North-south road
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.NORTH, sidewalkDefault,
							sidewalk2MetaDefault, filler, fence[woodMeta], light, woodMeta, rail, cart);
				}
			}
			// This chunk is within 4 chunks of the center of the spawn city
		} else if (chunkX >= chunkXBase - 4 && chunkX <= chunkXBase + 4 && chunkZ >= chunkZBase - 4
				&& chunkZ <= chunkZBase + 4) {
			// Define if the city is using superflat
			boolean flat = world.func_175624_G() == WorldType.field_77138_c;
			// Spawn-city chunks form a cross. The centre chunk is an intersection, chunks in its
			// row or column are roads, and the other chunks of the 9x9 area get buildings with the
			// thresholds of a chunk next to a road, but with no large tower.
			int yBase = 64;
			if (flat)
				yBase = 4;
			// Set default values
			boolean ocean = false;
			// Default filler/light blocks
			// Change in height/blocks if surface near ocean/mesa/hills
			Block filler = Blocks.field_150346_d;
			Block light = Blocks.field_150426_aN;
			// Null falls back to the default sidewalk
			Block sidewalk = null;
			// The -1 is never used on its own: every use is guarded by the sidewalk != null test,
			// so it only matters once an ocean chunk sets both values.
			int sidewalkMeta = -1;
			// Default wood meta
			int woodMeta = wood0MetaDefault;
			// Get current biome
			Biome biome = world.func_180494_b(new BlockPos(chunkX * 0x10 + 0x8, 64, chunkZ * 0x10 + 0x8));
			// Ocean
			if (biome.func_185359_l().endsWith("Ocean")) {
				yBase = 40;
				light = Blocks.field_180398_cJ;
				sidewalk = Blocks.field_180397_cI;
				sidewalkMeta = 0;
				ocean = true;
			}
			// Mesa or large elevated terrain
			else if (biome.func_185359_l().startsWith("Mesa Plateau") || biome.func_185359_l().startsWith("Savanna Plateau")
					|| biome.func_185359_l().startsWith("Extreme Hills")) {
				yBase = 76;
			}
			// Desert
			else if (biome.func_185359_l().startsWith("Desert")) {
				filler = Blocks.field_150354_m;
			}
			// Decide what to generate
			// Intersection
			if (chunkX == chunkXBase && chunkZ == chunkZBase) {
				// Grid has chunk-sized precision
				int xStart = chunkX << 4;
				int xEnd = xStart + 15;
				int zStart = chunkZ << 4;
				int zEnd = zStart + 15;
				// Unlike cities 1 and 2, the spawn city passes the biome's sidewalk into its
				// intersection and roads, and the subway is on everywhere outside the flat world
				// type.
				generateIntersection(world, random, yBase, xStart, xEnd, zStart, zEnd,
						sidewalk != null ? sidewalk : sidewalkDefault,
						sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, filler, fence[woodMeta], woodMeta,
						!flat);
			}
			// East-west road
			else if (chunkZ == chunkZBase) {
				// Grid has chunk-sized precision
				int xStart = chunkX << 4;
				int xEnd = xStart + 15;
				int zStart = chunkZ << 4;
				int zEnd = zStart + 15;
				// Each spawn-city road chunk draws its own 25% chance of the depot layout, so
				// platforms appear on scattered chunks of the cross rather than along whole lines.
				generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.WEST,
						sidewalk != null ? sidewalk : sidewalkDefault,
						sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, filler, fence[woodMeta], light,
						woodMeta, !flat, !flat && random.nextFloat() < 0.25f);
			}
			// North-south road
			else if (chunkX == chunkXBase) {
				// Grid has chunk-sized precision
				int xStart = chunkX << 4;
				int xEnd = xStart + 15;
				int zStart = chunkZ << 4;
				int zEnd = zStart + 15;
				generateRoad(world, random, yBase, xStart, xEnd, zStart, zEnd, EnumFacing.NORTH,
						sidewalk != null ? sidewalk : sidewalkDefault,
						sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, filler, fence[woodMeta], light,
						woodMeta, !flat, !flat && random.nextFloat() < 0.25f);
			}
			// Anything else
			else {
				float c = random.nextFloat();
				// With no distance factor the spawn city uses the bare thresholds: office below
				// 0.3125, factory below 0.5625, large factory below 0.75, tower below 0.8125. A c
				// of 0.8125 or more leaves the chunk empty.
				if (c < 5f / 16f) {
					// Office block
					// Decide spawn for each mini grid
					if (random.nextFloat() < 0.75f) {
						// Quadrant 1
						int xStart = chunkX << 4;
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 2
						int xStart = (chunkX << 4) + 8;
						int xEnd = xStart + 7;
						int zStart = chunkZ << 4;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 3
						int xStart = chunkX << 4;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
					if (random.nextFloat() < 0.75f) {
						// Quadrant 4
						int xStart = (chunkX << 4) + 8;
						int xEnd = xStart + 7;
						int zStart = (chunkZ << 4) + 8;
						int zEnd = zStart + 7;
						// Get random slab material
						Block slab = Blocks.field_150333_U;
						float n = random.nextFloat();
						if (n < 0.2f)
							slab = Blocks.field_150376_bx;
						else if (n < 0.25f)
							slab = Blocks.field_180389_cP;
						else if (n < 0.25f + PURPUR_CHANCE) {
							slab = Blocks.field_185771_cX;
						}
						int slabMeta = 0;
						// Set meta
						if (slab == Blocks.field_150376_bx)
							slabMeta = random.nextInt(6);
						else if (slab == Blocks.field_150333_U) {
							slabMeta = random.nextInt(8);
							if (slabMeta == 2)
								slabMeta = 0;
						}
						// Generate building
						generateOffice(world, random, yBase, xStart, xEnd, zStart, zEnd,
								sidewalk != null ? sidewalk : sidewalkDefault,
								sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(0x10), random.nextInt(6));
					}
				} else if (c < 9f / 16f) {

					// Factory
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 0xF,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(6), ocean);

				} else if (c < 12f / 16f) {

					// Large factory
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.2f)
						slab = Blocks.field_150376_bx;
					else if (n < 0.25f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.25f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150376_bx)
						slabMeta = random.nextInt(6);
					else if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 1;
					}
					// Generate building
					generateFactory(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x1F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, random.nextInt(6), ocean);
				} else if (c < 13f / 16f) {

					// Tower
					// Set grid size
					int xStart = chunkX << 4;
					int xEnd = xStart + 15;
					int zStart = chunkZ << 4;
					int zEnd = zStart + 15;
					// Get random slab material
					Block slab = Blocks.field_150333_U;
					float n = random.nextFloat();
					if (n < 0.05f)
						slab = Blocks.field_180389_cP;
					else if (n < 0.05f + PURPUR_CHANCE) {
						slab = Blocks.field_185771_cX;
					}
					int slabMeta = 0;
					// Set meta
					if (slab == Blocks.field_150333_U) {
						slabMeta = random.nextInt(8);
						if (slabMeta == 2)
							slabMeta = 0;
					}
					// Get random stone and color
					Block stone = Blocks.field_150348_b;
					int stoneMeta = random.nextInt(7);
					if (random.nextFloat() < 0.1f) {
						stone = Blocks.field_180397_cI;
						stoneMeta = random.nextInt(3);
					}
					// Generate tower
					generateTower(world, random, yBase, xStart, xEnd, zStart, zEnd, 0x3F,
							sidewalk != null ? sidewalk : sidewalkDefault,
							sidewalk != null ? sidewalkMeta : sidewalk0MetaDefault, slab, slabMeta, stone, stoneMeta, random.nextInt(0x10), random.nextInt(0x10), random.nextInt(6), ocean);
				}
			}
			// This chunk is not included in an abandoned city
		} else {
			// Chunks outside all three city areas return here without touching the world.
			return;
		}
	}

	// Generation method for a chunk of intersection, including the subway below it
	private void generateIntersection(World world, Random rand, int yPos, int xStart, int xEnd, int zStart, int zEnd,
			Block sidewalk, int sidewalkMeta, Block filler, Block fence, int plankMeta, boolean rail) {
		// The loop spans yPos - 12 to yPos + 3, but only rows from yPos - 5 upward match a branch,
		// so the lower rows are visited and left as they are. Every offset test depends on xStart
		// and zStart being multiples of 16: (x - k) % 16 == 0 then picks local offset k, and
		// Java's remainder is also 0 for negative multiples.
		int yStart = yPos - 12;
		int yEnd = yPos + 3;
		// Generate the intersection
		for (int y = yStart; y <= yEnd; y++) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					// Get block coordinate
					BlockPos blockPos = new BlockPos(x, y, z);
					// Subway section ==============================
					// Subway floor
					if (rail && y == yPos - 5) {
						// The floor covers a plus shape: local x offsets 5..10 across the full z
						// range, or z offsets 5..10 across the full x range.
						if (((x > xStart + 4) && (x < xEnd - 4)) || ((z > zStart + 4) && (z < zEnd - 4))) {
							// Per block: 0.1% slime block, 0.4% infested cobblestone, 1.5%
							// cobblestone, planks otherwise.
							float c = rand.nextFloat();
							if (c < 0.001f) {
								// Slime block
								world.func_180501_a(blockPos, Blocks.field_180399_cE.func_176223_P(), 0x2);
							} else if (c < 0.005f) {
								// Cobblestone infested with silverfish
								world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
										.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
							} else if (c < 0.02f) {
								// Cobblestone
								world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
							} else {
								// Planks
								world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
							}
						}
						// Tracks level, laid out by the street corner map
					} else if (rail && y == yPos - 4) {
						// streetCornerMap is indexed [z offset][x offset], the reverse of the
						// [x][z] order used by roads1.
						switch (streetCornerMap[z - zStart][x - xStart]) {
							case AIR:
							case LNP:
							case LSO:
							case LEO:
							case LWP:
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								break;
							case RNS:
							case REW:
							case RNE:
							case RNW:
							case RSE:
							case RSW:
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								break;
							case CBL:
								world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								break;
							// PLK cells get infested cobblestone below 0.02, field_150347_e below
							// 0.1 and planks of plankMeta otherwise: 2%, 8% and 90%.
							case PLK:
								float c = rand.nextFloat();
								if (c < 0.02f) {
									// Cobblestone infested with silverfish
									world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
											.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
								} else if (c < 0.1f) {
									// Cobblestone
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								} else {
									// Planks
									world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								}
								break;
						}
						// Subway walls
					} else if (rail && y == yPos - 3) {
						// Within the plus shape, offsets 4..11 on one axis, a cell stays air
						// unless it lies on a tunnel side wall or on the central pillar. Side
						// walls are offset 4 or 11 outside the other axis's 5..10 band; the pillar
						// is the 2x2 at offsets 7..8 on both axes. Those cells get field_150341_Y
						// at 20% and field_150347_e otherwise.
						if (((x > xStart + 3) && (x < xEnd - 3)) || ((z > zStart + 3) && (z < zEnd - 3))) {
							if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) || (z >= zStart + 5) && (z <= zEnd - 5))
									&& (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0)
											|| (x >= xStart + 5) && (x <= xEnd - 5))
									&& (((x - 7) % 16 != 0) && ((x - 8) % 16 != 0)
											|| ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))) {
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
							} else {
								if (rand.nextFloat() < 0.2f)
									world.func_180501_a(blockPos, Blocks.field_150341_Y.func_176223_P(), 0x2);
								else
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
							}
						}
						// Subway ceiling
					} else if (y == yPos - 2) {
						// When rail is false, or outside the plus shape, the whole ceiling row is
						// field_150347_e. Inside, the wall test decides: wall cells stay
						// cobblestone, and open cells get either a slab or stair trim.
						if (rail && (((x > xStart + 3) && (x < xEnd - 3)) || ((z > zStart + 3) && (z < zEnd - 3)))) {
							if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) || (z >= zStart + 5) && (z <= zEnd - 5))
									&& (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0)
											|| (x >= xStart + 5) && (x <= xEnd - 5))
									&& (((x - 7) % 16 != 0) && ((x - 8) % 16 != 0)
											|| ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))) {
								// The second test marks trim cells one step in from the walls:
								// offsets 5 and 10 on the tunnel sides, and 6 and 9 beside the
								// pillar. Those get stairs; the rest get a TOP-half cobblestone
								// slab 98% of the time, and the other 2% are left unwritten.
								if ((((x - 5) % 16 != 0) && ((x - 10) % 16 != 0) || (z >= zStart + 5) && (z <= zEnd - 5))
										&& (((z - 5) % 16 != 0) && ((z - 10) % 16 != 0)
												|| (x >= xStart + 5) && (x <= xEnd - 5))
										&& (((x - 6) % 16 != 0) && ((x - 9) % 16 != 0)
												|| ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))
										&& (((z - 6) % 16 != 0) && ((z - 9) % 16 != 0)
												|| ((x - 7) % 16 != 0) && ((x - 8) % 16 != 0))) {
									if (rand.nextFloat() < 0.98f)
										world.func_175656_a(blockPos,
												Blocks.field_150333_U.func_176223_P()
														.func_177226_a(BlockStoneSlab.field_176556_M,
																BlockStoneSlab.EnumType.COBBLESTONE)
														.func_177226_a(BlockSlab.field_176554_a,
																BlockSlab.EnumBlockHalf.TOP));
								} else {
									// The facing follows the first matching offset: x 5 or 9 gives
									// WEST, x 10 or 6 gives EAST, z 5 or 9 gives NORTH, and
									// anything else SOUTH. Each stair is set to the TOP half.
									EnumFacing dir;
									if (((x - 5) % 16 == 0) || ((x - 9) % 16 == 0))
										dir = EnumFacing.WEST;
									else if (((x - 10) % 16 == 0) || ((x - 6) % 16 == 0))
										dir = EnumFacing.EAST;
									else if (((z - 5) % 16 == 0) || ((z - 9) % 16 == 0))
										dir = EnumFacing.NORTH;
									else
										dir = EnumFacing.SOUTH;
									IBlockState state = Blocks.field_150390_bg.func_176223_P();
									state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(
											BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
									world.func_180501_a(blockPos, state, 0x2);
								}
							} else {
								// Cobble floor
								world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
							}
						} else {
							// Cobble floor
							world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
						}
						// Street surface
					} else if (y == yPos - 1) {
						// The surface splits the chunk into three zones. The 12x12 centre is
						// offsets 2..13 on both axes. The four crossing arms reach the chunk edge,
						// offsets 3..12 across and 0..1 or 14..15 along. The remaining corner
						// squares are sidewalk.
						if ((x >= xStart + 2) && (x <= xEnd - 2)) {
							if ((z >= zStart + 2) && (z <= zEnd - 2)) {
								// In the centre, the four post spots (offsets 3 or 12 on both
								// axes) become field_150347_e under the fence posts. The four
								// offset 2/13 corners take filler unless they already hold
								// field_150349_c or field_150346_d. The rest is field_150333_U
								// meta 3 paving with stair curbs near each corner.
								if (((x - 3) % 16 != 0) && ((x - 12) % 16 != 0) || ((z - 3) % 16 != 0)
										&& ((z - 12) % 16 != 0)) {
									if (((x - 2) % 16 != 0) && ((x - 13) % 16 != 0) || ((z - 2) % 16 != 0)
											&& ((z - 13) % 16 != 0)) {
										if (((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) && ((z - 4) % 16 != 0)
												&& ((z - 11) % 16 != 0)) {
											if (((z - 2) % 16 != 0) && ((z - 13) % 16 != 0) || ((x - 3) % 16 != 0)
													&& ((x - 4) % 16 != 0) && ((x - 11) % 16 != 0)
													&& ((x - 12) % 16 != 0)) {
												if (((x - 2) % 16 != 0) && ((x - 13) % 16 != 0) || ((z - 3) % 16 != 0)
														&& ((z - 4) % 16 != 0) && ((z - 11) % 16 != 0)
														&& ((z - 12) % 16 != 0)) {
													world.func_180501_a(blockPos,
															Blocks.field_150333_U.func_176203_a(0x3), 0x2);
												} else {
													// Worked case: x offset 2, z offset 3 fails both
													// slab tests and reaches this chain, where only (z -
													// 3) % 16 == 0 matches, so the stair gets meta 3.
													int dir = 0x3;
													if (((z - 4) % 16 == 0 || (z - 11) % 16 == 0)
															&& (x - 13) % 16 == 0)
														dir = 0x0;
													else if (((z - 4) % 16 == 0 || (z - 11) % 16 == 0)
															&& (x - 2) % 16 == 0)
														dir = 0x1;
													else if ((z - 12) % 16 == 0)
														dir = 0x2;
													else if ((z - 3) % 16 == 0)
														dir = 0x3;
													world.func_180501_a(blockPos,
															Blocks.field_150390_bg.func_176203_a(dir), 0x2);
												}
											} else {
												// Worked case: x offset 3, z offset 2 lands here,
												// and the (x - 3) test gives meta 1; x offset 12
												// gives 0.
												int dir = 0x3;
												if ((x - 12) % 16 == 0)
													dir = 0x0;
												else if ((x - 3) % 16 == 0)
													dir = 0x1;
												else if ((z - 2) % 16 == 0)
													dir = 0x2;
												world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir),
														0x2);
											}
										} else if (((x < xStart + 5) && (x > xStart + 2) || (x > xEnd - 5)
												&& (x < xEnd - 2))
												&& ((z < zStart + 5) && (z > zStart + 2) || (z > zEnd - 5)
														&& (z < zEnd - 2))) {
											// Cells at offsets 3..4 or 11..12 on both axes, with
											// at least one of them at 4 or 11, form the inner
											// corner curb. Their meta is 0 at x 11, 1 at x 4, 2 at
											// z 11 and 3 otherwise.
											int dir = 0x3;
											if ((x - 11) % 16 == 0)
												dir = 0x0;
											else if ((x - 4) % 16 == 0)
												dir = 0x1;
											else if ((z - 11) % 16 == 0)
												dir = 0x2;
											world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
										} else if ((x != xStart + 2) && (x != xEnd - 2) && (z != zStart + 2)
												&& (z != zEnd - 2)) {
											// The remaining cells on the 4/11 lines are paved
											// unless they also sit on offset 2 or 13, where the
											// next branch places a stair facing by that edge.
											world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x3), 0x2);
										} else {
											int dir = 0x3;
											if (x == xStart + 2)
												dir = 0x0;
											else if (x == xEnd - 2)
												dir = 0x1;
											else if (z == zStart + 2)
												dir = 0x2;
											world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
										}
									} else if ((world.func_180495_p(blockPos).func_177230_c() != Blocks.field_150349_c)
											&& (world.func_180495_p(blockPos).func_177230_c() != Blocks.field_150346_d)) {
										world.func_180501_a(blockPos, filler.func_176223_P(), 0x2);
									}
								} else {
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								}
							} else if ((x >= xStart + 3) && (x <= xEnd - 3)) {
								// Along an x arm the paving is meta 3, with meta 7 on the offset 6
								// and 9 lines. Offsets 3 and 12 take field_150370_cb as edges:
								// meta 1 at offset 3 and 0 at offset 12.
								if (((x - 3) % 16 != 0) && ((x - 12) % 16 != 0)) {
									if (((x - 6) % 16 != 0) && ((x - 9) % 16 != 0))
										world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x3), 0x2);
									else
										world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x7), 0x2);
								} else {
									// Quartz stair edge pieces on the crossing arms, placed
									// facing the street on each side.
									world.func_180501_a(blockPos, Blocks.field_150370_cb
											.func_176203_a(((x - 3) % 16 == 0) ? 0x1 : 0x0), 0x2);
								}
							} else {
								// The corner squares use the given sidewalk, which for a
								// spawn-city ocean chunk is field_180397_cI at meta 0.
								world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						} else if ((z >= zStart + 3) && (z <= zEnd - 3)) {
							// The z arms mirror the x arms, with the edge pieces taking meta 2 at
							// offset 12 and 3 at offset 3.
							if (((z - 3) % 16 != 0) && ((z - 12) % 16 != 0)) {
								if (((z - 6) % 16 != 0) && ((z - 9) % 16 != 0))
									world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x3), 0x2);
								else
									world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x7), 0x2);
							} else {
								world.func_180501_a(blockPos, Blocks.field_150370_cb
										.func_176203_a(((z - 12) % 16 == 0) ? 0x2 : 0x3), 0x2);
							}
						} else {
							world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
						}
						// Fence posts on the corners
					} else if (y >= yPos) {
						// Posts stand at the four offset 3/12 crossings on rows yPos to yPos + 3,
						// four fence blocks each; unlike straight roads, intersections carry no
						// lamp.
						if (((x - 3) % 16 == 0) || ((x - 12) % 16 == 0)) {
							if (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0)) {
								world.func_180501_a(blockPos, fence.func_176223_P(), 0x2);
							}
						}
					}
				}
			}
		}
	}

	// Generation method for a chunk of straight road, with optional subway and depot
	private void generateRoad(World world, Random rand, int yPos, int xStart, int xEnd, int zStart, int zEnd,
			EnumFacing facing, Block sidewalk, int sidewalkMeta, Block filler, Block fence, Block light, int plankMeta,
			boolean rail, boolean cart) {
		// Rows run from yPos - 61 up to yPos + 3. Below the street, each layer sits at a fixed
		// height: subway floor at yPos - 5, tracks at yPos - 4, tunnel walls at yPos - 3, ceiling
		// at yPos - 2 and surface at yPos - 1. Posts and lamps sit above.
		int yStart = yPos - 61;
		int yEnd = yPos + 3;
		// yTop is where the support columns start: yPos - 6, just under the subway floor, when
		// rail is set, or yPos - 3 when it is not. The second pass starts one row higher, so on a
		// road without a subway the rail layers are never reached.
		int yTop = rail ? yPos - 6 : yPos - 3;
		// First pass builds support columns down to the ground
		for (int y = yTop; y >= yStart; y--) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					if ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH)) {
						// On z-running roads the columns stand on z offsets 3 and 12 at x offsets
						// 5, 6, 9 and 10, eight per chunk; x-running roads swap the axes.
						if (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0)) {
							// A column cell is written only if its block passes one of the
							// material tests: func_76224_d, field_151579_a or func_76222_j. Below
							// yTop, the cell above must also be the sidewalk's item and meta. A
							// column therefore grows down without gaps and stops at the first cell
							// that fails, reaching at most yPos - 61, which is row 3 when yPos is
							// 64.
							if ((((x - 5) % 16 == 0) || ((x - 6) % 16 == 0) || ((x - 9) % 16 == 0)
									|| ((x - 10) % 16 == 0))
									&& (world.func_180495_p(blockPos).func_185904_a().func_76224_d()
											|| (world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
											|| (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))) {
								if (y != yTop) {
									IBlockState state = world.func_180495_p(blockPos.func_177984_a());
									if ((Item.func_150898_a(state.func_177230_c()) == Item.func_150898_a(sidewalk))
											&& (state.func_177230_c().func_180651_a(state) == sidewalkMeta)) {
										world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
									}
								} else
									world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					} else {
						if (((x - 3) % 16 == 0) || ((x - 12) % 16 == 0)) {
							if ((((z - 5) % 16 == 0) || ((z - 6) % 16 == 0) || ((z - 9) % 16 == 0)
									|| ((z - 10) % 16 == 0))
									&& (world.func_180495_p(blockPos).func_185904_a().func_76224_d()
											|| (world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
											|| (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))) {
								if (y != yTop) {
									IBlockState state = world.func_180495_p(blockPos.func_177984_a());
									if ((Item.func_150898_a(state.func_177230_c()) == Item.func_150898_a(sidewalk))
											&& (state.func_177230_c().func_180651_a(state) == sidewalkMeta)) {
										world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
									}
								} else
									world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					}
				}
			}
		}
		for (int y = yTop + 1; y <= yEnd; y++) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					// The subway floor is the 6-wide strip at offsets 5..10 across the road axis,
					// running the full length of the chunk.
					if (rail && y == yPos - 5) {
						if ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH)) {
							if ((x > xStart + 4) && (x < xEnd - 4)) {
								float c = rand.nextFloat();
								if (c < 0.001f) {
									// Slime block
									world.func_180501_a(blockPos, Blocks.field_180399_cE.func_176223_P(), 0x2);
								} else if (c < 0.005f) {
									// Cobblestone infested with silverfish
									world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
											.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
								} else if (c < 0.02f) {
									// Cobblestone
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								} else {
									// Planks
									world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								}
							}
						} else {
							if ((z > zStart + 4) && (z < zEnd - 4)) {
								float c = rand.nextFloat();
								if (c < 0.001f) {
									// Slime block
									world.func_180501_a(blockPos, Blocks.field_180399_cE.func_176223_P(), 0x2);
								} else if (c < 0.005f) {
									// Cobblestone infested with silverfish
									world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
											.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
								} else if (c < 0.02f) {
									// Cobblestone
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								} else {
									// Planks
									world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								}
							}
						}
					} else if (rail && y == yPos - 4) {
						if ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH)) {
							// Across a z-running road the track level is laid out by x offset.
							// Offsets 7 and 8 are the lanes and 6 and 9 stay air. Offsets 4, 5, 10
							// and 11 are walkways of mostly planks. Offsets 0..3 and 12..15 only
							// receive sidewalk on depot chunks, where they form the platforms.
							if (((x - 7) % 16 != 0) && ((x - 8) % 16 != 0)) {
								if (((x - 6) % 16 != 0) && ((x - 9) % 16 != 0)) {
									if (((x - 4) % 16 != 0) && ((x - 5) % 16 != 0) && ((x - 10) % 16 != 0)
											&& ((x - 11) % 16 != 0)) {
										if (((x < xStart + 4) || (x > xEnd - 4)) && (cart)) {
											world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
										}
									} else {
										// Walkway mix: infested cobblestone below 0.02,
										// field_150347_e below 0.08 and planks otherwise, which is
										// 2%, 6% and 92%.
										float c = rand.nextFloat();
										if (c < 0.02f) {
											// Cobblestone infested with silverfish
											world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
													.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
										} else if (c < 0.08f) {
											// Cobblestone
											world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
										} else {
											// Planks
											world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
										}
									}
								} else {
									// On the track level, offsets 6 and 9 are written as air
									// whatever was there before.
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								}
							} else {
								float c = rand.nextFloat();
								// Rails go only on the offset 8 lane, at 10% per cell, using
								// NORTH_SOUTH. A second rail is written at
								// blockPos.func_177978_c() only when z > zStart; the offset 7 lane
								// and rail-less offset 8 cells become air.
								if (((x - 8) % 16 == 0) && (c < 0.1f)) {
									world.func_180501_a(blockPos,
											Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b,
													BlockRailBase.EnumRailDirection.NORTH_SOUTH), 0x2);
									if (z > zStart)
										world.func_180501_a(blockPos.func_177978_c(), Blocks.field_150448_aq
												.func_176223_P().func_177226_a(BlockRail.field_176565_b,
														BlockRailBase.EnumRailDirection.NORTH_SOUTH), 0x2);
									// c below 0.003 is a subset of the rail case and also spawns
									// an EntityMinecartChest centred on the cell. It uses loot
									// table field_186424_f and a seed from rand, so about 3 in
									// 1000 lane cells get a cart.
									if (c < 0.003f) {
										EntityMinecartChest minecart = new EntityMinecartChest(world,
												blockPos.func_177958_n() + 0.5F, blockPos.func_177956_o() + 0.5F,
												blockPos.func_177952_p() + 0.5F);
										minecart.func_184289_a(LootTableList.field_186424_f,
												rand.nextLong());
										world.func_72838_d(minecart);
									}
								} else {
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								}
							}
						} else {
							if (((z - 7) % 16 != 0) && ((z - 8) % 16 != 0)) {
								if (((z - 6) % 16 != 0) && ((z - 9) % 16 != 0)) {
									if (((z - 4) % 16 != 0) && ((z - 5) % 16 != 0) && ((z - 10) % 16 != 0)
											&& ((z - 11) % 16 != 0)) {
										if (((z < zStart + 4) || (z > zEnd - 4)) && (cart)) {
											world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
										}
									} else {
										float c = rand.nextFloat();
										if (c < 0.02f) {
											// Cobblestone infested with silverfish
											world.func_180501_a(blockPos, Blocks.field_150418_aU.func_176223_P()
													.func_177226_a(BlockSilverfish.field_176378_a, BlockSilverfish.EnumType.COBBLESTONE), 0x2);
										} else if (c < 0.08f) {
											// Cobblestone
											world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
										} else {
											// Planks
											world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
										}
									}
								} else {
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								}
							} else {
								float c = rand.nextFloat();
								if (((z - 8) % 16 == 0) && (c < 0.1f)) {
									world.func_180501_a(blockPos,
											Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b,
													BlockRailBase.EnumRailDirection.EAST_WEST), 0x2);
									if (x > xStart)
										world.func_180501_a(blockPos.func_177976_e(), Blocks.field_150448_aq
												.func_176223_P().func_177226_a(BlockRail.field_176565_b,
														BlockRailBase.EnumRailDirection.EAST_WEST), 0x2);
									if (c < 0.003f) {
										EntityMinecartChest minecart = new EntityMinecartChest(world,
												blockPos.func_177958_n() + 0.5F, blockPos.func_177956_o() + 0.5F,
												blockPos.func_177952_p() + 0.5F);
										minecart.func_184289_a(LootTableList.field_186424_f,
												rand.nextLong());
										world.func_72838_d(minecart);
									}
								} else {
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								}
							}
						}
					} else if (rail && y == yPos - 3) {
						// On non-depot chunks, the four offset 4/11 crossings at wall height get a
						// web with WEB_CHANCE, 10%, or air. Depot chunks skip this and handle
						// those cells in the branches below.
						if (!cart
								&& ((((x - 4) % 16 == 0) || ((x - 11) % 16 == 0))
										&& (((z - 4) % 16 == 0) || ((z - 11) % 16 == 0)))) {
							if (rand.nextFloat() < WEB_CHANCE) {
								// Spider Web
								world.func_180501_a(blockPos, Blocks.field_150321_G.func_176223_P(), 0x2);
							} else
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
						} else if ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH)) {
							// The wall band spans offsets 4..11 across the road, or the full 0..15
							// on depot chunks. Its two edge columns become field_150341_Y at 20%
							// and field_150347_e otherwise, and the inside becomes air.
							if ((x >= xStart + (cart ? 0 : 4)) && (x <= xEnd - (cart ? 0 : 4))) {
								if ((x != xStart + (cart ? 0 : 4))
										&& (x != xEnd - (cart ? 0 : 4))
										&& (!(cart) || (x >= xStart + 5) && (x <= xEnd - 5) || (((z % 16 != 0)
												&& ((z - 15) % 16 != 0))))) {
									// On depot chunks the walls also close the end rows z 0 and 15
									// outside offsets 5..10. Stairs go at x 1..2, z 4 and x
									// 13..14, z 11, with meta 3 in the first half of the chunk and
									// 2 in the second. Together with the steps placed at yPos - 2
									// and at the surface, these form a flight descending one row
									// per block.
									if ((cart)
											&& ((((x - 1) % 16 == 0) || ((x - 2) % 16 == 0)) && ((z - 4) % 16 == 0)
													|| (((x - 14) % 16 == 0) || ((x - 13) % 16 == 0))
															&& ((z - 11) % 16 == 0))) {
										int dir;
										if (z < zStart + 8)
											dir = 0x3;
										else
											dir = 0x2;
										world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
									} else {
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									}
								} else {
									if (rand.nextFloat() < 0.2f)
										world.func_180501_a(blockPos, Blocks.field_150341_Y.func_176223_P(), 0x2);
									else
										world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								}
							}
						} else {
							if ((z >= zStart + (cart ? 0 : 4)) && (z <= zEnd - (cart ? 0 : 4))) {
								if ((z != zStart + (cart ? 0 : 4))
										&& (z != zEnd - (cart ? 0 : 4))
										&& (!(cart) || (z >= zStart + 5) && (z <= zEnd - 5) || (((x % 16 != 0)
												&& ((x - 15) % 16 != 0))))) {
									if ((cart)
											&& ((((z - 1) % 16 == 0) || ((z - 2) % 16 == 0)) && ((x - 4) % 16 == 0)
													|| (((z - 14) % 16 == 0) || ((z - 13) % 16 == 0))
															&& ((x - 11) % 16 == 0))) {
										int dir;
										if (x < xStart + 8)
											dir = 0x1;
										else
											dir = 0x0;
										world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
									} else {
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									}
								} else {
									if (rand.nextFloat() < 0.2f)
										world.func_180501_a(blockPos, Blocks.field_150341_Y.func_176223_P(), 0x2);
									else
										world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								}
							}
						}
					} else if (y == yPos - 2) {
						if (rail && ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH))) {
							if ((x > xStart + (cart ? 0 : 4)) && (x < xEnd - (cart ? 0 : 4))) {
								if ((!(cart) || (x >= xStart + 5) && (x <= xEnd - 5) || (((z % 16 != 0)
										&& ((z - 15) % 16 != 0))))) {
									if ((cart)
											&& ((((x - 1) % 16 == 0) || ((x - 2) % 16 == 0)) && ((z - 3) % 16 == 0)
													|| (((x - 14) % 16 == 0) || ((x - 13) % 16 == 0))
															&& ((z - 12) % 16 == 0))) {
										int dir;
										if (z < zStart + 8)
											dir = 0x3;
										else
											dir = 0x2;
										world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
									} else if ((((((x - 5) % 16 == 0) || ((x - 10) % 16 == 0)) && !(cart))
											|| ((cart)
													&& ((((z < zStart + 1) || (z > zEnd - 1))
															&& ((((x - 5) % 16 == 0) || ((x - 10) % 16 == 0)))
															|| (((x < xStart + 5) || (x > xEnd - 5))
																	&& (((z - 1) % 16 == 0) || ((z - 14) % 16 == 0)))))))) {
										// On ordinary subway chunks the trim lines x offsets 5 and
										// 10, facing WEST below offset 8 and EAST above. On depot
										// chunks it runs along z rows 1 and 14 outside offsets
										// 5..10 (NORTH, SOUTH) and along x 5 and 10 on the end
										// rows (WEST, EAST).
										EnumFacing dir;
										if (!cart) {
											if (x < xStart + 8)
												dir = EnumFacing.WEST;
											else
												dir = EnumFacing.EAST;
										} else if ((z - 1) % 16 == 0)
											dir = EnumFacing.NORTH;
										else if ((z - 14) % 16 == 0)
											dir = EnumFacing.SOUTH;
										else if ((x - 5) % 16 == 0)
											dir = EnumFacing.WEST;
										else
											dir = EnumFacing.EAST;
										IBlockState state = Blocks.field_150390_bg.func_176223_P();
										state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(
												BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
										world.func_180501_a(blockPos, state, 0x2);
									} else if (cart) {
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									} else if (rand.nextFloat() < 0.98f) {
										world.func_175656_a(blockPos,
												Blocks.field_150333_U.func_176223_P()
														.func_177226_a(BlockStoneSlab.field_176556_M,
																BlockStoneSlab.EnumType.COBBLESTONE)
														.func_177226_a(BlockSlab.field_176554_a,
																BlockSlab.EnumBlockHalf.TOP));
									}
								} else {
									// Cobble floor
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								}
							} else {
								// Cobble floor
								world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
							}
						} else if (rail && ((facing == EnumFacing.EAST) || (facing == EnumFacing.WEST))) {
							// The x-running layout mirrors the z-running one with x and z swapped;
							// its stair metas are 1 and 0 where the z-running layout uses 3 and 2.
							if ((z > zStart + (cart ? 0 : 4)) && (z < zEnd - (cart ? 0 : 4))) {
								if ((!(cart) || (z >= zStart + 5) && (z <= zEnd - 5) || (((x % 16 != 0)
										&& ((x - 15) % 16 != 0))))) {
									if ((cart)
											&& ((((z - 1) % 16 == 0) || ((z - 2) % 16 == 0)) && ((x - 3) % 16 == 0)
													|| (((z - 14) % 16 == 0) || ((z - 13) % 16 == 0))
															&& ((x - 12) % 16 == 0))) {
										int dir;
										if (x < xStart + 8)
											dir = 0x1;
										else
											dir = 0x0;
										world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
									} else if ((((((z - 5) % 16 == 0) || ((z - 10) % 16 == 0)) && !(cart))
											|| ((cart)
													&& ((((x < xStart + 1) || (x > xEnd - 1))
															&& ((((z - 5) % 16 == 0) || ((z - 10) % 16 == 0)))
															|| (((z < zStart + 5) || (z > zEnd - 5))
																	&& (((x - 1) % 16 == 0) || ((x - 14) % 16 == 0)))))))) {
										EnumFacing dir;
										if (!cart) {
											if (z < zStart + 8)
												dir = EnumFacing.NORTH;
											else
												dir = EnumFacing.SOUTH;
										} else if ((x - 1) % 16 == 0)
											dir = EnumFacing.WEST;
										else if ((x - 14) % 16 == 0)
											dir = EnumFacing.EAST;
										else if ((z - 5) % 16 == 0)
											dir = EnumFacing.NORTH;
										else
											dir = EnumFacing.SOUTH;
										IBlockState state = Blocks.field_150390_bg.func_176223_P();
										state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(
												BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
										world.func_180501_a(blockPos, state, 0x2);
									} else if (cart) {
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									} else if (rand.nextFloat() < 0.98f) {
										world.func_175656_a(blockPos,
												Blocks.field_150333_U.func_176223_P()
														.func_177226_a(BlockStoneSlab.field_176556_M,
																BlockStoneSlab.EnumType.COBBLESTONE)
														.func_177226_a(BlockSlab.field_176554_a,
																BlockSlab.EnumBlockHalf.TOP));
									}
								} else {
									// Cobble floor
									world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
								}
							} else {
								// Cobble floor
								world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
							}
						} else {
							// Cobble floor
							world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
						}
					} else if (y == yPos - 1) {
						// By x offset, the surface of a z-running road is: 0..1 and 14..15
						// sidewalk; 2..3 and 12..13 filler verge, with stairs at offsets 3 and 12
						// on the end rows; 4 and 11 stair curbs; 5..10 field_150333_U meta 3
						// paving. Depot chunks turn the verges at 2..3 and 12..13 into sidewalk or
						// stair openings, except on the end rows.
						if ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH)) {
							if ((x % 16 != 0) && ((x - 1) % 16 != 0) && ((x - 14) % 16 != 0) && ((x - 15) % 16 != 0)
									&& (!(cart) || (z % 16 == 0) || ((z - 15) % 16 == 0) || ((x - 2) % 16 != 0)
											&& ((x - 3) % 16 != 0) && ((x - 12) % 16 != 0) && ((x - 13) % 16 != 0))) {
								if (((x - 4) % 16 != 0) && ((x - 11) % 16 != 0)) {
									if ((x > xStart + 4) && (x < xEnd - 4))
										world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x3), 0x2);
									else if (((z - 0) % 16 != 0) && ((z - 15) % 16 != 0) || ((x - 3) % 16 != 0)
											&& ((x - 12) % 16 != 0)) {
										// The verge is filled only where the current block is
										// neither field_150349_c nor field_150346_d, so those two
										// blocks are kept.
										if ((world.func_180495_p(blockPos).func_177230_c() != Blocks.field_150349_c) && (world
												.func_180495_p(blockPos).func_177230_c() != Blocks.field_150346_d)) {
											world.func_180501_a(blockPos, filler.func_176223_P(), 0x2);
										}
									} else {
										world.func_180501_a(blockPos,
												Blocks.field_150390_bg.func_176203_a((x - 3) % 16 == 0 ? 0x1 : 0x0),
												0x2);
									}
								} else {
									// Curb stairs take meta 1 at offset 4 and 0 at offset 11; the
									// end rows override this with 2 at z offset 0 and 3 at z
									// offset 15.
									int dir = ((x - 4) % 16 == 0) ? 0x1 : 0x0;
									if (((z - 0) % 16 == 0))
										dir = 0x2;
									else if ((z - 15) % 16 == 0)
										dir = 0x3;
									world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
								}
							} else if ((cart) && ((((x - 1) % 16 == 0) || ((x - 2) % 16 == 0)) && (z > zStart + 1)
									&& (z < (zStart + 7)) || (((x - 14) % 16 == 0) || ((x - 13) % 16 == 0))
											&& (z > zEnd - 7) && (z < zEnd - 1))) {
								// Depot stairway openings: x 1..2 with z 2..6, and x 13..14 with z
								// 9..13. The first row of each (z 2 or 13) gets a stair, meta 3 or
								// 2, and the rest is cleared. The flight then steps down from the
								// surface at z 2 to yPos - 2 at z 3 and yPos - 3 at z 4, landing
								// on the yPos - 4 platform.
								if (((z - 2) % 16 == 0) || ((z - 13) % 16 == 0)) {
									world.func_180501_a(blockPos,
											Blocks.field_150390_bg.func_176203_a(z < zStart + 8 ? 0x3 : 0x2), 0x2);
								} else
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
							} else {
								world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						} else {
							if ((z % 16 != 0) && ((z - 1) % 16 != 0) && ((z - 14) % 16 != 0) && ((z - 15) % 16 != 0)
									&& (!(cart) || (x % 16 == 0) || ((x - 15) % 16 == 0) || ((z - 2) % 16 != 0)
											&& ((z - 3) % 16 != 0) && ((z - 12) % 16 != 0) && ((z - 13) % 16 != 0))) {
								if (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0)) {
									if ((z > zStart + 4) && (z < zEnd - 4))
										world.func_180501_a(blockPos, Blocks.field_150333_U.func_176203_a(0x3), 0x2);
									else if (((x - 0) % 16 != 0) && ((x - 15) % 16 != 0) || ((z - 3) % 16 != 0)
											&& ((z - 12) % 16 != 0)) {
										if ((world.func_180495_p(blockPos).func_177230_c() != Blocks.field_150349_c) && (world
												.func_180495_p(blockPos).func_177230_c() != Blocks.field_150346_d)) {
											world.func_180501_a(blockPos, filler.func_176223_P(), 0x2);
										}
									} else {
										world.func_180501_a(blockPos,
												Blocks.field_150390_bg.func_176203_a((z - 3) % 16 == 0 ? 0x3 : 0x2),
												0x2);
									}
								} else {
									int dir = ((z - 4) % 16 == 0) ? 0x3 : 0x2;
									// west
									if (((x - 0) % 16 == 0))
										dir = 0x0;
									// east
									else if ((x - 15) % 16 == 0)
										dir = 0x1;
									world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(dir), 0x2);
								}
							} else if ((cart) && ((((z - 1) % 16 == 0) || ((z - 2) % 16 == 0)) && (x > xStart + 1)
									&& (x < (xStart + 7)) || (((z - 14) % 16 == 0) || ((z - 13) % 16 == 0))
											&& (x > xEnd - 7) && (x < xEnd - 1))) {
								// The x-running variant clears a cell only when func_175623_d
								// returns false for it, whereas the z-running variant above writes
								// air unconditionally.
								if (((x - 2) % 16 == 0) || ((x - 13) % 16 == 0)) {
									world.func_180501_a(blockPos,
											Blocks.field_150390_bg.func_176203_a(x < xStart + 8 ? 0x1 : 0x0), 0x2);
								} else if (world.func_175623_d(blockPos) == false) {
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								}
							} else {
								world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					} else if (y >= yPos) {
						// Posts at the offset 3/12 crossings: fence on rows yPos and yPos + 1,
						// then the light block at yPos + 2 with streetLightChance, 30% by default.
						// The top row, yPos + 3, is not written by this branch.
						if ((y < yEnd) && (((x - 3) % 16 == 0) || ((x - 12) % 16 == 0))
								&& (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
							if (y == yEnd - 1) {
								if (rand.nextFloat() < streetLightChance)
									world.func_180501_a(blockPos, light.func_176223_P(), 0x2);
							} else
								world.func_180501_a(blockPos, fence.func_176223_P(), 0x2);
						} else if (cart && (y == yPos) && ((facing == EnumFacing.NORTH) || (facing == EnumFacing.SOUTH))
								&& ((x < xStart + 4)
										&& (z > zStart + ((((x - 1) % 16 == 0) || ((x - 2) % 16 == 0)) ? 6 : 3))
										&& (z < (zEnd - 7))
										|| (x > xEnd - 4)
												&& (z < zEnd - ((((x - 14) % 16 == 0) || ((x - 13) % 16 == 0)) ? 6
														: 3))
												&& (z > (zStart + 7)))) {
							// Depot chunks put a one-block row of field_150411_aY at street level
							// around each stairway. For the low-x opening that is x offsets 0 and
							// 3 at z 4..7 plus x 1..2 at z 7; the high-x side mirrors this around
							// z 8..11. The opening itself stays clear.
							world.func_180501_a(blockPos, Blocks.field_150411_aY.func_176223_P(), 0x2);
						} else if (cart && (y == yPos) && ((facing == EnumFacing.EAST) || (facing == EnumFacing.WEST))
								&& ((z < zStart + 4)
										&& (x > xStart + ((((z - 1) % 16 == 0) || ((z - 2) % 16 == 0)) ? 6 : 3))
										&& (x < (xEnd - 7))
										|| (z > zEnd - 4)
												&& (x < xEnd - ((((z - 14) % 16 == 0) || ((z - 13) % 16 == 0)) ? 6
														: 3))
												&& (x > xStart + 7))) {
							world.func_180501_a(blockPos, Blocks.field_150411_aY.func_176223_P(), 0x2);
						}
					}
				}
			}
		}
	}

	// Generation method for an office building on a quarter chunk
	private void generateOffice(World world, Random rand, int yPos, int xStart, int xEnd, int zStart, int zEnd,
			Block sidewalk, int sidewalkMeta, Block slab, int slabMeta, int glassMeta, int plankMeta) {
		// Works on one 8x8 quarter. Rows run from yStart = yPos - 1, the ground floor, to yEnd =
		// yPos + 15. Every row with (yEnd - y) % 4 == 0 is a ceiling, and since yEnd - yStart is
		// 16, the ground floor falls on that 4-row grid.
		int yStart = yPos - 1;
		int yEnd = yPos + 15;
		int yTop = yPos - 2;
		// First pass builds support columns at the corners
		for (int y = yTop; y >= yStart - 60; y--) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					if ((x == xStart + 1) || (x == xEnd - 1)) {
						if ((z == zStart + 1) || (z == zEnd - 1)) {
							if (((world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
									|| (world.func_180495_p(blockPos).func_185904_a().func_76224_d())
									|| (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))) {
								if (y != yTop) {
									IBlockState state = world.func_180495_p(blockPos.func_177984_a());
									if ((Item.func_150898_a(state.func_177230_c()) == Item.func_150898_a(sidewalk))
											&& (state.func_177230_c().func_180651_a(state) == sidewalkMeta)) {
										world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
									}
								} else
									world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					}
				}
			}
		}
		for (int y = yTop + 1; y <= yEnd; y++) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					// Get coordinates as a vector
					BlockPos blockPos = new BlockPos(x, y, z);
					// Entrance and awning
					if ((x == xStart + 3) || (x == xStart + 4) || (z == zStart + 3) || (z == zStart + 4)) {
						// The two rows above the floor along quarter offsets 3 and 4 on either
						// axis are cleared inside the outer ring and then skipped with continue.
						// This cuts a cross-shaped passage through the walls and interior at
						// ground level, and those cells get no wall or interior blocks.
						if ((y == yStart + 1) || (y == yStart + 2)) {
							// Walkway air entrance
							if (((x > xStart) && (x < xEnd)) && ((z > zStart) && (z < zEnd))) {
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
							}
							continue;
						}
						if (y == yStart + 3) {
							// Awning
							if ((x == xStart) || (x == xEnd) || (z == zStart) || (z == zEnd)) {
								// On the outer ring (quarter offset 0 or 7) at yStart + 3, the
								// entrance lines get upside-down stairs. The facing comes from the
								// chunk offset: 7 or 15 on x gives 1, 0 or 8 on x gives 0, 7 or 15
								// on z gives 3, and anything else 2.
								int dir = 0x2;
								if (((x - 15) % 16 == 0) || ((x - 7) % 16 == 0))
									dir = 0x1;
								else if (((x) % 16 == 0) || ((x - 8) % 16 == 0))
									dir = 0x0;
								else if (((z - 15) % 16 == 0) || ((z - 7) % 16 == 0))
									dir = 0x3;
								// Place upside-down stairs
								world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(0x4 | dir), 0x2);
							}
						}
					}
					// The walls are the ring at quarter offsets 1 and 6, and the interior is
					// offsets 2..5; offsets 0 and 7 are only touched by the awning.
					if ((x >= xStart + 1) && (x <= xEnd - 1) && (z >= zStart + 1) && (z <= zEnd - 1)) {
						// Walls
						if ((x == xStart + 1) || (x == xEnd - 1) || (z == zStart + 1) || (z == zEnd - 1)) {
							// Glass/slab banding
							if ((((yEnd - y) % 4) != 0) && (y >= yStart + 4) && (((x - 6) % 16) != 0)
									&& (((x - 9) % 16) != 0) && (((z - 6) % 16) != 0) && (((z - 9) % 16) != 0)
									&& ((x != xStart + 1) && (x != xEnd - 1) || (z != zStart + 1) && (z != zEnd - 1))) {
								// A window needs a row that is not a ceiling row and at least
								// yStart + 4. It must also be off chunk offsets 6 and 9, which are
								// the walls facing the chunk centre, and not a ring corner. A
								// failed glassInWindowChance roll writes nothing there.
								if (rand.nextFloat() < glassInWindowChance) {
									world.func_180501_a(blockPos, Blocks.field_150399_cn.func_176203_a(glassMeta), 0x2);
								}
							} else if (slab == Blocks.field_150333_U) {
								// Solid wall cells use a full block matching the slab.
								// field_150333_U maps by meta through the switch, field_180389_cP
								// to field_180395_cM, field_185771_cX to field_185767_cT, and any
								// other slab, which from generate is field_150376_bx, to planks of
								// slabMeta (0..5 in that case).
								switch (slabMeta) {
									case 0:
										world.func_180501_a(blockPos, Blocks.field_150334_T.func_176223_P(), 0x2);
										break;
									case 1:
										world.func_180501_a(blockPos, Blocks.field_150322_A.func_176223_P(), 0x2);
										break;
									case 2:
										world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
										break;
									case 3:
										world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
										break;
									case 4:
										world.func_180501_a(blockPos, Blocks.field_150336_V.func_176223_P(), 0x2);
										break;
									case 5:
										world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
										break;
									case 6:
										world.func_180501_a(blockPos, Blocks.field_150385_bj.func_176223_P(), 0x2);
										break;
									case 7:
										world.func_180501_a(blockPos, Blocks.field_150371_ca.func_176223_P(), 0x2);
										break;
								}
							} else if (slab == Blocks.field_180389_cP) {
								world.func_180501_a(blockPos, Blocks.field_180395_cM.func_176223_P(), 0x2);
							} else if (slab == Blocks.field_185771_cX) {
								world.func_180501_a(blockPos, Blocks.field_185767_cT.func_176223_P(), 0x2);
							} else // wood slab
								world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(slabMeta), 0x2);
						}
						// Interior
						if ((x >= xStart + 2) && (x <= xEnd - 2) && (z >= zStart + 2) && (z <= zEnd - 2)) {
							// Floor
							if (y == yStart) {
								// Wood plank ground floor
								world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								// Ladders
							} else if ((((x - 5) % 16 == 0) || ((x - 10) % 16 == 0))
									&& (((z - 5) % 16 == 0) || ((z - 10) % 16 == 0))) {
								// There is one ladder column per quarter, at chunk offsets 5 or 10
								// on both axes, the interior corner nearest the chunk centre. It
								// is tested before the ceiling, so it runs from yStart + 1 to yEnd
								// through every ceiling. Its meta is 3 at z offset 10 and 2
								// otherwise.
								world.func_180501_a(blockPos, Blocks.field_150468_ap
										.func_176203_a(((z - 10) % 16 == 0) ? 0x3 : 0x2), 0x2);
								// Ceiling
							} else if (((yEnd - y) % 4) == 0) {
								// Ceiling rows leave one hole per quarter, at chunk offset 4 or 11
								// on x with 3 or 12 on z; the hole gets a web with WEB_CHANCE, and
								// the rest of the row is planks.
								if ((((x - 4) % 16 == 0) || ((x - 11) % 16 == 0))
										&& (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
									float c = rand.nextFloat();
									if (c < WEB_CHANCE) {
										world.func_180501_a(blockPos, Blocks.field_150321_G.func_176223_P(), 0x2);
									}
								} else {
									world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								}
								// Layer just below a ceiling
							} else if (((y) != yEnd) && (y > yStart + 1) && ((yEnd + 1 - y) % 4 == 0)) {
								// Worked example for yPos 64: yEnd is 79, ceilings are rows 79,
								// 75, 71 and 67 above the floor at 63, and this branch covers rows
								// 76, 72 and 68. Each of those sits right on a ceiling, so storeys
								// are two planks thick except at the hole, where this row is air.
								if ((((x - 4) % 16 == 0) || ((x - 11) % 16 == 0))
										&& (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
									world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
								} else {
									world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
								}
								// Remaining space
							} else {
								// All other interior cells are cleared, so the building hollows
								// out terrain it overlaps.
								world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
							}
						}
					}
				}
			}
		}
	}

	// Generation method for a factory building covering a whole chunk
	private void generateFactory(World world, Random rand, int yPos, int xStart, int xEnd, int zStart, int zEnd,
			int maxHeight, Block sidewalk, int sidewalkMeta, Block slab, int slabMeta, int plankMeta, boolean ocean) {
		// yEnd = yPos + maxHeight, and generate passes 15 or 31, so yEnd - yStart is 16 or 32.
		// Both the 4-row storey grid and the 16-row band grid therefore line up with the ground
		// floor.
		int yStart = yPos - 1;
		int yEnd = yPos + maxHeight;
		int yTop = yPos - 2;
		// First pass builds support columns at the corners
		for (int y = yTop; y >= yStart - 60; y--) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					if ((x == xStart + 1) || (x == xEnd - 1)) {
						if ((z == zStart + 1) || (z == zEnd - 1)) {
							if (((world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
									|| (world.func_180495_p(blockPos).func_185904_a().func_76224_d())
									|| (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))) {
								if (y != yTop) {
									IBlockState state = world.func_180495_p(blockPos.func_177984_a());
									if ((Item.func_150898_a(state.func_177230_c()) == Item.func_150898_a(sidewalk))
											&& (state.func_177230_c().func_180651_a(state) == sidewalkMeta)) {
										world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
									}
								} else
									world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					}
				}
			}
		}
		for (int y = yTop + 1; y <= yEnd; y++) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					// Get coordinates as a vector
					BlockPos blockPos = new BlockPos(x, y, z);
					// Clear door ways
					if (((y == yStart + 1) || (y == yStart + 2))
							&& ((((x - 7) % 16) == 0) || (((x - 8) % 16) == 0)
									|| (((z - 7) % 16) == 0) || (((z - 8) % 16) == 0))) {
						// Doorways: the two rows above the floor on chunk offsets 7 or 8 of either
						// axis are cleared inside offsets 2..13. The else below means these cells
						// skip every other layer, so on those lines offsets 0, 1, 14 and 15 are
						// neither cleared nor built.
						if ((x > xStart + 1) && (x < xEnd - 1) && (z > zStart + 1) && (z < zEnd - 1)) {
							world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
						}
					} else {
						// Outer trim
						if (((x) % 16 == 0) || ((x - 15) % 16 == 0) || (z % 16 == 0) || ((z - 15) % 16 == 0)) {
							// The trim ring at offsets 0 and 15 gets upside-down stairs on band
							// rows, where (yEnd - y) % 16 == 0 except the floor: only yEnd for
							// maxHeight 15, and yEnd and yEnd - 16 for 31. At yStart + 4 it also
							// gets short runs within two blocks of each corner.
							if ((((yEnd - y) % 16 == 0) && (y != yStart + 0))
									|| ((y == yStart + 4) && ((x < xStart + 3) || (x > xEnd - 3))
											&& ((z < zStart + 3) || (z > zEnd - 3)))) {
								int dir = 0x2;
								if ((x - 15) % 16 == 0)
									dir = 0x1;
								else if (x % 16 == 0)
									dir = 0x0;
								else if ((z - 15) % 16 == 0)
									dir = 0x3;
								// Place upside-down stairs
								world.func_180501_a(blockPos, Blocks.field_150390_bg.func_176203_a(0x4 | dir), 0x2);
							}
						}
						// Outer walls
						if ((x != xStart + 0) && (x != xEnd - 0) && (z != zStart + 0) && (z != zEnd - 0)) {
							// The wall ring at offsets 1 and 14 is solid stone brick on band rows
							// and on the ring cells within two of each corner, all the way up,
							// with meta 1 at 20%, 2 at 20% and 0 otherwise. Other ceiling rows get
							// the slab with meta 8 | slabMeta, and everything else on this ring is
							// left open.
							if ((((x - 1) % 16 == 0) || ((x - 14) % 16 == 0) || ((z - 1) % 16 == 0)
									|| ((z - 14) % 16 == 0))) {
								if ((((yEnd - y) % 16 == 0) && (y != yStart + 0))
										|| (((x - 1) % 16 == 0) || ((x - 2) % 16 == 0) || ((x - 13) % 16 == 0)
												|| ((x - 14) % 16 == 0))
												&& (((z - 1) % 16 == 0) || ((z - 2) % 16 == 0) || ((z - 13) % 16 == 0)
														|| ((z - 14) % 16 == 0))) {
									// Randomized stone bricks
									float c = rand.nextFloat();
									world.func_180501_a(blockPos, Blocks.field_150417_aV
											.func_176203_a(c < 0.2f ? 0x1 : c < 0.4f ? 0x2 : 0x0), 0x2);
								} else if ((((yEnd - y) % 4) == 0) && (y != yStart + 0)) {
									// Upper slab band
									world.func_180501_a(blockPos, slab.func_176203_a(0x8 | slabMeta), 0x2);
								}
							}
							// Inner windows
							if ((x != xStart + 1) && (x != xEnd - 1) && (z != zStart + 1) && (z != zEnd - 1)) {
								// The inner ring at offsets 2 and 13 carries the windows: above
								// yStart + 4 and off the ceiling rows, it is glass wherever the
								// other coordinate is at offset 3, 4, 7, 8, 11 or 12. Elsewhere it
								// is solid slab material with the same mapping as generateOffice.
								if ((((x - 2) % 16 == 0) || ((x - 13) % 16 == 0) || ((z - 2) % 16 == 0)
										|| ((z - 13) % 16 == 0))) {
									if ((y > yStart + 4) && (((yEnd - y) % 4) != 0)
											&& (((x - 3) % 16 == 0) || ((x - 4) % 16 == 0) || ((x - 7) % 16 == 0)
													|| ((x - 8) % 16 == 0) || ((x - 11) % 16 == 0)
													|| ((x - 12) % 16 == 0) || ((z - 3) % 16 == 0)
													|| ((z - 4) % 16 == 0) || ((z - 7) % 16 == 0)
													|| ((z - 8) % 16 == 0) || ((z - 11) % 16 == 0)
													|| ((z - 12) % 16 == 0))) {
										// Generate glass
										if (rand.nextFloat() < glassInWindowChance) {
											// A failed glassInWindowChance roll leaves the window
											// cell unwritten.
											world.func_180501_a(blockPos, Blocks.field_150410_aZ.func_176223_P(), 0x2);
										}
									} else if (slab == Blocks.field_150333_U) {
										switch (slabMeta) {
											case 0:
												world.func_180501_a(blockPos, Blocks.field_150334_T.func_176223_P(), 0x2);
												break;
											case 1:
												world.func_180501_a(blockPos, Blocks.field_150322_A.func_176223_P(), 0x2);
												break;
											case 2:
												world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
												break;
											case 3:
												world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
												break;
											case 4:
												world.func_180501_a(blockPos, Blocks.field_150336_V.func_176223_P(), 0x2);
												break;
											case 5:
												world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
												break;
											case 6:
												world.func_180501_a(blockPos, Blocks.field_150385_bj.func_176223_P(), 0x2);
												break;
											case 7:
												world.func_180501_a(blockPos, Blocks.field_150371_ca.func_176223_P(), 0x2);
												break;
										}
									} else if (slab == Blocks.field_180389_cP) {
										world.func_180501_a(blockPos, Blocks.field_180395_cM.func_176223_P(), 0x2);
									} else if (slab == Blocks.field_185771_cX) {
										world.func_180501_a(blockPos, Blocks.field_185767_cT.func_176223_P(), 0x2);
									} else {
										world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(slabMeta), 0x2);
									}
								}
								// Interior
								if ((x != xStart + 2) && (x != xEnd - 2) && (z != zStart + 2) && (z != zEnd - 2)) {
									if (y == yStart) {
										// Wood plank ground floor
										world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
									} else if (((x != xStart + 6) && (x != xEnd - 6)) || (z != zStart + 3)) {
										// Ceiling rows are planks except at the four holes, at
										// offsets 4 or 11 on both axes, which get a web with
										// WEB_CHANCE.
										if ((((yEnd - y) % 4) == 0)
												&& (((x != xStart + 6) && (x != xEnd - 6)) || (z != zStart + 3))) {
											// Ceiling with web holes
											if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0))
													|| (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0)))
												world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
											else if (rand.nextFloat() < WEB_CHANCE)
												world.func_180501_a(blockPos, Blocks.field_150321_G.func_176223_P(), 0x2);
											// Layer just below a ceiling
										} else if (((y) != yEnd) && (y > yStart + 1) && ((yEnd + 1 - y) % 4 == 0)) {
											// On the row above each ceiling the four hole
											// positions are furnished and every other interior
											// cell is air, so each storey holds at most four
											// chests, spawners or fallback blocks.
											if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0))
													|| (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0))) {
												world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
											} else {
												// Chests, spawners or crafting tables
												float c = rand.nextFloat();
												// c sets the outcome: below 0.0125 a chest, 0.0125
												// to 0.015 the "Skeleton" spawner, 0.015 to 0.0175
												// the "Zombie" spawner, and otherwise
												// field_150462_ai, about 98% of holes.
												if (c < 0.0125f) {
													// Within the chest range, c also picks the loot
													// tier: 0.00625 and up gives field_186423_e (half of
													// all chests), from 0.00275 field_186429_k (28%),
													// from 0.00125 field_186424_f (12%), from 0.000375
													// field_186422_d (7%), and below that field_186430_l
													// (3%).
													world.func_180501_a(blockPos, Blocks.field_150486_ae.func_176223_P(), 0x2);
													// The cast expects the block just placed to have a
													// tile entity implementing IInventory; the slot for
													// the pouch is drawn from its func_70302_i_ value.
													IInventory chest = (IInventory) world.func_175625_s(blockPos);
													// Unless CitiesMod.serverOnly is set, a
													// CitiesMod.COINPOUCH stack is put in a random slot
													// with func_82841_c given 100..500, from
													// nextInt(401) + 100.
													if (!CitiesMod.serverOnly) {
														ItemStack coinPouch = new ItemStack(CitiesMod.COINPOUCH);
														coinPouch.func_82841_c(rand.nextInt(401) + 100);
														chest.func_70299_a(rand.nextInt(chest.func_70302_i_()), coinPouch);
													}
													// The loot context is built from the world cast to
													// WorldServer, so this branch expects to run on a
													// server world.
													LootContext lootContext = new LootContext.Builder((WorldServer) world).func_186471_a();
													// Determine rarity
													if (c >= 0.1f / 16f)
														world.func_184146_ak().func_186521_a(LootTableList.field_186423_e).func_186460_a(chest,
																rand, lootContext);
													else if (c >= 0.044f / 16f)
														world.func_184146_ak().func_186521_a(LootTableList.field_186429_k)
																.func_186460_a(chest,
																		rand, lootContext);
													else if (c >= 0.020f / 16f)
														world.func_184146_ak().func_186521_a(LootTableList.field_186424_f).func_186460_a(chest,
																rand, lootContext);
													else if (c >= 0.006f / 16f)
														world.func_184146_ak().func_186521_a(LootTableList.field_186422_d)
																.func_186460_a(chest,
																		rand, lootContext);
													else
														world.func_184146_ak().func_186521_a(LootTableList.field_186430_l)
																.func_186460_a(chest,
																		rand, lootContext);
												} else if (c < 0.24f / 16f) {
													// Spawners
													if (ocean) {
														// In ocean chunks both spawner bands become
														// field_150360_v whatever spawnersInBuildings says;
														// with spawners turned off, the bands fall back to
														// field_150462_ai.
														world.func_175656_a(blockPos, Blocks.field_150360_v.func_176223_P());
													} else if (spawnersInBuildings) {
														// The spawner's logic from func_145881_a is given
														// its mob as a ResourceLocation here, while
														// generateTower uses EntityList.func_191306_a with
														// an entity class for two of its types.
														world.func_180501_a(blockPos,
																Blocks.field_150474_ac.func_176223_P(), 0x2);
														((TileEntityMobSpawner) world.func_175625_s(blockPos)).func_145881_a().func_190894_a(new ResourceLocation("Skeleton"));
													} else {
														world.func_180501_a(blockPos,
																Blocks.field_150462_ai.func_176223_P(), 0x2);
													}
												} else if (c < 0.28f / 16f) {
													if (ocean) {
														world.func_175656_a(blockPos, Blocks.field_150360_v.func_176223_P());
													} else if (spawnersInBuildings) {
														world.func_180501_a(blockPos,
																Blocks.field_150474_ac.func_176223_P(), 0x2);
														((TileEntityMobSpawner) world.func_175625_s(blockPos)).func_145881_a().func_190894_a(new ResourceLocation("Zombie"));
													} else {
														world.func_180501_a(blockPos,
																Blocks.field_150462_ai.func_176223_P(), 0x2);
													}
												} else {
													world.func_180501_a(blockPos,
															Blocks.field_150462_ai.func_176223_P(), 0x2);
												}
											}
										} else {
											world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
										}
									} else {
										// Ladder to upper floors
										world.func_180501_a(blockPos, Blocks.field_150468_ap.func_176203_a(0x3), 0x2);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	// Generation method for a tower covering a whole chunk
	private void generateTower(World world, Random rand, int yPos, int xStart, int xEnd, int zStart, int zEnd,
			int maxHeight, Block sidewalk, int sidewalkMeta, Block slab, int slabMeta, Block stone, int stoneMeta,
			int glassMeta, int carpetMeta, int plankMeta, boolean ocean) {
		// Rows run from yPos - 1 to yPos + maxHeight, with maxHeight 63 or 127 from generate, so
		// yEnd - yStart is 64 or 128. The floor row is therefore also a ceiling and band row,
		// which the core floor test relies on at y == yStart.
		int yStart = yPos - 1;
		int yEnd = yPos + maxHeight;
		int yTop = yPos - 2;
		// Does frame contain iron?
		boolean iron = rand.nextFloat() < ironFrameChance;
		// First pass builds support columns at the corners
		for (int y = yTop; y >= yStart - 60; y--) {
			// Both passes cover only offsets 1..14, so the chunk's outer ring at 0 and 15 is never
			// written by a tower.
			for (int x = xStart + 1; x <= xEnd - 1; x++) {
				for (int z = zStart + 1; z <= zEnd - 1; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					if ((x == xStart + 1) || (x == xEnd - 1)) {
						if ((z == zStart + 1) || (z == zEnd - 1)) {
							if (((world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
									|| (world.func_180495_p(blockPos).func_185904_a().func_76224_d())
									|| (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))) {
								if (y != yTop) {
									IBlockState state = world.func_180495_p(blockPos.func_177984_a());
									if ((Item.func_150898_a(state.func_177230_c()) == Item.func_150898_a(sidewalk))
											&& (state.func_177230_c().func_180651_a(state) == sidewalkMeta)) {
										world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
									}
								} else
									world.func_180501_a(blockPos, sidewalk.func_176203_a(sidewalkMeta), 0x2);
							}
						}
					}
				}
			}
		}
		for (int y = yTop + 1; y <= yEnd; y++) {
			for (int x = xStart + 1; x <= xEnd - 1; x++) {
				for (int z = zStart + 1; z <= zEnd - 1; z++) {
					// Get coordinates as a vector
					BlockPos blockPos = new BlockPos(x, y, z);
					// Doorways: on the two rows above the floor, every cell on chunk offsets 7 or
					// 8 of either axis becomes air, cutting straight through the walls, interior
					// and core.
					if ((y != yStart + 1) && (y != yStart + 2)
							|| (((x - 7) % 16) != 0) && (((x - 8) % 16) != 0) && (((z - 7) % 16) != 0)
									&& (((z - 8) % 16) != 0)) {
						// Outer walls
						if (((x - 1) % 16 == 0) || ((x - 14) % 16 == 0) || ((z - 1) % 16 == 0) || ((z - 14) % 16 == 0)) {
							// Non-corner wall cells take the slab's full-block form on band rows,
							// every 16 below yEnd, and glass of glassMeta with glassInWindowChance
							// elsewhere. A slab type outside the three handled leaves band cells
							// unwritten. Corner columns are frame from bottom to top.
							if ((((x - 1) % 16 != 0) && ((x - 14) % 16 != 0))
									|| (((z - 1) % 16 != 0) && ((z - 14) % 16 != 0))) {
								// Slab band every 16 blocks, windows otherwise
								if (((yEnd - y) % 16 == 0)) {
									if (slab == Blocks.field_150333_U) {
										switch (slabMeta) {
											case 0:
												world.func_180501_a(blockPos, Blocks.field_150334_T.func_176223_P(), 0x2);
												break;
											case 1:
												world.func_180501_a(blockPos, Blocks.field_150322_A.func_176223_P(), 0x2);
												break;
											case 2:
												world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
												break;
											case 3:
												world.func_180501_a(blockPos, Blocks.field_150347_e.func_176223_P(), 0x2);
												break;
											case 4:
												world.func_180501_a(blockPos, Blocks.field_150336_V.func_176223_P(), 0x2);
												break;
											case 5:
												world.func_180501_a(blockPos, Blocks.field_150417_aV.func_176223_P(), 0x2);
												break;
											case 6:
												world.func_180501_a(blockPos, Blocks.field_150385_bj.func_176223_P(), 0x2);
												break;
											case 7:
												world.func_180501_a(blockPos, Blocks.field_150371_ca.func_176223_P(), 0x2);
												break;
										}
									} else if (slab == Blocks.field_180389_cP) {
										world.func_180501_a(blockPos, Blocks.field_180395_cM.func_176223_P(), 0x2);
									} else if (slab == Blocks.field_185771_cX) {
										world.func_180501_a(blockPos, Blocks.field_185767_cT.func_176223_P(), 0x2);
									}
								} else if (rand.nextFloat() < glassInWindowChance) {
									world.func_180501_a(blockPos, Blocks.field_150399_cn.func_176203_a(glassMeta), 0x2);
								}
							} else if (iron) {
								// Corner frame
								world.func_180501_a(blockPos, Blocks.field_150339_S.func_176223_P(), 0x2);
							} else {
								// Corners reach this branch only when the per-tower iron draw
								// failed; with the default ironFrameChance of 1.0, nextFloat is
								// always below it, so this needs a lowered chance.
								world.func_180501_a(blockPos, Blocks.field_150334_T.func_176223_P()
										.func_177226_a(BlockDoubleStoneSlab.field_176556_M, BlockStoneSlab.EnumType.STONE)
										.func_177226_a(BlockDoubleStoneSlab.field_176555_b, true), 0x2);
							}
						}
						// Interior
						if ((x != xStart + 1) && (x != xEnd - 1) && (z != zStart + 1) && (z != zEnd - 1)) {
							if (y == yStart) {
								// Wood plank ground floor
								world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
							} else {
								// Ceiling rows are planked only in the ring outside the core,
								// offsets below 5 or above 10. Holes at offsets 3 or 12 on both
								// axes get webs at WEB_CHANCE, and inside offsets 5..10 the core
								// code below decides.
								if (((yEnd - y) % 4) == 0) {
									// Ceiling with web holes
									if ((((x - 3) % 16 != 0) && ((x - 12) % 16 != 0))
											|| (((z - 3) % 16 != 0) && ((z - 12) % 16 != 0))) {
										if ((x < xStart + 5) || (x > xEnd - 5) || (z < zStart + 5) || (z > zEnd - 5))
											world.func_180501_a(blockPos, Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
									} else if (rand.nextFloat() < WEB_CHANCE) {
										world.func_180501_a(blockPos, Blocks.field_150321_G.func_176223_P(), 0x2);
									}
								}
								// Layer just below a ceiling
								else if (((y) != yEnd) && (y > yStart + 1) && ((yEnd + 1 - y) % 4 == 0)) {
									// On the row above each ceiling, the cells outside the core
									// get carpet of carpetMeta at 90% and air otherwise, and the
									// four hole positions are furnished.
									if ((((x - 3) % 16 != 0) && ((x - 12) % 16 != 0))
											|| (((z - 3) % 16 != 0) && ((z - 12) % 16 != 0))) {
										// Do carpet
										if ((x < xStart + 5) || (x > xEnd - 5) || (z < zStart + 5) || (z > zEnd - 5)) {
											if (rand.nextFloat() < 0.9f)
												world.func_180501_a(blockPos, Blocks.field_150404_cg.func_176203_a(carpetMeta), 0x2);
											else
												world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
										}
									} else {
										// Chests, spawners or bookshelves
										float c = rand.nextFloat();
										// Tower bands: below 0.0125 a chest, up to 0.0175 a
										// spawner of EntityBlaze or EntityCaveSpider depending on
										// blazeSpawners, up to 0.025 a "Skeleton" spawner, and
										// otherwise field_150342_X. Chest tiers use the same
										// thresholds as in factories.
										if (c < 0.0125f) {
											world.func_180501_a(blockPos, Blocks.field_150486_ae.func_176223_P(), 0x2);
											IInventory chest = (IInventory) world.func_175625_s(blockPos);
											if (!CitiesMod.serverOnly) {
												ItemStack coinPouch = new ItemStack(CitiesMod.COINPOUCH);
												// Tower pouches get 200..1000 from nextInt(801) +
												// 200, twice the factory range at both ends.
												coinPouch.func_82841_c(rand.nextInt(801) + 200);
												chest.func_70299_a(rand.nextInt(chest.func_70302_i_()), coinPouch);
											}
											LootContext lootContext = new LootContext.Builder((WorldServer) world).func_186471_a();
											// Determine rarity
											if (c >= 0.1f / 16f)
												world.func_184146_ak().func_186521_a(LootTableList.field_186423_e).func_186460_a(chest, rand, lootContext);
											else if (c >= 0.044f / 16f)
												world.func_184146_ak().func_186521_a(LootTableList.field_186429_k).func_186460_a(chest, rand, lootContext);
											else if (c >= 0.020f / 16f)
												world.func_184146_ak().func_186521_a(LootTableList.field_186424_f).func_186460_a(chest, rand, lootContext);
											else if (c >= 0.006f / 16f)
												world.func_184146_ak().func_186521_a(LootTableList.field_186422_d).func_186460_a(chest, rand, lootContext);
											else
												world.func_184146_ak().func_186521_a(LootTableList.field_186430_l).func_186460_a(chest, rand, lootContext);
										} else if (c < 0.28f / 16f) {
											// Spawners
											if (ocean) {
												world.func_175656_a(blockPos, Blocks.field_150360_v.func_176223_P());
											} else if (spawnersInBuildings) {
												world.func_180501_a(blockPos, Blocks.field_150474_ac.func_176223_P(), 0x2);
												// The only read of blazeSpawners; the choice is made
												// per spawner and applies to this band only.
												if (blazeSpawners) {
													((TileEntityMobSpawner) world.func_175625_s(blockPos)).func_145881_a().func_190894_a(EntityList.func_191306_a(EntityBlaze.class));
												} else {
													((TileEntityMobSpawner) world.func_175625_s(blockPos)).func_145881_a().func_190894_a(EntityList.func_191306_a(EntityCaveSpider.class));
												}
											} else {
												world.func_180501_a(blockPos,
														Blocks.field_150342_X.func_176223_P(), 0x2);
											}
										} else if (c < 0.4f / 16f) {
											if (ocean) {
												world.func_175656_a(blockPos, Blocks.field_150360_v.func_176223_P());
											} else if (spawnersInBuildings) {
												world.func_180501_a(blockPos, Blocks.field_150474_ac.func_176223_P(), 0x2);
												((TileEntityMobSpawner) world.func_175625_s(blockPos)).func_145881_a().func_190894_a(new ResourceLocation("Skeleton"));
											} else {
												world.func_180501_a(blockPos,
														Blocks.field_150342_X.func_176223_P(), 0x2);
											}
										} else {
											world.func_180501_a(blockPos, Blocks.field_150342_X.func_176223_P(),
													0x2);
										}
									}
								} else {
									// Other rows are cleared only outside the core, leaving the
									// core cells to the code below.
									if ((x < xStart + 5) || (x > xEnd - 5) || (z < zStart + 5) || (z > zEnd - 5)) {
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									}
								}
								// Central core
								if ((x >= xStart + 5) && (x <= xEnd - 5) && (z >= zStart + 5) && (z <= zEnd - 5)) {
									// Core walls lie on offsets 5 and 10 and are built from stone
									// with stoneMeta, except for doorways. On the two rows right
									// above each ceiling, cells on the x 5 and 10 walls at z
									// offsets 7..8 are air. With yEnd 127, the ceiling at 123
									// gives doorway rows 124 and 125.
									if ((((yEnd + 1 - y) % 4 != 0) && ((yEnd + 2 - y) % 4 != 0))
											|| (((x - 5) % 16 != 0) && ((x - 10) % 16 != 0))
											|| (((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))) {
										// Core walls
										if ((((x - 5) % 16 == 0) || ((x - 10) % 16 == 0))
												|| (((z - 5) % 16 == 0) || ((z - 10) % 16 == 0))) {
											world.func_180501_a(blockPos, stone.func_176203_a(stoneMeta), 0x2);
										}
									} else {
										// Core doorways
										world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
									}
									// Core floors
									if ((x >= xStart + 6) && (x <= xEnd - 6) && (z >= zStart + 6) && (z <= zEnd - 6)) {
										// Core floors at offsets 6..9 are planks on ceiling rows,
										// with a web hole at offset (8, 8). The row above each
										// ceiling, except yStart + 1, carpets the central 2x2 at
										// offsets 7..8 at 90%. The ladder cells at x 6 or 9, z 6
										// are excluded from both and filled with ladders on every
										// row.
										if ((((yEnd - y) % 4) == 0)
												&& (((x != xStart + 6) && (x != xEnd - 6)) || (z != zStart + 6))) {
											if ((((z - 8) % 16 == 0) && ((x - 8) % 16 == 0))) {
												if (rand.nextFloat() < WEB_CHANCE)
													world.func_180501_a(blockPos,
															Blocks.field_150321_G.func_176223_P(), 0x2);
											} else {
												world.func_180501_a(blockPos,
														Blocks.field_150344_f.func_176203_a(plankMeta), 0x2);
											}
										} else if ((y != yStart + 1) && ((yEnd + 1 - y) % 4 == 0) && ((((z - 7) % 16 == 0) || ((z - 8) % 16 == 0))
												&& (((x - 7) % 16 == 0) || ((x - 8) % 16 == 0)))) {
											// Do carpet
											if (rand.nextFloat() < 0.9f)
												world.func_180501_a(blockPos, Blocks.field_150404_cg.func_176203_a(carpetMeta), 0x2);
											else
												world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
										} else if (((x != xStart + 6) && (x != xEnd - 6)) || (z != zStart + 6)) {
											world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
										} else {
											// Ladder to upper floors
											world.func_180501_a(blockPos, Blocks.field_150468_ap.func_176203_a(0x3), 0x2);
										}
									}
								}
							}
						}
					} else {
						// Door ways
						world.func_180501_a(blockPos, Blocks.field_150350_a.func_176223_P(), 0x2);
					}
				}
			}
		}
	}

	// Method for generating road networks by recursive subdivision
	private static void roadNetwork(byte[][] roads, Random rand, int xStart, int xEnd, int yStart, int yEnd,
			float subwaychance) {
		// Splits the cell rectangle by one full-length road line and recurses into the two sides;
		// the y range here means the second index of roads. The axis is forced when one span is
		// already at most MAX_BLOCK_SIZE, and is a coin flip otherwise. When both spans are small,
		// the vertical branch returns and the recursion ends.
		boolean horizontal;
		if ((yEnd - yStart) <= MAX_BLOCK_SIZE)
			horizontal = false;
		else if ((xEnd - xStart) <= MAX_BLOCK_SIZE)
			horizontal = true;
		else
			horizontal = rand.nextBoolean();
		// horizontal
		if (horizontal) {
			if ((yEnd - yStart) <= MAX_BLOCK_SIZE) {
				return;
			}
			// The line lands in start + 2 .. end - 3. For a 19-cell grid, 0..18, nextInt(14) + 2
			// gives 2..15, leaving at least two cells on the low side and three on the high side.
			// The span is always above 6 here, so nextInt gets a positive bound.
			int line = rand.nextInt(yEnd - yStart - 4) + yStart + 2;
			// chance decides once whether the whole line has a subway. If it does, each cell draws
			// separately, ROAD_DEPOT at 20% and ROAD_RAIL at 80%, so depot chunks are scattered
			// along rail lines.
			float chance = rand.nextFloat();
			for (int i = xStart; i <= xEnd; i++) {
				roads[i][line] = chance < subwaychance ? (rand.nextFloat() < 0.2f ? ROAD_DEPOT : ROAD_RAIL)
						: ROAD;
			}
			// The children exclude the line, so no later line writes over it, and each child line
			// ends right beside its parent, forming a T junction. Halving subwaychance makes
			// deeper roads less likely to carry a subway.
			roadNetwork(roads, rand, xStart, xEnd, yStart, line - 1, subwaychance / 2F);
			roadNetwork(roads, rand, xStart, xEnd, line + 1, yEnd, subwaychance / 2F);
			// vertical
		} else {
			if ((xEnd - xStart) <= MAX_BLOCK_SIZE) {
				return;
			}
			// Same range rule on the first index: the line falls in xStart + 2 .. xEnd - 3, and
			// its value is written to every cell from yStart to yEnd.
			int line = rand.nextInt(xEnd - xStart - 4) + xStart + 2;
			float chance = rand.nextFloat();
			for (int i = yStart; i <= yEnd; i++) {
				roads[line][i] = chance < subwaychance ? (rand.nextFloat() < 0.2f ? ROAD_DEPOT : ROAD_RAIL)
						: ROAD;
			}
			roadNetwork(roads, rand, xStart, line - 1, yStart, yEnd, subwaychance / 2F);
			roadNetwork(roads, rand, line + 1, xEnd, yStart, yEnd, subwaychance / 2F);
		}
	}
}
