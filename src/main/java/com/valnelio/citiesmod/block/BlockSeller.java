/*
 * Defines a lot block that does no periodic work, because its overridden hook is empty and does
 * not call the parent. It accepts any container relationship, reports isNotMoneySink as true,
 * keeps a minimum inventory of 1 and returns a sell modifier of 1.2.
 */
package com.valnelio.citiesmod.block;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockSeller extends BlockFounder {

	public BlockSeller() {
		super(3, 0, 8);
		this.func_149663_c("sellerlotblock");
		this.setRegistryName("sellerlotblock");
	}

	@Override
	public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand) {}

	@Override
	public boolean canContain(IFounder block) { return true; }

	@Override
	public boolean canBeContainedIn(IFounder block) { return true; }

	@Override
	public boolean isNotMoneySink() { return true; }

	@Override
	public int getMinInventory() { return 1; }

	@Override
	public float getSellModifier() { return 1.2f; }
}
