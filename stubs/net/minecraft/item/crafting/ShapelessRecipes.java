// Stand-in for Minecraft's ShapelessRecipes, written for this project: a set of ingredients that
// matches a grid holding exactly one stack for each, in any cells.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class ShapelessRecipes implements IRecipe
{
    private final String group;
    private final ItemStack recipeOutput;
    private final NonNullList<Ingredient> recipeItems;

    public ShapelessRecipes(String group, ItemStack output, NonNullList<Ingredient> ingredients)
    {
        this.group = group;
        this.recipeOutput = output;
        this.recipeItems = ingredients;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world)
    {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (int i = 0; i < inv.func_70302_i_(); i++)
            if (!inv.func_70301_a(i).func_190926_b())
                stacks.add(inv.func_70301_a(i));
        if (stacks.size() != recipeItems.size())
            return false;
        return assign(stacks, 0, new boolean[recipeItems.size()]);
    }

    /** Whether the stacks from index on can each be given a different ingredient not yet used. */
    private boolean assign(List<ItemStack> stacks, int index, boolean[] used)
    {
        if (index == stacks.size())
            return true;
        for (int i = 0; i < recipeItems.size(); i++)
            if (!used[i] && recipeItems.get(i).apply(stacks.get(index)))
            {
                used[i] = true;
                if (assign(stacks, index + 1, used))
                    return true;
                used[i] = false;
            }
        return false;
    }

    @Override
    public ItemStack func_77571_b()
    {
        return recipeOutput;
    }

    @Override
    public String func_193358_e()
    {
        return group;
    }
}
