// Stand-in for Forge's IPlantable, written for this project.
package net.minecraftforge.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IPlantable
{
    /**
     * Forge's takes IBlockAccess and also declares getPlantType.
     */
    IBlockState getPlant(World world, BlockPos pos);
}
