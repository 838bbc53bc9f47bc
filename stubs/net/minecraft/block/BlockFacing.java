// Part of the Minecraft stand-in written for this project: a block that faces a side, such as a
// ladder or a torch. A ladder's metadata is the side's index (down 0, up 1, north 2, south 3, west 4,
// east 5); a torch's is 1 east, 2 west, 3 south, 4 north and 5 standing up.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class BlockFacing extends Block
{
    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", f -> true);
    private static final EnumFacing[] TORCH = {EnumFacing.UP, EnumFacing.EAST, EnumFacing.WEST, EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.UP};

    public BlockFacing(Material material, EnumFacing standing)
    {
        super(material);
        func_180632_j(func_176223_P().func_177226_a(FACING, standing));
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, FACING); }

    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(FACING, (this == Blocks.field_150478_aa ? TORCH : EnumFacing.values())[Math.abs(meta % 6)]); }

    @Override
    public int func_176201_c(IBlockState state) { return this == Blocks.field_150478_aa ? Arrays.asList(TORCH).lastIndexOf(state.func_177229_b(FACING)) : state.func_177229_b(FACING).ordinal(); }
}
