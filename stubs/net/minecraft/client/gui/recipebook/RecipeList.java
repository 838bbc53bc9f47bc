// Stand-in for Minecraft's RecipeList, written for this project: the recipes one recipe-book button
// stands for.
package net.minecraft.client.gui.recipebook;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.crafting.IRecipe;

public class RecipeList
{
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    public void add(IRecipe recipe)
    {
        recipes.add(recipe);
    }

    public List<IRecipe> func_192711_b()
    {
        return recipes;
    }
}
