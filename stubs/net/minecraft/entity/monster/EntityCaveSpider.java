// Stand-in for Minecraft's EntityCaveSpider, written for this project.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityCaveSpider extends EntityLiving
{
    public EntityCaveSpider(World world)
    {
        super(world);
    }
}
