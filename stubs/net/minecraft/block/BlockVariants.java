// Part of the Minecraft stand-in written for this project: a block with numbered variants (stone,
// wool, carpet, glass and the like) whose metadata is its variant.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockVariants extends Block
{
    private static String pendingName;
    private static int pendingCount;
    protected PropertyInteger variant;

    public BlockVariants(Material material, int count)
    {
        this(material, "variant", count);
    }

    /** A block whose metadata is the value of the named property, from 0 to count - 1. */
    protected BlockVariants(Material material, String name, int count)
    {
        super(pending(material, name, count));
    }

    private static Material pending(Material material, String name, int count)
    {
        pendingName = name;
        pendingCount = count;
        return material;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        variant = PropertyInteger.create(pendingName, 0, pendingCount - 1);
        return new BlockStateContainer(this, variant);
    }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(variant); }
}
