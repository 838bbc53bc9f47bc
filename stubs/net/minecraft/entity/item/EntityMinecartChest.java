// Stand-in for Minecraft's EntityMinecartChest, written for this project: a minecart that is a
// 27-slot inventory, filled from its loot table when first opened.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityMinecartChest extends Entity implements IInventory
{
    private final InventoryBasic items = new InventoryBasic("container.minecart", 27);
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public EntityMinecartChest(World world, double x, double y, double z)
    {
        super(world);
        width = 0.98F;
        height = 0.7F;
        func_70107_b(x, y, z);
    }

    public void func_184289_a(ResourceLocation table, long seed)
    {
        lootTable = table;
        lootTableSeed = seed;
    }

    public ResourceLocation getLootTable() { return lootTable; }

    public long getLootTableSeed() { return lootTableSeed; }

    @Override public int func_70302_i_() { return items.func_70302_i_(); }
    /**
     * Reading a slot here never fills it from the loot table set above; Minecraft's minecart adds
     * the loot on first access.
     */
    @Override public ItemStack func_70301_a(int index) { return items.func_70301_a(index); }
    @Override public ItemStack func_70298_a(int index, int count) { return items.func_70298_a(index, count); }
    @Override public void func_70299_a(int index, ItemStack stack) { items.func_70299_a(index, stack); }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    @Override public boolean func_94041_b(int index, ItemStack stack) { return true; }
    @Override public void func_174888_l() { items.func_174888_l(); }
}
