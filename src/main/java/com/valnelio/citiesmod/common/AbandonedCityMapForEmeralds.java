/*
 * Adds a villager trade that sells a map marked with the nearest abandoned city. When the trade
 * list is filled, the price is rolled from the given range, the closest city to the merchant's
 * position is looked up, and a map item marked at that spot is built and appended as a recipe. If
 * the lookup returns null, no recipe is added and the trade does not appear.
 */
package com.valnelio.citiesmod.common;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import java.util.Locale;
import java.util.Random;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;
import net.minecraft.world.storage.MapDecoration;

public class AbandonedCityMapForEmeralds implements EntityVillager.ITradeList
{
    /**
     * Price range rolled once per call, so each merchant can ask a different amount.
     */
    public EntityVillager.PriceInfo price;
    public String structure;
    public MapDecoration.Type decoration;

    public AbandonedCityMapForEmeralds(EntityVillager.PriceInfo price, String structureName, MapDecoration.Type decoration)
    {
        this.price = price;
        this.structure = structureName;
        this.decoration = decoration;
    }

    /**
     * Called with the merchant's current recipe list and adds at most one recipe to it.
     */
    public void func_190888_a(IMerchant merchant, MerchantRecipeList list, Random random)
    {
        int amount = price.func_179412_a(random);
        World world = merchant.func_190670_t_();
        BlockPos blockpos = WorldGenCity.getClosestAbandonedCityPos(world, merchant.func_190671_u_());

        if(blockpos != null)
        {
            // The map is centred on the city's x and z, so the city lies at its middle.
            ItemStack itemstack = ItemMap.func_190906_a(world, blockpos.func_177958_n(), blockpos.func_177952_p(), (byte)2, true, true);
            ItemMap.func_190905_a(world, itemstack);
            // Places a marker of the configured decoration type at the city position, so the map
            // shows where to go.
            MapData.func_191094_a(itemstack, blockpos, "+", this.decoration);
            // The translation key is built from the lowercased structure name, for example
            // AbandonedCity gives filled_map.abandonedcity.
            itemstack.func_190924_f("filled_map." + this.structure.toLowerCase(Locale.ROOT));
            // When serverOnly is set, a literal display name is set on top of the key.
            if(CitiesMod.serverOnly)
                itemstack.func_151001_c("City Explorer Map");

            // Cost is the rolled amount of the first item plus one of the second, and the marked
            // map is the result.
            list.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, amount), new ItemStack(Items.field_151111_aL), itemstack));
        }
    }
}
