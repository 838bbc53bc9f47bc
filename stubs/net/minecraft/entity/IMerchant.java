// Stand-in for Minecraft's IMerchant, written for this project: something that trades, and where.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IMerchant
{
    World func_190670_t_();

    BlockPos func_190671_u_();
}
