// Stand-in for Minecraft's BlockCrops, written for this project: a crop of age 0-7 (its metadata)
// that drops its produce and seeds once ripe.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockCrops extends Block
{
    public static final PropertyInteger AGE = PropertyInteger.create("age", 0, 7);
    private String seed;
    private String crop;

    public BlockCrops(Material material)
    {
        super(material);
    }

    public BlockCrops setDropNames(String seed, String crop)
    {
        this.seed = seed;
        this.crop = crop;
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, AGE); }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_111206_d("minecraft:" + (state.func_177229_b(AGE) >= 7 ? crop : seed)); }

    @Override
    public void dropBlockAsItem(World world, BlockPos pos, IBlockState state)
    {
        super.dropBlockAsItem(world, pos, state);
        // Forge's ripe crop instead rolls three times for each extra seed; this stub adds exactly
        // one, or none when seed and produce match.
        if (state.func_177229_b(AGE) >= 7 && !seed.equals(crop))
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, new ItemStack(Item.func_111206_d("minecraft:" + seed), 1)));
    }
}
