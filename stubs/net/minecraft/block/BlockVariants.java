// Part of the Minecraft stand-in written for this project: blocks with numbered variants (stone, wool, carpet, glass and the like), written for this project: a block whose metadata is its variant.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockVariants extends Block
{
    private static int pendingCount;
    private PropertyInteger variant;

    public BlockVariants(Material material, int count)
    {
        super(pending(material, count));
    }

    private static Material pending(Material material, int count)
    {
        pendingCount = count;
        return material;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        variant = PropertyInteger.create("variant", 0, pendingCount - 1);
        return new BlockStateContainer(this, variant);
    }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(variant); }
}
