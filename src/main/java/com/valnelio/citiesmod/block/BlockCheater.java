/*
 * On each tick where func_72912_H().func_76086_u() is true, takes the tile entity at its position
 * as its inventory and sets every non-empty slot's count to the smaller of the stack's
 * func_77976_d() and the inventory's func_70297_j_().
 */
package com.valnelio.citiesmod.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCheater extends BlockDistributor {

	public BlockCheater() {
		super(false);
		func_149663_c("cheaterlotblock");
		setRegistryName("cheaterlotblock");
	}

	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		
		if (!world.func_72912_H().func_76086_u())
			return;
		
		inventory = (IInventory)world.func_175625_s(pos);
		for(int i = 0; i < inventory.func_70302_i_(); i++) {
			ItemStack stack = inventory.func_70301_a(i);
			if(!stack.func_190926_b())
				stack.func_190920_e(Math.min(stack.func_77976_d(), inventory.func_70297_j_()));
		}
	}

	@Override
	public float getTaskTimeModifier() {
		return 0.5F;
	}
	
	@Override public boolean canContain(IFounder block) { return true; }
	/**
	 * Accepts any container and any contained block, with no isBuilding() check.
	 */
	@Override public boolean canBeContainedIn(IFounder block) { return true; }
}
