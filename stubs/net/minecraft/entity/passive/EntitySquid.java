// Stand-in for Minecraft's EntitySquid, written for this project: it drops ink sacs.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntitySquid extends EntityLiving
{
    public EntitySquid(World world)
    {
        super(world);
    }

    @Override
    public float getMaxHealth() { return 10.0F; }

    @Override
    protected ItemStack[] getDrops() { return new ItemStack[] { new ItemStack(Items.field_151100_aR, 1 + field_70170_p.field_73012_v.nextInt(3), 0) }; }
}
