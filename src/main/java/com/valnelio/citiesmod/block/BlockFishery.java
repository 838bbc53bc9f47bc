/*
 * Runs a fishery lot that, during the first half of each day, makes one fishing catch, kills squid
 * and replaces clay. The gating matches the farm: gather drops, skip on the func_175640_z check,
 * eat on the daily roll, skip in the second half of the day or when slots are full. Fishing uses
 * the first qualifying water block inset 4 from the edges. It draws from the vanilla fishing loot
 * table with the rod's luck_of_the_sea level. Placement fails if a founder lot overlaps, or if
 * fewer than 128 water blocks pass the func_177444_d check on the block above.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTableList;

public class BlockFishery
extends BlockFounder {

	private static final ItemStack gravel = new ItemStack(Blocks.field_150351_n);

	public BlockFishery() {
		super(4, -28, 32);
		this.func_149663_c("fisherylotblock").setRegistryName("fisherylotblock");
    }

    @Override
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
    	super.func_180645_a(world, pos, state, rand);
    	gatherDrops(world);
        if (world.func_175640_z(pos)) return;
        if (chance <= ONCEPERDAY_CHANCE) {
			if (!eat(world, pos, 2, 0.0f)) return;
        }
        if (world.func_72820_D() % 24000L >= 12000L) return;
        if (UtilInventory.isSlotsFull(inventory)) return;

	    // An amount of 1 means at most one catch per call.
	    goFishing(world, pos, 1);
	    collectInk(world, pos, 6.8269997F);
	    harvestClay(world, pos, 6.8269997F);
    }

	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		Chunk chunk = world.func_175726_f(pos);
		ChunkPos p = chunk.func_76632_l();
		AxisAlignedBB bb = calculateBorders(p, pos, lotSize, minHeight, maxHeight);
		
		drawBorders(world, pos, bb);
	    
	    int water = 0;
        int xStart = p.func_180334_c() + (p.func_180334_c() % 32 == 0 ? 0 : -16);
        int xEnd = p.func_180332_e() + ((p.func_180332_e() + 1) % 32 == 0 ? 0 : 16);
        int zStart = p.func_180333_d() + (p.func_180333_d() % 32 == 0 ? 0 : -16);
        int zEnd = p.func_180330_f() + ((p.func_180330_f() + 1) % 32 == 0 ? 0 : 16);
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

            		// A block counts only if it is water and the chunk's func_177444_d check
            		// passes for the position above it.
            		if ( Block.func_149680_a(block, Blocks.field_150355_j) && world.func_175726_f(blockPos).func_177444_d(blockPos.func_177982_a(0, 1, 0))) water++;
                }
            }
        }
        if (water < 128) {
            complain(world, "tile.founder.fishery.msg.noPlace", water, 128);
            return false;
        }
		return true;
	}

    private void goFishing(World world, BlockPos pos, int amount) {
        if (amount <= 0) return;

        boolean fishingspot = false;
        for (int y = yEnd; y >= yStart; y--) {
            // Fishing skips a 4-block margin on the x and z sides of the work bounds.
            for (int x = xStart + 4; x <= xEnd - 4; x++) {
                for (int z = zStart + 4; z <= zEnd - 4; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();
                	if (Block.func_149680_a(block, Blocks.field_150355_j) && world.func_175726_f(blockPos).func_177444_d(blockPos.func_177982_a(0, 1, 0))) {
                		fishingspot = true;
                		
	                    // A held rod is used first. Otherwise one is requested and the inventory
	                    // is searched again after storing it. If there is still no rod, the
	                    // failure is reported and nothing is caught.
	                    int found = UtilInventory.findItem(inventory, Items.field_151112_aM);
	                    if (found < 0) {
	                    	ItemStack received = requestItem(world, pos, new ItemStack(Items.field_151112_aM));
	                        if (received != null) {
	                        	UtilInventory.addItemToInventory(inventory, received);
	                		}
	                        found = UtilInventory.findItem(inventory, Items.field_151112_aM);
	                    }
	                    if (found < 0) {
	                        complainResult(world, lastResult, Items.field_151112_aM.func_77658_a() + ".name");
	                        return;
	                    }

	                    // The loot item is stored through the inherited addItemToInventory
	                    // together with coinPouch. The rod takes 2 damage per catch and is removed
	                    // when the damage call reports it broke.
	                    ItemStack stack = getFishingResult(world, inventory.func_70301_a(found));
	            		addItemToInventory(stack, coinPouch);
	            		if (inventory.func_70301_a(found).func_96631_a(2, world.field_73012_v, null)) inventory.func_70298_a(found, 1);
	            		
	            		amount--;
	            		if (amount <= 0) return;
                	}
                }
            }
        }
        
        if (!fishingspot) return;
    }
    
    private void collectInk(World world, BlockPos pos, float amount) {
        if (amount <= 0.0f) return;

        // The budget becomes a squid count. With taskTimeModifier 1, 6.827 / 2 = 3.41, so indices
        // 0 to 3 pass and up to four squid are hit for 20 damage each.
        amount /= 2.0f * taskTimeModifier;
        
        List<EntitySquid> list = world.func_72872_a(EntitySquid.class, new AxisAlignedBB(xStart, yStart, zStart, xEnd, yEnd, zEnd));
        for (int i = 0; i < list.size() && i < amount; i++) {
        	EntitySquid squid = list.get(i);
        	squid.func_70097_a(DamageSource.field_76377_j, 20.0f);
        }
    }
    
    private void harvestClay(World world, BlockPos pos, float amount) {
        if (amount <= 0.0f) return;

        for (int y = yEnd; y >= yStart; y--) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    Block block = world.func_180495_p(blockPos).func_177230_c();
                    if (Block.func_149680_a(block, Blocks.field_150435_aG)) {
                    	// A gravel stack is looked up in the inventory first and requested only if
                    	// none is found. The clay block is broken with drops, and the block of the
                    	// received item is placed in its spot.
                    	ItemStack received = UtilInventory.findItem(inventory, gravel);
                    	if (received == null) received = requestItem(world, pos, gravel);
                        if (received == null) {
                            complainResult(world, lastResult, Blocks.field_150351_n.func_149739_a() + ".name");
                            return;
                        }
                        
                		world.func_175655_b(blockPos, true);
                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
                        
                        // Each block costs 2 × taskTimeModifier. With modifier 1, 6.827 covers
                        // four clay blocks before the budget goes below zero.
                        amount -= 2.0f * taskTimeModifier;
                        if (amount <= 0.0f) return;
                    }
                }
            }
        }
    }

   	/**
   	 * Casts the world to WorldServer, so this only works on the server side. It returns the first
   	 * item the loot table generates.
   	 */
   	private ItemStack getFishingResult(World world, ItemStack rod) {
        int luck = EnchantmentHelper.func_77506_a(Enchantment.func_180305_b("luck_of_the_sea"), rod);
        LootContext lootContext = new LootContext.Builder((WorldServer) world).func_186469_a(luck).func_186471_a();
        List<ItemStack> items = world.func_184146_ak().func_186521_a(LootTableList.field_186387_al).func_186462_a(world.field_73012_v, lootContext);
        return items.get(0);
    }
}
