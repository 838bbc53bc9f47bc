// Stand-in for Minecraft's ItemTool, written for this project: a pickaxe, axe or shovel of a tier,
// faster on the blocks its kind harvests.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;

public class ItemTool extends Item
{
    private final String toolClass;
    private final float efficiency;
    private final int harvestLevel;

    public ItemTool(String toolClass, int harvestLevel, float efficiency, int durability)
    {
        this.toolClass = toolClass;
        this.harvestLevel = harvestLevel;
        this.efficiency = efficiency;
        func_77625_d(1);
        func_77656_e(durability);
    }

    public String getToolClass() { return toolClass; }

    public int getHarvestLevel() { return harvestLevel; }

    public float func_150893_a(ItemStack stack, IBlockState state)
    {
        // No fixed effective-block list, unlike Minecraft.
        return toolClass.equals(state.func_177230_c().getHarvestTool(state)) ? efficiency : 1.0F;
    }
}
