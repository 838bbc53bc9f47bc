// Part of the Minecraft stand-in written for this project: a plant with an age in its metadata
// (reeds, cactus, stems, farmland moisture). Reeds and cactus stand on their own kind or on soil,
// reeds beside water.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockGrowing extends BlockVariants
{
    public BlockGrowing(Material material, int maxAge)
    {
        super(material, "age", maxAge + 1);
    }

    @Override
    public int func_180651_a(IBlockState state) { return 0; }

    /** Farmland is fertile while it is moist. */
    @Override
    public boolean isFertile(World world, BlockPos pos)
    {
        return this == Blocks.field_150458_ak && world.func_180495_p(pos).func_177229_b(variant) > 0;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos)
    {
        if (!super.func_176196_c(world, pos))
            return false;
        Block below = world.func_180495_p(pos.func_177977_b()).func_177230_c();
        // Unlike Minecraft's cactus, lava beside it or liquid above it does not stop it here.
        if (this == Blocks.field_150434_aF)
        {
            for (EnumFacing side : EnumFacing.Plane.HORIZONTAL)
                if (world.func_180495_p(pos.func_177972_a(side)).func_185904_a().func_76220_a())
                    return false;
            return below == this || below == Blocks.field_150354_m;
        }
        if (this == Blocks.field_150436_aH)
        {
            if (below == this)
                return true;
            if (below != Blocks.field_150349_c && below != Blocks.field_150346_d && below != Blocks.field_150354_m)
                return false;
            for (EnumFacing side : EnumFacing.Plane.HORIZONTAL)
                if (world.func_180495_p(pos.func_177977_b().func_177972_a(side)).func_185904_a() == Material.field_151586_h)
                    return true;
            return false;
        }
        return true;
    }
}
