// Stand-in for Minecraft's LootTableManager, written for this project: the built-in tables the mod
// asks for, written here as plain data with vanilla-like contents limited to the items this
// project's stand-in knows. Unknown names give an empty table.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/**
 * Builds a fixed set of tables once in its constructor, keyed by the LootTableList names, instead
 * of loading JSON loot tables from data files and caching them as Minecraft's manager does, so
 * table files have no effect here. Each table is a chain of pools, each with a roll range followed
 * by its weighted entries or empty slots. The fishing table nests the junk, treasure and fish
 * tables built first. func_186521_a gives the stored instance for a known name and a new empty
 * table for any other.
 */
public class LootTableManager
{
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTableManager()
    {
        LootTable fish = new LootTable().addPool(1, 1)
                .addItem("minecraft:fish", 60, 0, 1, 1, 0)
                .addItem("minecraft:fish", 25, 0, 1, 1, 1)
                .addItem("minecraft:fish", 2, 0, 1, 1, 2)
                .addItem("minecraft:fish", 13, 0, 1, 1, 3);
        LootTable junk = new LootTable().addPool(1, 1)
                .addItem("minecraft:leather", 10, 1, 1)
                .addItem("minecraft:bone", 10, 1, 1)
                .addItem("minecraft:string", 5, 1, 1)
                .addItem("minecraft:stick", 5, 1, 1)
                .addItem("minecraft:fishing_rod", 2, 1, 1)
                .addItem("minecraft:dye", 1, 0, 10, 10, 0);
        LootTable treasure = new LootTable().addPool(1, 1)
                .addItem("minecraft:fishing_rod", 1, 1, 1)
                .addItem("minecraft:book", 1, 1, 1);
        tables.put(LootTableList.field_186387_al, new LootTable().addPool(1, 1)
                .addTable(junk, 10, -2)
                .addTable(treasure, 5, 2)
                .addTable(fish, 85, -1));

        tables.put(LootTableList.field_186422_d, new LootTable()
                .addPool(1, 3)
                .addItem("minecraft:golden_apple", 15, 1, 1)
                .addItem("minecraft:golden_apple", 2, 0, 1, 1, 1)
                .addItem("minecraft:book", 10, 1, 1)
                .addPool(1, 4)
                .addItem("minecraft:iron_ingot", 10, 1, 4)
                .addItem("minecraft:gold_ingot", 5, 1, 4)
                .addItem("minecraft:bread", 20, 1, 1)
                .addItem("minecraft:wheat", 20, 1, 4)
                .addItem("minecraft:redstone", 15, 1, 4)
                .addItem("minecraft:coal", 15, 1, 4)
                .addItem("minecraft:melon_seeds", 10, 2, 4)
                .addItem("minecraft:pumpkin_seeds", 10, 2, 4)
                .addPool(3, 3)
                .addItem("minecraft:bone", 10, 1, 8)
                .addItem("minecraft:gunpowder", 10, 1, 8)
                .addItem("minecraft:string", 10, 1, 8));

        tables.put(LootTableList.field_186423_e, new LootTable()
                .addPool(3, 8)
                .addItem("minecraft:diamond", 3, 1, 3)
                .addItem("minecraft:iron_ingot", 10, 1, 5)
                .addItem("minecraft:gold_ingot", 5, 1, 3)
                .addItem("minecraft:bread", 15, 1, 3)
                .addItem("minecraft:apple", 15, 1, 3)
                .addItem("minecraft:iron_pickaxe", 5, 1, 1)
                .addItem("minecraft:iron_axe", 5, 1, 1)
                .addItem("minecraft:obsidian", 5, 3, 7)
                .addItem("minecraft:sapling", 5, 3, 7));

        tables.put(LootTableList.field_186424_f, new LootTable()
                .addPool(1, 1)
                .addItem("minecraft:golden_apple", 20, 1, 1)
                .addItem("minecraft:golden_apple", 1, 0, 1, 1, 1)
                .addItem("minecraft:book", 10, 1, 1)
                .addItem("minecraft:iron_pickaxe", 5, 1, 1)
                .addEmpty(5)
                .addPool(2, 4)
                .addItem("minecraft:iron_ingot", 10, 1, 5)
                .addItem("minecraft:gold_ingot", 5, 1, 3)
                .addItem("minecraft:redstone", 5, 4, 9)
                .addItem("minecraft:dye", 5, 0, 4, 9, 4)
                .addItem("minecraft:diamond", 3, 1, 2)
                .addItem("minecraft:coal", 10, 3, 8)
                .addItem("minecraft:bread", 15, 1, 3)
                .addItem("minecraft:melon_seeds", 10, 2, 4)
                .addItem("minecraft:pumpkin_seeds", 10, 2, 4)
                .addPool(3, 3)
                .addItem("minecraft:rail", 20, 4, 8)
                .addItem("minecraft:torch", 15, 1, 16));

        tables.put(LootTableList.field_186429_k, new LootTable()
                .addPool(2, 4)
                .addItem("minecraft:diamond", 5, 1, 3)
                .addItem("minecraft:iron_ingot", 15, 1, 5)
                .addItem("minecraft:gold_ingot", 15, 2, 7)
                .addItem("minecraft:emerald", 15, 1, 3)
                .addItem("minecraft:bone", 25, 4, 6)
                .addItem("minecraft:book", 20, 1, 1)
                .addItem("minecraft:golden_apple", 20, 1, 1)
                .addItem("minecraft:golden_apple", 2, 0, 1, 1, 1)
                .addEmpty(15)
                .addPool(4, 4)
                .addItem("minecraft:bone", 10, 1, 8)
                .addItem("minecraft:gunpowder", 10, 1, 8)
                .addItem("minecraft:string", 10, 1, 8)
                .addItem("minecraft:sand", 10, 1, 8));

        tables.put(LootTableList.field_186430_l, new LootTable()
                .addPool(2, 6)
                .addItem("minecraft:diamond", 3, 1, 3)
                .addItem("minecraft:iron_ingot", 10, 1, 5)
                .addItem("minecraft:gold_ingot", 15, 2, 7)
                .addItem("minecraft:emerald", 2, 1, 3)
                .addItem("minecraft:bone", 20, 4, 6)
                .addItem("minecraft:book", 1, 1, 1));
    }

    public LootTable func_186521_a(ResourceLocation name)
    {
        LootTable table = tables.get(name);
        return table == null ? new LootTable() : table;
    }
}
