// Stand-in for Minecraft's InventoryCrafting, written for this project: a width x height grid of
// stacks, filled row by row, that recipes are matched against.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory
{
    private final NonNullList<ItemStack> stackList;
    private final int inventoryWidth;
    private final int inventoryHeight;

    /** The container is the screen the grid belongs to; the stand-in has no screens and keeps no use for it. */
    public InventoryCrafting(Container eventHandler, int width, int height)
    {
        this.stackList = NonNullList.withSize(width * height, ItemStack.field_190927_a);
        this.inventoryWidth = width;
        this.inventoryHeight = height;
    }

    public int getWidth()
    {
        return inventoryWidth;
    }

    public int getHeight()
    {
        return inventoryHeight;
    }

    /** The stack in the given column (0 is the left) and row (0 is the top); EMPTY outside the grid. */
    public ItemStack getStackInRowAndColumn(int column, int row)
    {
        if (column < 0 || column >= inventoryWidth || row < 0 || row >= inventoryHeight)
            return ItemStack.field_190927_a;
        return func_70301_a(column + row * inventoryWidth);
    }

    public int func_70302_i_()
    {
        return stackList.size();
    }

    public ItemStack func_70301_a(int index)
    {
        return index >= 0 && index < stackList.size() ? stackList.get(index) : ItemStack.field_190927_a;
    }

    public ItemStack func_70298_a(int index, int count)
    {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0)
            return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b())
            stackList.set(index, ItemStack.field_190927_a);
        return taken;
    }

    public void func_70299_a(int index, ItemStack stack)
    {
        stackList.set(index, stack);
    }

    public int func_70297_j_()
    {
        return 64;
    }

    public void func_70296_d()
    {
    }

    public boolean func_94041_b(int index, ItemStack stack)
    {
        return true;
    }

    public String func_70005_c_()
    {
        return "container.crafting";
    }

    public boolean func_145818_k_()
    {
        return false;
    }

    public void func_174888_l()
    {
        stackList.clear();
    }
}
