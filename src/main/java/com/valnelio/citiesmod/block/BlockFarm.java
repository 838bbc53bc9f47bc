/*
 * Runs a farm lot that tills, plants and harvests inside its borders during the first half of each
 * 24000-tick day. Each work call shares one time budget across three stages in order: tillSoil,
 * then plantSeed, then harvestCrop, and each stage passes its unspent budget to the next. The
 * complained and busy fields are reset every work call. Work done in any stage sets busy, which
 * suppresses later "missing item" complaints in that call. Placement through func_176196_c fails
 * if another founder lot's borders overlap, or if fewer than 64 farmable blocks lie inside the
 * borders.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Iterator;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.IPlantable;

public class BlockFarm
extends BlockFounder {

	/**
	 * Seed fallbacks requested in this order when no plantable item is held: wheat seeds, then
	 * potato, then carrot.
	 */
	private static final ItemStack wheat_seeds = new ItemStack(Items.field_151014_N, 1);
	private static final ItemStack potato = new ItemStack(Items.field_151174_bG, 1);
	private static final ItemStack carrot = new ItemStack(Items.field_151172_bF, 1);

	public BlockFarm() {
		super(4, -4, 32);
		this.func_149663_c("farmlotblock").setRegistryName("farmlotblock");
    }

    @Override
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
    	super.func_180645_a(world, pos, state, rand);
    	// Drops are gathered before the func_175640_z check, so they are still collected on calls
    	// that return early.
    	gatherDrops(world);
        if (world.func_175640_z(pos)) return;
        if (chance <= ONCEPERDAY_CHANCE) {
			if (!eat(world, pos, 2, 0.0f)) return;
        }
        // Time is taken modulo the day length. For example, 30500 gives 6500 and work proceeds,
        // while 37000 gives 13000 and the call returns.
        if (world.func_72820_D() % 24000L >= 12000L) return;
        if (UtilInventory.isSlotsFull(inventory)) return;

        complained = false;
        busy = false;

        // Budgets chain forward. If tilling finds nothing it returns its full 34.135, so planting
        // gets 34.135 + 20.481 = 54.616, and whatever planting leaves is added to harvesting's
        // 6.827.
        float remaining = tillSoil(world, pos, 34.135F);
        remaining = plantSeed(world, pos, 20.480999F + remaining);
        // A drought disaster is rolled only when func_72896_J is false. It uses the same chance
        // value as the daily roll, scaled by disasterModifier.
        harvestCrop(world, 6.8269997F + remaining, chance < droughtDisasterChance * disasterModifier && !world.func_72896_J());
    }

	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		Chunk chunk = world.func_175726_f(pos);
		ChunkPos p = chunk.func_76632_l();
		AxisAlignedBB bb = calculateBorders(p, pos, lotSize, minHeight, maxHeight);
		
		drawBorders(world, pos, bb);
	    
	    int farmable = 0;
        // Widens the chunk to its 32-aligned cell. A chunk at x 16..31 starts at 0 because 16 % 32
        // ≠ 0 and ends at 31 because 32 % 32 = 0. A chunk at 0..15 also becomes 0..31. A chunk at
        // -16..-1 becomes -32..-1.
        int xStart = p.func_180334_c() + (p.func_180334_c() % 32 == 0 ? 0 : -16);
        int xEnd = p.func_180332_e() + ((p.func_180332_e() + 1) % 32 == 0 ? 0 : 16);
        int zStart = p.func_180333_d() + (p.func_180333_d() % 32 == 0 ? 0 : -16);
        int zEnd = p.func_180330_f() + ((p.func_180330_f() + 1) % 32 == 0 ? 0 : 16);
        // Every height from 255 to 1 is scanned. Any founder block whose own borders intersect
        // this lot's box rejects placement at once.
        for (int y = 255; y >= 1; y--) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();

	                if (block instanceof IFounder) {
	                	IFounder lot = (IFounder) block;
	                	AxisAlignedBB other = calculateBorders(world.func_175726_f(blockPos).func_76632_l(), blockPos, lot.getPlotSize(), lot.getPlotMinHeight(), lot.getPlotMaxHeight());
	                	if (bb.func_72326_a(other)) {
			                complain(world, "tile.founder.msg.occupied");
			                return false;
	                	}
	                }

            		// Counts a block only under all of these conditions: it is inside the box; it
            		// is not on a chunk's first or last column (for example x = 32 or 47 is
            		// skipped but 33 counts); it is one of the three listed types; hasWater finds
            		// water nearby; and the light above is at least 9.
            		if (	y <= (int) bb.field_72337_e &&
            				y >= (int) bb.field_72338_b &&
            				x >= (int) bb.field_72340_a &&
            				x <= (int) bb.field_72336_d &&
            				z >= (int) bb.field_72339_c &&
            				z <= (int) bb.field_72334_f &&
                    		x % 16 != 0 &&
                    		(x - 15) % 16 != 0 &&
                    		z  % 16 != 0 &&
                    		(z - 15) % 16 != 0 &&
                    		(Block.func_149680_a(block, Blocks.field_150346_d) ||
                     		Block.func_149680_a(block, Blocks.field_150349_c) ||
                     		Block.func_149680_a(block, Blocks.field_150458_ak)) &&
                    		hasWater(world, blockPos) &&
                    		world.func_175671_l(blockPos.func_177982_a(0, 1, 0)) >= 9
            		) farmable++;
                }
            }
        }
        if (farmable < 64) {
            complain(world, "tile.founder.farm.msg.noPlace", farmable, 64);
            return false;
        }
		return true;
	}
  
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    	super.func_180633_a(world, pos, state, placer, stack);
    	
    	if (placer instanceof EntityPlayer) {
    	}
    }
    
    /**
     * Visits dirt or grass blocks in the inherited work bounds, skipping chunk-edge columns as the
     * placement check does. Each visited block needs nearby water, light of at least 9 above, and
     * room above. Room means air, or a replaceable material that is not liquid; the && binds
     * tighter than the ||.
     */
    private float tillSoil(World world, BlockPos pos, float amount) {
    	if (amount <= 0.0f) return 0.0f;

        for (int y = yStart; y <= yEnd; y++) {
            for (int x = xStart; x <= xEnd; x++) {
            	if (x % 16 == 0 || (x - 15) % 16 == 0) continue;
                for (int z = zStart; z <= zEnd; z++) {
                	if (z % 16 == 0 || (z - 15) % 16 == 0) continue;
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();
                    if (block == Blocks.field_150346_d || block == Blocks.field_150349_c) {
                		BlockPos abovePos = new BlockPos(x, y + 1, z);
                       	if (hasWater(world, blockPos) &&
                    		world.func_175671_l(abovePos) >= 9 &&
							(world.func_175623_d(abovePos) || 
							world.func_180495_p(abovePos).func_185904_a().func_76222_j() &&
							!world.func_180495_p(abovePos).func_185904_a().func_76224_d())
                    	) {
                    		// A tool is searched for in the order of the three listed items. Only
                    		// if none is held are the same items requested in that order, and the
                    		// received tool is stored before its slot is looked up.
                    		int found = -1;
                            if ((found = UtilInventory.findItem(inventory, Items.field_151012_L)) < 0 &&
                            	(found = UtilInventory.findItem(inventory, Items.field_151019_K)) < 0) {
                            	found = UtilInventory.findItem(inventory, Items.field_151018_J);
                            }
                            if (found < 0) {
                            	ItemStack received = null;
                                if ((received = requestItem(world, pos, new ItemStack(Items.field_151012_L))) == null &&
                                	(received = requestItem(world, pos, new ItemStack(Items.field_151019_K))) == null) {
                                	received = requestItem(world, pos, new ItemStack(Items.field_151018_J));
                                }
                                if (received != null) {
                                	UtilInventory.addItemToInventory(inventory, received);
                                    found = UtilInventory.findItem(inventory, received.func_77973_b());
                                }
                            }
                            if (found < 0) {
                                // The tool complaint is sent at most once per work call, and not
                                // at all once any stage has done work.
                                if (!complained && !busy) {
                                    complain(world, "tile.founder.farm.msg.tools", new TextComponentTranslation(block.func_149739_a() + ".name"));
                                    complained = true;
                                }
                                // Returns the untouched remainder so planting and harvesting still
                                // get to spend it.
                                return amount;
                            }
                            
                    		// The tool takes 1 damage per tilled block and is removed from its
                    		// slot when the damage call reports it broke.
                    		if (inventory.func_70301_a(found).func_96631_a(1, world.field_73012_v, null))
                    			inventory.func_70298_a(found, 1);
                    		// Whatever occupied the space above is broken with drops before the
                    		// soil is replaced.
                    		world.func_175655_b(abovePos, true);
                    		world.func_175656_a(blockPos, Blocks.field_150458_ak.func_176223_P());
                    		busy = true;
                    		// Each tilled block costs PLAYER_HARVEST_TASK_TIME × taskTimeModifier.
                    		// The stage stops once the budget reaches zero.
                    		amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                    		if (amount <= 0.0f) return 0.0f;
                    	}
                    }
                }
            }
        }
        return amount;
    }

    private float plantSeed(World world, BlockPos pos, float amount) {
    	if (amount <= 0.0f) return 0.0f;

        // Scans from the top down. Existing crops only set busy, so a farm that is still growing
        // does not complain about missing seeds.
        for (int y = yEnd; y >= yStart; y--) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();
                    if (block instanceof BlockCrops) {
                    	busy = true;
                    	continue;
                    }
                	
                	if (block.isFertile(world, blockPos)) {
                		BlockPos abovePos = new BlockPos(x, y + 1, z);
                		Block aboveBlock = world.func_180495_p(abovePos).func_177230_c();
                		// Planting needs a fertile block below and, above it, a replaceable block
                		// that is not liquid.
                		if (aboveBlock.func_176200_f(world, abovePos) && !world.func_180495_p(abovePos).func_185904_a().func_76224_d()) {
                            int found = UtilInventory.findItem(inventory, IPlantable.class, 1);
                            if (found < 0) {
                            	ItemStack received = null;
                                if ((received = requestItem(world, pos, wheat_seeds)) == null &&
                                	(received = requestItem(world, pos, potato)) == null) {
                                	received = requestItem(world, pos, carrot);
                                }
                                if (received != null) {
                                	UtilInventory.addItemToInventory(inventory, received);
                            	}
                                // The inventory is searched again after a request, because the
                                // received item may land in any slot or fail to fit.
                                found = UtilInventory.findItem(inventory, IPlantable.class, 1);
                            }
                            if (found < 0) {
                                if (!complained && !busy) {
                                    // Reports lastResult with the three seed names as the
                                    // alternatives that were requested.
                                    complainResult(world, lastResult, "%s/%s/%s",
                                    		new TextComponentTranslation(Items.field_151014_N.func_77658_a() + ".name"),
                                    		new TextComponentTranslation(Items.field_151174_bG.func_77658_a() + ".name"),
                                    		new TextComponentTranslation(Items.field_151172_bF.func_77658_a() + ".name"));
                                    complained = true;
                                }
                                return amount;
                            }

                            IPlantable plantable = (IPlantable) inventory.func_70301_a(found).func_77973_b();
                    		// One plantable item is consumed, and the plant it supplies is placed
                    		// in the space above.
                    		inventory.func_70298_a(found, 1);
                    		world.func_175656_a(abovePos, plantable.getPlant(world, abovePos));

                    		busy = true;
                    		amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                    		if (amount <= 0.0f) return 0.0f;
                		}
                	}
                }
            }
        }
        return amount;
    }

    private void harvestCrop(World world, float amount, boolean disaster) {
        if (amount <= 0.0f) return;
        // During a disaster, the loop also removes water blocks that have no water above them, and
        // it does so without drops.
        if (disaster) complainCritical(world, "tile.founder.farm.msg.disaster");

        for (int y = yStart; y <= yEnd; y++) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();
                    if (disaster && world.func_180495_p(blockPos).func_185904_a() == Material.field_151586_h && world.func_180495_p(blockPos.func_177984_a()).func_185904_a() != Material.field_151586_h) world.func_175655_b(blockPos, false);
                    // Crops whose state metadata is at least 7 are broken with drops. Each harvest
                    // costs PLAYER_HARVEST_TASK_TIME × taskTimeModifier.
                    if (amount > 0.0f && block instanceof BlockCrops && block.func_176201_c(world.func_180495_p(blockPos)) >= 7) {
                        world.func_175655_b(blockPos, true);
                        busy = true;
                        amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                        // In a disaster the scan continues after the budget runs out, so the whole
                        // area's surface water is cleared. The amount > 0 test keeps further
                        // harvesting from happening.
                        if (amount <= 0.0f && !disaster) return;
                    }
                }
            }
        }
    }
    
    /**
     * Checks the box from pos - (4,0,4) to pos + (4,1,4), which is 9 × 2 × 9 = 162 positions. It
     * returns true at the first water-material block.
     */
    private static final boolean hasWater(World world, BlockPos pos) {
        Iterator<BlockPos.MutableBlockPos> iterator = BlockPos.func_177975_b(pos.func_177982_a(-4, 0, -4), pos.func_177982_a(4, 1, 4)).iterator();
        BlockPos.MutableBlockPos nearby;
        do {
            if (!iterator.hasNext()) return false;
            nearby = iterator.next();
        } while (world.func_180495_p(nearby).func_185904_a() != Material.field_151586_h);
        return true;
    }
}
