// Stand-in for Minecraft's BlockPlanks, written for this project: the six woods.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockPlanks extends Block
{
    public static final PropertyEnum<BlockPlanks.EnumType> VARIANT = PropertyEnum.create("variant", BlockPlanks.EnumType.class);

    public BlockPlanks()
    {
        super(Material.field_151575_d);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, VARIANT); }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(VARIANT).ordinal(); }

    /**
     * Unlike Minecraft's, these woods carry no names or map colours.
     */
    public enum EnumType
    {
        OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK;

        public int func_176839_a() { return ordinal(); }
    }
}
