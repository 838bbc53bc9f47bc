// Stand-in for Minecraft's EntityLiving, written for this project.
package net.minecraft.entity;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase
{
    private boolean persistenceRequired;
    private boolean leashed;

    public EntityLiving(World world)
    {
        super(world);
    }

    public void func_110163_bv() { persistenceRequired = true; }

    public boolean isNoDespawnRequired() { return persistenceRequired; }

    public boolean func_110167_bD() { return leashed; }

    public void setLeashed(boolean leashed) { this.leashed = leashed; }

    /** The entity fits where it stands: no solid or liquid block inside its box. */
    public boolean func_70058_J()
    {
        AxisAlignedBB box = getEntityBoundingBox();
        // Only blocks are tested here; Minecraft's version also fails when another entity's box
        // overlaps this one.
        for (int x = (int)Math.floor(box.field_72340_a); x < box.field_72336_d; x++)
            for (int y = (int)Math.floor(box.field_72338_b); y < box.field_72337_e; y++)
                for (int z = (int)Math.floor(box.field_72339_c); z < box.field_72334_f; z++)
                {
                    Material m = field_70170_p.func_180495_p(new BlockPos(x, y, z)).func_185904_a();
                    if (m.func_76220_a() || m.func_76224_d())
                        return false;
                }
        return true;
    }
}
