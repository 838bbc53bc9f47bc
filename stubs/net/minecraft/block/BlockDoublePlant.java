// Stand-in for Minecraft's BlockDoublePlant, written for this project: tall flowers and grass; the
// lower half's metadata is the variant, the upper half's is 8.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDoublePlant extends Block
{
    public static final PropertyEnum<BlockDoublePlant.EnumPlantType> field_176493_a = PropertyEnum.create("variant", BlockDoublePlant.EnumPlantType.class);
    public static final PropertyEnum<BlockDoublePlant.EnumBlockHalf> field_176492_b = PropertyEnum.create("half", BlockDoublePlant.EnumBlockHalf.class);

    public BlockDoublePlant(Material material)
    {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176493_a, field_176492_b); }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Metadata 6 or 7 gives the last variant here, where Minecraft falls back to the first.
        return (meta & 8) != 0 ? func_176223_P().func_177226_a(field_176492_b, EnumBlockHalf.UPPER)
                : func_176223_P().func_177226_a(field_176493_a, EnumPlantType.values()[Math.min(meta & 7, 5)]);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        // An upper half always gives 8 here; Minecraft's adds the horizontal facing index to the
        // low bits.
        return state.func_177229_b(field_176492_b) == EnumBlockHalf.UPPER ? 8 : state.func_177229_b(field_176493_a).ordinal();
    }

    @Override
    public int func_180651_a(IBlockState state) { return state.func_177229_b(field_176493_a).ordinal(); }

    /** Bone meal on a tall flower drops one more of it; the lower half holds the variant. */
    public void func_176474_b(World world, Random rand, BlockPos pos, IBlockState state)
    {
        if (state.func_177229_b(field_176492_b) == EnumBlockHalf.UPPER)
            state = world.func_180495_p(pos.func_177977_b());
        world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
                new ItemStack(this, 1, state.func_177229_b(field_176493_a).ordinal())));
    }

    public enum EnumPlantType { SUNFLOWER, SYRINGA, GRASS, FERN, ROSE, PAEONIA }

    public enum EnumBlockHalf { LOWER, UPPER }
}
