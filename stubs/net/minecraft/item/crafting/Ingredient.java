// Stand-in for Minecraft's Ingredient, written for this project: the stacks one cell of a recipe
// accepts, matched by item and metadata, where metadata 32767 accepts any.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public class Ingredient
{
    /** Metadata that accepts any metadata of the item. */
    private static final int ANY_META = 32767;

    /** Accepts only an empty cell. */
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);

    private final ItemStack[] matchingStacks;

    private Ingredient(ItemStack[] matchingStacks)
    {
        this.matchingStacks = matchingStacks;
    }

    /** An ingredient accepting any of the given stacks; empty stacks are left out, and none at all gives EMPTY. */
    public static Ingredient fromStacks(ItemStack... stacks)
    {
        int count = 0;
        ItemStack[] kept = new ItemStack[stacks.length];
        for (ItemStack stack : stacks)
            if (stack != null && !stack.func_190926_b())
                kept[count++] = stack.func_77946_l();
        if (count == 0)
            return EMPTY;
        ItemStack[] result = new ItemStack[count];
        System.arraycopy(kept, 0, result, 0, count);
        return new Ingredient(result);
    }

    /** The stacks this ingredient accepts, in the order they were given. */
    public ItemStack[] func_193365_a()
    {
        return matchingStacks.clone();
    }

    /** Whether the stack fills this cell: same item and same metadata, or any metadata at 32767. EMPTY takes only an empty stack. */
    public boolean apply(ItemStack stack)
    {
        if (stack == null)
            return false;
        if (matchingStacks.length == 0)
            return stack.func_190926_b();
        if (stack.func_190926_b())
            return false;
        for (ItemStack candidate : matchingStacks)
        {
            int meta = candidate.func_77960_j();
            if (candidate.func_77973_b() == stack.func_77973_b() && (meta == ANY_META || meta == stack.func_77960_j()))
                return true;
        }
        return false;
    }
}
