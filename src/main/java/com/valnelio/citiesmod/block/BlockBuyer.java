/*
 * Founder lot that keeps its own stacks full by requesting more of whatever each slot already
 * holds. It returns before the parent tick whenever the world check on its position holds.
 */
package com.valnelio.citiesmod.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBuyer extends BlockFounder
{	
	public BlockBuyer()
	{
		super(3,0,8);
		func_149663_c("buyerlotblock");
		setRegistryName("buyerlotblock");
	}
	
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		if(world.func_175640_z(pos))
			return;
		super.func_180645_a(world, pos, state, rand);
		requestGoods(world, pos);
	}

	@Override
	public boolean canContain(IFounder block)
	{
		return true;
	}
	
	@Override
	public boolean canBeContainedIn(IFounder block)
	{
		return true;
	}
	
	@Override
	public boolean isSeller()
	{
		return false;
	}
	
	@Override
	public float getBuyModifier()
	{
		return 0.8f;//<-- 80% of the buy price
	}
	
	/**
	 * Only non-empty slots are refilled, up to the smaller of the stack limit and the inventory
	 * limit, keeping the item and its metadata; with a limit of 64 a stack of 20 asks for 44, and
	 * if 30 arrive it grows to 50.
	 */
	private void requestGoods(World world, BlockPos pos)
	{
		// Request the items we need
		for(int i=0; i<inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if(!stack.func_190926_b() && stack.func_190916_E() < Math.min(stack.func_77976_d(), inventory.func_70297_j_()))
			{
				int num = Math.min(stack.func_77976_d(), inventory.func_70297_j_()) - stack.func_190916_E();
				ItemStack received = requestItem(world, pos, new ItemStack(stack.func_77973_b(), num, stack.func_77960_j()),false);
				if(received != null)
					stack.func_190917_f(received.func_190916_E());
			}
		}
	}
}
