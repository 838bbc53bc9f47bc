// Stand-in for Minecraft's ItemSeedFood, written for this project: a food that plants a crop (carrot, potato).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

/**
 * Using it plants nothing here, unlike Minecraft.
 */
public class ItemSeedFood extends ItemFood implements IPlantable
{
    private final String crop;

    public ItemSeedFood(int healAmount, float saturation, String crop)
    {
        super(healAmount, saturation);
        this.crop = crop;
    }

    @Override
    public IBlockState getPlant(World world, BlockPos pos) { return Block.func_149684_b(crop).func_176223_P(); }
}
