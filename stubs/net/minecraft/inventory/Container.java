// Stand-in for Minecraft's Container, written for this project.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{
    public abstract boolean func_75145_c(EntityPlayer player);

    /** 0 for an empty inventory, else 1 plus 14 times how full it is, rounded down. */
    public static int func_94526_b(IInventory inventory)
    {
        if (inventory == null)
            return 0;
        float fullness = 0.0F;
        boolean any = false;
        for (int i = 0; i < inventory.func_70302_i_(); i++)
        {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b())
            {
                fullness += (float)stack.func_190916_E() / Math.min(inventory.func_70297_j_(), stack.func_77976_d());
                any = true;
            }
        }
        fullness /= inventory.func_70302_i_();
        return (int)Math.floor(fullness * 14.0F) + (any ? 1 : 0);
    }
}
