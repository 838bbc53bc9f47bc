// Stand-in for Minecraft's ShapedRecipes, written for this project: a width x height pattern of
// ingredients that matches a grid anywhere it fits, as laid out or mirrored left to right.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe
{
    private final int recipeWidth;
    private final int recipeHeight;
    /** The pattern's cells row by row, top row first; Ingredient.EMPTY where a cell must stay empty. */
    public final NonNullList<Ingredient> field_77574_d;
    private final ItemStack recipeOutput;
    private final String group;

    public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result)
    {
        // Throws when the list size is not width * height; the game's constructor takes the list
        // as given.
        if (ingredients.size() != width * height)
            throw new IllegalArgumentException("A " + width + "x" + height + " pattern needs " + (width * height) + " ingredients, not " + ingredients.size());
        this.group = group;
        this.recipeWidth = width;
        this.recipeHeight = height;
        this.field_77574_d = ingredients;
        this.recipeOutput = result;
    }

    @Override
    public boolean matches(InventoryCrafting inv, World world)
    {
        for (int left = 0; left <= inv.getWidth() - recipeWidth; left++)
            for (int top = 0; top <= inv.getHeight() - recipeHeight; top++)
                if (matchesAt(inv, left, top, false) || matchesAt(inv, left, top, true))
                    return true;
        return false;
    }

    /** Whether the pattern, placed with its top-left cell at (left, top), accounts for every cell of the grid. */
    private boolean matchesAt(InventoryCrafting inv, int left, int top, boolean mirrored)
    {
        for (int column = 0; column < inv.getWidth(); column++)
            for (int row = 0; row < inv.getHeight(); row++)
            {
                int x = column - left;
                int y = row - top;
                Ingredient ingredient = Ingredient.EMPTY;
                if (x >= 0 && y >= 0 && x < recipeWidth && y < recipeHeight)
                    ingredient = field_77574_d.get((mirrored ? recipeWidth - 1 - x : x) + y * recipeWidth);
                if (!ingredient.apply(inv.getStackInRowAndColumn(column, row)))
                    return false;
            }
        return true;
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
