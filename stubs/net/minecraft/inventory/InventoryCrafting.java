// Stand-in for Minecraft's InventoryCrafting, written for this project: a width x height grid of
// stacks, filled row by row, that recipes are matched against.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic
{
    private final int inventoryWidth;
    private final int inventoryHeight;

    /** The container is the screen the grid belongs to; the stand-in has no screens and keeps no use for it. */
    public InventoryCrafting(Container eventHandler, int width, int height)
    {
        super("container.crafting", width * height);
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
}
