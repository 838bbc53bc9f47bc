/*
 * Moves a share of coin pouch value from building founders in range into this lot's coinPouch on
 * about a tenth of its updates. A rate is derived from this lot's own inventory and clamped. It is
 * then applied to each in-range inventory tile whose block reports isBuilding and that holds a
 * pouch above 100. Without its own coinPouch the lot only complains and collects nothing.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTaxCollector extends BlockFounder {

	public BlockTaxCollector() {
		super(3, 0, 8);
		this.func_149663_c("taxcollectorlotblock");
		this.setRegistryName("taxcollectorlotblock");
	}

	@Override
	public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand) {
		// A powered block does no work
		if (worldIn.func_175640_z(pos)) return;
		
		super.func_180645_a(worldIn, pos, state, rand);

		// nextFloat() above 0.1 returns, so roughly 10% of the updates that get this far collect
		// tax.
		if (worldIn.field_73012_v.nextFloat() > 0.1f) return;
		
		if (coinPouch == null) {
			complainResult(worldIn, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, CitiesMod.COINPOUCH.func_77658_a() + ".name");
			return;
		}
		
		float taxrate = 0f;
		
		for (int i = 0; i < inventory.func_70302_i_(); i++) {
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				if (stack.func_77973_b() == Items.field_151166_bC) {
					// Each item of the first kind adds 0.01 and each item of the second kind adds
					// 0.10. For example, 5 of the first and 2 of the second give 0.25.
					taxrate += 0.01 * stack.func_190916_E();
				} else if (stack.func_77973_b() == Item.func_150898_a(Blocks.field_150475_bE)) {
					taxrate += 0.10 * stack.func_190916_E();
				}
			}
		}
		
		// The rate is clamped to the range 0.01 to 1. An empty inventory gives 0.01, and 12 of the
		// second kind (1.2) gives 1.
		if (taxrate <= 0f) {
			taxrate = 0.01f;
		} else if (taxrate > 1f) {
			taxrate = 1f;
		}
		
		for (int i = 0; i < foundersInRange.size(); i++) {
			TileEntity t = foundersInRange.get(i);
			IFounder block = (IFounder)t.func_145838_q();
			if ((t instanceof IInventory) && block.isBuilding()) {
				IInventory taxpayer = (IInventory)t;
				int found = UtilInventory.findItem(taxpayer, CitiesMod.COINPOUCH);
				if (found >= 0) {
					ItemStack stack = taxpayer.func_70301_a(found);
					// The cast truncates, so a pouch of 150 at a rate of 0.25 pays 37. Pouches of
					// 100 or less pay nothing.
					if (stack.func_82838_A() > 100) {
						int cost = (int)(stack.func_82838_A() * taxrate);
						stack.func_82841_c(stack.func_82838_A() - cost);
						coinPouch.func_82841_c(coinPouch.func_82838_A() + cost);
					}
				}
			}
		}
	}

	@Override
	public boolean isSeller() { return false; }
	
	@Override
	public boolean canContain(IFounder block) { return true; }

	@Override
	public boolean canBeContainedIn(IFounder block) { return true; }

}
