/*
 * Runs a city tower lot: on each tick it may collect investment and check community needs, then
 * builds one slice of a tower inside the lot bounds, and trades on the market once a build pass
 * completes. The tick override calls the superclass tick, clears the cached seller and buyer, and
 * lets build() find them again while it scans the lot. build() walks every column of the lot
 * bottom to top and places walls, floors, lights, carpets, pillars and ladders from the inventory
 * or from market requests. It spends a time budget per placed block and stops early when that runs
 * out or a material is missing, so later ticks resume where it left off. A pass that completes can
 * also spawn a disaster entity above the lot.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * One class serves two sizes: maxHeight of 64 or less gives the small tower, anything higher the
 * large one, and each size-dependent choice below tests that same threshold.
 */
public class BlockTower extends BlockBuilding
{
	protected static final ItemStack carpet = new ItemStack(Blocks.field_150404_cg);
	protected static final ItemStack iron_block = new ItemStack(Blocks.field_150339_S);
	protected static final ItemStack bookshelf = new ItemStack(Blocks.field_150342_X);
	protected static final ItemStack stone = new ItemStack(Blocks.field_150348_b);
	protected static final ItemStack prismarine = new ItemStack(Blocks.field_180397_cI);
	/**
	 * Minimum investment chosen in the constructor, 64000 for the small tower and 128000 for the
	 * large one.
	 */
	private static final int MIN_INVEST1 = 64000;
	private static final int MIN_INVEST2 = 128000;
	/**
	 * Static switch read in the tick: when false, large towers still export goods but skip
	 * importing; small towers always import.
	 */
	public static boolean largeTowerImport = true;
	/**
	 * Quality threshold passed to eat(), set once in the constructor: 13 for the small tower, 16
	 * for the large.
	 */
	private final float MIN_QUALITY;

	/**
	 * For example maxHeight 64 gives investment 64000, quality 13, name towerlotblock and ten
	 * trade items, while maxHeight 65 gives 128000, 16, towerlargelotblock and six trade items.
	 */
	public BlockTower(int maxHeight)
	{
		// The minimum investment has to be picked inline here because the call to the superclass
		// constructor must come before any other statement.
		super(maxHeight, -1, 16, (maxHeight <= 64)? MIN_INVEST1 : MIN_INVEST2, 4);
		
		this.MIN_QUALITY = (maxHeight <= 64)? 13 : 16;
		
		if (maxHeight <= 64)
		{
			// The same string is used for both names, so the small and large variants register as
			// separate blocks.
			this.func_149663_c("towerlotblock").setRegistryName("towerlotblock");
			
			// These items go into the inherited trades list, which the superclass works with when
			// trading for this block.
			trades.add(Item.func_150898_a(Blocks.field_150339_S));
			trades.add(Item.func_150898_a(Blocks.field_150371_ca));
			trades.add(Item.func_150898_a(Blocks.field_150385_bj));
			trades.add(Item.func_150898_a(Blocks.field_150475_bE));
			trades.add(Item.func_150898_a(Blocks.field_150340_R));
			trades.add(Item.func_150898_a(Blocks.field_150368_y));
			trades.add(Item.func_150898_a(Blocks.field_150451_bX));
			trades.add(Item.func_150898_a(Blocks.field_180399_cE));
			trades.add(Item.func_150898_a(Blocks.field_150406_ce));
			trades.add(Item.func_150898_a(Blocks.field_150407_cf));
		}
		else
		{
			this.func_149663_c("towerlargelotblock").setRegistryName("towerlargelotblock");
			
			trades.add(Items.field_151045_i);
			trades.add(Item.func_150898_a(Blocks.field_150484_ah));
			trades.add(Item.func_150898_a(Blocks.field_150343_Z));
			trades.add(Items.field_151153_ao);
			trades.add(Items.field_151150_bK);
			trades.add(Items.field_179556_br);
		}
	}
	
	// override the same method in BlockBuilding
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// When world.func_175640_z(pos) is true the whole tick is skipped, including the
		// superclass tick, investment, eating and building.
		if (world.func_175640_z(pos))
		{
			return;
		}
		
