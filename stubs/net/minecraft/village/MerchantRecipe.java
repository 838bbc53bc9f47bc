// Stand-in for Minecraft's MerchantRecipe, written for this project: one offer, up to two stacks
// paid for one stack sold.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

/**
 * Unlike the game's, keeps no use count.
 */
public class MerchantRecipe
{
    private final ItemStack itemToBuy;
    private final ItemStack secondItemToBuy;
    private final ItemStack itemToSell;

    public MerchantRecipe(ItemStack buy1, ItemStack buy2, ItemStack sell)
    {
        this.itemToBuy = buy1;
        this.secondItemToBuy = buy2;
        this.itemToSell = sell;
    }

    public ItemStack getItemToBuy() { return itemToBuy; }

    public ItemStack getSecondItemToBuy() { return secondItemToBuy; }

    public ItemStack getItemToSell() { return itemToSell; }
}
