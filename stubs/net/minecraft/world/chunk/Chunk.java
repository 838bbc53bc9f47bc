// Stand-in for Minecraft's Chunk, written for this project: a view of one 16 x 16 column of a world.
package net.minecraft.world.chunk;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk
{
    private final World world;
    public final int x;
    public final int z;

    public Chunk(World world, int x, int z)
    {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public ChunkPos func_76632_l() { return new ChunkPos(x, z); }

    /** Nothing solid or liquid stands at the position or above it, as with the game's height map. */
    public boolean func_177444_d(BlockPos pos)
    {
        for (int y = pos.func_177956_o(); y < 256; y++)
        {
            Material m = world.func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185904_a();
            if (m.func_76220_a() || m.func_76224_d())
                return false;
        }
        return true;
    }
}
