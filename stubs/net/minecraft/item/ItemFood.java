// Stand-in for Minecraft's ItemFood, written for this project: the hunger a food restores and its saturation.
package net.minecraft.item;

/**
 * Right-click passes here; Minecraft starts eating.
 */
public class ItemFood extends Item
{
    private final int healAmount;
    private final float saturation;

    public ItemFood(int healAmount, float saturation)
    {
        this.healAmount = healAmount;
        this.saturation = saturation;
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }

    public float func_150906_h(ItemStack stack) { return saturation; }
}
