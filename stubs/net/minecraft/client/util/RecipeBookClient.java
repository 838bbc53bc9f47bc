// Stand-in for Minecraft's RecipeBookClient, written for this project: the crafting recipes sorted
// into recipe-book buttons by creative tab. The stand-in's items keep no tab of their own, so every
// recipe is filed under the Miscellaneous tab.
package net.minecraft.client.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

public class RecipeBookClient
{
    public static final Map<CreativeTabs, List<RecipeList>> field_194086_e = new HashMap<CreativeTabs, List<RecipeList>>();

    static
    {
        // Recipes sharing a non-empty group go on one button; every other recipe gets its own.
        List<RecipeList> lists = new ArrayList<RecipeList>();
        Map<String, RecipeList> byGroup = new LinkedHashMap<String, RecipeList>();
        // Dynamic recipes are filed too, which Minecraft leaves out of the book.
        for (IRecipe recipe : CraftingManager.field_193380_a)
        {
            String group = recipe.func_193358_e();
            RecipeList list = group.isEmpty() ? null : byGroup.get(group);
            if (list == null)
            {
                list = new RecipeList();
                lists.add(list);
                if (!group.isEmpty())
                    byGroup.put(group, list);
            }
            list.add(recipe);
        }
        field_194086_e.put(CreativeTabs.field_78026_f, lists);
    }
}
