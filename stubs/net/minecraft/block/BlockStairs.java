// Stand-in for Minecraft's BlockStairs, written for this project: metadata 0-3 faces east, west,
// south, north, and bit 4 turns the stair upside down.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;

/**
 * Minecraft's stairs are built from the block state they copy and also carry a shape property;
 * these take a material and have only facing and half.
 */
public class BlockStairs extends Block
{
    public static final PropertyDirection field_176309_a = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyEnum<BlockStairs.EnumHalf> field_176308_b = PropertyEnum.create("half", BlockStairs.EnumHalf.class);
    private static final EnumFacing[] BY_META = { EnumFacing.EAST, EnumFacing.WEST, EnumFacing.SOUTH, EnumFacing.NORTH };

    public BlockStairs(Material material)
    {
        super(material);
        func_180632_j(func_176223_P().func_177226_a(field_176309_a, EnumFacing.NORTH).func_177226_a(field_176308_b, EnumHalf.BOTTOM));
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176309_a, field_176308_b); }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        return func_176223_P().func_177226_a(field_176309_a, BY_META[meta & 3]).func_177226_a(field_176308_b, (meta & 4) != 0 ? EnumHalf.TOP : EnumHalf.BOTTOM);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        return java.util.Arrays.asList(BY_META).indexOf(state.func_177229_b(field_176309_a)) | (state.func_177229_b(field_176308_b) == EnumHalf.TOP ? 4 : 0);
    }

    public enum EnumHalf { TOP, BOTTOM }
}
