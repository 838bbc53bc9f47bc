// Stand-in for Minecraft's EntityVillager, written for this project: only the nested price range and
// trade-entry types that villager trades are built from.
package net.minecraft.entity.passive;

import java.util.Random;
import net.minecraft.entity.IMerchant;
import net.minecraft.village.MerchantRecipeList;

public class EntityVillager
{
    /** An inclusive range of prices. */
    public static class PriceInfo
    {
        private final int min;
        private final int max;

        public PriceInfo(int min, int max)
        {
            this.min = min;
            this.max = max;
        }

        public int getMin() { return min; }

        public int getMax() { return max; }

        /** A random price from min to max, both included. */
        public int func_179412_a(Random rand)
        {
            return min >= max ? min : min + rand.nextInt(max - min + 1);
        }
    }

    /** One entry of a villager career's trades: adds its offers to the merchant's list. */
    public interface ITradeList
    {
        void func_190888_a(IMerchant merchant, MerchantRecipeList recipeList, Random random);
    }
}
