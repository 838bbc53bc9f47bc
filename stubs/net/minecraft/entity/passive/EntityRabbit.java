// Stand-in for Minecraft's EntityRabbit, written for this project: its health and what it drops.
package net.minecraft.entity.passive;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityRabbit extends EntityAnimal
{
    public EntityRabbit(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 3.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Item.func_111206_d("minecraft:rabbit_hide"), 1), new ItemStack(Item.func_111206_d("minecraft:rabbit"), 1) }; }
}
