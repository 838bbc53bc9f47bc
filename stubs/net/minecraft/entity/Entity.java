// Stand-in for Minecraft's Entity, written for this project: a position, a size, a custom name and riders.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity
{
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public float field_70125_A;
    public boolean isDead;
    protected float width = 0.6F;
    protected float height = 1.8F;
    private String customName = "";
    public final List<Entity> passengers = new ArrayList<>();

    public Entity(World world)
    {
        this.field_70170_p = world;
    }

    public void func_70107_b(double x, double y, double z)
    {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public void func_174828_a(BlockPos pos, float yaw, float pitch)
    {
        func_70107_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D);
        field_70177_z = yaw;
        field_70125_A = pitch;
    }

    /**
     * Built afresh from position and size on each call, where Minecraft keeps a stored box.
     */
    public AxisAlignedBB getEntityBoundingBox()
    {
        return new AxisAlignedBB(field_70165_t - width / 2, field_70163_u, field_70161_v - width / 2, field_70165_t + width / 2, field_70163_u + height, field_70161_v + width / 2);
    }

    public BlockPos func_180425_c() { return new BlockPos(this); }

    public World func_130014_f_() { return field_70170_p; }

    public EnumFacing func_174811_aO() { return EnumFacing.fromAngle(field_70177_z); }

    public void func_96094_a(String name) { customName = name; }

    public boolean func_145818_k_() { return !customName.isEmpty(); }

    /**
     * Without a custom name, this gives the class's simple name, where Minecraft gives the
     * translated entity name.
     */
    public String func_70005_c_() { return func_145818_k_() ? customName : getClass().getSimpleName(); }

    public boolean func_184207_aI() { return !passengers.isEmpty(); }

    public void setDead() { isDead = true; }
}
