/*
 * BlockOffice is a lot block that, on random ticks, gathers investment and community upkeep, then
 * builds its multi-storey structure a few blocks at a time and trades goods once the structure is
 * complete. The tick resets the seller and buyer references; build rediscovers them on the block's
 * own layer while scanning the volume between the inherited xStart..xEnd, yStart..yEnd and
 * zStart..zEnd bounds. Each block placed spends part of a time budget, and build returns false
 * when that budget runs out or a material is missing. Only a full scan returns true, and only then
 * does the tick call exportGoods and importGoods.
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
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class BlockOffice extends BlockBuilding
{

	// CONSTRUCTOR

	public BlockOffice()
	{
		// The superclass receives these fixed settings along with MIN_INVEST, which is 1000.
		super(15, -1, 8, MIN_INVEST, 2);

		// The same string is given to func_149663_c and used as the registry name.
		func_149663_c("officelotblock").setRegistryName("officelotblock");

		// Goods that can be traded
		trades.add(Items.field_151014_N);
		// Entries are appended in order to the inherited trades list. Block entries are converted
		// with Item.func_150898_a so that every entry in the list is an Item.
		trades.add(Items.field_151174_bG);
		trades.add(Items.field_151172_bF);
		trades.add(Items.field_151120_aE);
		trades.add(Item.func_150898_a(Blocks.field_150364_r));
		trades.add(Item.func_150898_a(Blocks.field_150363_s));
		trades.add(Items.field_151034_e);
		trades.add(Item.func_150898_a(Blocks.field_150345_g));
		trades.add(Items.field_179561_bm);
		trades.add(Items.field_179558_bo);
		trades.add(Items.field_151076_bf);
		trades.add(Items.field_151147_al);
		trades.add(Items.field_151082_bd);
		trades.add(Items.field_151115_aP);
		trades.add(Items.field_151110_aK);
		trades.add(Items.field_151008_G);
		trades.add(Items.field_151044_h);
		trades.add(Item.func_150898_a(Blocks.field_150346_d));
		trades.add(Item.func_150898_a(Blocks.field_150351_n));
		trades.add(Item.func_150898_a(Blocks.field_150354_m));
		trades.add(Item.func_150898_a(Blocks.field_150347_e));
		trades.add(Items.field_151007_F);
		trades.add(Items.field_151145_ak);
		trades.add(Item.func_150898_a(Blocks.field_150327_N));
		trades.add(Item.func_150898_a(Blocks.field_150328_O));
		trades.add(Item.func_150898_a(Blocks.field_150338_P));
		trades.add(Item.func_150898_a(Blocks.field_150337_Q));
		trades.add(Items.field_151119_aD);
		trades.add(Item.func_150898_a(Blocks.field_150434_aF));
		trades.add(Items.field_179555_bs);
		trades.add(Items.field_151103_aS);
	}

	/**
	 * Upkeep runs first, then construction, and trading happens only after construction completes.
	 */
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// If func_175640_z holds at this position, the tick returns before the superclass tick or
		// any other work.
		if(world.func_175640_z(pos))
		{
			return;
		}
		super.func_180645_a(world, pos, state, rand);

		// These are cleared every tick so that build's scan finds the current seller and buyer
		// blocks. Without this, references to removed blocks would remain.
		seller = null;
		buyer = null;

		// In the once-per-day case, investment is collected before eat runs. If eat fails, the
		// tick ends before building or trading.
		if(chance <= ONCEPERDAY_CHANCE)
		{
			// Low investment is checked but not acted on
			if((coinPouch != null) && (coinPouch.func_82838_A() < MIN_INVESTMENT))
			{
			}
			collectInvestment(world, pos, MIN_INVESTMENT);
			if(!eat(world, pos, MIN_COMMUNITY, 0.0F))
			{
				return;
			}
		}

		// Trading requires both a completed build pass and an enabled market.
		if(build(world, pos, TICK_TIME) && !Market.marketDisabled)
		{
			exportGoods(world, pos);
			importGoods(world, pos);
		}
	}

	/**
	 * Scans y, then x, then z, from the lowest layer upward, and fills each position according to
	 * its role. Each placement subtracts PLAYER_BUILD_TASK_TIME * taskTimeModifier from amount.
	 * For example, with amount 3 and a cost of 1, the third placement brings amount to 0 and the
	 * pass stops after three blocks. Every remainder test against 0 checks divisibility, so the x
	 * and z patterns repeat every 16 blocks and also hold for negative coordinates.
	 */
	private boolean build(World world, BlockPos pos, float amount)
	{
		// This is true when the inventory holds the item form of Blocks.field_150468_ap, the block
		// placed in the shaft columns.
		boolean ladderFill;
		// Holds the floor block once chosen, so that all floors laid in this pass use the same
		// item and metadata.
		ItemStack woodType = null;

		ladderFill = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150468_ap)) >= 0;
		for(int y = yStart; y <= yEnd; y++)
		{
			for(int x = xStart; x <= xEnd; x++)
			{
				for(int z = zStart; z <= zEnd; z++)
				{
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();

					// Find tile entities
					if(y == pos.func_177956_o())
					{
						if((seller == null) && Block.func_149680_a(block, CitiesMod.SELLER))
						{
							// The cast assumes that every block matching CitiesMod.SELLER or
							// CitiesMod.BUYER carries a TileEntityFounder.
							seller = (TileEntityFounder)world.func_175625_s(blockPos);
						}
						if((buyer == null) && Block.func_149680_a(block, CitiesMod.BUYER))
						{
							buyer = (TileEntityFounder)world.func_175625_s(blockPos);
						}
					}

					// BlockFounder blocks are never overwritten, whatever their role.
					if((block instanceof BlockFounder))
					{
						continue;
					}

					// Check for staircase
					if((x == (xStart + 3)) || (x == (xStart + 4)) || (z == (zStart + 3)) || (z == (zStart + 4)))
					{
						if((y == (yStart + 1)) || (y == (yStart + 2)))
						{
							continue;
						}
						if((y == (yStart + 3)) && ((x == xStart) || (x == xEnd) || (z == zStart) || (z == zEnd)) && !Block.func_149680_a(block, Blocks.field_150390_bg))
						{
							int dir = 2;
							// The facing comes from the world coordinate modulo 16. x at 15 or 7
							// gives 1, x at 0 or 8 gives 0, z at 15 or 7 gives 3, and anything
							// else keeps 2. For example, x = 23 gives 1, and the stored metadata
							// is 4 | 1 = 5.
							if((((x - 15) % 16) == 0) || (((x - 7) % 16) == 0))
							{
								dir = 1;
							}
							else if(((x % 16) == 0) || (((x - 8) % 16) == 0))
							{
								dir = 0;
							}
							else if((((z - 15) % 16) == 0) || (((z - 7) % 16) == 0))
							{
								dir = 3;
							}
							// If no stair item is in stock, AutoRecipes tries to craft some from
							// the inventory. When crafting yields a stack, one unit becomes
							// received and any leftover with a positive count goes back into the
							// inventory.
							ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
							if(received == null)
							{
								ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
								if(stack != null)
								{
									received = stack.func_77979_a(1);
									if(stack.func_190916_E() > 0)
									{
										UtilInventory.addItemToInventory(inventory, stack);
									}
								}
							}
							if(received == null)
							{
								// The complaint names the block used as the crafting input, and
								// the whole pass stops.
								complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
								return false;
							}
							world.func_175656_a(blockPos, Blocks.field_150390_bg.func_176203_a(4 | dir));
							amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
							if(amount <= 0.0F)
							{
								return false;
							}
						}
					}

					// Check for inside
					if((x < (xStart + 1)) || (x > (xEnd - 1)) || (z < (zStart + 1)) || (z > (zEnd - 1)))
					{
						// The outermost ring receives nothing beyond the stair check above.
						continue;
					}

					// Check for outside wall
					if(((x == (xStart + 1)) || (x == (xEnd - 1)) || (z == (zStart + 1)) || (z == (zEnd - 1))))
					{
						// In the wall ring, solid wall is used on floor layers (every fourth layer
						// counting down from yEnd), on the lowest four layers, at x or z equal to
						// 6 or 9 modulo 16, and at the four corners. Every other wall position
						// becomes a window.
						if((((yEnd - y) % 4) == 0) || (y < (yStart + 4)) || (((x - 6) % 16) == 0) || (((x - 9) % 16) == 0) || (((z - 6) % 16) == 0) || (((z - 9) % 16) == 0) ||
								(((x == (xStart + 1)) || (x == (xEnd - 1))) && ((z == (zStart + 1)) || (z == (zEnd - 1)))))
						{
							ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
							// Existing blocks from the listed set, or any plank, are kept.
							// Otherwise the position is rebuilt only if its material passes
							// func_76222_j or its item matches AutoRecipes.minable.
							if((block != Blocks.field_150334_T) && (block != Blocks.field_180388_cO) && (block != Blocks.field_185770_cW) && (block != Blocks.field_150373_bw) &&
									(block != Blocks.field_150322_A) && (block != Blocks.field_150347_e) && (block != Blocks.field_150336_V) && (block != Blocks.field_150417_aV) &&
									(block != Blocks.field_150385_bj) && (block != Blocks.field_150371_ca) && !OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) &&
									(block != Blocks.field_180395_cM) && (block != Blocks.field_185767_cT) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
											OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
							{
								// Stone slabs are looked for first, and wood slabs from the
								// dictionary are used only when no stone slab is found.
								int stone = UtilInventory.findItems(inventory, Item.func_150898_a(Blocks.field_150333_U), Item.func_150898_a(Blocks.field_180389_cP),
										Item.func_150898_a(Blocks.field_185771_cX));
								int wood = UtilInventory.findItemDictionary(inventory, AutoRecipes.slabWood);
								if((stone < 0) && (wood < 0))
								{
									complain(world, "tile.founder.building.msg.slab");
									return false;
								}
								stone = stone < 0 ? wood : stone;
								ItemStack itemSlab = inventory.func_70301_a(stone);
								ItemStack received = null;
								// getItemFromSlab turns the chosen slab into candidate full
								// blocks. An empty list stops the pass with the slab complaint.
								List<ItemStack> items = getItemFromSlab(world, itemSlab);
								if(items.isEmpty())
								{
									complain(world, "tile.founder.building.msg.slab");
									return false;
								}

								// Candidates outside the accepted wall set are skipped. The first
								// accepted candidate that is available in stock (asked with
								// minimum 2) or returned by requestItem is used.
								for(ItemStack request : items)
								{
									Block requestBlock = Block.func_149634_a(request.func_77973_b());
									if((requestBlock != Blocks.field_150348_b) && (requestBlock != Blocks.field_150322_A) && (requestBlock != Blocks.field_150347_e) &&
											(requestBlock != Blocks.field_150336_V) && (requestBlock != Blocks.field_150417_aV) && (requestBlock != Blocks.field_150385_bj) &&
											(requestBlock != Blocks.field_150371_ca) && (requestBlock != Blocks.field_180395_cM) && (requestBlock != Blocks.field_185767_cT) &&
											!OreDictionary.containsMatch(false, AutoRecipes.plankWood, new ItemStack(request.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE)))
									{
										continue;
									}
									received = UtilInventory.findItemMetaWithMin(inventory, 2, request);
									if(received == null)
									{
										received = requestItem(world, pos, request);
									}
									if(received != null)
									{
										break;
									}
								}
								if(received == null)
								{
									// When nothing is obtained, the complaint names the first
									// candidate, even if that candidate was skipped.
									complainResult(world, lastResult, items.get(0).func_77973_b().func_77667_c(items.get(0)) + ".name");
									return false;
								}
								// If Blocks.field_150348_b is received, Blocks.field_150334_T is
								// placed instead. Any other item is placed as its own block with
								// its metadata.
								if(received.func_77973_b() == Item.func_150898_a(Blocks.field_150348_b))
								{
									world.func_175656_a(blockPos, Blocks.field_150334_T.func_176223_P());
								}
								else
								{
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
								}
								amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
								if(amount <= 0.0F)
								{
									return false;
								}
							}
						}
						else
						{
							// Fill window openings with glass
							if(world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
							{
								int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.blockGlass);
								if(found < 0)
								{
									complain(world, "tile.founder.building.msg.glass");
									return false;
								}
								// A one-count copy of the first glass stack found serves as the
								// request, which keeps that stack's item and metadata.
								ItemStack item = inventory.func_70301_a(found).func_77946_l();
								item.func_190920_e(1);
								ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
								if(received == null)
								{
									received = requestItem(world, pos, item);
								}
								if(received == null)
								{
									complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
									return false;
								}
								world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
								amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
								if(amount <= 0.0F)
								{
									return false;
								}
							}
						}
					}

					// Check for inside
					if((x < (xStart + 2)) || (x > (xEnd - 2)) || (z < (zStart + 2)) || (z > (zEnd - 2)))
					{
						// The interior proper starts two blocks in from the edge.
						continue;
					}

					// Shaft columns sit where both x and z equal 5 or 10 modulo 16, which gives
					// four per 16 × 16 area. The continue below keeps floors out of them.
					if((((x - 5) % 16) == 0) || (((x - 10) % 16) == 0))
					{
						if((((z - 5) % 16) == 0) || (((z - 10) % 16) == 0))
						{
							// When specifyLadder is set and no shaft block is in stock, the shafts
							// are left open rather than crafted.
							if(specifyLadder && !ladderFill)
							{
								continue;
							}
							ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
							if((block != Blocks.field_150468_ap) && (block != Blocks.field_150415_aT) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() ||
									OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
							{
								ItemStack received = UtilInventory.findItem(inventory, ladder);
								if(received == null)
								{
									ItemStack stack = AutoRecipes.make24LaddersFromPlanks(world, pos, this, inventory);
									if(stack != null)
									{
										received = stack.func_77979_a(1);
										if(stack.func_190916_E() > 0)
										{
											UtilInventory.addItemToInventory(inventory, stack);
										}
									}
								}
								if(received == null)
								{
									complainResult(world, lastResult, "tile.wood.name");
									return false;
								}
								// Metadata is 3 when z equals 10 modulo 16 and 2 otherwise, so
								// paired shafts face opposite ways.
								world.func_175656_a(blockPos, Blocks.field_150468_ap.func_176203_a(((z - 10) % 16) == 0 ? 0x00000003 : 0x00000002));
								amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
								if(amount <= 0.0F)
								{
									return false;
								}
							}
							continue;
						}
					}

					// On the base layer, an existing plank or other solid block is kept. The first
					// one found fixes woodType, so that placed floor blocks match it.
					if(y == yStart)
					{
						ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
						if((OreDictionary.containsMatch(false, AutoRecipes.plankWood, target)) || (block == Blocks.field_150468_ap) || (block == Blocks.field_150415_aT) ||
								(!world.func_180495_p(blockPos).func_185904_a().func_76222_j() && !OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
						{
							if(woodType == null)
							{
								woodType = new ItemStack(block, 1, block.func_176201_c(world.func_180495_p(blockPos)));
							}
							continue;
						}
						if(woodType == null)
						{
							// Without an existing floor, the first plank stack in the inventory
							// sets the floor type for the rest of the pass.
							int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
							if(found < 0)
							{
								complain(world, "tile.founder.building.msg.floor");
								return false;
							}
							ItemStack item = inventory.func_70301_a(found);
							woodType = new ItemStack(item.func_77973_b(), 1, item.func_77960_j());
						}
						ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, woodType);
						if(received == null)
						{
							received = requestItem(world, pos, woodType);
						}
						if(received == null)
						{
							complainResult(world, lastResult, woodType.func_77973_b().func_77667_c(woodType) + ".name");
							return false;
						}
						world.func_175656_a(blockPos, Block.func_149634_a(woodType.func_77973_b()).func_176203_a(woodType.func_77960_j()));
						amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
						if(amount <= 0.0F)
						{
							return false;
						}
						continue;
					}

					// On floor layers, every position except the light spots (x at 4 or 11 and z
					// at 3 or 12, modulo 16) receives floor blocks.
					if((((yEnd - y) % 4) == 0))
					{
						if(((((x - 4) % 16) != 0) && (((x - 11) % 16) != 0)) || ((((z - 3) % 16) != 0) && (((z - 12) % 16) != 0)))
						{
							ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
							if((OreDictionary.containsMatch(false, AutoRecipes.plankWood, target)) || (!world.func_180495_p(blockPos).func_185904_a().func_76222_j() &&
									!OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
							{
								continue;
							}
							if(woodType == null)
							{
								int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
								if(found < 0)
								{
									complain(world, "tile.founder.building.msg.floor");
									return false;
								}
								ItemStack item = inventory.func_70301_a(found);
								woodType = new ItemStack(item.func_77973_b(), 1, item.func_77960_j());
							}
							ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, woodType);
							if(received == null)
							{
								received = requestItem(world, pos, woodType);
							}
							if(received == null)
							{
								complainResult(world, lastResult, woodType.func_77973_b().func_77667_c(woodType) + ".name");
								return false;
							}
							world.func_175656_a(blockPos, Block.func_149634_a(woodType.func_77973_b()).func_176203_a(woodType.func_77960_j()));
							amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
							if(amount <= 0.0F)
							{
								return false;
							}
							continue;
						}
						// At a light spot, existing glass, any of the three light blocks, or a
						// non-replaceable non-minable block is kept.
						ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
						if((OreDictionary.containsMatch(false, AutoRecipes.blockGlass, target)) || (block == Blocks.field_150426_aN) || (block == Blocks.field_180398_cJ) ||
								(block == Blocks.field_150478_aa) || (!world.func_180495_p(blockPos).func_185904_a().func_76222_j() && !OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
						{
							continue;
						}
						ItemStack received;
						// Below the top layer, a light is chosen with probability lightingChance
						// and glass otherwise. The top layer always gets glass.
						if((y != yEnd) && (world.field_73012_v.nextFloat() < lightingChance))
						{
							// Light items are tried in the fixed order Blocks.field_150426_aN,
							// then Blocks.field_180398_cJ, then Blocks.field_150478_aa.
							int found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150426_aN));
							if(found < 0)
							{
								found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180398_cJ));
							}
							if(found < 0)
							{
								found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150478_aa));
							}
							if(found < 0)
							{
								ITextComponent light = new TextComponentTranslation("%s/%s/%s", new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name"),
										new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150478_aa.func_149739_a() + ".name"));
								complain(world, "tile.founder.building.msg.light", light);
								return false;
							}
							ItemStack item = inventory.func_70301_a(found).func_77946_l();
							item.func_190920_e(1);
							received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
							if(received == null)
							{
								received = requestItem(world, pos, item);
								// Only Blocks.field_150478_aa has a crafting fallback, and it is
								// used after requestItem fails.
								if((received == null) && (item.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa)))
								{
									ItemStack torches = AutoRecipes.make8TorchesFromCoalAndPlanks(world, pos, this, inventory);
									if(torches != null)
									{
										received = torches.func_77979_a(1);
										if(torches.func_190916_E() > 0)
										{
											UtilInventory.addItemToInventory(inventory, torches);
										}
									}
								}
							}
							if(received == null)
							{
								complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
								return false;
							}
						}
						else
						{
							int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.blockGlass);
							if(found < 0)
							{
								complain(world, "tile.founder.building.msg.glass");
								return false;
							}
							ItemStack item = inventory.func_70301_a(found).func_77946_l();
							item.func_190920_e(1);
							received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
							if(received == null)
							{
								received = requestItem(world, pos, item);
							}
							if(received == null)
							{
								complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
								return false;
							}
						}
						// Blocks.field_150478_aa is always placed with metadata 3, while other
						// items keep their own metadata.
						world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(
								received.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa) ? 0x00000003 : received.func_77960_j()));
						amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
						if(amount <= 0.0F)
						{
							return false;
						}
					}
					else if((y != yEnd) && (y > (yStart + 1)) && (((yEnd + 1 - y) % 4) == 0) && ((((x - 4) % 16) == 0) || (((x - 11) % 16) == 0)) &&
							((((z - 3) % 16) == 0) || (((z - 12) % 16) == 0)) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j()))
					{
						if(woodType == null)
						{
							int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
							if(found < 0)
							{
								complain(world, "tile.founder.building.msg.floor");
								return false;
							}
							ItemStack item = inventory.func_70301_a(found);
							woodType = new ItemStack(item.func_77973_b(), 1, item.func_77960_j());
						}
						ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, woodType);
						if(received == null)
						{
							received = requestItem(world, pos, woodType);
						}
						if(received == null)
						{
							complainResult(world, lastResult, woodType.func_77973_b().func_77667_c(woodType) + ".name");
							return false;
						}
						world.func_175656_a(blockPos, Block.func_149634_a(woodType.func_77973_b()).func_176203_a(woodType.func_77960_j()));
						amount -= (PLAYER_BUILD_TASK_TIME * taskTimeModifier);
						if(amount <= 0.0F)
						{
							return false;
						}
					}
				}
			}
		}
		// This is reached only after a full scan with no missing material and budget remaining.
		// Every earlier exit returns false without calling addStatsToPlayers.
		addStatsToPlayers(world, 11);
		return true;
	}


	// VARIABLES

	private static final int MIN_INVEST = 1000;

};
