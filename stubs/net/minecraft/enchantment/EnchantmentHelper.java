// Stand-in for Minecraft's EnchantmentHelper, written for this project: the level of an
// enchantment on a stack, kept in its "ench" tag list as "id" and "lvl".
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper
{
    public static int func_77506_a(Enchantment enchantment, ItemStack stack)
    {
        if (enchantment == null || stack.func_190926_b() || stack.getTagCompound() == null)
            return 0;
        NBTTagList list = stack.getTagCompound().getTagList("ench");
        for (int i = 0; i < list.tagCount(); i++)
        {
            NBTTagCompound entry = (NBTTagCompound)list.get(i);
            // Compares the id as a name string, where Minecraft stores a numeric id.
            if (enchantment.getName().toString().equals(entry.getString("id")))
                return entry.getInteger("lvl");
        }
        return 0;
    }
}
