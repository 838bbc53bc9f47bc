// Stand-in for Minecraft's IRecipe, written for this project: a crafting recipe that can say whether
// a crafting grid matches it, what it makes, and which recipe-book group it belongs to.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Lacks getCraftingResult, canFit and getRemainingItems.
 */
public interface IRecipe
{
    /** Whether the items in the grid make this recipe. */
    boolean matches(InventoryCrafting inv, World world);

    /** What the recipe makes, with its count. */
    ItemStack func_77571_b();

    /** The recipe-book group; recipes with the same non-empty group are shown together. */
    String func_193358_e();
}
