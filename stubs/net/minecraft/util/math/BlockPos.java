// Stand-in for Minecraft's BlockPos, written for this project.
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i
{
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(double x, double y, double z) { super((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z)); }
    public BlockPos(Entity entity) { this(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v); }
    public BlockPos(Vec3i v) { this(v.x, v.y, v.z); }

    public BlockPos func_177982_a(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(EnumFacing f, int n) { return func_177982_a(f.func_82601_c() * n, f.getYOffset() * n, f.func_82599_e() * n); }
    public BlockPos func_177972_a(EnumFacing f) { return offset(f, 1); }
    public BlockPos func_177984_a() { return func_177981_b(1); }
    public BlockPos func_177981_b(int n) { return func_177982_a(0, n, 0); }
    public BlockPos func_177977_b() { return func_177979_c(1); }
    public BlockPos func_177979_c(int n) { return func_177982_a(0, -n, 0); }
    public BlockPos func_177978_c() { return func_177982_a(0, 0, -1); }
    public BlockPos func_177976_e() { return func_177982_a(-1, 0, 0); }

    /** Every position of the box between the two corners, as one reused mutable position. */
    public static Iterable<BlockPos.MutableBlockPos> func_177975_b(BlockPos from, BlockPos to)
    {
        // Builds a new position for each cell up front, with x varying fastest, then z, then y;
        // Minecraft reuses one mutable position lazily and steps y before z.
        List<BlockPos.MutableBlockPos> all = new ArrayList<>();
        for (int y = Math.min(from.y, to.y); y <= Math.max(from.y, to.y); y++)
            for (int z = Math.min(from.z, to.z); z <= Math.max(from.z, to.z); z++)
                for (int x = Math.min(from.x, to.x); x <= Math.max(from.x, to.x); x++)
                    all.add(new MutableBlockPos(x, y, z));
        return all;
    }

    public static class MutableBlockPos extends BlockPos
    {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public BlockPos.MutableBlockPos func_181079_c(int x, int y, int z)
        {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
