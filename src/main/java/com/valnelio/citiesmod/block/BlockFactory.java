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

/**
 * A factory lot that builds a grid-based structure over its lot and then trades goods. One class
 * covers two sizes: a maxHeight of 16 or less makes the small lot, and anything higher makes the
 * large lot. Every size-dependent value below uses that same test.
 */
public class BlockFactory extends BlockBuilding
{
	protected static final ItemStack glass_pane    = new ItemStack(Blocks.field_150410_aZ);
	protected static final ItemStack crafting_table = new ItemStack(Blocks.field_150462_ai);

	/**
	 * Minimum investment for the small and large lot. The constructor hands one of these to the
	 * parent constructor.
	 */
	private static final int MIN_INVEST1     = 4000;
	private static final int MIN_INVEST2     = 8000;
	
	/**
	 * Quality threshold passed to eat on low-chance ticks: 6.0 for the small lot and 11.0 for the
	 * large one.
	 */
	private final float MIN_QUALITY;
			
	public BlockFactory(int maxHeight)
	{
		super(maxHeight, -1, 16, (maxHeight <= 16) ? MIN_INVEST1 : MIN_INVEST2, 3);
		
		MIN_QUALITY = (maxHeight <= 16) ? 6.0F : 11.0F;

		if (maxHeight <= 16)
		{
			// Each size registers under its own name, so the two sizes exist as separate blocks.
			// Forge registry names must be unique.
			func_149663_c("factorylotblock").setRegistryName("factorylotblock");
	
			// Goods the small lot trades in. The large lot gets its own list in the else branch,
			// and the two lists share no entries here.
			trades.add(Items.field_151015_O);
			trades.add(Items.field_151083_be);
			trades.add(Items.field_151157_am);
			trades.add(Items.field_151077_bg);
			trades.add(Items.field_179559_bp);
			trades.add(Items.field_179557_bn);
			trades.add(Items.field_179566_aV);
			trades.add(Items.field_151168_bH);
			trades.add(Item.func_150898_a(Blocks.field_150344_f));
			trades.add(Item.func_150898_a(Blocks.field_150325_L));
			trades.add(Items.field_151116_aA);
			trades.add(Items.field_151121_aF);
			trades.add(Items.field_151100_aR);
			trades.add(Item.func_150898_a(Blocks.field_150348_b));
			trades.add(Item.func_150898_a(Blocks.field_150366_p));
			trades.add(Item.func_150898_a(Blocks.field_150352_o));
			trades.add(Items.field_151137_ax);
			trades.add(Item.func_150898_a(Blocks.field_150322_A));
			trades.add(Item.func_150898_a(Blocks.field_180395_cM));
			trades.add(Items.field_151016_H);
			trades.add(Items.field_151032_g);
			trades.add(Items.field_151102_aT);
			trades.add(Item.func_150898_a(Blocks.field_150359_w));
			trades.add(Items.field_151118_aC);
			trades.add(Item.func_150898_a(Blocks.field_150435_aG));
			trades.add(Item.func_150898_a(Blocks.field_150423_aK));
			trades.add(Items.field_151127_ba);
		}
		else
		{
			func_149663_c("factorylargelotblock").setRegistryName("factorylargelotblock");

			trades.add(Items.field_151025_P);
			trades.add(Item.func_150898_a(Blocks.field_150404_cg));
			trades.add(Items.field_151122_aG);
			trades.add(Items.field_151042_j);
			trades.add(Items.field_151043_k);
			trades.add(Items.field_151162_bE);
			trades.add(Items.field_151123_aH);
			trades.add(Item.func_150898_a(Blocks.field_150399_cn));
			trades.add(Item.func_150898_a(Blocks.field_150417_aV));
			trades.add(Item.func_150898_a(Blocks.field_150336_V));
			trades.add(Item.func_150898_a(Blocks.field_150405_ch));
			trades.add(Item.func_150898_a(Blocks.field_150335_W));
			trades.add(Items.field_151166_bC);
			trades.add(Items.field_151106_aX);
			trades.add(Items.field_151158_bO);
			trades.add(Items.field_151080_bb);
			trades.add(Items.field_151081_bc);
			trades.add(Item.func_150898_a(Blocks.field_150426_aN));
			trades.add(Item.func_150898_a(Blocks.field_180398_cJ));
			trades.add(Item.func_150898_a(Blocks.field_180397_cI));
			trades.add(Item.func_150898_a(Blocks.field_185767_cT));
		}
	}
	
