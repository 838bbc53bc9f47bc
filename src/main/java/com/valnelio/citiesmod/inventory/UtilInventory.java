/*
 * Static helpers that move stacks into an inventory and search its slots by item, metadata, count,
 * class, ore-dictionary match, food value or slab recipe. Searches scan slots from index 0 and act
 * on the first match. The ItemStack variants remove the matched amount from that slot and return
 * it, or return null when nothing matches. The int variants only report the slot index, or -1.
 * Slab lookups share one 3x3 crafting grid: a slot's stack is placed in the grid's top row and the
 * grid is run through the recipe list.
 */
package com.valnelio.citiesmod.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public final class UtilInventory
{
	/**
	 * One crafting grid reused by every slab lookup. Its dummy container refuses every player.
	 */
	private static final InventoryCrafting craftMatrix = new InventoryCrafting(new Container() { public boolean func_75145_c(EntityPlayer playerIn) { return false; } }, 3, 3);
	
	private UtilInventory()
    {
    }
	
	/**
	 * Inserts in two passes so existing stacks are merged before new slots are used: the first
	 * pass tops up matching non-empty slots, and only the second fills empty ones. Each pass stops
	 * once stack is empty. Returns what did not fit, or the empty stack when all of it went in.
	 * For example, 10 items with a matching slot holding 60 of 64 put 4 there, and the other 6 go
	 * to the first empty slot that accepts them.
	 */
	public static ItemStack addItemToInventory(IInventory inventory, ItemStack stack)
    {
        int i = inventory.func_70302_i_();

        for (int j = 0; j < i && !stack.func_190926_b(); ++j)
        {
            ItemStack slotStack = inventory.func_70301_a(j);

            if (!slotStack.func_190926_b() && canCombine(slotStack, stack))
            {
                stack = insertStack(inventory, stack, j);
            }
        }

        for (int j = 0; j < i && !stack.func_190926_b(); ++j)
        {
            ItemStack slotStack = inventory.func_70301_a(j);

            if (slotStack.func_190926_b())
            {
                stack = insertStack(inventory, stack, j);
            }
        }

        return stack;
    }

    /**
     * Acts only when the inventory accepts stack in slot index. An empty slot receives the stack
     * object itself, and the caller gets the empty stack back. A matching slot takes as many items
     * as fit and shrinks stack in place. The inventory is marked changed only when something
     * moved.
     */
    private static ItemStack insertStack(IInventory inventory, ItemStack stack, int index)
    {
        ItemStack slotStack = inventory.func_70301_a(index);

        if (canInsertItemInSlot(inventory, stack, index))
        {
            boolean changed = false;

            if (slotStack.func_190926_b())
            {
                inventory.func_70299_a(index, stack);
                stack = ItemStack.field_190927_a;
                changed = true;
            }
            else if (canCombine(slotStack, stack))
            {
                // Room left in the slot: with max 64 and 60 held, room is 4, and inserting 10 moves 4
                // and leaves 6.
                int room = stack.func_77976_d() - slotStack.func_190916_E();
                int moved = Math.min(stack.func_190916_E(), room);
                stack.func_190918_g(moved);
                slotStack.func_190917_f(moved);
                // A slot already at max size gives room 0, so nothing moves and the inventory is
                // not marked changed.
                changed = moved > 0;
            }

            if (changed)
            {
                inventory.func_70296_d();
            }
        }

        return stack;
    }
    
    private static boolean canInsertItemInSlot(IInventory inventoryIn, ItemStack stack, int index)
    {
        return inventoryIn.func_94041_b(index, stack);
    }
    
    /**
     * Stacks merge only when they have the same item, the same metadata and equal NBT tags. A slot
     * already holding more than its max size never merges.
     */
    private static final boolean canCombine(ItemStack stack1, ItemStack stack2)
    {
        if (stack1.func_77973_b() != stack2.func_77973_b())
        {
            return false;
        }
        else if (stack1.func_77960_j() != stack2.func_77960_j())
        {
            return false;
        }
        else if (stack1.func_190916_E() > stack1.func_77976_d())
        {
            return false;
        }
        else
        {
            return ItemStack.func_77970_a(stack1, stack2);
        }
    }
	
	/**
	 * True only when every slot holds a stack at exactly its max size. Any empty or partial slot
	 * returns false at once, and an inventory with zero slots counts as full.
	 */
	public static boolean isSlotsFull(IInventory inventory)
	{
        int i = inventory.func_70302_i_();

        for (int j = 0; j < i; ++j)
        {
            ItemStack slotStack = inventory.func_70301_a(j);
            if (slotStack.func_190926_b() || slotStack.func_190916_E() != slotStack.func_77976_d()) return false;
        }
        
        return true;
	}
	
	/**
	 * Matches by item alone and ignores metadata. A single slot must hold the requested count;
	 * stacks split over several slots do not add up. That count is removed from the slot and
	 * returned.
	 */
	public static ItemStack findItem(IInventory inventory, ItemStack request)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= request.func_190916_E() && stack.func_77973_b() == request.func_77973_b())
				return inventory.func_70298_a(i, request.func_190916_E());
		}
		return null;
	}
	
	/**
	 * Finds a slot whose stack, laid three across the top row, crafts a result equal to slab. One
	 * item is then removed from that slot and returned.
	 */
	public static ItemStack findItemCompatibleSlab(World world, IInventory inventory, ItemStack slab)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			// The grid is cleared for every slot, so only this slot's stack takes part in the
			// recipe match.
			craftMatrix.func_174888_l();
			craftMatrix.func_70299_a(0, stack);
			craftMatrix.func_70299_a(1, stack);
			craftMatrix.func_70299_a(2, stack);
			
			if (!stack.func_190926_b() && stack.func_190916_E() >= 1 && ItemStack.func_77989_b(CraftingManager.func_82787_a(craftMatrix, world), slab))
				return inventory.func_70298_a(i, 1);
		}
		return null;
	}
	
	/**
	 * Same as the item-only search, but the metadata must also match exactly.
	 */
	public static ItemStack findItemMeta(IInventory inventory, ItemStack request)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= request.func_190916_E() && stack.func_77973_b() == request.func_77973_b() && stack.func_77960_j() == request.func_77960_j())
				return inventory.func_70298_a(i, request.func_190916_E());
		}
		return null;
	}
	
	/**
	 * The slot must hold at least min items, yet the request's count is what gets removed. A
	 * request metadata equal to the ore dictionary wildcard matches any metadata.
	 */
	public static ItemStack findItemMetaWithMin(IInventory inventory, int min, ItemStack request)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= min && stack.func_77973_b() == request.func_77973_b() && (request.func_77960_j() == OreDictionary.WILDCARD_VALUE || stack.func_77960_j() == request.func_77960_j()))
				return inventory.func_70298_a(i, request.func_190916_E());
		}
		return null;
	}
	
	/**
	 * Same as the slab search above, but the slot must hold at least min items; only one item is
	 * removed.
	 */
	public static ItemStack findItemCompatibleSlabWithMin(World world, IInventory inventory, int min, ItemStack slab)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			craftMatrix.func_174888_l();
			craftMatrix.func_70299_a(0, stack);
			craftMatrix.func_70299_a(1, stack);
			craftMatrix.func_70299_a(2, stack);
			
			if (!stack.func_190926_b() && stack.func_190916_E() >= min && ItemStack.func_77989_b(CraftingManager.func_82787_a(craftMatrix, world), slab))
				return inventory.func_70298_a(i, 1);
		}
		return null;
	}
	
	/**
	 * Requests are tried in the given order, and all slots are scanned for each one. The first
	 * request found wins, even when a later request sits in an earlier slot.
	 */
	public static ItemStack findItems(IInventory inventory, ItemStack... request)
	{
		for (int arg = 0; arg < request.length; arg++)
		{
			for (int i = 0; i < inventory.func_70302_i_(); i++)
			{
				ItemStack stack = inventory.func_70301_a(i);
				if (!stack.func_190926_b() && stack.func_190916_E() >= request[arg].func_190916_E() && stack.func_77973_b() == request[arg].func_77973_b())
					return inventory.func_70298_a(i, request[arg].func_190916_E());
			}
		}
		return null;
	}
	
	/**
	 * Same order as findItems, with metadata also matched exactly.
	 */
	public static ItemStack findItemsMeta(IInventory inventory, ItemStack... request)
	{
		for (int arg = 0; arg < request.length; arg++)
		{
			for (int i = 0; i < inventory.func_70302_i_(); i++)
			{
				ItemStack stack = inventory.func_70301_a(i);
				if (!stack.func_190926_b() && stack.func_190916_E() >= request[arg].func_190916_E() && stack.func_77973_b() == request[arg].func_77973_b() && stack.func_77960_j() == request[arg].func_77960_j())
					return inventory.func_70298_a(i, request[arg].func_190916_E());
			}
		}
		return null;
	}
	
	/**
	 * Returns the first slot holding at least amount of item, or -1. Nothing is removed.
	 */
	public static int findItem(IInventory inventory, Item item, int amount)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= amount && stack.func_77973_b() == item)
				return i;
		}
		return -1;
	}
	
	public static int findItem(IInventory inventory, Item item, int amount, int meta)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= amount && stack.func_77973_b() == item && stack.func_77960_j() == meta)
				return i;
		}
		return -1;
	}
	
	/**
	 * Any non-empty slot holding the item matches. The survey tool uses this to locate a coin
	 * pouch.
	 */
	public static int findItem(IInventory inventory, Item item)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() > 0 && stack.func_77973_b() == item)
				return i;
		}
		return -1;
	}
	
	/**
	 * Returns the index of the first slot whose stack crafts slab in the grid, and removes
	 * nothing.
	 */
	public static int findItemCompatibleSlabSlot(World world, IInventory inventory, ItemStack slab)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			craftMatrix.func_174888_l();
			craftMatrix.func_70299_a(0, stack);
			craftMatrix.func_70299_a(1, stack);
			craftMatrix.func_70299_a(2, stack);
			if (!stack.func_190926_b() && stack.func_190916_E() > 0 && ItemStack.func_77989_b(CraftingManager.func_82787_a(craftMatrix, world), slab))
				return i;
		}
		return -1;
	}
	
	/**
	 * For each non-empty slot, a wildcard-metadata stack of its item is checked against stacks
	 * with non-strict matching. A slot therefore matches whatever its own metadata is.
	 */
	public static int findItemDictionary(IInventory inventory, NonNullList<ItemStack> stacks)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			ItemStack stackTarget = !stack.func_190926_b() ? new ItemStack(stack.func_77973_b(), 1, OreDictionary.WILDCARD_VALUE) : ItemStack.field_190927_a;
			if (!stack.func_190926_b() && stack.func_190916_E() > 0 && OreDictionary.containsMatch(false, stacks, stackTarget))
				return i;
		}
		return -1;			
	}
	
	/**
	 * Matches by instance check on the item, so subclasses of clazz count too.
	 */
	public static int findItem(IInventory inventory, Class clazz, int amount)
	{
		for (int i = 0; i < inventory.func_70302_i_(); i++)
		{
			ItemStack stack = inventory.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_190916_E() >= amount && (clazz.isInstance(stack.func_77973_b())))
				return i;
		}
		return -1;
	}
	
	public static int findItems(IInventory inventory, Item... request)
	{
		for (int arg = 0; arg < request.length; arg++)
		{
			for (int i = 0; i < inventory.func_70302_i_(); i++)
			{
				ItemStack stack = inventory.func_70301_a(i);
				if (!stack.func_190926_b() && stack.func_190916_E() >= 0 && stack.func_77973_b() == request[arg])
					return i;
			}
		}
		return -1;
	}

    /**
     * Returns the first food slot with at least amount items where heal + heal * saturation * 2 is
     * not below quality. For example, heal 4 and saturation 0.3 give 4 + 4 * 0.3 * 2 = 6.4, which
     * passes for quality 6 and fails for 7.
     */
    public static int findFood(IInventory inventory, int amount, float quality)
    {
        for (int i = 0; i < inventory.func_70302_i_(); i++)
        {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemFood && stack.func_190916_E() >= amount)
            {
                ItemFood food = ((ItemFood)stack.func_77973_b());

                if (!(food.func_150905_g(stack) + food.func_150905_g(stack) * food.func_150906_h(stack) * 2F < quality))
                    return i;
            }
        }
        return -1;
    }
}
