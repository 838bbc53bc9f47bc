// Stand-in for Minecraft's BlockStoneSlab, written for this project: metadata 0-7 is the variant, bit 8 the top half (or, doubled, the seamless top).
package net.minecraft.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;

public class BlockStoneSlab extends BlockSlab
{
    public static final PropertyBool field_176555_b = PropertyBool.create("seamless");
    public static final PropertyEnum<BlockStoneSlab.EnumType> field_176556_M = PropertyEnum.create("variant", BlockStoneSlab.EnumType.class);

    public BlockStoneSlab(Material material, boolean isDouble)
    {
        super(material, field_176556_M, isDouble);
    }

    @Override
    protected List<IProperty<?>> extraProperties()
    {
        return func_176552_j() ? new ArrayList<>(Collections.singletonList(field_176555_b)) : new ArrayList<>();
    }

    public enum EnumType { STONE, SAND, WOOD, COBBLESTONE, BRICK, SMOOTHBRICK, NETHERBRICK, QUARTZ }
}