	/**
	 * Nothing runs while the lot block is powered, so a redstone signal halts the parent update,
	 * investment, needs check, building and trade alike.
	 */
	@Override
	public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand)
	{
		// Returns if block is powered
		if (worldIn.func_175640_z(pos))
		{
			return;
		}

		// The parent update runs first. Seller and buyer are then cleared so that build finds them
		// again from the blocks present on this tick. A removed seller or buyer therefore stops
		// trade instead of leaving a stale tile entity behind.
		super.func_180645_a(worldIn, pos, state, rand);

		this.seller = null;
		this.buyer = null;

		// Handle low chance update
		if (this.chance <= ONCEPERDAY_CHANCE)
		{
			if ((this.coinPouch != null) && (this.coinPouch.func_82838_A() < MIN_INVESTMENT))
			{
			}

			// Investment and the needs check only run on ticks where chance is at most 0.1. On
			// every other tick, building goes ahead without them.
			this.collectInvestment(worldIn, pos, MIN_INVESTMENT);

			// Handle basic needs have not been met
			if (! this.eat(worldIn, pos, MIN_COMMUNITY, this.MIN_QUALITY))
			{
				// Unmet needs end this tick before any building or trade.
				return;
			}
		}
		
		// Handle build stage is complete
		if (this.build(worldIn, pos, TICK_TIME) && ! Market.marketDisabled)
		{
			// Export goods
			this.exportGoods(worldIn, pos);
			
			// Import goods
			this.importGoods(worldIn, pos);
		}
	}

	@Override
	public float getDisasterModifier()
	{
		// 0.99 for the small lot and 0.98 for the large one.
		return (maxHeight <= 16) ? 0.99f : 0.98f;
	}

	@Override
	public float getTaskTimeModifier()
	{
		// 0.99 for the small lot and 0.98 for the large one.
		return (maxHeight <= 16) ? 0.99f : 0.98f;
	}

	/**
	 * Places at most a budget's worth of blocks and returns false as soon as the budget runs out
	 * or a material is missing. Each call rescans the whole volume from the ground up. Every
	 * placement is guarded by a check that skips blocks already correct, so a later call carries
	 * on where the last one paused. Only a scan that reaches the end returns true, and only then
	 * are stats recorded. Each placement costs 1.6 * taskTimeModifier. At a modifier of 1.0, 68.27
	 * points allow 43 placements: after 42 placements 1.07 points remain, and the 43rd drives the
	 * total below zero.
	 */
	private boolean build(World worldIn, BlockPos pos, float points)
	{
		// Initialize
		ItemStack woodType = null;
		// Checked once, before any placement in this call. Ladders crafted or received during the
		// scan do not open the ladder gap until the next call.
		boolean ladderFill = UtilInventory.findItem(this.inventory, Item.func_150898_a(Blocks.field_150468_ap)) >= 0;

		// Ground to roof, so lower storeys are completed before upper ones. All grid tests below
		// use offsets within a 16-block cycle of world coordinates. Tests of the form (v - k) % 16
		// == 0 also hold for negative coordinates, because Java's remainder is zero for any exact
		// multiple.
		for (int y = this.yStart; y <= this.yEnd; y++) // ground to roof
		{
			for (int x = this.xStart; x <= this.xEnd; x++)
			{
				for (int z = this.zStart; z <= this.zEnd; z++)
				{
					BlockPos myPos = new BlockPos(x, y, z);
					// Read fresh on every position, since earlier iterations of this same call may
					// already have changed the world.
					Block myBlock = worldIn.func_180495_p(myPos).func_177230_c();

					// Handle my block is on the lot block's level
					if (y == pos.func_177956_o())
					{
						// Handle my block is the first seller
						if ((this.seller == null) && Block.func_149680_a(myBlock, CitiesMod.SELLER))
						{
							// Update seller
							this.seller = (TileEntityFounder) worldIn.func_175625_s(myPos);
						}
						// Handle my block is the first buyer
						if ((this.buyer == null) && Block.func_149680_a(myBlock, CitiesMod.BUYER))
						{
							// Update buyer
							this.buyer = (TileEntityFounder) worldIn.func_175625_s(myPos);
						}
					}
					
					// Handle my block is not a founder block and not an entrance gap
					if (! (myBlock instanceof BlockFounder) && ((y != this.yStart + 1) && (y != this.yStart + 2) ||
							((x - 7) % 16 != 0) && ((x - 8) % 16 != 0) && ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0)))
					{
						// Handle my block is an edge stair position
						if (((x % 16 == 0) || ((x - 15) % 16 == 0) || (z % 16 == 0) || ((z - 15) % 16 == 0)) &&
								(((this.yEnd - y) % 16 == 0) && (y != this.yStart) ||
										(y == this.yStart + 4) && ((x < this.xStart + 3) || (x > this.xEnd - 3)) &&
										((z < this.zStart + 3) || (z > this.zEnd - 3))) &&
								! Block.func_149680_a(myBlock, Blocks.field_150390_bg))
						{
							// Initialize
							int facing = 2;

							// The grid offset picks the stair direction. Offset 15 on x gives 1,
							// offset 0 on x gives 0, offset 15 on z gives 3, and otherwise (offset
							// 0 on z) the result is 2. Where two edges meet, x wins. The value is
							// combined with 4 below.
							if ((x - 15) % 16 == 0)
							{
								facing = 1;
							}
							else if (x % 16 == 0)
							{
								facing = 0;
							}
							else if ((z - 15) % 16 == 0)
							{
								facing = 3;
							}
							
							// Gets material
							ItemStack received = UtilInventory.findItem(this.inventory, stonebrick_stairs);
							
							// Handle needed material is not available --- gets material crafting
							if (received == null)
							{
								// Only one crafted stair is used. The remainder goes back into the
								// lot's inventory, so later positions find stairs there without
								// crafting again.
								ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(worldIn, pos, this, this.inventory);
								
								// Handle crafting was successful
								if (stack != null)
								{
									// Get crafted material
									received = stack.func_77979_a(1);
									
									// Handle remaining materials is more than zero
									if (stack.func_190916_E() > 0)
									{
										// Adds materials back to lot block
										UtilInventory.addItemToInventory(this.inventory, stack);
									}
								}
							}
							
							// Handle material is not available
							if (received == null)
							{
								// Notifies player of reason of failure
								complainResult(worldIn, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
								
								// Indicates that build needs to pause
								return false;
							}

							// Sets upside-down stairs
							worldIn.func_175656_a(myPos, Blocks.field_150390_bg.func_176203_a(4 | facing));

							// Update points
							points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

							// Handle points has been consumed
							if (points <= 0.0F)
							{
								// Indicates that build needs to pause
								return false;
							}
						}
						
						// Handle my block is not on the outer edge
						if ((x != this.xStart) && (x != this.xEnd) &&
								(z != this.zStart) && (z != this.zEnd))
						{
							// Handle my block is flat wall block
							if (((x - 1) % 16 == 0) || ((x - 14) % 16 == 0) ||
									((z - 1) % 16 == 0) || ((z - 14) % 16 == 0))
							{
								// Handle my block is floor, roof, or wall corner
								if (((this.yEnd - y) % 16 == 0) && (y != this.yStart) ||
										(((x - 1) % 16 == 0) || ((x - 2) % 16 == 0) || ((x - 13) % 16 == 0) || ((x - 14) % 16 == 0)) &&
										(((z - 1) % 16 == 0) || ((z - 2) % 16 == 0) || ((z - 13) % 16 == 0) || ((z - 14) % 16 == 0)))
								{
									// Handle my block is not stone brick
									if (! Block.func_149680_a(myBlock, Blocks.field_150417_aV))
									{
										// Gets material
										ItemStack received = UtilInventory.findItem(this.inventory, stonebrick);
										
										// Handle needed material is not available --- requests any stone brick variant
										if ((received == null) &&
												((received = requestItem(worldIn, pos, stonebrick)) == null) &&
												((received = requestItem(worldIn, pos, new ItemStack(Blocks.field_150417_aV, 1, 1))) == null) &&
												((received = requestItem(worldIn, pos, new ItemStack(Blocks.field_150417_aV, 1, 2))) == null))
										{
											// The chain tries the inventory first, then requests
											// each stone brick variant in turn. The && chain stops
											// at the first assignment that is not null. The wall
											// placed below takes the metadata of whatever arrived,
											// so mixed variants are possible.
											received = requestItem(worldIn, pos, new ItemStack(Blocks.field_150417_aV, 1, 3));
										}
										
										// Handle material is not available
										if (received == null)
										{
											// Notifies player of reason of failure
											complainResult(worldIn, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
											
											// Indicates that build needs to pause
											return false;
										}
										
										// Sets wall
										worldIn.func_175656_a(myPos, Blocks.field_150417_aV.func_176203_a(received.func_77960_j()));

										// Update points
										points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

										// Handle points has been consumed
										if (points <= 0.0F)
										{
											// Indicates that build needs to pause
											return false;
										}
									}
								}
								// Handle my block is a floor level of the wall
								else if (((this.yEnd - y) % 4 == 0) && (y != this.yStart))
								{
									// Gets item representation of my block
									ItemStack wall = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);
									
									// Handle my block is not a slab and can be replaced
									if ((myBlock != Blocks.field_150333_U) &&
											(myBlock != Blocks.field_180389_cP) &&
											(myBlock != Blocks.field_185771_cX) &&
											! OreDictionary.containsMatch(false, AutoRecipes.slabWood, wall) &&
											((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, wall)))
									{
										// Finds a stone slab, or else a wooden slab
										int slabWall = UtilInventory.findItems(this.inventory, Item.func_150898_a(Blocks.field_150333_U), Item.func_150898_a(Blocks.field_180389_cP), Item.func_150898_a(Blocks.field_185771_cX));
										// Stone slabs are preferred. The wooden slab index only
										// serves as the fallback on the next lines.
										int woodSlab = UtilInventory.findItemDictionary(this.inventory, AutoRecipes.slabWood);

										if ((slabWall < 0) && (woodSlab < 0))
										{
											// Notifies player of reason of failure
											complain(worldIn, "tile.founder.building.msg.slab");

											// Indicates that build needs to pause
											return false;
										}

										slabWall = (slabWall < 0) ? woodSlab : slabWall;
										// The inventory stack serves only as a template for item
										// and metadata. It is never placed itself.
										ItemStack slab = this.inventory.func_70301_a(slabWall).func_77946_l();
										slab.func_190920_e(1);
										
										// Gets material
										ItemStack received = UtilInventory.findItemMetaWithMin(this.inventory, 2, slab);
										
										// Handle needed material is not available --- gets material crafting
										if (received == null)
										{
											// Slabs are crafted from the full block that matches
											// the template's item and metadata.
											ItemStack stack = AutoRecipes.make2SlabsFromBlocks(worldIn, pos, slab.func_77973_b(), slab.func_77960_j(), this, this.inventory);

											// Handle crafting was successful
											if (stack != null)
											{
												// Get crafted material
												received = stack.func_77979_a(1);

												// Handle remaining materials is more than zero
												if (stack.func_190916_E() > 0)
												{
													// Adds materials back to lot block
													UtilInventory.addItemToInventory(this.inventory, stack);
												}
											}
										}

										// Handle material is not available
										if (received == null)
										{
											// Notifies player of reason of failure
											complainResult(worldIn, lastResult, slab.func_77973_b().func_77667_c(slab) + ".name");

											// Indicates that build needs to pause
											return false;
										}
										
										// Sets upper slab
										worldIn.func_175656_a(myPos, Block.func_149634_a(slab.func_77973_b()).func_176203_a(8 | slab.func_77960_j()));

										// Update points
										points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

										// Handle points has been consumed
										if (points <= 0.0F)
										{
											// Indicates that build needs to pause
											return false;
										}
									}
								}
							}
							
							// Handle my block is not next to the outer edge
							if ((x != this.xStart + 1) && (x != this.xEnd - 1) &&
									(z != this.zStart + 1) && (z != this.zEnd - 1))
							{
								// Handle my block is on the inner wall
								if (((x - 2) % 16 == 0) || ((x - 13) % 16 == 0) ||
										((z - 2) % 16 == 0) || ((z - 13) % 16 == 0))
								{
									// Handle my block is a window position
									if ((y > this.yStart + 4) &&
											((this.yEnd - y) % 4 != 0) &&
											(((x - 3) % 16 == 0) || ((x - 4) % 16 == 0) ||
													((x - 7) % 16 == 0) || ((x - 8) % 16 == 0) ||
													((x - 11) % 16 == 0) || ((x - 12) % 16 == 0) ||
													((z - 3) % 16 == 0) || ((z - 4) % 16 == 0) ||
													((z - 7) % 16 == 0) || ((z - 8) % 16 == 0) ||
													((z - 11) % 16 == 0) || ((z - 12) % 16 == 0)))
									{
										// Handle window is empty
										if (worldIn.func_180495_p(myPos).func_185904_a() == Material.field_151579_a)
										{
											// Stays null if crafting fails, which triggers the
											// complaint below.
											ItemStack received = null;
											
											// Finds panes
											int panes = UtilInventory.findItem(this.inventory, Item.func_150898_a(Blocks.field_150410_aZ));
											
											// Handle panes is not available
											if (panes < 0)
											{
												// Gets material crafting
												ItemStack stack = AutoRecipes.make16GlassPanesFromGlassBlock(worldIn, pos, this, this.inventory);
												
												// Handle crafting was successful
												if (stack != null)
												{
													// Get crafted material
													received = stack.func_77979_a(1);

													// Handle remaining materials is more than zero
													if (stack.func_190916_E() > 0)
													{
														// Adds materials back to lot block
														UtilInventory.addItemToInventory(this.inventory, stack);
													}
												}
											}
											// Handle panes is available
											else
											{
												// Take pane
												received = this.inventory.func_70298_a(panes, 1);
											}

											// Handle material is not available
											if (received == null)
											{
												// Notifies player of reason of failure
												complainResult(worldIn, lastResult, Blocks.field_150359_w.func_149739_a() + ".name");
												
												// Indicates that build needs to pause
												return false;
											}
	
											// Sets pane
											worldIn.func_175656_a(myPos, Blocks.field_150410_aZ.func_176223_P());

											// Update points
											points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

											// Handle points has been consumed
											if (points <= 0.0F)
											{
												// Indicates that build needs to pause
												return false;
											}
										}
									}
									// Solid inner wall
									else
									{
										// Gets item representation of my block
										ItemStack wall = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);

										// Handle my block is not a wall block and can be replaced
										if ((myBlock != Blocks.field_150334_T) &&
												(myBlock != Blocks.field_180388_cO) &&
												(myBlock != Blocks.field_185770_cW) &&
												(myBlock != Blocks.field_150373_bw) &&
												(myBlock != Blocks.field_150322_A) &&
												(myBlock != Blocks.field_150347_e) &&
												(myBlock != Blocks.field_150336_V) &&
												(myBlock != Blocks.field_150417_aV) &&
												(myBlock != Blocks.field_150385_bj) &&
												(myBlock != Blocks.field_150371_ca) &&
												(! OreDictionary.containsMatch(false, AutoRecipes.plankWood, wall)) &&
												(myBlock != Blocks.field_180395_cM) &&
												(myBlock != Blocks.field_185767_cT) &&
												((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, wall)))
										{
											// Finds a stone slab, or else a wooden slab
											int slabWall = UtilInventory.findItems(this.inventory, Item.func_150898_a(Blocks.field_150333_U), Item.func_150898_a(Blocks.field_180389_cP), Item.func_150898_a(Blocks.field_185771_cX));
											// Stone slabs are preferred, with the wooden slab as
											// fallback, as for the slab band above.
											int woodSlab = UtilInventory.findItemDictionary(this.inventory, AutoRecipes.slabWood);

											if ((slabWall < 0) && (woodSlab < 0))
											{
												// Notifies player of reason of failure
												complain(worldIn, "tile.founder.building.msg.slab");

												// Indicates that build needs to pause
												return false;
											}

											slabWall = (slabWall < 0) ? woodSlab : slabWall;
											// Only read, to look up matching full blocks. Nothing
											// is taken from this slot.
											ItemStack slabItem = this.inventory.func_70301_a(slabWall);
											// Stays null until a candidate is found in the
											// inventory or received by request.
											ItemStack received = null;

											// Gets the full blocks matching the slab
											List<ItemStack> materials = this.getItemFromSlab(worldIn, slabItem);
												
											// Handle slab has no matching block
											if (materials.isEmpty())
											{
												// Notifies player of reason of failure
												complain(worldIn, "tile.founder.building.msg.slab");
												
												// Indicates that build needs to pause
												return false;
											}
												
											// Check all materials in the order that they are declared
											for (ItemStack request : materials)
											{
												// Candidates are tried in the order getItemFromSlab
												// returns them, so that order decides which material
												// the wall gets.
												Block requestBlock = Block.func_149634_a(request.func_77973_b());

												// Handle material is not a usable wall block
												if ((requestBlock != Blocks.field_150348_b) &&
														(requestBlock != Blocks.field_150322_A) &&
														(requestBlock != Blocks.field_150347_e) &&
														(requestBlock != Blocks.field_150336_V) &&
														(requestBlock != Blocks.field_150417_aV) &&
														(requestBlock != Blocks.field_150385_bj) &&
														(requestBlock != Blocks.field_150371_ca) &&
														(requestBlock != Blocks.field_180395_cM) &&
														(requestBlock != Blocks.field_185767_cT) &&
														! OreDictionary.containsMatch(false, AutoRecipes.plankWood, new ItemStack(request.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE)))
												{
													// Only the listed wall blocks and planks are
													// accepted. Any other block matching the slab is
													// skipped without a request.
													continue;
												}
													
												// Gets material
												received = UtilInventory.findItemMetaWithMin(this.inventory, 2, request);

												// Handle needed material is not available --- requests it
												if (received == null)
												{
													// A request is made for each accepted candidate in
													// turn until one succeeds.
													received = requestItem(worldIn, pos, request);
												}
	
												// Handle material is available
												if (received != null)
												{
													// Stop searching
													break;
												}
											}

											// Handle material is not available
											if (received == null)
											{
												// Notifies player of reason of failure
												complainResult(worldIn, lastResult, materials.get(0).func_77973_b().func_77667_c(materials.get(0)) + ".name");

												// Indicates that build needs to pause
												return false;
											}
											
											// Handle material is stone
											if (received.func_77973_b() == Item.func_150898_a(Blocks.field_150348_b))
											{
												// Sets double stone slab
												worldIn.func_175656_a(myPos, Blocks.field_150334_T.func_176223_P());
											}
											else
											{
												// Sets wall block
												worldIn.func_175656_a(myPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											}
	
											// Update points
											points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;
	
											// Handle points has been consumed
											if (points <= 0.0F)
											{
												// Indicates that build needs to pause
												return false;
											}
										}
									}
								}
								
								// Handle my block is inside the inner wall
								if ((x != this.xStart + 2) && (x != this.xEnd - 2) && 
										(z != this.zStart + 2) && (z != this.zEnd - 2))
								{
									// Handle my block is not in the ladder gap
									if ((x != this.xStart + 6) && (x != this.xEnd - 6) || (z != this.zStart + 3))
									{
										// Floor is wooden
										if (y == this.yStart)
										{
											// Gets item representation of my block
											ItemStack floor = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);
											
											// Handle my block is not wooden floor, ladder or trapdoor
											if (! OreDictionary.containsMatch(false, AutoRecipes.plankWood, floor) &&
													(myBlock != Blocks.field_150468_ap) &&
													(myBlock != Blocks.field_150415_aT) &&
													((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, floor)))
											{
												// Handle wood type is not initialized
												if (woodType == null)
												{
													// The wood type is fixed once per call and reused
													// for every floor, ground and upper alike, so one
													// call never mixes plank types. A later call chooses
													// again from scratch.
													int woodFloor = UtilInventory.findItemDictionary(this.inventory, AutoRecipes.plankWood);

													// There are no planks of any kind in the inventory
													// to choose a wood type from.
													if (woodFloor < 0)
													{
														// Notifies player of reason of failure
														complain(worldIn, "tile.founder.building.msg.floor");

														// Indicates that build needs to pause
														return false;
													}

													ItemStack wood = this.inventory.func_70301_a(woodFloor);
													// Only item and metadata are kept. The count is 1,
													// used for matching and requesting.
													woodType = new ItemStack(wood.func_77973_b(), 1, wood.func_77960_j());
												}
												
												// Gets material
												ItemStack received = UtilInventory.findItemMetaWithMin(this.inventory, 2, woodType);
												
												// Handle needed material is not available --- requests it
												if (received == null)
												{
													received = requestItem(worldIn, pos, woodType);
												}

												// Handle material is not available
												if (received == null)
												{
													// Notifies player of reason of failure
													complainResult(worldIn, lastResult, woodType.func_77973_b().func_77667_c(woodType) + ".name");
													
													// Indicates that build needs to pause
													return false;
												}

												// Sets wood floor
												worldIn.func_175656_a(myPos, Block.func_149634_a(woodType.func_77973_b()).func_176203_a(woodType.func_77960_j()));
		
												// Update points
												points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;
		
												// Handle points has been consumed
												if (points <= 0.0F)
												{
													// Indicates that build needs to pause
													return false;
												}
											}
											// Handle my block is wood floor
											else if (woodType == null && OreDictionary.containsMatch(false, AutoRecipes.plankWood, floor))
											{
												// Uses the existing floor as wood type
												woodType = new ItemStack(Item.func_150898_a(myBlock), 1, myBlock.func_176201_c(worldIn.func_180495_p(myPos)));
											}
										}
										// Upper floors
										else if (((this.yEnd - y) % 4 == 0) &&
												((x != this.xStart + 6) && (x != this.xEnd - 6) || (z != this.zStart + 3)))
										{
											// Handle my block is not a light position
											if (((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) ||
													((z - 4) % 16 != 0) && ((z - 11) % 16 != 0))
											{
												// Gets item representation of my block
												ItemStack floor = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);

												// Handle my block is not wooden floor
												if (! OreDictionary.containsMatch(false, AutoRecipes.plankWood, floor) &&
														((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, floor)))
												{
													// Handle wood type is not initialized
													if (woodType == null)
													{
														// The wood type is shared with the ground floor in
														// the same call. It is only chosen here if no
														// ground-floor position set it first.
														int woodFloor = UtilInventory.findItemDictionary(this.inventory, AutoRecipes.plankWood);

														// There are no planks of any kind in the inventory
														// to choose a wood type from.
														if (woodFloor < 0)
														{
															// Notifies player of reason of failure
															complain(worldIn, "tile.founder.building.msg.floor");

															// Indicates that build needs to pause
															return false;
														}

														ItemStack wood = this.inventory.func_70301_a(woodFloor);
														// Only item and metadata are kept. The count is 1,
														// used for matching and requesting.
														woodType = new ItemStack(wood.func_77973_b(), 1, wood.func_77960_j());
													}

													// Gets material
													ItemStack received = UtilInventory.findItemMetaWithMin(this.inventory, 2, woodType);

													// Handle needed material is not available --- requests it
													if (received == null)
													{
														received = requestItem(worldIn, pos, woodType);
													}

													// Handle material is not available
													if (received == null)
													{
														// Notifies player of reason of failure
														complainResult(worldIn, lastResult, woodType.func_77973_b().func_77667_c(woodType) + ".name");

														// Indicates that build needs to pause
														return false;
													}

													// Sets wood floor
													worldIn.func_175656_a(myPos, Block.func_149634_a(woodType.func_77973_b()).func_176203_a(woodType.func_77960_j()));

													// Update points
													points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

													// Handle points has been consumed
													if (points <= 0.0F)
													{
														// Indicates that build needs to pause
														return false;
													}
												}
											}
											// Light or skylight position
											else
											{
												// Gets item representation of my block
												ItemStack floor = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);

												// Handle my block is not glass or a light and can be replaced
												if ((myBlock != Blocks.field_150359_w) &&
														(myBlock != Blocks.field_150426_aN) &&
														(myBlock != Blocks.field_180398_cJ) &&
														(myBlock != Blocks.field_150478_aa) &&
														((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, floor)))
												{
													// Assigned in both branches below before use.
													ItemStack received;

													// Handle my block gets a light
													if ((y != this.yEnd) && (worldIn.field_73012_v.nextFloat() < this.lightingChance))
													{
														// Finds glowstone, sea lantern or torch
														int lighter = UtilInventory.findItem(this.inventory, Item.func_150898_a(Blocks.field_150426_aN));

														// Lights are tried in the order listed above. A
														// later kind is only used when none of the earlier
														// kinds is present.
														if (lighter < 0)
														{
															lighter = UtilInventory.findItem(this.inventory, Item.func_150898_a(Blocks.field_180398_cJ));
														}

														if (lighter < 0)
														{
															lighter = UtilInventory.findItem(this.inventory, Item.func_150898_a(Blocks.field_150478_aa));
														}

														// Handle there is no light
														if (lighter < 0)
														{
															// The complaint names all three accepted lights as
															// one combined text.
															ITextComponent light = new TextComponentTranslation("%s/%s/%s",
																	new Object[] {new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name", new Object[0]),
																			new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name", new Object[0]),
																			new TextComponentTranslation(Blocks.field_150478_aa.func_149739_a() + ".name", new Object[0])});

															// Notifies player that needs lights
															complain(worldIn, "tile.founder.building.msg.light", light);

															// Indicates build needs to pause
															return false;
														}

														// The inventory stack serves only as a template for
														// item and metadata. It is never placed itself.
														ItemStack item = this.inventory.func_70301_a(lighter).func_77946_l();
														item.func_190920_e(1);

														// Gets material
														received = UtilInventory.findItemMetaWithMin(this.inventory, 2, item);

														// Handle needed material is not available --- requests it
														if (received == null)
														{
															// Crafting is a fallback for the torch only. The
															// other lights can only come from the inventory or a
															// request.
															received = requestItem(worldIn, pos, item);

															// Handle torch could not be requested --- crafts torches
															if ((received == null) && (item.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa)))
															{
																// One torch is used and the rest go back into the
																// inventory.
																ItemStack torches = AutoRecipes.make8TorchesFromCoalAndPlanks(worldIn, pos, this, this.inventory);

																// Handle crafting was successful
																if (torches != null)
																{
																	// Get crafted material
																	received = torches.func_77979_a(1);

																	// Handle remaining materials is more than zero
																	if (torches.func_190916_E() > 0)
																	{
																		// Adds materials back to lot block
																		UtilInventory.addItemToInventory(this.inventory, torches);
																	}
																}
															}
														}

														// Handle material is not available
														if (received == null)
														{
															// Notifies player of reason of failure
															complainResult(worldIn, lastResult, item.func_77973_b().func_77667_c(item) + ".name");

															// Indicates that build needs to pause
															return false;
														}
													}
													// Glass
													else
													{
														// Gets material
														received = UtilInventory.findItem(this.inventory, glass);

														// Handle needed material is not available --- requests it
														if (received == null)
														{
															received = requestItem(worldIn, pos, glass);
														}

														// Handle material is not available
														if (received == null)
														{
															// Notifies player of reason of failure
															complainResult(worldIn, lastResult, Blocks.field_150359_w.func_149739_a() + ".name");

															// Indicates that build needs to pause
															return false;
														}
													}

													// Sets light or glass, torches standing upright
													worldIn.func_175656_a(myPos, Block.func_149634_a(received.func_77973_b()).func_176203_a((received.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa)) ? 5 : 0));

													// Update points
													points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

													// Handle points has been consumed
													if (points <= 0.0F)
													{
														// Indicates that build needs to pause
														return false;
													}
												}
											}
										}
										// Crafting table position
										else if ((y != this.yEnd) && (y > this.yStart + 1) &&
												((this.yEnd + 1 - y) % 4 == 0) &&
												(((x - 4) % 16 == 0) || ((x - 11) % 16 == 0)) &&
												(((z - 4) % 16 == 0) || ((z - 11) % 16 == 0)))
										{
											// Handle my block is a mob spawner
											if (Block.func_149680_a(myBlock, Blocks.field_150474_ac))
											{
												// Notifies player that something is in the way of build
												complain(worldIn, "tile.founder.building.msg.security");
												
												// Indicates build needs to pause
												return false;
											}

											// Handle my block can be replaced
											if (worldIn.func_180495_p(myPos).func_185904_a().func_76222_j())
											{
												// Gets material
												ItemStack received = UtilInventory.findItem(this.inventory, crafting_table);
												
												// Handle needed material is not available --- gets material crafting
												if (received == null)
												{
													// The crafted stack is used as returned, with no
													// remainder put back, unlike the other crafted
													// materials.
													received = AutoRecipes.make1CraftingTableFromPlanks(worldIn, pos, this, this.inventory);
												}
		
												// Handle material is not available
												if (received == null)
												{
													// Notifies player of reason of failure
													complainResult(worldIn, lastResult, Blocks.field_150462_ai.func_149739_a() + ".name");
													
													// Indicates build needs to pause
													return false;
												}
		
												// Sets crafting table
												worldIn.func_175656_a(myPos, Blocks.field_150462_ai.func_176223_P());

												// Update points
												points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

												// Handle points has been consumed
												if (points <= 0.0F)
												{
													// Indicates that build needs to pause
													return false;
												}
											}
										}
									}
									// Ladder gap, filled when ladders are not required or ladders are available
									else if ((! this.specifyLadder) || ladderFill)
									{
										// Gets item representation of my block
										ItemStack gap = new ItemStack(Item.func_150898_a(myBlock), 1, OreDictionary.WILDCARD_VALUE);

										// Handle my block is not ladder or trapdoor and can be replaced
										if ((myBlock != Blocks.field_150468_ap) && (myBlock != Blocks.field_150415_aT) &&
												((worldIn.func_180495_p(myPos).func_185904_a().func_76222_j()) || OreDictionary.containsMatch(false, AutoRecipes.minable, gap)))
										{
											// Gets ladder material
											ItemStack received = UtilInventory.findItem(this.inventory, ladder);
											
											// Handle needed material is not available --- gets material crafting
											if (received == null)
											{
												// One ladder is used and the rest go back into the
												// inventory.
												ItemStack stack = AutoRecipes.make24LaddersFromPlanks(worldIn, pos, this, this.inventory);
												
												// Handle crafting was successful
												if (stack != null)
												{
													// Get crafted material
													received = stack.func_77979_a(1);
	
													// Handle remaining materials is more than zero
													if (stack.func_190916_E() > 0)
													{
														// Adds materials back to lot block
														UtilInventory.addItemToInventory(this.inventory, stack);
													}
												}
											}

											// Handle material is not available
											if (received == null)
											{
												// Notifies player of reason of failure
												complainResult(worldIn, lastResult, "tile.wood.name");

												// Indicates that build needs to pause
												return false;
											}
	
											// Sets ladder
											worldIn.func_175656_a(myPos, Blocks.field_150468_ap.func_176203_a(3));
											
											// Update points
											points -= PLAYER_BUILD_TASK_TIME * this.taskTimeModifier;

											// Handle points has been consumed
											if (points <= 0.0F)
											{
												// Indicates that build needs to pause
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
		
		// Collect stats about building
		this.addStatsToPlayers(worldIn, this.maxHeight <= 16 ? 17 : 20);
			
		// Exits
		return true;
	}
}
