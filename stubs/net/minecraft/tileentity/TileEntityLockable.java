// Stand-in for Minecraft's TileEntityLockable, written for this project: a tile entity that is an
// inventory of a fixed size, saved in NBT with its custom name.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public abstract class TileEntityLockable extends TileEntity implements IInventory
{
    protected final InventoryBasic items;

    protected TileEntityLockable(String title, int size)
    {
        items = new InventoryBasic(title, size);
    }

    @Override public int func_70302_i_() { return items.func_70302_i_(); }
    @Override public ItemStack func_70301_a(int index) { return items.func_70301_a(index); }
    @Override public ItemStack func_70298_a(int index, int count) { return items.func_70298_a(index, count); }
    @Override public void func_70299_a(int index, ItemStack stack) { items.func_70299_a(index, stack); }
    @Override public int func_70297_j_() { return 64; }
    /**
     * Accepts every stack in every slot, so a furnace here takes anything even in its output slot,
     * which Minecraft refuses.
     */
    @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
    @Override public String func_70005_c_() { return items.func_70005_c_(); }
    @Override public boolean func_145818_k_() { return items.func_145818_k_(); }
    @Override public void func_174888_l() { items.func_174888_l(); }

    @Override
    public void readFromNBT(NBTTagCompound nbt)
    {
        super.readFromNBT(nbt);
        items.readItems(nbt);
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt)
    {
        super.writeToNBT(nbt);
        items.writeItems(nbt);
        return nbt;
    }
}
