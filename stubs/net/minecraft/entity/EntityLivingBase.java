// Stand-in for Minecraft's EntityLivingBase, written for this project: health, and death with its drops.
package net.minecraft.entity;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity
{
    private float health;

    public EntityLivingBase(World world)
    {
        super(world);
        health = getMaxHealth();
    }

    public float getMaxHealth() { return 20.0F; }

    public float getHealth() { return health; }

    /** Takes the amount from the health; at 0 the entity dies and drops its loot. */
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // No armour or hurt cooldown here, unlike Minecraft, where a quick second hit does less.
        if (isDead || health <= 0.0F)
            return false;
        health -= amount;
        if (health <= 0.0F)
        {
            for (ItemStack drop : getDrops())
                if (field_70170_p != null)
                    field_70170_p.func_72838_d(new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, drop));
            if (field_70170_p != null)
                field_70170_p.func_72900_e(this);
            else
                setDead();
        }
        return true;
    }

    /** What the entity drops when it dies. */
    protected ItemStack[] getDrops() { return new ItemStack[0]; }
}
