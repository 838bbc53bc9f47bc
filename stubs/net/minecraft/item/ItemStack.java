// Stand-in for Minecraft's ItemStack, written for this project: an item, a count, a metadata (the
// damage, for items that wear) and a tag holding the display name and the repair cost.
package net.minecraft.item;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack((Item)null);

    private final Item item;
    private int count;
    private int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta)
    {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }

    /** Reads a stack written by writeToNBT. */
    public ItemStack(NBTTagCompound nbt)
    {
        // Unlike the game, a negative Damage is kept as read instead of being clamped to 0.
        this(Item.func_111206_d(nbt.getString("id")), nbt.getInteger("Count"), nbt.getInteger("Damage"));
        if (nbt.hasKey("tag"))
            tag = nbt.getCompoundTag("tag").copy();
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt)
    {
        nbt.setString("id", item == null || item.getRegistryName() == null ? "minecraft:air" : item.getRegistryName().toString());
        // Count and Damage go out as int tags here, where the game writes a byte and a short.
        nbt.setInteger("Count", count);
        nbt.setInteger("Damage", meta);
        if (tag != null)
            nbt.setTag("tag", tag.copy());
        return nbt;
    }

    public boolean func_190926_b()
    {
        return this == field_190927_a || item == null || item == Items.AIR || count <= 0;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.AIR : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public void func_190917_f(int n) { count += n; }
    public void func_190918_g(int n) { count -= n; }

    public int func_77960_j() { return meta; }
    public void setItemDamage(int meta) { this.meta = meta; }

    public int func_77976_d() { return func_77973_b().getItemStackLimit(); }

    public ItemStack func_77946_l()
    {
        ItemStack copy = new ItemStack(item, count, meta);
        if (tag != null)
            copy.tag = tag.copy();
        return copy;
    }

    public ItemStack func_77979_a(int amount)
    {
        int n = Math.min(amount, count);
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    public boolean func_77969_a(ItemStack other)
    {
        return !other.func_190926_b() && item == other.item && meta == other.meta;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b)
    {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.count == b.count && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b)
    {
        if (a.func_190926_b() && b.func_190926_b())
            return true;
        if (a.func_190926_b() || b.func_190926_b())
            return false;
        // Unlike the game, a null tag and an empty compound count as equal here, in either order.
        return a.tag == null ? b.tag == null || b.tag.isEmpty() : a.tag.equals(b.tag) || (a.tag.isEmpty() && b.tag == null);
    }

    private NBTTagCompound display(boolean create)
    {
        if (tag == null && !create)
            return null;
        if (tag == null)
            tag = new NBTTagCompound();
        if (!tag.hasKey("display") && !create)
            return null;
        if (!tag.hasKey("display"))
            tag.setTag("display", new NBTTagCompound());
        return tag.getCompoundTag("display");
    }

    public boolean func_82837_s()
    {
        NBTTagCompound display = display(false);
        return display != null && display.hasKey("Name");
    }

    public String func_82833_r()
    {
        NBTTagCompound display = display(false);
        if (display != null && display.hasKey("Name"))
            return display.getString("Name");
        if (display != null && display.hasKey("LocName"))
            return net.minecraft.util.text.translation.I18n.func_74838_a(display.getString("LocName"));
        return func_77973_b().getItemStackDisplayName(this);
    }

    public ItemStack func_151001_c(String name)
    {
        display(true).setString("Name", name);
        return this;
    }

    public ItemStack func_190924_f(String key)
    {
        display(true).setString("LocName", key);
        return this;
    }

    public void func_77983_a(String key, NBTBase value)
    {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.setTag(key, value);
    }

    public NBTTagCompound getTagCompound() { return tag; }

    public int func_82838_A() { return tag != null && tag.hasKey("RepairCost") ? tag.getInteger("RepairCost") : 0; }

    public void func_82841_c(int cost)
    {
        if (tag == null)
            tag = new NBTTagCompound();
        tag.setInteger("RepairCost", cost);
    }

    public boolean isItemStackDamageable() { return !func_190926_b() && item.getMaxDamage() > 0; }

    /** Wears the stack by amount; true once it is worn past its durability. */
    public boolean func_96631_a(int amount, Random random, EntityPlayerMP player)
    {
        if (!isItemStackDamageable())
            return false;
        // Unlike the game, the random and the player are ignored: Unbreaking never spares a point
        // of wear, and an Unbreakable tag does not stop it.
        meta += amount;
        return meta > item.getMaxDamage();
    }

    @Override
    public String toString() { return func_190916_E() + "x" + func_77973_b().getRegistryName() + "@" + meta; }
}
