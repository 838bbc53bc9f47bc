// Stand-in for Minecraft's EntityGhast, written for this project.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityGhast extends EntityLiving
{
    public EntityGhast(World world)
    {
        super(world);
        width = 4.0F;
        height = 4.0F;
    }
}
