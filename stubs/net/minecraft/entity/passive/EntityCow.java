// Stand-in for Minecraft's EntityCow, written for this project: its health and what it drops.
package net.minecraft.entity.passive;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityCow extends EntityAnimal
{
    public EntityCow(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 10.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Item.func_111206_d("minecraft:leather"), 1), new ItemStack(Item.func_111206_d("minecraft:beef"), 3) }; }
}
