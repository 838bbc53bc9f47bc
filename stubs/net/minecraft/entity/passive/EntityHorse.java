// Stand-in for Minecraft's EntityHorse, written for this project: its health and what it drops.
package net.minecraft.entity.passive;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityHorse extends EntityAnimal
{
    public EntityHorse(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 30.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Item.func_111206_d("minecraft:leather"), 2) }; }
}
