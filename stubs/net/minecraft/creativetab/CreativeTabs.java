// Stand-in for Minecraft's CreativeTabs, written for this project.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs
{
    /**
     * Empty icon here, where Minecraft's misc tab shows a lava bucket.
     */
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc") { public ItemStack func_78016_d() { return ItemStack.field_190927_a; } };

    private final String label;

    public CreativeTabs(String label) { this.label = label; }

    public String getTabLabel() { return label; }

    public abstract ItemStack func_78016_d();
}
