/*
 * Runs a lot block that checks its surroundings when placed and does one round of work per cycle.
 * The placement check needs a 32-wide area that overlaps no other founder plot and holds at least
 * 64 spots where something can be planted. Each working cycle places sapling-block items on a
 * fixed grid, then breaks blocks of the two types in the log_ stacks within a time budget, then
 * tends furnaces. cutLog fills the shared furnaces list that smeltCharcoal reads, so their order
 * matters. The complained and busy flags are reset at the start of each working cycle, so at most
 * one shortage complaint is raised per cycle, and none once any step has done work.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class BlockLumbermill extends BlockFounder
{
	/**
	 * Template stacks used only as search keys for UtilInventory lookups. The 15-count pair is for
	 * furnace slot 0 and the 10-count pair for slot 1.
	 */
	private static final ItemStack log_10 = new ItemStack(Blocks.field_150364_r, 10);
	private static final ItemStack log2_10 = new ItemStack(Blocks.field_150363_s, 10);
	private static final ItemStack log_15 = new ItemStack(Blocks.field_150364_r, 15);
	private static final ItemStack log2_15 = new ItemStack(Blocks.field_150363_s, 15);
	private static final ItemStack sapling = new ItemStack(Blocks.field_150345_g);
	
	
	public BlockLumbermill()
	{
		super(32, -8, 32);
		func_149663_c("lumbermilllotblock").setRegistryName("lumbermilllotblock");
	}
	
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// gatherDrops runs on every call, even when the checks below end the cycle early.
		super.func_180645_a(world, pos, state, rand);
		gatherDrops(world);

		if (world.func_175640_z(pos) == true) return;
		// eat is only called when chance does not exceed ONCEPERDAY_CHANCE, because of
		// short-circuit evaluation.
		if (chance > ONCEPERDAY_CHANCE || eat(world, pos, 2, 0f))
		{
			// Work stops in the upper half of each 24000 span. For example, 30000 % 24000 = 6000
			// carries on, and 36500 % 24000 = 12500 returns.
			if (world.func_72820_D() % 24000 >= 12000) return;
			if (UtilInventory.isSlotsFull(inventory) == true) return;
			
			// These flags are reset here. Each step below sets busy when it does work and tests
			// both flags before complaining.
			complained = false;
			busy = false;
			plantSapling(world, pos, 6.8269997f);
			// The last argument is the disaster flag. It is true when this cycle's chance is at or
			// below fireDisasterChance times disasterModifier.
			cutLog(world, pos, 54.615997f, chance <= fireDisasterChance * disasterModifier);
			// This must follow cutLog, because only cutLog adds entries to furnaces.
			smeltCharcoal(world, pos);
		}
	}
	
	@Override
	public boolean func_176196_c(World world, BlockPos pos)
	{
		Chunk chunk = world.func_175726_f(pos);
		ChunkPos chunkPos = chunk.func_76632_l();
		
		// bb is this lot's own plot. The 32x32 scan below is wider and also catches other founder
		// blocks whose plots reach into it.
		AxisAlignedBB bb = calculateBorders(chunkPos, pos, lotSize, minHeight, maxHeight);
		drawBorders(world, pos, bb);
		
		int plantable = 0;
		
		// These snap the scan to a 32-aligned square. A chunk starting at x=48 gives xStart 32 and
		// xEnd 63, and one at 32 gives 32..63 too. For a chunk at -16, Java's signed % gives -16,
		// so the scan covers -32..-1.
		int xStart = ((chunkPos.func_180334_c() % 32) == 0) ? chunkPos.func_180334_c() : chunkPos.func_180334_c()-16;
		int xEnd = (((chunkPos.func_180332_e() + 1) % 32) == 0) ? chunkPos.func_180332_e() : chunkPos.func_180332_e()+16;

		int zStart = ((chunkPos.func_180333_d() % 32) == 0) ? chunkPos.func_180333_d() : chunkPos.func_180333_d()-16;
		int zEnd = (((chunkPos.func_180330_f() + 1) % 32) == 0) ? chunkPos.func_180330_f() : chunkPos.func_180330_f()+16;

		// Every height from 255 down to 1 is checked. Founder blocks at any y count toward
		// overlap, but only ground inside bb's y range counts as plantable.
		for (int y = 255; y >= 1; y--)
		{
			for (int x = xStart; x <= xEnd; x++)
			{
				for (int z = zStart; z <= zEnd; z++)
				{
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();

					if (block instanceof IFounder)
					{
						IFounder lot = (IFounder)block;
						
						AxisAlignedBB other = calculateBorders(world.func_175726_f(blockPos).func_76632_l(), blockPos, lot.getPlotSize(), lot.getPlotMinHeight(), lot.getPlotMaxHeight());
					
						// Any intersection with another founder's computed plot rejects placement.
						// Because the scan includes this position, a founder block already
						// standing here is tested too.
						if (bb.func_72326_a(other))
						{
							complain(world, "tile.founder.msg.occupied");
							return false;
						}
					}
					
					// A spot counts when it is one of the two accepted ground blocks inside bb and
					// not in a column where x or z % 16 is 0 or 15. For example, x=32 and x=47 are
					// skipped.
					if (y <= (int)bb.field_72337_e && y >= (int)bb.field_72338_b && x >= (int)bb.field_72340_a && x <= (int)bb.field_72336_d && z >= (int)bb.field_72339_c && z <= (int)bb.field_72334_f && (x % 16) != 0 && ((x-15) % 16) != 0 && (z % 16) != 0 && ((z-15) % 16) != 0 && (Block.func_149680_a(block, Blocks.field_150346_d) || Block.func_149680_a(block, Blocks.field_150349_c)))
					{
						Block blockAbove = world.func_180495_p(new BlockPos(x, y+1, z)).func_177230_c();
						if (world.func_180495_p(new BlockPos(x, y+1, z)).func_185904_a().func_76224_d() == false && blockAbove.func_176200_f(world, new BlockPos(x, y+1, z)))
						{
							plantable++;
						}
					}
				}
			}
		}
		
		// Placement needs at least 64 counted spots. The message reports the count found against
		// that threshold.
		if (plantable < 64)
		{
			complain(world, "tile.founder.lumbermill.msg.noPlace", plantable, 64);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Plants on the lot's xStart..xEnd, yStart..yEnd, zStart..zEnd area, from top to bottom. Each
	 * planting takes 2 × taskTimeModifier from amount. With a modifier of 1, the 6.827 budget goes
	 * to 4.827, 2.827, 0.827 and then -1.173, so at most four are planted per cycle.
	 */
	private void plantSapling(World world, BlockPos pos, float amount)
	{
		if (amount <= 0.0f)
		{
			return;
		}
		
		for (int y = yEnd; y >= yStart; y--)
		{
			for (int x = xStart; x <= xEnd; x++)
			{
					// Only columns at offsets 2, 6, 9 and 13 within each 16 are used, for example
					// x=34, 38, 41 and 45. This gives a 4x4 grid of spots per 16x16 area.
					if ((x - 2) % 16 != 0 && (x - 6) % 16 != 0 && (x - 9) % 16 != 0 && (x - 13) % 16 != 0) continue;

					for (int z = zStart; z <= zEnd; z++)
					{
						if ((z - 2) % 16 != 0 && (z - 6) % 16 != 0 && (z - 9) % 16 != 0 && (z - 13) % 16 != 0) continue;

						BlockPos blockPos = new BlockPos(x, y, z);
						Block block = world.func_180495_p(blockPos).func_177230_c();
					
						// A sapling block already standing on a grid spot marks the mill busy,
						// which also stops a later shortage complaint this cycle.
						if (block == Blocks.field_150345_g)
						{
							busy = true;
							continue;
						}
						else if ((block == Blocks.field_150346_d) || (block == Blocks.field_150349_c)) {}
						else continue;

						BlockPos abovePos = new BlockPos(x, y+1, z);
						Block blockAbove = world.func_180495_p(abovePos).func_177230_c();
					
						if (world.func_180495_p(abovePos).func_185904_a().func_76224_d() || (!blockAbove.func_176200_f(world, abovePos))) {	}
						else
						{
							// The mill first uses its own stock, then requests metadata 0, 1, 2
							// and 4 in that order, stopping at the first request that returns a
							// stack.
							ItemStack received = UtilInventory.findItem(inventory, sapling);
							
							if (received == null)
							{
								if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150345_g, 1, 0))) == null)
								{
									if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150345_g, 1, 1))) == null)
									{
										if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150345_g, 1, 2))) == null)
										{
											received = requestItem(world, pos, new ItemStack(Blocks.field_150345_g, 1, 4));
										}
									}
								}
							}
							
							if (received == null)
							{
								if (!complained && !busy)
								{
									complainResult(world, lastResult, "tile.founder.sapling");
									complained = true;
								}
								
								return;
							}
							
							// The placed block and its state come from the received item and its
							// metadata, so a requested variant is planted as that variant.
							world.func_175656_a(abovePos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
							busy = true;
							
							amount -= 2.0f * taskTimeModifier;
							if (amount <= 0) return;
						}
					}
			}
		}
	}
	
	/**
	 * Breaks blocks until amount runs out. Each cut costs the block's hardness × 1.5 divided by
	 * the tool's value for that block, plus PLAYER_MINE_TASK_TIME × taskTimeModifier. Furnace
	 * blocks seen during the scan are recorded first.
	 */
	private void cutLog(World world, BlockPos pos, float amount, boolean disaster)
	{
		if (amount <= 0.0f)
		{
			return;
		}

		for (int y = yEnd; y >= yStart; y--)
		{
			for (int x = xStart; x <= xEnd; x++)
			{
				for (int z = zStart; z <= zEnd; z++)
				{
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();

					if (block == Blocks.field_150460_al || block == Blocks.field_150470_am)
					{
						// At most six furnaces are recorded. Those past an early return below are
						// not reached in this cycle.
						if (furnaces.size() >= 6) continue;
						furnaces.add((TileEntityFurnace)world.func_175625_s(blockPos));
					}
					
					if (amount > 0.0f && (block == Blocks.field_150364_r || block == Blocks.field_150363_s))
					{
						// In a disaster, the block is removed with false passed, unlike the true
						// used for a normal cut. If the field_150480_ab block can go there, it is
						// placed and the whole cycle's cutting ends with a critical message.
						if (disaster)
						{
							world.func_175655_b(blockPos, false);

							if (Blocks.field_150480_ab.func_176196_c(world, blockPos))
							{
								world.func_175656_a(blockPos, Blocks.field_150480_ab.func_176223_P());
								complainCritical(world, "tile.founder.lumbermill.msg.disaster");
								return;
							}
						}
						
						int found = -1;
						
						// The three tool items are looked for in inventory in this order, then
						// requested in the same order. A received tool is added to inventory so
						// its slot index can be used.
						if ((found = UtilInventory.findItem(inventory, Items.field_151056_x)) < 0 && (found = UtilInventory.findItem(inventory, Items.field_151036_c)) < 0)
						{
							found = UtilInventory.findItem(inventory, Items.field_151049_t);
						}
						
						if (found < 0)
						{
							ItemStack received = null;
							
							if ((received = requestItem(world, pos, new ItemStack(Items.field_151056_x))) == null)
							{
								if ((received = requestItem(world, pos, new ItemStack(Items.field_151036_c))) == null)
								{
									received = requestItem(world, pos, new ItemStack(Items.field_151049_t));
								}
							}
							
							if (received != null)
							{
								UtilInventory.addItemToInventory(inventory, received);
								found = UtilInventory.findItem(inventory, received.func_77973_b());
							}
						}
						
						if (found < 0)
						{
							if (!complained && !busy)
							{
								complain(world, "tile.founder.lumbermill.msg.tools", new TextComponentTranslation(block.func_149739_a() + ".name"));
								complained = true;
							}
							
							return;
						}
						
						float time = world.func_180495_p(blockPos).func_185887_b(world, blockPos) * 1.5f / ((ItemTool)inventory.func_70301_a(found).func_77973_b()).func_150893_a(inventory.func_70301_a(found), world.func_180495_p(blockPos));
						
						time += PLAYER_MINE_TASK_TIME * taskTimeModifier;
						
						// Each cut applies one point of damage. When that call returns true, the
						// tool stack is reduced by one.
						if (inventory.func_70301_a(found).func_96631_a(1, world.field_73012_v, null))
						{
							inventory.func_70298_a(found, 1);
						}
						world.func_175655_b(blockPos, true);
						busy = true;
						amount -= time;
					}
				}
			}
		}
	}
	
	/**
	 * Works on each recorded furnace in turn. It moves the whole slot 2 stack into inventory while
	 * there is room, and refills an empty slot 0 with 15 and an empty slot 1 with 10 unless
	 * func_145950_i reports true.
	 */
	private void smeltCharcoal(World world, BlockPos pos)
	{
		for (int i = 0; i < furnaces.size(); i++)
		{
				TileEntityFurnace furnace = furnaces.get(i);
	
				if (furnace.func_70301_a(2).func_190926_b() == false && UtilInventory.isSlotsFull(inventory) == false)
				{
					ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());
					addItemToInventory(stack, coinPouch);
					busy = true;
				}
				
				if (furnace.func_145950_i() != true)
				{
					if (furnace.func_70301_a(0).func_190926_b() == true)
					{
						ItemStack received = UtilInventory.findItems(inventory, log_15, log2_15);
						
						if (received == null)
						{
							if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 15, 0))) == null)
							{
								if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 15, 1))) == null)
								{
									if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 15, 2))) == null)
									{
										received = requestItem(world, pos, new ItemStack(Blocks.field_150363_s, 15, 0));
									}
								}
							}
						}
						else if (coinPouch != null)
						{
							if (expertMode == false)
							{
								coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(received) * received.func_190916_E()));
							}
						}
						
						if (received != null)
						{
							furnace.func_70299_a(0, received);
							busy = true;
						}
					}
					
					if (furnace.func_70301_a(1).func_190926_b() == true)
					{
						ItemStack received = UtilInventory.findItems(inventory, log_10, log2_10);
						
						if (received == null)
						{
							if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 10, 0))) == null)
							{
								if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 10, 1))) == null)
								{
									if ((received = requestItem(world, pos, new ItemStack(Blocks.field_150364_r, 10, 2))) == null)
									{
										received = requestItem(world, pos, new ItemStack(Blocks.field_150363_s, 10, 0));
									}
								}
							}
						}
						else if (coinPouch != null)
						{
							if (expertMode == false)
							{
								coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(received) * received.func_190916_E()));
							}
						}
						
						if (received != null)
						{
							furnace.func_70299_a(1, received);
							busy = true;
						}
					}
				}
				else busy = true;
		}
	}
	

}
