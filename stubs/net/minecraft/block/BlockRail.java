// Stand-in for Minecraft's BlockRail, written for this project: the metadata is the rail's shape.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockRail extends BlockRailBase
{
    public static final PropertyEnum<BlockRailBase.EnumRailDirection> field_176565_b = PropertyEnum.create("shape", BlockRailBase.EnumRailDirection.class);

    public BlockRail(Material material)
    {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176565_b); }
}
