/*
 * Founder lot that demolishes the blocks inside its area, using TNT from its inventory as fuel.
 * Each tick gathers drops and, unless the world check on its position holds, clears blocks from
 * the top layer down until a per-tick budget is spent, using one TNT per budget spent.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBulldozer extends BlockFounder
{
	private static final ItemStack tnt = new ItemStack(Blocks.field_150335_W);
	/**
	 * Per-tick demolition budget tied to the founder tick time; each removed block costs 0.45 of
	 * it.
	 */
	private static final float baseRate = TICK_TIME;
	
	public BlockBulldozer()
	{
		super(16,0,16);
		func_149663_c("bulldozerlotblock");
		setRegistryName("bulldozerlotblock");
	}
	
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		super.func_180645_a(world, pos, state, rand);
		gatherDrops(world);
		if(world.func_175640_z(pos))
			return;
		
		bulldoze(world, pos, baseRate);
	}
	
	@Override
	public boolean canContain(IFounder block)
	{
		return false;
	}
	
	@Override
	public boolean canBeContainedIn(IFounder block)
	{
		return true;
	}
	
	@Override
	public boolean isNotMoneySink()
	{
		return false;
	}
	
	/**
	 * With no TNT held, one is requested and stored; if still none, the last request result is
	 * reported and nothing is removed.
	 */
	private void bulldoze(World world, BlockPos pos, float amount)
	{
		if(amount <= 0)
			return;
		ItemStack received = null;
		int found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150335_W));
		if(found < 0)
		{
			received = requestItem(world, pos, tnt);
			if(received != null)
				UtilInventory.addItemToInventory(inventory, received);
			found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150335_W));
		}
		if(found < 0)
		{
			complainResult(world, lastResult, Blocks.field_150335_W.func_149739_a()+".name");
			return;
		}
		
		int x,y,z;
		for(y=yEnd; y>=yStart; y--) for(x=xStart; x<=xEnd; x++)  for(z=zStart; z<=zEnd; z++)
		{
			BlockPos blockPos = new BlockPos(x,y,z);
			Block block = world.func_180495_p(blockPos).func_177230_c();
			// Air and other bulldozer blocks are passed over at no cost; each removal drops its
			// item about half the time.
			if(!world.func_175623_d(blockPos) && !(block instanceof BlockBulldozer))
			{
				boolean dropBlock = world.field_73012_v.nextFloat() < 0.5f;
				world.func_175655_b(blockPos, dropBlock);
				amount -= 0.45f;
				// A budget of 1.0 covers three removals (0.55, 0.10, then -0.35), and the third
				// one consumes a TNT.
				if(amount <= 0)
				{
					inventory.func_70298_a(found, 1);
					return;
				}
			}
		}
		// A finished scan that spent part of the budget still uses one TNT, while a scan that
		// removed nothing uses none.
		if(amount<baseRate && amount>0)
			inventory.func_70298_a(found, 1);
		complain(world, "tile.founder.msg.complete");//There is no more for the bulldozer to do.
	}
}
