// Stand-in for Minecraft's IInventory, written for this project.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/**
 * Lacks several methods of Minecraft's IInventory, such as isEmpty and isUsableByPlayer.
 */
public interface IInventory
{
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    ItemStack func_70298_a(int index, int count);

    void func_70299_a(int index, ItemStack stack);

    int func_70297_j_();

    void func_70296_d();

    boolean func_94041_b(int index, ItemStack stack);

    String func_70005_c_();

    boolean func_145818_k_();

    void func_174888_l();
}
