// Stand-in for Minecraft's BlockOldLog, written for this project: oak, spruce, birch and jungle logs.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockOldLog extends Block
{
    /**
     * Unlike Minecraft's old-log variant, which allows only the first four woods, this one takes
     * all six.
     */
    public static final PropertyEnum<BlockPlanks.EnumType> field_176301_b = PropertyEnum.create("variant", BlockPlanks.EnumType.class);

    public BlockOldLog()
    {
        super(Material.field_151575_d);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176301_b); }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176301_b).ordinal(); }
}
