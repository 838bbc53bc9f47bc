// Stand-in for Minecraft's EntityChicken, written for this project: its health and what it drops.
package net.minecraft.entity.passive;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityChicken extends EntityAnimal
{
    public EntityChicken(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 4.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Item.func_111206_d("minecraft:feather"), 2), new ItemStack(Item.func_111206_d("minecraft:chicken"), 1) }; }
}
