// Stand-in for Minecraft's LootTable, written for this project: pools of weighted entries held as
// plain data (an item registry name, a count range and a metadata, or a nested table, or nothing).
// Each pool is rolled a random number of times within its range; each roll picks one entry by
// weight, where an entry's weight is shifted by its quality times the context's luck.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class LootTable
{
    private final List<Pool> pools = new ArrayList<>();

    /** Starts a new pool rolled minRolls..maxRolls times; the entries added next go into it. */
    public LootTable addPool(int minRolls, int maxRolls)
    {
        pools.add(new Pool(minRolls, maxRolls));
        return this;
    }

    /** Adds an item entry giving min..max of the named item with the given metadata. */
    public LootTable addItem(String itemName, int weight, int quality, int min, int max, int meta)
    {
        currentPool().entries.add(new Entry(weight, quality, itemName, min, max, meta, null));
        return this;
    }

    public LootTable addItem(String itemName, int weight, int min, int max)
    {
        return addItem(itemName, weight, 0, min, max, 0);
    }

    /** Adds an entry that draws from another table. */
    public LootTable addTable(LootTable table, int weight, int quality)
    {
        currentPool().entries.add(new Entry(weight, quality, null, 0, 0, 0, table));
        return this;
    }

    /** Adds an entry that gives nothing. */
    public LootTable addEmpty(int weight)
    {
        currentPool().entries.add(new Entry(weight, 0, null, 0, 0, 0, null));
        return this;
    }

    private Pool currentPool()
    {
        if (pools.isEmpty())
            throw new IllegalStateException("addPool must come before the entries of a loot table");
        return pools.get(pools.size() - 1);
    }

    /** Draws the loot of every pool; stacks larger than their item's stack limit are split. */
    public List<ItemStack> func_186462_a(Random rand, LootContext context)
    {
        List<ItemStack> loot = new ArrayList<>();
        generate(loot, rand, context == null ? 0F : context.getLuck());
        return loot;
    }

    private void generate(List<ItemStack> loot, Random rand, float luck)
    {
        for (Pool pool : pools)
        {
            int rolls = pool.minRolls >= pool.maxRolls ? pool.minRolls : pool.minRolls + rand.nextInt(pool.maxRolls - pool.minRolls + 1);
            for (int i = 0; i < rolls; i++)
            {
                Entry entry = pool.pick(rand, luck);
                if (entry != null)
                    entry.generate(loot, rand, luck);
            }
        }
    }

    /** Puts the table's loot into the empty slots of the inventory, in random slots; slots already holding something are left alone. */
    public void func_186460_a(IInventory inventory, Random rand, LootContext context)
    {
        List<ItemStack> loot = func_186462_a(rand, context);
        List<Integer> emptySlots = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_(); i++)
        {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack == null || stack.func_190926_b())
                emptySlots.add(i);
        }
        Collections.shuffle(emptySlots, rand);
        // Stacks stay whole here, while the game splits stacks over spare empty slots before
        // placing them.
        Collections.shuffle(loot, rand);
        for (int i = 0; i < loot.size() && i < emptySlots.size(); i++)
            inventory.func_70299_a(emptySlots.get(i), loot.get(i));
    }

    private static final class Pool
    {
        final int minRolls;
        final int maxRolls;
        final List<Entry> entries = new ArrayList<>();

        Pool(int minRolls, int maxRolls)
        {
            this.minRolls = minRolls;
            this.maxRolls = maxRolls;
        }

        Entry pick(Random rand, float luck)
        {
            int total = 0;
            for (Entry entry : entries)
                total += entry.effectiveWeight(luck);
            if (total <= 0)
                return null;
            int n = rand.nextInt(total);
            for (Entry entry : entries)
            {
                n -= entry.effectiveWeight(luck);
                if (n < 0)
                    return entry;
            }
            return null;
        }
    }

    private static final class Entry
    {
        final int weight;
        final int quality;
        final String itemName;
        final int min;
        final int max;
        final int meta;
        final LootTable table;

        Entry(int weight, int quality, String itemName, int min, int max, int meta, LootTable table)
        {
            this.weight = weight;
            this.quality = quality;
            this.itemName = itemName;
            this.min = min;
            this.max = max;
            this.meta = meta;
            this.table = table;
        }

        int effectiveWeight(float luck)
        {
            return Math.max((int)Math.floor(weight + quality * luck), 0);
        }

        void generate(List<ItemStack> loot, Random rand, float luck)
        {
            if (table != null)
            {
                table.generate(loot, rand, luck);
                return;
            }
            if (itemName == null)
                return;
            Item item = Item.func_111206_d(itemName);
            if (item == Items.AIR)
                return;
            int count = min >= max ? min : min + rand.nextInt(max - min + 1);
            int limit = Math.max(item.getItemStackLimit(), 1);
            while (count > 0)
            {
                int n = Math.min(count, limit);
                loot.add(new ItemStack(item, n, meta));
                count -= n;
            }
        }
    }
}
