// Stand-in for Minecraft's EntityBlaze, written for this project.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityBlaze extends EntityLiving
{
    public EntityBlaze(World world)
    {
        super(world);
    }
}
