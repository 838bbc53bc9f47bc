// Stand-in for Minecraft's ItemSeeds, written for this project: an item that plants a crop.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

/**
 * Use plants nothing, unlike Minecraft.
 */
public class ItemSeeds extends Item implements IPlantable
{
    private final String crop;

    public ItemSeeds(String crop) { this.crop = crop; }

    @Override
    public IBlockState getPlant(World world, BlockPos pos) { return Block.func_149684_b(crop).func_176223_P(); }
}
