// Stand-in for Minecraft's MerchantRecipeList, written for this project: a merchant's offers.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe>
{
    private static final long serialVersionUID = 1L;
}
