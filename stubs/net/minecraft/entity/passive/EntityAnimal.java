// Stand-in for Minecraft's EntityAnimal, written for this project: an animal that can be put in love to breed.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityAnimal extends EntityAgeable
{
    private int inLove;

    public EntityAnimal(World world)
    {
        super(world);
    }

    /**
     * The player is ignored here, unlike Minecraft, which remembers who set the animal in love.
     */
    public void func_146082_f(EntityPlayer player) { inLove = 600; }

    public boolean func_70880_s() { return inLove > 0; }
}
