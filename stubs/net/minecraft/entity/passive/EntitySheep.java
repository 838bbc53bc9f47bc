// Stand-in for Minecraft's EntitySheep, written for this project: its health and what it drops.
package net.minecraft.entity.passive;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntitySheep extends EntityAnimal
{
    public EntitySheep(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 8.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Item.func_111206_d("minecraft:wool"), 1), new ItemStack(Item.func_111206_d("minecraft:mutton"), 2) }; }
}