		super.func_180645_a(world, pos, state, rand);
		// The cached seller and buyer are cleared each tick so that build() looks them up again
		// during its scan, and no stale reference survives a removed block.
		seller = null;
		buyer = null;
		
		// chance is an inherited value compared with ONCEPERDAY_CHANCE to gate the investment and
		// food steps; the build below runs on every tick that gets this far.
		if (chance <= ONCEPERDAY_CHANCE)
		{
			if (coinPouch != null && coinPouch.func_82838_A() < MIN_INVESTMENT)
			{
			}
			
			// Investment is collected before eat(), and only a failed eat() stops the tick, so no
			// build happens on that tick.
			collectInvestment(world, pos, MIN_INVESTMENT);
			
			if (!eat(world, pos, MIN_COMMUNITY, MIN_QUALITY))
			{
				return;
			}
		}
		
		// The disaster flag uses the same inherited chance value, scaled by disasterModifier; for
		// instance with invasionDisasterChance 0.01 and modifier 0.96 the threshold is 0.0096.
		if (build(world, pos, TICK_TIME, (chance < invasionDisasterChance * disasterModifier), rand))
		{
			// Trading happens only after a build pass that returns true, that is, when the scan
			// reached its end without running out of budget or material.
			if (!Market.marketDisabled)
			{
				exportGoods(world, pos);
				
				// exportGoods and importGoods use the seller and buyer that build() found on this
				// tick.
				if (maxHeight <= 64 || largeTowerImport)
				{
					importGoods(world, pos);
				}
			}
		}
	}

	/**
	 * Returned factor, 0.97 for the small tower and 0.96 for the large, for use by the
	 * superclass's disaster logic.
	 */
	@Override
	public float getDisasterModifier()
	{
		if (maxHeight <= 64)
		{
			return 0.97F;
		}
		else
		{
			return 0.96F;
		}
	}

	/**
	 * Same split as the disaster modifier: 0.97 for small towers and 0.96 for large ones.
	 */
	@Override
	public float getTaskTimeModifier()
	{
		if (maxHeight <= 64)
		{
			return 0.97F;
		}
		else
		{
			return 0.96F;
		}
	}
	
	/**
	 * Returns true only when the full lot was scanned without a missing material and without
	 * exhausting amount. Each placement costs PLAYER_FAST_BUILD_TASK_TIME times taskTimeModifier;
	 * for example an amount of 10 with a cost of 2.5 allows four placements before it returns
	 * false. Most checks first test whether the block already there is acceptable and skip it if
	 * so. Because of that a later call resumes in effect where the last one stopped, since blocks
	 * already placed are not replaced.
	 */
	private boolean build(World world, BlockPos pos, float amount, boolean disaster, Random rand)
	{
		ItemStack received = null;
		int found;
		// Read once per pass: when specifyLadder is set, ladders are placed only while the
		// inventory already holds a ladder item.
		boolean ladderFill = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150468_ap)) >= 0;
		
		// The outermost ring of x and z columns (xStart, xEnd, zStart, zEnd) is never visited;
		// every position test below works on the range one block inside it.
		for (int y = yStart; y <= yEnd; y ++)
		{
			// The layout tests use x or z minus an offset, taken modulo 16. A remainder of zero is
			// the same for negative numbers, so each feature lands on fixed offsets within each
			// 16-block cell on both sides of zero.
			for (int x = xStart + 1; x <= xEnd - 1; x ++)
			{
				for (int z = zStart + 1; z <= zEnd - 1; z ++)
				{
					// blockPos is rebuilt per column so block reflects the current state,
					// including anything placed earlier in this same pass.
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					
					// pick up the seller and buyer blocks on the founder's level
					if (y == pos.func_177956_o())
					{
						// Only the first matching block on the founder's own y level is cached,
						// and the cast assumes those blocks carry a TileEntityFounder.
						if (seller == null && Block.func_149680_a(block, CitiesMod.SELLER))
						{
							seller = (TileEntityFounder)world.func_175625_s(blockPos);
						}
						
						if (buyer == null && Block.func_149680_a(block, CitiesMod.BUYER))
						{
							buyer = (TileEntityFounder)world.func_175625_s(blockPos);
						}
					}
					
					// Founder blocks are never overwritten. In the two levels above yStart,
					// columns with x or z at offset 7 or 8 in each 16-cell stay open so external
					// ladders have a gap to pass through.
					if (block instanceof BlockFounder)
					{
						// skip
					}
					// no gaps for external ladders
					else if ((y == yStart + 1 || y == yStart + 2) && ((x - 7) % 16 == 0 || (x - 8) % 16 == 0 || (z - 7) % 16 == 0 || (z - 8) % 16 == 0))
					{
						// skip
					}
					else
					{
						// outer pillars and walls
						if ((x - 1) % 16 == 0 || (x - 14) % 16 == 0 || (z - 1) % 16 == 0 || (z - 14) % 16 == 0)
						{
							// Wall columns sit at offsets 1 and 14. Where both x and z are on
							// those offsets the column is a corner pillar, built from the
							// iron_block stack taken from the inventory or requested from the
							// market.
							if (((x - 1) % 16 == 0 || (x - 14) % 16 == 0) && ((z - 1) % 16 == 0 || (z - 14) % 16 == 0))
							{
								// 4 corner iron pillars
								if (!Block.func_149680_a(block, Blocks.field_150339_S))
								{
									received = UtilInventory.findItem(inventory, iron_block);
									
									if (received == null)
									{
										received = requestItem(world, pos, iron_block);
									}
									
									if (received == null)
									{
										complainResult(world, lastResult, Blocks.field_150339_S.func_149739_a() + ".name");
										return false;
									}
									
									world.func_175656_a(blockPos, Blocks.field_150339_S.func_176223_P());
									
									amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
									
									if (amount <= 0.0F)
									{
										return false;
									}
								}
							}
							else if ((yEnd - y) % 16 == 0)
							{
								// Every 16th level counted down from yEnd is a band of stone in
								// the walls; with yEnd 100 the bands are at 100, 84, 68 and so on.
								// Between bands the wall columns get glass instead.
								ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
								
								// use existing stone-type block for pillars
								if (block != Blocks.field_150334_T &&
									block != Blocks.field_180388_cO && // red sandstone double slab
									block != Blocks.field_185770_cW && // purpur double slab
									block != Blocks.field_150322_A &&
									block != Blocks.field_150347_e &&
									block != Blocks.field_150336_V &&
									block != Blocks.field_150417_aV &&
									block != Blocks.field_150385_bj &&
									block != Blocks.field_150371_ca &&
									block != Blocks.field_180395_cM && // red sandstone
									block != Blocks.field_185767_cT && // purpur
									(
										world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
										OreDictionary.containsMatch(false, AutoRecipes.minable, target)
									)
								)
								{
									// Band blocks come from slabs: the inventory must hold one of
									// the three slab items, and getItemFromSlab turns that slab
									// into the candidate full blocks.
									found = UtilInventory.findItems(inventory,
										Item.func_150898_a(Blocks.field_150333_U),
										Item.func_150898_a(Blocks.field_180389_cP),
										Item.func_150898_a(Blocks.field_185771_cX));
									
									if (found < 0)
									{
										complain(world, "tile.founder.building.msg.slab");
										return false;
									}
									
									ItemStack itemSlab = inventory.func_70301_a(found);
									List<ItemStack> items = getItemFromSlab(world, itemSlab);
									
									if (items.isEmpty())
									{
										complain(world, "tile.founder.building.msg.slab");
										return false;
									}
									
									// received is reset so that the candidate loop leaves it null
									// when no candidate is both allowed and obtainable.
									received = null;
									
									// check stock
									for (ItemStack request : items)
									{
										Block requestBlock = Block.func_149634_a(request.func_77973_b());
										
										// Only candidates in this stone-type list are used, tried
										// in the order the slab gives them, and the first one
										// found in stock or obtained through requestItem wins.
										if (requestBlock == Blocks.field_150348_b ||
												requestBlock == Blocks.field_150322_A ||
												requestBlock == Blocks.field_150347_e ||
												requestBlock == Blocks.field_150336_V ||
												requestBlock == Blocks.field_150417_aV ||
												requestBlock == Blocks.field_150385_bj ||
												requestBlock == Blocks.field_150371_ca ||
												requestBlock == Blocks.field_180395_cM ||
												requestBlock == Blocks.field_185767_cT)
										{
											// Each candidate is looked up with findItemMetaWithMin
											// using 2 and is requested from the market only when
											// that returns nothing. The same two-step pattern is
											// used for most materials below.
											received = UtilInventory.findItemMetaWithMin(inventory, 2, request);
											
											if (received == null)
											{
												received = requestItem(world, pos, request);
											}
											
											if (received != null)
											{
												break;
											}
										}
									}
									
									if (received == null)
									{
										complainResult(world, lastResult, items.get(0).func_77973_b().func_77667_c(items.get(0)) + ".name");
										return false;
									}
									
									// A plain stone source is placed as Blocks.field_150334_T,
									// which heads the exclusion list above, so a later pass
									// accepts it and does not rebuild the band there.
									if (received.func_77973_b() == Item.func_150898_a(Blocks.field_150348_b))
									{
										world.func_175656_a(blockPos, Blocks.field_150334_T.func_176223_P());
									}
									else
									{
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									}
									
									// Reached only when a band block was actually placed; a band
									// already made of an accepted block costs no time.
									amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
									
									if (amount <= 0.0F)
									{
										return false;
									}
								}
							}
							else
							{
								// add glass
								if (world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
								{
									// Glass fills only positions that are currently air, so
									// anything else a player put in the wall is kept.
									found = UtilInventory.findItemDictionary(inventory, AutoRecipes.blockGlass);
									
									if (found < 0)
									{
										complain(world, "tile.founder.building.msg.glass");
										return false;
									}
									
									// The found slot's stack serves only as a template: its copy,
									// with count set to 1, is what the stock check and the market
									// request ask for.
									ItemStack item = inventory.func_70301_a(found).func_77946_l();
									item.func_190920_e(1);
									
									received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
									
									if (received == null)
									{
										received = requestItem(world, pos, item);
									}
									
									if (received == null)
									{
										complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
										return false;
									}
									
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									
									amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
									
									if (amount <= 0.0F)
									{
										return false;
									}
								}
							}
						}
						
						// Everything below skips the ring right inside the scanned area, which
						// holds the wall columns at offsets 1 and 14 when the lot edges line up
						// with the 16-block grid.
						if (x != xStart + 1 && x != xEnd - 1 && z != zStart + 1 && z != zEnd - 1)
						{
							// floor.
							if (y == yStart)
							{
								// On the ground level the columns at xStart+6 and xEnd-6 on row
								// zStart+6 are the foot of the inner ladder shafts, and all other
								// columns become plank floor.
								if ((x == xStart + 6 || x == xEnd - 6) && z == zStart + 6)
								{
									// ladder on the ground floor
									if (specifyLadder && ladderFill == false)
									{
										// do nothing
									}
									else
									{
										// Existing ladders and the block tested against
										// field_150415_aT are left alone. Other blocks are
										// replaced only if their material passes func_76222_j or
										// they match AutoRecipes.minable.
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										
										if (block != Blocks.field_150468_ap && block != Blocks.field_150415_aT &&
											(
												world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
												OreDictionary.containsMatch(false, AutoRecipes.minable, target)
											)
										)
										{
											// The ladder comes from the inventory first. Otherwise
											// make24LaddersFromPlanks may craft a batch from
											// planks: one ladder is split off for this spot and
											// any remainder with a count above zero goes back into
											// the inventory.
											received = UtilInventory.findItem(inventory, ladder);
											
											if (received == null)
											{
												ItemStack stack = AutoRecipes.make24LaddersFromPlanks(world, pos, this, inventory);
												
												if (stack != null)
												{
													received = stack.func_77979_a(1);
													
													if (stack.func_190916_E() > 0)
													{
														UtilInventory.addItemToInventory(inventory, stack);
													}
												}
											}
											
											if (received == null)
											{
												complainResult(world, lastResult, "tile.wood.name");
												return false;
											}
											
											// Metadata 3 sets the ladder's facing, and the same
											// value is used for every ladder this method places.
											world.func_175656_a(blockPos, Blocks.field_150468_ap.func_176203_a(3));
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
								}
								else
								{
									// A block that is already plank wood, a ladder or
									// field_150415_aT counts as finished floor. Other blocks are
									// replaced only when replaceable or minable.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									
									if (!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) &&
										block != Blocks.field_150468_ap && block != Blocks.field_150415_aT)
									{
										if (
											world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
											OreDictionary.containsMatch(false, AutoRecipes.minable, target)
										)
										{
											found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
											
											if (found < 0)
											{
												complain(world, "tile.founder.building.msg.floor");
												return false;
											}
											
											ItemStack item = inventory.func_70301_a(found).func_77946_l();
											item.func_190920_e(1);
											
											received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
											
											if (received == null)
											{
												received = requestItem(world, pos, item);
											}
											
											if (received == null)
											{
												complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
												return false;
											}
											
											world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
								}
							}
							else
							{
								// floors
								if ((yEnd - y) % 4 == 0)
								{
									// light or glass at the lamp positions
									if (((x - 3) % 16 == 0 || (x - 12) % 16 == 0) && ((z - 3) % 16 == 0 || (z - 12) % 16 == 0))
									{
										// Above the ground, a floor lies every 4 levels down from
										// yEnd. At lamp columns (x and z each at offset 3 or 12)
										// the spot is kept if it already holds glass or one of the
										// two light blocks.
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										
										if (OreDictionary.containsMatch(false, AutoRecipes.blockGlass, target) == false &&
											block != Blocks.field_150426_aN &&
											block != Blocks.field_180398_cJ &&
											(
												world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
												OreDictionary.containsMatch(false, AutoRecipes.minable, target)
											)
										)
										{
											ItemStack item;
											
											// The top level never gets a light. Elsewhere a light
											// is chosen with probability lightingChance, and when
											// the roll fails the spot gets glass instead.
											if (y != yEnd && world.field_73012_v.nextFloat() < lightingChance)
											{
												found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150426_aN));
												
												if (found < 0)
												{
													found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180398_cJ));
												}
												
												if (found < 0)
												{
													// The complaint names both acceptable light blocks
													// in one message, using a "%s/%s" translation that
													// holds the two block names.
													ITextComponent light = new TextComponentTranslation("%s/%s",
														new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name"),
														new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name")
													);
													
													complain(world, "tile.founder.building.msg.light", light);
													return false;
												}
												
												item = inventory.func_70301_a(found).func_77946_l();
												item.func_190920_e(1);
												
												received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
												
												if (received == null)
												{
													received = requestItem(world, pos, item);
												}
												
												if (received == null)
												{
													complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
													return false;
												}
											}
											else
											{
												// The glass branch fails outright when no dictionary
												// glass is in the inventory; there is no market
												// request for an unnamed glass type.
												found = UtilInventory.findItemDictionary(inventory, AutoRecipes.blockGlass);
												
												if (found < 0)
												{
													complain(world, "tile.founder.building.msg.glass");
													return false;
												}
												
												item = inventory.func_70301_a(found).func_77946_l();
												item.func_190920_e(1);
												
												received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
												
												if (received == null)
												{
													received = requestItem(world, pos, item);
												}
												
												if (received == null)
												{
													complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
													return false;
												}
											}
											
											// The placed block is built from received, the stack
											// actually obtained, with its metadata, so the chosen
											// glass or light variant is kept.
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
									else if (x < xStart + 5 || x > xEnd - 5 || z < zStart + 5 || z > zEnd - 5)
									{
										// The outer ring of each floor, within 5 of the lot edge,
										// is plank; the middle is handled by the inner-core rules
										// further down.
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										
										if (!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) &&
											(
												world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
												OreDictionary.containsMatch(false, AutoRecipes.minable, target)
											)
										)
										{
											found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
											
											if (found < 0)
											{
												complain(world, "tile.founder.building.msg.floor");
												return false;
											}
											
											ItemStack item = inventory.func_70301_a(found).func_77946_l();
											item.func_190920_e(1);
											
											received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
											
											if (received == null)
											{
												received = requestItem(world, pos, item);
											}
											
											if (received == null)
											{
												complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
												return false;
											}
											
											world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
								}
								else if (y != yEnd && y > yStart + 1 && (yEnd + 1 - y) % 4 == 0)
								{
									// On the level just above each floor (y equal to yEnd+1 minus
									// a multiple of 4) the lamp columns get bookshelves; with yEnd
									// 100 that is y 97, 93 and so on.
									if (((x - 3) % 16 == 0 || (x - 12) % 16 == 0) && ((z - 3) % 16 == 0 || (z - 12) % 16 == 0))
									{
										// a mob spawner here is refused
										if (Block.func_149680_a(block, Blocks.field_150474_ac))
										{
											// The complaint ends the whole pass, so construction
											// stays stopped at this spot until the block there is
											// gone.
											complain(world, "tile.founder.building.msg.security");
											return false;
										}
										
										// bookshelves
										if (world.func_180495_p(blockPos).func_185904_a().func_76222_j())
										{
											// Bookshelves have three sources in turn: inventory,
											// market request, then crafting from planks with
											// make1BookshelvesFromPlanks.
											received = UtilInventory.findItem(inventory, bookshelf);
											
											if (received == null)
											{
												received = requestItem(world, pos, bookshelf);
											}
											
											if (received == null)
											{
												received = AutoRecipes.make1BookshelvesFromPlanks(world, pos, this, inventory);
											}
											
											if (received == null)
											{
												complainResult(world, lastResult, Blocks.field_150342_X.func_149739_a() + ".name");
												return false;
											}
											
											world.func_175656_a(blockPos, Blocks.field_150342_X.func_176223_P());
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
									else if ((x < xStart + 5 || x > xEnd - 5 || z < zStart + 5 || z > zEnd - 5) &&
										world.func_175623_d(new BlockPos(x, y, z)))
									{
										// carpet on the outer ring
										found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150404_cg));
										
										// Carpet is laid only on air at outer-ring positions of
										// the level above a floor, and the complaint fires only
										// when such a spot needs one.
										if (found < 0)
										{
											complain(world, "tile.founder.building.msg.carpet");
											return false;
										}
										
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										
										received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										
										if (received == null)
										{
											received = requestItem(world, pos, item);
										}
										
										if (received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return false;
										}
										
										// Carpet keeps the metadata of the inventory item it was
										// modelled on.
										world.func_175656_a(blockPos, Blocks.field_150404_cg.func_176203_a(item.func_77960_j()));
										
										amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
										
										if (amount <= 0.0F)
										{
											return false;
										}
									}
								}
								
								// The inner core spans xStart+5 to xEnd-5 and the same on z.
								// Columns at x offset 5 or 10 and z offset 7 or 8 are left open on
								// the one or two levels above each floor, which forms the gaps for
								// the stairs.
								if (x >= xStart + 5 && x <= xEnd - 5 && z >= zStart + 5 && z <= zEnd - 5)
								{
									// check for stairs block
									if (
											((yEnd + 1 - y) % 4 == 0 || (yEnd + 2 - y) % 4 == 0) &&
											((x - 5) % 16 == 0 || (x - 10) % 16 == 0) &&
											((z - 7) % 16 == 0 || (z - 8) % 16 == 0)
									)
									{
										// do nothing
									}
									else if ((x - 5) % 16 == 0 || (x - 10) % 16 == 0 || (z - 5) % 16 == 0 || (z - 10) % 16 == 0)
									{
										// stone/prismarine pillars
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										
										// Core pillar columns at offset 5 or 10 accept any
										// dictionary stone or the block held in the prismarine
										// field. Dictionary stone is searched first and that block
										// only if none is found.
										if (!OreDictionary.containsMatch(false, AutoRecipes.stone, target) &&
											block != Blocks.field_180397_cI && (
												world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
												OreDictionary.containsMatch(false, AutoRecipes.minable, target)
											)
										)
										{
											found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
											
											if (found < 0)
											{
												found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
											}
											
											if (found < 0)
											{
												complain(world, "tile.founder.building.msg.stone");
												return false;
											}
											
											ItemStack item = inventory.func_70301_a(found).func_77946_l();
											item.func_190920_e(1);
											
											received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
											
											if (received == null)
											{
												received = requestItem(world, pos, item);
											}
											
											if (received == null)
											{
												complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
												return false;
											}
											
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											
											amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
											
											if (amount <= 0.0F)
											{
												return false;
											}
										}
									}
									
									// inner
									if (x >= xStart + 6 && x <= xEnd - 6 && z >= zStart + 6 && z <= zEnd - 6)
									{
										// Inside the core, floor levels are filled except at the
										// ladder shaft columns. Those are excluded so the shafts
										// stay open through every floor.
										if ((yEnd - y) % 4 == 0 && !((x == xStart + 6 || x == xEnd - 6) && z == zStart + 6))
										{
											// The centre light sits where both x and z are at
											// offset 8 in the 16-block cell.
											if ((z - 8) % 16 == 0 && (x - 8) % 16 == 0)
											{
												// light source in the centre of the floor
												ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
												
												if (block != Blocks.field_150426_aN && block != Blocks.field_180398_cJ &&
													(
														world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
														OreDictionary.containsMatch(false, AutoRecipes.minable, target)
													)
												)
												{
													found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150426_aN));
													
													if (found < 0)
													{
														found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180398_cJ));
													}
													
													if (found < 0)
													{
														ITextComponent light = new TextComponentTranslation("%s/%s",
															new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name"),
															new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name")
														);
														
														complain(world, "tile.founder.building.msg.light", light);
														return false;
													}
													
													ItemStack item = inventory.func_70301_a(found).func_77946_l();
													item.func_190920_e(1);
													
													received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
													
													if (received == null)
													{
														received = requestItem(world, pos, item);
													}
													
													if (received == null)
													{
														complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
														return false;
													}
													
													// Unlike the other placements, this one uses the
													// block's default state and ignores the item's
													// metadata.
													world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
													
													amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
													
													if (amount <= 0.0F)
													{
														return false;
													}
												}
											}
											else
											{
												ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
												
												// Any existing plank-dictionary block is accepted as
												// floor, whatever its variant, so only non-plank
												// blocks that are replaceable or minable are
												// rebuilt.
												if (OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) == false)
												{
													if (
														world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
														OreDictionary.containsMatch(false, AutoRecipes.minable, target)
													)
													{
														found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
														
														if (found < 0)
														{
															complain(world, "tile.founder.building.msg.floor");
															return false;
														}
														
														ItemStack item = inventory.func_70301_a(found).func_77946_l();
														item.func_190920_e(1);
														
														received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
														
														if (received == null)
														{
															received = requestItem(world, pos, item);
														}
														
														if (received == null)
														{
															complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
															return false;
														}
														
														world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
														
														amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
														
														if (amount <= 0.0F)
														{
															return false;
														}
													}
												}
											}
										}
										else if (y != yStart + 1 && ((yEnd + 1 - y) % 4 == 0) &&
												((z - 7) % 16 == 0 || (z - 8) % 16 == 0) && ((x - 7) % 16 == 0 || (x - 8) % 16 == 0))
										{
											// carpet around the centre
											if (world.func_175623_d(new BlockPos(x, y, z)))
											{
												// On levels above a floor, other than yStart+1, the
												// four centre spots (x and z at offset 7 or 8) get
												// carpet, but only where the spot is air.
												found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150404_cg));
												
												if (found < 0)
												{
													complain(world, "tile.founder.building.msg.carpet");
													return false;
												}
												
												ItemStack item = inventory.func_70301_a(found).func_77946_l();
												item.func_190920_e(1);
												
												received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
												
												if (received == null)
												{
													received = requestItem(world, pos, item);
												}
												
												if (received == null)
												{
													complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
													return false;
												}
												
												world.func_175656_a(blockPos, Blocks.field_150404_cg.func_176203_a(item.func_77960_j()));
												
												amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
												
												if (amount <= 0.0F)
												{
													return false;
												}
											}
										}
										// internal ladders
										else if ((x == xStart + 6 || x == xEnd - 6) && z == zStart + 6 && (!specifyLadder || ladderFill))
										{
											// Ladders run up the shafts on the levels the floor
											// rule skipped. When specifyLadder is set they are
											// placed only if ladderFill was true at the start of
											// the pass.
											ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
											
											if (block != Blocks.field_150468_ap && block != Blocks.field_150415_aT &&
												(
													world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
													OreDictionary.containsMatch(false, AutoRecipes.minable, target)
												)
											)
											{
												// The same ladder supply chain as on the ground
												// floor: inventory first, then crafting 24 from
												// planks and putting back the surplus.
												received = UtilInventory.findItem(inventory, ladder);
												
												if (received == null)
												{
													ItemStack stack = AutoRecipes.make24LaddersFromPlanks(world, pos, this, inventory);
													
													if (stack != null)
													{
														received = stack.func_77979_a(1);
														
														if (stack.func_190916_E() > 0)
														{
															UtilInventory.addItemToInventory(inventory, stack);
														}
													}
												}
												
												if (received == null)
												{
													complainResult(world, lastResult, "tile.wood.name");
													return false;
												}
												
												// Same metadata as the ground-floor ladder, so the
												// whole shaft faces one way.
												world.func_175656_a(blockPos, Blocks.field_150468_ap.func_176203_a(3));
												
												amount -= PLAYER_FAST_BUILD_TASK_TIME * taskTimeModifier;
												
												if (amount <= 0.0F)
												{
													return false;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only after a complete pass; the size-dependent number passed to
		// addStatsToPlayers is 23 for small towers and 24 for large ones.
		addStatsToPlayers(world, (maxHeight <= 64)? 23 : 24);
		
		// The disaster entity is created only when world.field_72995_K is false, and only after a
		// complete pass.
		if (disaster && !world.field_72995_K)
		{
			EntityLiving entity = new EntityGhast(world);
			entity.func_96094_a("Thgirw");
			// The entity is named and has func_110163_bv called on it before placement; it is
			// added to the world only if a valid position is found.
			entity.func_110163_bv();
			
			// Up to 50 random positions are tried. If none passes, nothing spawns and no disaster
			// message is sent.
			if (findSpawnPos(pos, entity, rand, 50))
			{
				world.func_72838_d(entity);
				
				complainCritical(world, "tile.founder.tower.msg.disaster");
			}
		}
		
		return true;
	}

	/**
	 * Moves the entity to random spots around pos until its own func_70058_J check passes, and
	 * leaves it at the last spot tried either way.
	 */
	private static boolean findSpawnPos(BlockPos pos, EntityLiving entity, Random rand, int tries)
	{
		for (int i = 0; i < tries; i ++)
		{
			// The spot is x from pos x minus 32 to plus 31, y from 32 to 63 above pos, and z like
			// x; for pos (100, 70, 200) that is x 68 to 131, y 102 to 133, z 168 to 231.
			entity.func_70107_b((rand.nextInt(64) + (pos.func_177958_n() - 32)), (pos.func_177956_o() + rand.nextInt(32) + 32), (rand.nextInt(64) + (pos.func_177952_p() - 32)));
		    
			if (entity.func_70058_J())
		    {
				return true;
		    }
		}
		
		// false means every try failed; tries of zero or less also give false without moving the
		// entity.
		return false;
	}
}
