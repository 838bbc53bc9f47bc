// Stand-in for Minecraft's TileEntity, written for this project.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity
{
    protected World world;
    protected BlockPos pos = new BlockPos(0, 0, 0);

    public void setWorldAndPos(World world, BlockPos pos)
    {
        this.world = world;
        this.pos = pos;
    }

    public World getWorld() { return world; }

    public BlockPos func_174877_v() { return pos; }

    public Block func_145838_q() { return world == null ? null : world.func_180495_p(pos).func_177230_c(); }

    /** The squared distance from the block's centre to the point. */
    public double func_145835_a(double x, double y, double z)
    {
        double dx = pos.func_177958_n() + 0.5D - x, dy = pos.func_177956_o() + 0.5D - y, dz = pos.func_177952_p() + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Does nothing here; Minecraft's markDirty marks the chunk changed.
     */
    public void func_70296_d() {}

    public void readFromNBT(NBTTagCompound nbt)
    {
        pos = new BlockPos(nbt.getInteger("x"), nbt.getInteger("y"), nbt.getInteger("z"));
    }

    /**
     * Writes only x, y and z, without Minecraft's id key.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound nbt)
    {
        nbt.setInteger("x", pos.func_177958_n());
        nbt.setInteger("y", pos.func_177956_o());
        nbt.setInteger("z", pos.func_177952_p());
        return nbt;
    }
}
