// Stand-in for Minecraft's EntityAgeable, written for this project: below 0 a child, above 0 waiting to breed again.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityAgeable extends EntityLiving
{
    private int growingAge;

    public EntityAgeable(World world)
    {
        super(world);
    }

    public int func_70874_b() { return growingAge; }

    public void setGrowingAge(int age) { growingAge = age; }
}
