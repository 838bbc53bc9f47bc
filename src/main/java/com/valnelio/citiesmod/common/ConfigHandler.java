/*
 * Loads the mod's settings from a Forge configuration file and copies each value into static
 * fields across the block, world-generation, market and handler classes. init creates the
 * Configuration and runs syncConfig once, and the common handler runs syncConfig again whenever
 * this mod's config changes. Each run re-reads every category, reassigns every field and saves the
 * file. Within a category, the helper getters both read a value and record its name, and that list
 * is then handed to the config so properties keep the order in which they are read. Market prices
 * are synced last, in both directions between the map and the file.
 */
package com.valnelio.citiesmod.common;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.block.BlockBuilding;
import com.valnelio.citiesmod.block.BlockDistributor;
import com.valnelio.citiesmod.block.BlockFounder;
import com.valnelio.citiesmod.block.BlockRoad;
import com.valnelio.citiesmod.block.BlockTower;
import com.valnelio.citiesmod.block.BlockWarehouse;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class ConfigHandler
{
    /**
     * Shared by init and syncConfig and null until init runs, so syncConfig must not be called
     * before init.
     */
    public static Configuration config;

    public static final String PRICE_CATEGORY = "prices";
    public static final String ECONOMY_CATEGORY = "economy";
    public static final String CONSTRUCTION_CATEGORY = "construction";
    public static final String INDUSTRY_CATEGORY = "industry";
    public static final String CITIES_CATEGORY = "cities";

    /**
     * Building the Configuration reads the file, and the immediate sync then fills every static
     * field and saves, so a missing file gets written with defaults.
     */
    public static void init(File file)
    {
        config =  new Configuration(file);
        syncConfig();
    }

    /**
     * Each getter creates a missing property with its default, so after one run the file holds
     * every key read here, and each static field is only as current as the last run.
     */
    public static void syncConfig()
    {
        String category = Configuration.CATEGORY_GENERAL;

        // Names collected here set the order of the general category, with serverOnly read first
        // so it is listed first.
        List<String> propOrder = new ArrayList<String>();

        // General
        
        CitiesMod.serverOnly = getBoolean("serverOnly", category, false, "If true, only structure generation and locating services are enabled and clients do not need the mod installed.", propOrder);

        // Arrays.asList wraps the returned array in a fixed-size list, so these lists can be read
        // but adding or removing entries throws UnsupportedOperationException. With null valid
        // values, any entries the user writes are kept as given.
        AutoRecipes.minableWhiteList = Arrays.asList(getStringList("extraMinableBlockWhitelist", category, new String[]{}, "List of additional blocks that can be mined by industries or replaced during construction.", null, propOrder));
        AutoRecipes.oreWhiteList = Arrays.asList(getStringList("extraOreBlockWhitelist", category, new String[]{}, "List of additional valuable ore blocks that can be mined out of the walls of a Mineshaft.", null, propOrder));
        AutoRecipes.importBlackList = Arrays.asList(getStringList("buildingImportBlacklist", category, new String[]{}, "List of items or blocks that buildings should not import from the global market.", null, propOrder));

        // Must come after every getter of the category, since only names already recorded in
        // propOrder are placed in order.
        config.setCategoryPropertyOrder(category, propOrder);

        // Extra

        config.getCategory(category).remove("laddersInBuildings");
        // Together with the line above, removes these keys from the general category of a loaded
        // file; laddersInBuildings is read under construction further down, never from general.
        config.getCategory(category).remove("noDestroyBlockList");

        // Economy

        category = ECONOMY_CATEGORY;

        // A fresh list per category keeps names from one category out of the next one's order.
        propOrder = new ArrayList<String>();

        // When the property is missing, Forge creates it with the default, and a stored value
        // outside min and max, here 0 and 65535, comes back clamped to the nearest bound. The same
        // holds for every ranged int and float below.
        BlockFounder.feeExemptionThreshold = getInt("feeExemptionThreshold", category, 50, 0, 65535, "Industries holding less than this amount of money are exempt from paying any fees or investments.", propOrder);

        // Rates are fractions bounded to 0.0 and 1.0, so the default 0.02 means two percent of the
        // amount collected on.
        BlockBuilding.investmentFeeRate = getFloat("investmentFeeRate", category, 0.02F, 0.0F, 1.0F, "Each building charges this percentage when collecting investments each day from non-exempt industries in it's area until it reaches it's minimum investment amount.", propOrder);
        BlockDistributor.feeRate = getFloat("distributorFeeRate", category, 0.03F, 0.0F, 1.0F, "Each distributor charges this percentage when collecting fees each day from non-exempt industries in it's area.", propOrder);
        BlockDistributor.maxFee = getInt("distributorMaxFee", category, 1000, 0, 65535, "The maximum fee a distributor can collect from an industry during it's collection tick.", propOrder);
        BlockWarehouse.feeRate = getFloat("warehouseFeeRate", category, 0.015F, 0.0F, 1.0F, "Each warehouse charges this percentage when collecting fees twice a day from non-exempt distributors in it's area.", propOrder);
        BlockWarehouse.maxFee = getInt("warehouseMaxFee", category, 500, 0, 65535, "The maximum fee a warehouse can collect from a distributor during it's collection tick.", propOrder);

        Market.showPriceTooltip = getBoolean("showPriceTooltip", category, true, "If true and an item has a money value that is greater than 0, shows the money value of the item in the item tooltip.", propOrder);

        BlockTower.largeTowerImport = getBoolean("largeTowerImport", category, true, "Set to false to disable importing of diamonds, obsidian, golden apples, etc.", propOrder);
        BlockFounder.expertMode = getBoolean("expertMode", category, false, "If set to true, the only ways of getting money into the game are loot chests, emerald crafted coin pouches, and selling items to the Global Market. Makes the game more challenging.", propOrder);
        // The file stores the positive wording while the field holds its negation:
        // globalMarketEnabled true gives marketDisabled false.
        Market.marketDisabled = !getBoolean("globalMarketEnabled", category, true, "If true, buildings are allowed to import and export items on the Global Market, otherwise importing and exporting are disabled.", propOrder);

        config.setCategoryPropertyOrder(category, propOrder);

        // Construction

        category = CONSTRUCTION_CATEGORY;

        propOrder = new ArrayList<String>();

        BlockBuilding.lightingChance = getFloat("lightInBuildings", category, 0.3F, 0.0F, 1.0F, "Percentage of the building that is lighted during construction. 0.0 == fully dark, 1.0 == fully lighted.", propOrder);
        // Inverted in the same way: laddersInBuildings true leaves specifyLadder false, and false
        // sets it true.
        BlockBuilding.specifyLadder = !getBoolean("laddersInBuildings", category, true, "If true, buildings get ladders by default, otherwise, user can choose by placing a ladder in the building inventory.", propOrder);

        BlockRoad.bridgeSupports = getBoolean("bridgeSupports", category, true, "If false, roads will not build supports in open space under the road. Should be false in things like Skyblock maps for example.", propOrder);

        config.setCategoryPropertyOrder(category, propOrder);

        // Industries

        category = INDUSTRY_CATEGORY;

        propOrder = new ArrayList<String>();

        // Chances are per tick; the comments give 0.1 as about once a day, and the default 0.0025
        // is a fortieth of that value.
        BlockFounder.fireDisasterChance = getFloat("fireDisasterChance", category, 0.0025F, 0.0F, 1.0F, "Chance each tick for fire at Lumbermill. 0.0 == never, 0.1 == about once a day, 1.0 == every tick.", propOrder);
        BlockFounder.droughtDisasterChance = getFloat("droughtDisasterChance", category, 0.0025F, 0.0F, 1.0F, "Chance each tick for drought at Farm. 0.0 == never, 0.1 == about once a day, 1.0 == every tick.", propOrder);
        BlockFounder.blightDisasterChance = getFloat("blightDisasterChance", category, 0.0025F, 0.0F, 1.0F, "Chance each tick for blight at Garden. 0.0 == never, 0.1 == about once a day, 1.0 == every tick.", propOrder);
        BlockFounder.invasionDisasterChance = getFloat("invasionDisasterChance", category, 0.0F, 0.0F, 1.0F, "Chance each tick for ghast invasion at Tower. 0.0 == never, 0.1 == about once a day, 1.0 == every tick.", propOrder);
        // Capped at 0.1 instead of 1.0, matching its comment where 0.1 means every failed meal, so
        // a stored 0.5 is read as 0.1.
        BlockFounder.outOfBusinessDisasterChance = getFloat("outOfBusinessDisasterChance", category, 0.01F, 0.0F, 0.1F, "Chance each time industry fails to eat that it will go out of business. 0.0 == never, 0.1 == every time.", propOrder);
        BlockFounder.showInventoryFullMsg = getBoolean("showInventoryFullMsg", category, false, "If true, displays a chat msg every time an industry can't work because of a full inventory.", propOrder);

        // Feeds the crafting listener's name suffix, which itself does nothing while serverOnly is
        // set.
        CitiesFMLCommonHandler.nameAtCrafting = getBoolean("nameAtCrafting", category, false, "Set to true to have players names automatically added to crafted industry blocks.", propOrder);

        // One flag per industry recipe, each recorded in propOrder as read, so they appear in this
        // sequence in the category.
        CitiesMod.disableRecipeFarm = getBoolean("disableRecipeFarm", category, false, "Set to true to disable Farm crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeLumbermill = getBoolean("disableRecipeLumbermill", category, false, "Set to true to disable Lumbermill crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeQuarry = getBoolean("disableRecipeQuarry", category, false, "Set to true to disable Quarry crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeFishery = getBoolean("disableRecipeFishery", category, false, "Set to true to disable Fishery crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeGarden = getBoolean("disableRecipeGarden", category, false, "Set to true to disable Garden crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeRanch = getBoolean("disableRecipeRanch", category, false, "Set to true to disable Ranch crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeDistributor = getBoolean("disableRecipeDistributor", category, false, "Set to true to disable Distributor crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeWarehouse = getBoolean("disableRecipeWarehouse", category, false, "Set to true to disable Warehouse crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeBulldozer = getBoolean("disableRecipeBulldozer", category, false, "Set to true to disable Bulldozer crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeCarpenter = getBoolean("disableRecipeCarpenter", category, false, "Set to true to disable Carpenter crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeBakery = getBoolean("disableRecipeBakery", category, false, "Set to true to disable Bakery crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeBlacksmith = getBoolean("disableRecipeBlacksmith", category, false, "Set to true to disable Blacksmith crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeMineshaft = getBoolean("disableRecipeMineshaft", category, false, "Set to true to disable Mineshaft crafting recipe in survival.", propOrder);

        CitiesMod.disableRecipeTextile = getBoolean("disableRecipeTextile", category, false, "Set to true to disable Textile crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeStonemason = getBoolean("disableRecipeStonemason", category, false, "Set to true to disable Stonemason crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeCraftsman = getBoolean("disableRecipeCraftsman", category, false, "Set to true to disable Craftsman crafting recipe in survival.", propOrder);

        CitiesMod.disableRecipeSeller = getBoolean("disableRecipeSeller", category, false, "Set to true to disable Seller crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeBuyer = getBoolean("disableRecipeBuyer", category, false, "Set to true to disable Buyer crafting recipe in survival.", propOrder);
        CitiesMod.disableRecipeTaxcollector = getBoolean("disableRecipeTaxcollector", category, false, "Set to true to disable Taxcollector crafting recipe in survival.", propOrder);

        config.setCategoryPropertyOrder(category, propOrder);

        // Cities

        category = CITIES_CATEGORY;

        propOrder = new ArrayList<String>();

        WorldGenCity.ironFrameChance = getFloat("ironFrameChance", category, 1.0F, 0.0F, 1.0F, "Percentage of Towers that generate with iron blocks instead of smooth double stone slabs. 0.0 == none use iron blocks, 1.0 == all use iron blocks.", propOrder);

        WorldGenCity.streetLightChance = getFloat("streetLightChance", category, 0.3F, 0.0F, 1.0F, "Percentage of street light posts that generate with a light (glowstone/sea lantern.) 0.0 == none, 1.0 == all.", propOrder);
        // The minimum is 0.7, not 0.0: a stored 0.5 is raised to 0.7, so the field is at least 0.7
        // after a sync.
        WorldGenCity.glassInWindowChance = getFloat("glassInWindowChance", category, 0.8F, 0.7F, 1.0F, "Percentage of glass in a buildings windows. 0.7 == very broken windows, 1.0 == unbroken windows", propOrder);

        WorldGenCity.spawnersInBuildings = getBoolean("spawnersInBuildings", category, true, "If false, no mob spawners will generate in buildings.", propOrder);
        WorldGenCity.blazeSpawners = getBoolean("blazeSpawners", category, false, "If true, blaze spawners will generate in place of cave spider spawners in Towers.", propOrder);

        config.setCategoryPropertyOrder(category, propOrder);

        // Market

        category = PRICE_CATEGORY;

        // First pass: each price already known to Market is read from the prices category, using
        // its current value as the default and 0 to 65535 as the range, and the result is written
        // back with setValue. setValue changes values without altering keys, so the iteration is
        // not disturbed. Missing keys are created with that default, so the file gains every known
        // item.
        for(Map.Entry<String, Integer> entry : Market.prices.entrySet())
            entry.setValue(config.getInt(entry.getKey(), category, entry.getValue(), 0, 65535, ""));
        // Second pass: keys found only in the file are added to Market.prices, which lets users
        // price extra items. These skip the range check, and a value that does not parse as an int
        // becomes 0.
        for(Map.Entry<String, Property> entry : config.getCategory(category).getValues().entrySet())
            if(!Market.prices.containsKey(entry.getKey()))
                Market.prices.put(entry.getKey(), entry.getValue().getInt(0));

        // Saving on every run writes out newly created defaults, updated comments and the property
        // orders set above.
        config.save();
    }

    /**
     * Each helper appends the name to propOrder before reading, so the order list matches the
     * order of calls in syncConfig.
     */
    private static String[] getStringList(String name, String category, String[] defaultValue, String comment, String[] validValues, List<String> propOrder)
    {
        propOrder.add(name);
        // The language key config.property.<name> gives a config screen a translatable label for
        // each property.
        return config.getStringList(name, category, defaultValue, comment, validValues, "config.property." + name);
    }

    private static int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment, List<String> propOrder)
    {
        propOrder.add(name);
        return config.getInt(name, category, defaultValue, minValue, maxValue, comment, "config.property." + name);
    }

    private static float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment, List<String> propOrder)
    {
        propOrder.add(name);
        return config.getFloat(name, category, defaultValue, minValue, maxValue, comment, "config.property." + name);
    }

    private static boolean getBoolean(String name, String category, boolean defaultValue, String comment, List<String> propOrder)
    {
        propOrder.add(name);
        return config.getBoolean(name, category, defaultValue, comment, "config.property." + name);
    }
}
