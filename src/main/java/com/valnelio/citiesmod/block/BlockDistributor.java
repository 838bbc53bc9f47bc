/*
 * Runs a distributor lot that charges nearby seller lots a fee and keeps its own stacks topped up.
 * On each func_180645_a call it runs the parent logic. On the once-per-day roll it moves a share
 * of each seller's coin pouch into its own coinPouch and then eats. It then refills every
 * non-empty inventory stack by requesting the missing count. getDistributors builds and caches the
 * seller list that collectFee walks. That list is ordered priority 0, then 2, then 3, and each
 * group is shuffled with the world's random.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDistributor
extends BlockFounder {

    /**
     * Share of a seller pouch's value taken per collection, for example 0.03 × 2000 = 60. The
     * product is truncated to an int before maxFee is applied.
     */
    public static float feeRate = 0.03F;
    /**
     * Cap on one seller's fee per collection, for example a pouch of 50,000 would owe 1500 but
     * pays 1000.
     */
    public static int maxFee = 1000;

    /**
     * The unlocalized name is always set, but the registry name only when registerName is true.
     */
    public BlockDistributor(boolean registerName) {
        super(3, 0, 8);
        this.func_149663_c("distributorlotblock");
        if (registerName) this.setRegistryName("distributorlotblock");
    }

    @Override
    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
        // Returns before the parent call, so no fee, food or restocking happens on such a call.
        if (world.func_175640_z(pos)) return;
    	super.func_180645_a(world, pos, state, rand);
    	
    	// chance is inherited state read after the parent call. Only on this roll are fees
    	// collected and food eaten. If eat fails, the method returns before restocking, so
    	// restocking is skipped that call.
    	if (chance <= ONCEPERDAY_CHANCE) {
	        collectFee(world, pos);
    		
	        if (!eat(world, pos, 1, 0.0f)) return;
    	}

        requestGoods(world, pos);
    }

    @Override
    public boolean canContain(IFounder block) {
        return true;
    }

    @Override
    public boolean canBeContainedIn(IFounder block) {
        return block.isBuilding();
    }

    @Override
    public int getMinInventory() {
        return 1;
    }

    @Override
    public IFounder.DistributorPriority getDistributorPriority() {
        // Because getDistributors drops PRIORITY_1 founders, this lot is not included in another
        // distributor's seller list.
        return IFounder.DistributorPriority.PRIORITY_1;
    }

    @Override
    public boolean isNotMoneySink() {
        return true;
    }

    @Override
    protected List<IInventory> getDistributors(World world, BlockPos pos) {
    	// Built only while the inherited distributors field is null; after that the same list is
    	// returned without rescanning foundersInRange.
    	if (distributors == null) {
        	distributors = new ArrayList<IInventory>();
        	
        	List<IInventory> distributors0 = new ArrayList<IInventory>();
        	List<IInventory> distributors2 = new ArrayList<IInventory>();
        	List<IInventory> distributors3 = new ArrayList<IInventory>();
            for (int i = 0; i < foundersInRange.size(); i++) {
                TileEntity t = foundersInRange.get(i);
                IFounder block = (IFounder) t.func_145838_q();
                // Only founders whose tile entity is an inventory, whose priority is not
                // PRIORITY_1 and that report isSeller are kept.
                if (t instanceof IInventory &&
                	block.getDistributorPriority() != IFounder.DistributorPriority.PRIORITY_1 &&
                    block.isSeller()) {
                    switch (block.getDistributorPriority()) {
                        case PRIORITY_0: distributors0.add((IInventory) t); break;
                        case PRIORITY_2: distributors2.add((IInventory) t); break;
                        case PRIORITY_3: distributors3.add((IInventory) t); break;
						default: break;
                    }
                }
            }
            
            // Groups are appended in fixed order so priority-0 sellers come first. Shuffling mixes
            // order only inside each group, spreading load among equal-priority sellers.
            if (!distributors0.isEmpty()) {
            	Collections.shuffle(distributors0, world.field_73012_v);
            	distributors.addAll(distributors0);
            }
            
            if (!distributors2.isEmpty()) {
            	Collections.shuffle(distributors2, world.field_73012_v);
            	distributors.addAll(distributors2);
            }
            
            if (!distributors3.isEmpty()) {
            	Collections.shuffle(distributors3, world.field_73012_v);
            	distributors.addAll(distributors3);
            }
    	}
    	
    	return distributors;
    }

    /**
     * Does nothing without an own coinPouch. Each seller is charged at most once per call.
     */
    private void collectFee(World world, BlockPos pos) {
    	if (coinPouch == null) return;
    	
        List<IInventory> list = getDistributors(world, pos);
        for (int i = 0; i < list.size(); i++) {
            IInventory distributor = list.get(i);
            Block block = ((TileEntity) distributor).func_145838_q();
            // Sellers that are buildings are skipped. Sellers without a coin pouch slot are also
            // skipped.
            if (!(block instanceof IFounder) || !((IFounder) block).isBuilding()) {
		        int pouchSlot = UtilInventory.findItem(distributor, CitiesMod.COINPOUCH);
		        if (pouchSlot < 0) continue;
				int amount = distributor.func_70301_a(pouchSlot).func_82838_A();
				// Pouches below feeExemptionThreshold pay nothing. Otherwise the fee is
				// min(maxFee, trunc(value × feeRate)).
				if (amount >= feeExemptionThreshold) {
	                int cost = Math.min(maxFee, (int)(amount * feeRate));
					// The same cost is subtracted from the seller pouch and added to this lot's
					// pouch, so the total is conserved.
					distributor.func_70301_a(pouchSlot).func_82841_c(distributor.func_70301_a(pouchSlot).func_82838_A() - cost);
					coinPouch.func_82841_c(coinPouch.func_82838_A() + cost);
				}
			}
        }
    }

    /**
     * Only existing stacks are refilled, so an empty slot stays empty. The target is the smaller
     * of the item's and the inventory's stack limit.
     */
    private void requestGoods(World world, BlockPos pos) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
        	ItemStack stack = inventory.func_70301_a(i);
        	if (!stack.func_190926_b() && stack.func_190916_E() < Math.min(stack.func_77976_d(), inventory.func_70297_j_())) {
        		int num = Math.min(stack.func_77976_d(), inventory.func_70297_j_()) - stack.func_190916_E();
        		// The request copies the stack's item and metadata. For example, a stack of 40
        		// against a limit of 64 asks for 24. If 10 arrive, the stack becomes 50.
        		ItemStack received = requestItem(world, pos, new ItemStack(stack.func_77973_b(), num, stack.func_77960_j()), false);
        		if (received != null) stack.func_190917_f(received.func_190916_E());
        	}
        }
    }
}
