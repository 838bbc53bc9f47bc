// Stand-in for Minecraft's BlockDirt, written for this project: dirt, coarse dirt and podzol.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockDirt extends Block
{
    public static final PropertyEnum<BlockDirt.DirtType> field_176386_a = PropertyEnum.create("variant", BlockDirt.DirtType.class);

    public BlockDirt(Material material)
    {
        super(material);
    }

    /**
     * Minecraft's dirt also has a snowy property; this stub's states carry only the variant.
     */
    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176386_a); }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176386_a) == DirtType.PODZOL ? 0 : state.func_177229_b(field_176386_a).ordinal(); }

    public enum DirtType { DIRT, COARSE_DIRT, PODZOL }
}
