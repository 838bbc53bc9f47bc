// Stand-in for Minecraft's BlockCocoa, written for this project: a pod of age 0-2 on the side of a jungle log.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;

public class BlockCocoa extends Block
{
    public static final PropertyDirection field_185512_D = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    public static final PropertyInteger field_176501_a = PropertyInteger.create("age", 0, 2);

    public BlockCocoa(Material material)
    {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_185512_D, field_176501_a); }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Items.field_151100_aR; }

    @Override
    public int quantityDropped(IBlockState state, Random rand) { return state.func_177229_b(field_176501_a) >= 2 ? 3 : 1; }

    @Override
    public int func_180651_a(IBlockState state) { return 3; }
}
