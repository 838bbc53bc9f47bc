// Stand-in for Minecraft's InventoryBasic, written for this project: a plain list of slots, the
// base of the stand-in's chests, furnaces and minecarts.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory
{
    private final String title;
    protected String customName;
    private final NonNullList<ItemStack> slots;

    public InventoryBasic(String title, int size)
    {
        this.title = title;
        this.slots = NonNullList.withSize(size, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() { return slots.size(); }

    @Override
    public ItemStack func_70301_a(int index) { return index >= 0 && index < slots.size() ? slots.get(index) : ItemStack.field_190927_a; }

    @Override
    public ItemStack func_70298_a(int index, int count)
    {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0)
            return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b())
            slots.set(index, ItemStack.field_190927_a);
        func_70296_d();
        return taken;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        // Null becomes EMPTY and counts above 64 are kept; Minecraft's version rejects null and
        // trims the stack to the limit.
        slots.set(index, stack == null ? ItemStack.field_190927_a : stack);
        func_70296_d();
    }

    public void setCustomName(String name) { customName = name; }

    @Override
    public int func_70297_j_() { return 64; }

    /**
     * Does nothing here; Minecraft's version tells its registered change listeners.
     */
    @Override
    public void func_70296_d() {}

    @Override
    public boolean func_94041_b(int index, ItemStack stack) { return true; }

    @Override
    public String func_70005_c_() { return func_145818_k_() ? customName : title; }

    @Override
    public boolean func_145818_k_() { return customName != null && !customName.isEmpty(); }

    @Override
    public void func_174888_l()
    {
        for (int i = 0; i < slots.size(); i++)
            slots.set(i, ItemStack.field_190927_a);
    }

    public void writeItems(NBTTagCompound nbt)
    {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < slots.size(); i++)
            if (!slots.get(i).func_190926_b())
            {
                NBTTagCompound item = slots.get(i).writeToNBT(new NBTTagCompound());
                item.setInteger("Slot", i);
                items.func_74742_a(item);
            }
        nbt.setTag("Items", items);
        if (func_145818_k_())
            nbt.setString("CustomName", customName);
    }

    public void readItems(NBTTagCompound nbt)
    {
        func_174888_l();
        NBTTagList items = nbt.getTagList("Items");
        for (int i = 0; i < items.tagCount(); i++)
        {
            NBTTagCompound item = (NBTTagCompound)items.get(i);
            slots.set(item.getInteger("Slot"), new ItemStack(item));
        }
        customName = nbt.hasKey("CustomName") ? nbt.getString("CustomName") : null;
    }
}
