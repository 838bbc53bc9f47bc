/*
 * Runs a garden lot. Each cycle it gathers drops and then stops early on a world check of its
 * position, a failed once-per-day eat, night or a full inventory. Otherwise it crafts bonemeal,
 * plants and tends crops inside the lot's box and keeps the furnaces found there loaded with
 * cactus and fuel. The placement check scans the proposed plot, rejects overlap with another
 * founder's plot and needs at least one farmable spot. Planting, tending and furnace work take
 * supplies from the shared inventory first and fall back to requestItem. The shared busy and
 * complained flags are cleared each cycle, and any work done keeps the one missing-supply
 * complaint from being sent.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCocoa;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class BlockGarden extends BlockFounder {
	
	/**
	 * Coal and charcoal are the same item told apart only by metadata 0 and 1; these stacks serve
	 * as templates for inventory searches and requests.
	 */
	private static final ItemStack coal = new ItemStack(Items.field_151044_h, 1, 0);
	private static final ItemStack charcoal = new ItemStack(Items.field_151044_h, 1, 1);
	/**
	 * An empty furnace input slot is filled with a batch of eight cactus, and the count of the
	 * stack found also scales the coin deduction in smeltCactus.
	 */
	private static final ItemStack cactus8 = new ItemStack(Blocks.field_150434_aF, 8);
	
	public BlockGarden() {
		super(3, -4, 16);
		func_149663_c("gardenlotblock");
		setRegistryName("gardenlotblock");
	}
	
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		super.func_180645_a(world, pos, state, rand);
		
		// Drops are gathered before any of the early returns below, so this runs on every call.
		gatherDrops(world);
		
		if (world.func_175640_z(pos)) {
			return;
		}
		
		// Only cycles with chance at or below ONCEPERDAY_CHANCE call eat, and there a failed eat
		// ends the cycle; all other cycles skip eating altogether.
		if (chance <= ONCEPERDAY_CHANCE && !eat(world, pos, 2, 0.0F)) {
			return;
		}
		
		// Example: world time 30000 leaves 6000 and work goes on; 36500 leaves 12500, in the
		// second half of the 24000-tick day, and the cycle ends.
		if (world.func_72820_D() % 24000L >= 12000L) { //night
			return;
		}
		
		// With every slot full the cycle stops before any crafting, planting or furnace work.
		if (UtilInventory.isSlotsFull(inventory)) {
			return;
		}
		
		// Both flags are cleared here and then set by the three steps below, in that order. Busy
		// set by makeBonemeal or garden keeps garden and smeltCactus from complaining, and one
		// complaint sets complained so no later step sends another.
		complained = false;
		busy = false;
		makeBonemeal(world, pos, 1);
		// The float is this cycle's work budget, passed fresh each call and reduced by
		// PLAYER_HARVEST_TASK_TIME * taskTimeModifier per action. Disaster is true when chance
		// falls below blightDisasterChance * disasterModifier. garden also fills the furnaces list
		// that smeltCactus then works through.
		garden(world, pos, 54.615997F, rand, chance < blightDisasterChance * disasterModifier);
		smeltCactus(world, pos);
	}
	
	/**
	 * Decides whether the lot block may go here. It scans the plot box from top to bottom and
	 * refuses if any founder block inside has a plot box intersecting this one. Otherwise it needs
	 * at least one farmable spot, counting spots the garden could plant on as well as crops it
	 * already tends.
	 */
	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		
		Chunk chunk = world.func_175726_f(pos);
		ChunkPos p = chunk.func_76632_l();
		
		// The box is built from the chunk, the position and this lot's size and height limits, and
		// drawBorders marks it before the scan, so borders appear even when placement is then
		// refused.
		AxisAlignedBB bb = calculateBorders(p, pos, lotSize, minHeight, maxHeight);
		drawBorders(world, pos, bb);
		
		int farmable = 0;
		
		for (int y = (int) bb.field_72337_e; y >= (int) bb.field_72338_b; y--) {
			for (int x = (int) bb.field_72340_a; x <= (int) bb.field_72336_d; x++) {
				for (int z = (int) bb.field_72339_c; z <= (int) bb.field_72334_f; z++) {
					
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					
					// This check comes before the chunk-edge skip below, so founders standing on
					// edge columns still block placement.
					if (block instanceof IFounder) {
						IFounder lot = (IFounder) block;
						
						AxisAlignedBB other = calculateBorders(world.func_175726_f(blockPos).func_76632_l(),
								blockPos, lot.getPlotSize(), lot.getPlotMinHeight(), lot.getPlotMaxHeight());
						if (bb.func_72326_a(other)) {
							complain(world, "tile.founder.msg.occupied");
							return false;
						}
					}
					
					// Columns on a chunk's outer ring are never counted or farmed. Example: x = 15
					// gives (15 - 15) % 16 = 0 and x = -1 gives -16 % 16 = 0, so both are skipped,
					// while x = 17 leaves 1 and 2 and is counted.
					if (x % 16 == 0 || (x - 15) % 16 == 0 || z % 16 == 0 || (z - 15) % 16 == 0) {
						continue;
					}
					
					Block blockBelow = world.func_180495_p(blockPos.func_177977_b()).func_177230_c();
					
					// A spot passing the block's own test above one of the three soil blocks
					// counts if reed, or failing that cactus, would be accepted there. If neither
					// would be, the spot is skipped without reaching the crop checks below.
					if (block.func_176200_f(world, blockPos) &&
							(blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d || blockBelow == Blocks.field_150354_m)) {
						if (world.func_190527_a(Blocks.field_150436_aH, blockPos, false, EnumFacing.UP, null) &&
								Blocks.field_150436_aH.func_176196_c(world, blockPos)) {
							farmable++;
							continue;
						}
						
						if (Blocks.field_150434_aF.func_176196_c(world, blockPos)) {
							farmable++;
							continue;
						}
						continue;
					}
					
					if (block == Blocks.field_150458_ak) {
						farmable++;
						continue;
					}
					
					// Only the jungle variant of the log counts, matching the only logs garden
					// places cocoa beside.
					if (block == Blocks.field_150364_r && world.func_180495_p(blockPos).func_177229_b(BlockOldLog.field_176301_b) == BlockPlanks.EnumType.JUNGLE) {
						farmable++;
						continue;
					}
					
					if (block == Blocks.field_150436_aH || block == Blocks.field_150434_aF || block == Blocks.field_150375_by || block == Blocks.field_150423_aK || block == Blocks.field_150440_ba) {
						farmable++;
						continue;
					}
					
					// Only the upper half of these four double plant types counts, so each plant
					// is counted once.
					if (block == Blocks.field_150398_cm &&
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176492_b) == BlockDoublePlant.EnumBlockHalf.UPPER &&
							(world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.SUNFLOWER ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.ROSE ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.PAEONIA ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.SYRINGA)) {
						farmable++;
						continue;
					}
				}
			}
		}
		
		// The two numbers fill the message with the count found and the minimum of one.
		if (farmable < 1) {
			complain(world, "tile.founder.garden.msg.noPlace", farmable, 1);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Walks the lot's stored bounds once from top to bottom, recording furnaces and then taking at
	 * most one planting or tending branch per block. Each action subtracts one budget share from
	 * amount, and planting and harvesting check amount > 0 first, though blight ignores the
	 * budget. Missing supplies only raise flags, which are reported after the walk.
	 */
	private void garden(World world, BlockPos pos, float amount, Random rand, boolean disaster) {
		
		if (amount <= 0.0F) {
			return;
		}
		
		boolean needReed = false;
		boolean needCactus = false;
		boolean needCocoa = false;
		boolean needSeeds = false;

		// The warning goes out at the start of every disaster cycle, whether or not any plant is
		// then struck.
		if (disaster) {
			complainCritical(world, "tile.founder.garden.msg.disaster");
		}
		
		for (int y = yEnd; y >= yStart; y--) {
			for (int x = xStart; x <= xEnd; x++) {
				for (int z = zStart; z <= zEnd; z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();

					// Either furnace block is recorded until the list holds six. Later ones hit
					// continue, which also skips every other branch for that block.
					if ((block == Blocks.field_150460_al || block == Blocks.field_150470_am)) {
						if (furnaces.size() >= 6) {
							continue;
						}
						furnaces.add((TileEntityFurnace) world.func_175625_s(blockPos));
					}
					
					Block blockBelow = world.func_180495_p(blockPos.func_177977_b()).func_177230_c();
					
					// Planting needs budget left, a block whose material is not liquid and is not
					// the block blight leaves behind, and a spot passing the block's test above
					// one of the three soil blocks, as in the placement check.
					if (amount > 0.0F && !world.func_180495_p(blockPos).func_185904_a().func_76224_d() && block != Blocks.field_150330_I && block.func_176200_f(world, blockPos) &&
							(blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d || blockBelow == Blocks.field_150354_m)) {
						if (x % 16 == 0 || (x - 15) % 16 == 0 || z % 16 == 0 || (z - 15) % 16 == 0) {
							continue;
						}
						
						// Reed is tried first and cactus only where reed is not accepted. Each
						// crop looks in the inventory, then calls requestItem, and if both come up
						// empty only its need flag is raised.
						if (world.func_190527_a(Blocks.field_150436_aH, blockPos, false, EnumFacing.UP, null) &&
								Blocks.field_150436_aH.func_176196_c(world, blockPos)) {
							// check for reed
							ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Items.field_151120_aE));
							
							if (received == null) {
								received = requestItem(world, pos, new ItemStack(Items.field_151120_aE));
							}
							
							if (received == null) {
								needReed = true;
							} else {
								world.func_175656_a(blockPos, Blocks.field_150436_aH.func_176223_P());
								busy = true;
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
							
						} else if (Blocks.field_150434_aF.func_176196_c(world, blockPos) && world.func_180495_p(blockPos.func_177982_a(1, 0, 1)).func_177230_c() != Blocks.field_150434_aF &&
								world.func_180495_p(blockPos.func_177982_a(-1, 0, -1)).func_177230_c() != Blocks.field_150434_aF && world.func_180495_p(blockPos.func_177982_a(1, 0, -1)).func_177230_c() != Blocks.field_150434_aF &&
								world.func_180495_p(blockPos.func_177982_a(-1, 0, 1)).func_177230_c() != Blocks.field_150434_aF) {
							// check for cactus
							ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Blocks.field_150434_aF));
							
							// Cactus is planted only when none of the four diagonal neighbours at
							// the same height holds cactus.
							if (received == null) {
								received = requestItem(world, pos, new ItemStack(Blocks.field_150434_aF));
							}
							
							if (received == null) {
								needCactus = true;
							} else {
								world.func_175656_a(blockPos, Blocks.field_150434_aF.func_176223_P());
								busy = true;
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
						}
						
					} else if (amount > 0.0F && block == Blocks.field_150458_ak) {
						// check for stem
						if (world.func_175623_d(blockPos.func_177984_a())) {
							// Seeds are tried in order: pumpkin seeds from the inventory, pumpkin
							// seeds crafted by AutoRecipes from a pumpkin, a pumpkin seed request,
							// then the same three steps for melon seeds. The first non-null result
							// wins.
							ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Items.field_151080_bb));
							
							if (received == null) {
								received = AutoRecipes.make4PumpkinSeedFromPumpkin(world, blockPos, this, inventory);
								if (received == null) {
									received = requestItem(world, pos, new ItemStack(Items.field_151080_bb));
								}
							}
							
							if (received == null) {
								received = UtilInventory.findItem(inventory, new ItemStack(Items.field_151081_bc));
								if (received == null) {
									received = AutoRecipes.make1MelonSeedFromMelon(world, blockPos, this, inventory);
									if (received == null) {
										received = requestItem(world, pos, new ItemStack(Items.field_151081_bc));
									}
								}
							}
							
							if (received == null) {
								needSeeds = true;
								
							} else {
								// The stem follows the item found: pumpkin seeds give the pumpkin
								// stem and anything else the melon stem, set on top of the soil
								// block.
								Block stem = received.func_77973_b() == Items.field_151080_bb ? Blocks.field_150393_bb : Blocks.field_150394_bc;
								
								world.func_175656_a(blockPos.func_177984_a(), stem.func_176223_P());
								busy = true;
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
						}
						
					} else if (amount > 0.0F && block == Blocks.field_150364_r && world.func_180495_p(blockPos).func_177229_b(BlockOldLog.field_176301_b) == BlockPlanks.EnumType.JUNGLE) {
						
						if (x % 16 == 0 || (x - 15) % 16 == 0 || z % 16 == 0 || (z - 15) % 16 == 0) {
							continue;
						}
						
						// Each horizontal side with air gets a bean one step the opposite way,
						// facing back toward the log at age 0. Each side spends its own budget
						// share, so one log can take four beans after a single budget check.
						for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
							EnumFacing opposite = facing.func_176734_d();
							BlockPos cocoaPos = blockPos.func_177982_a(opposite.func_82601_c(), 0, opposite.func_82599_e());
							
							if (world.func_175623_d(cocoaPos)) {
								ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 3));
								
								if (received == null) {
									received = requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 3));
								}
								
								if (received == null) {
									needCocoa = true;
									
								} else {
									// Flag 3 makes the change update neighbours and reach clients.
									world.func_180501_a(cocoaPos, Blocks.field_150375_by.func_176223_P().func_177226_a(BlockCocoa.field_176501_a, 0).func_177226_a(BlockCocoa.field_185512_D, facing), 3);
									busy = true;
									amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
								}
							}
						}
						
					} else if (block == Blocks.field_150436_aH) {
						// harvest sugar cane
						if (disaster && (blockBelow == Blocks.field_150354_m || blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d) && rand.nextFloat() < 0.5F) {
							// Blight strikes half of the cane blocks standing on soil. The cane is
							// removed without drops, soil of the first two kinds below becomes
							// coarse dirt and the third kind is left, and the blight block takes
							// the cane's place.
							world.func_175655_b(blockPos, false);
							if (blockBelow == Blocks.field_150349_c || blockBelow == Blocks.field_150346_d) {
								world.func_175656_a(blockPos.func_177977_b(), Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT));
							}
							world.func_175656_a(blockPos, Blocks.field_150330_I.func_176223_P());
							
						} else {
							// Only a cane with cane both below and above it is broken, with drops.
							// Example: in a stack at 64, 65 and 66 only 65 qualifies, so the base
							// stays rooted.
							if (amount > 0.0F && blockBelow == Blocks.field_150436_aH && world.func_180495_p(blockPos.func_177984_a()).func_177230_c() == Blocks.field_150436_aH) {
								world.func_175655_b(blockPos, true);
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
						}
						
						// Busy is set for every cane found, even with no budget or nothing to cut,
						// so standing cane alone keeps the supply complaint quiet.
						busy = true;

					} else if (block == Blocks.field_150434_aF) {
						// harvest cactus
						if (disaster && blockBelow == Blocks.field_150354_m && rand.nextFloat() < 0.5F) {
							// Blight strikes only a cactus standing on the third soil kind, half
							// the time, and leaves that soil unchanged.
							world.func_175655_b(blockPos, false);
							world.func_175656_a(blockPos, Blocks.field_150330_I.func_176223_P());
							
						} else {
							// Cactus is cut just above the base of a stack of at least three,
							// dropping its upper blocks and leaving the bottom block rooted to
							// regrow.
							if (amount > 0.0F && blockBelow != Blocks.field_150434_aF && world.func_180495_p(blockPos.func_177981_b(2)).func_177230_c() == Blocks.field_150434_aF) {
								world.func_175655_b(blockPos.func_177984_a(), true);
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
						}
						busy = true;
						
					} else if (block == Blocks.field_150375_by) {
						// harvest cocoa beans
						if (disaster && rand.nextFloat() < 0.6F) {
							// Blighted cocoa is removed without drops and leaves no blight block
							// behind.
							world.func_175655_b(blockPos, false);
							
						} else {
							// Cocoa is picked only at age 2 or more, and younger beans are left to
							// grow.
							if (amount > 0.0F && world.func_180495_p(blockPos).func_177229_b(BlockCocoa.field_176501_a).intValue() >= 2) {
								world.func_175655_b(blockPos, true);
								amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
							}
						}
						busy = true;

					} else if (amount > 0.0F && block == Blocks.field_150423_aK) {
						// harvest pumpkins
						world.func_175655_b(blockPos, true);
						// Every pumpkin found is broken with drops and costs one budget share.
						amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
						busy = true;

					} else if (block == Blocks.field_150393_bb) {
						// pumpkin stem
						if (disaster && rand.nextFloat() < 0.3F) {
							// A blighted stem turns the block beneath it into coarse dirt whatever
							// it was, and the blight block takes the stem's place.
							world.func_175655_b(blockPos, false);
							world.func_175656_a(blockPos.func_177977_b(), Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT));
							world.func_175656_a(blockPos, Blocks.field_150330_I.func_176223_P());
						}
						busy = true;

					} else if (amount > 0.0F && block == Blocks.field_150440_ba) {
						// melons
						world.func_175655_b(blockPos, true);
						amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
						busy = true;
						
					} else if (block == Blocks.field_150394_bc) {
						// melon stem
						if (disaster && rand.nextFloat() < 0.3F) {
							// The melon stem gets the same blight treatment as the pumpkin stem,
							// at the same 0.3 odds.
							world.func_175655_b(blockPos, false);
							world.func_175656_a(blockPos.func_177977_b(), Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT));
							world.func_175656_a(blockPos, Blocks.field_150330_I.func_176223_P());
						}
						busy = true;
						
					} else if (block == Blocks.field_150398_cm &&
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176492_b) == BlockDoublePlant.EnumBlockHalf.UPPER &&
							(world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.SUNFLOWER ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.ROSE ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.PAEONIA ||
							world.func_180495_p(blockPos).func_177229_b(BlockDoublePlant.field_176493_a) == BlockDoublePlant.EnumPlantType.SYRINGA)) {
						// double plants
						if (disaster && rand.nextFloat() < 0.2F) {
							// Blight removes the lower half without drops and turns the block two
							// below the upper half into coarse dirt if it is of the first two soil
							// kinds. The blight block then takes the lower half's place.
							world.func_175655_b(blockPos.func_177977_b(), false);
							if (world.func_180495_p(blockPos.func_177979_c(2)).func_177230_c() == Blocks.field_150349_c ||
									world.func_180495_p(blockPos.func_177979_c(2)).func_177230_c() == Blocks.field_150346_d) {
								world.func_175656_a(blockPos.func_177979_c(2), Blocks.field_150346_d.func_176223_P().func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT));
							}
							world.func_175656_a(blockPos.func_177977_b(), Blocks.field_150330_I.func_176223_P());

						} else if (chance <= ONCEPERDAY_CHANCE) {
							if (amount > 0.0F) {
								// check for bonemeal
								ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 15));
								
								if (received == null) {
									received = requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 15));
								}
								
								if (received != null) {
									Blocks.field_150398_cm.func_176474_b(world, world.field_73012_v, blockPos, world.func_180495_p(blockPos));
									busy = true;
									amount = amount - PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
								}
							}
						}
					}
				}
			}
		}
		
		// Only the first raised need is reported, in the order reed, cactus, cocoa, seeds, and
		// only if nothing was done and no complaint was sent yet.
		if (needReed) {
			if (!complained && !busy) {
				complainResult(world, lastResult, Items.field_151120_aE.func_77658_a() + ".name");
				complained = true;
			}
			
		} else if (needCactus) {
			if (!complained && !busy) {
				complainResult(world, lastResult, Blocks.field_150434_aF.func_149739_a() + ".name");
				complained = true;
			}
			
		} else if (needCocoa) {
			if (!complained && !busy) {
				complainResult(world, lastResult, Items.field_151100_aR.func_77667_c(new ItemStack(Items.field_151100_aR, 1, 3)) + ".name");
				complained = true;
			}

		} else if (needSeeds) {
			if (!complained && !busy) {
				// Both seed names fill one pattern, so pumpkin and melon seeds are asked for in a
				// single message.
				complainResult(world, lastResult, "%s/%s", new TextComponentTranslation(Items.field_151080_bb.func_77658_a() + ".name"),
						new TextComponentTranslation(Items.field_151081_bc.func_77658_a() + ".name"));
				complained = true;
			}
		}
	}
	
	/**
	 * Crafts bonemeal up to amount times and stops early when the inventory fills or AutoRecipes
	 * returns null. Each result goes to the inventory with the coin pouch and marks the lot busy,
	 * so with the amount 1 passed in at most one craft runs.
	 */
	private void makeBonemeal(World world, BlockPos pos, int amount) {
		for (; amount > 0; amount--) {
			if (UtilInventory.isSlotsFull(inventory)) {
				return;
			}

			ItemStack received = AutoRecipes.make3WhiteFrom1Bone(world, pos, this, inventory);
			if (received == null) {
				return;
			}
			
			addItemToInventory(received, coinPouch);
			busy = true;
		}
	}
	
	/**
	 * Services each furnace garden collected: it empties the output slot into the inventory and,
	 * when the furnace's state check is false, refills an empty input slot and an empty fuel slot.
	 * Each failure overwrites the stored result, so only the last failing furnace's result for
	 * each slot is reported.
	 */
	private void smeltCactus(World world, BlockPos pos) {
		TransactionResult lastOreResult = TransactionResult.SUCCESS, lastFuelResult = TransactionResult.SUCCESS;
		for (int i = 0; i < furnaces.size(); i++) {
			TileEntityFurnace furnace = furnaces.get(i);
			
			// The whole output stack is taken at once, but only while a slot is free; otherwise it
			// stays in the furnace for a later cycle.
			if (!furnace.func_70301_a(2).func_190926_b()) {
				if (!UtilInventory.isSlotsFull(inventory)) {
					ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());
					addItemToInventory(stack, coinPouch);
					busy = true;
				}
			}
			
			// A furnace for which this returns true gets no refill but still marks the lot busy,
			// which keeps complaints quiet.
			if (!furnace.func_145950_i()) {
				if (furnace.func_70301_a(0).func_190926_b()) {
					ItemStack received = UtilInventory.findItem(inventory, cactus8);
					
					if (received == null) {
						received = requestItem(world, pos, cactus8);
					} else {
						// Cactus taken from the inventory lowers the pouch's stored number by
						// price times count, floored at zero, unless expert mode is on. Example:
						// 50 with price 2 and eight cactus leaves 34, while 10 would drop to 0.
						if (coinPouch != null && !expertMode) {
							coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(received) * received.func_190916_E()));
						}
					}
					
					if (received == null) {
						lastOreResult = lastResult;
					} else {
						furnace.func_70299_a(0, received);
						busy = true;
					}
				}
				
				if (furnace.func_70301_a(1).func_190926_b()) {
					// The inventory is searched for either coal or charcoal, and the requests try
					// coal first and charcoal only if that fails.
					ItemStack received = UtilInventory.findItemsMeta(inventory, coal, charcoal);
					
					// check for coal
					if (received == null) {
						received = requestItem(world, pos, coal);
						
						// check for charcoal
						if (received == null) {
							received = requestItem(world, pos, charcoal);
						}
					}
					
					if (received == null) {
						lastFuelResult = lastResult;
					} else {
						furnace.func_70299_a(1, received);
						busy = true;
					}
				}
				
			} else {
				busy = true;
			}
		}
		
		// The cactus complaint is checked before the fuel one, and once it sets complained the
		// fuel complaint is skipped for this cycle.
		if (lastOreResult != TransactionResult.SUCCESS && !complained && !busy) {
			complainResult(world, lastOreResult, Blocks.field_150434_aF.func_149739_a() + ".name");
			complained = true;
		}
		
		if (lastFuelResult != TransactionResult.SUCCESS && !complained && !busy) {
			complainResult(world, lastFuelResult, Items.field_151044_h.func_77658_a() + ".name");
			complained = true;
		}
	}
}
