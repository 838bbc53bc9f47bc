// Stand-in for Minecraft's EntityPlayer, written for this project: a named player with an item in
// each hand and a sneaking flag.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

/**
 * Minecraft's EntityPlayer is abstract; this one can be built directly.
 */
public class EntityPlayer extends EntityLivingBase implements ICommandSender
{
    private final String name;
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;
    private boolean sneaking;

    public EntityPlayer(World world, String name)
    {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() { return name; }

    /**
     * A null hand gives the main-hand item here, where Minecraft throws IllegalArgumentException.
     */
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.OFF_HAND ? offHand : mainHand; }

    public ItemStack func_184592_cb() { return offHand; }

    public void setHeldItem(EnumHand hand, ItemStack stack)
    {
        if (hand == EnumHand.OFF_HAND)
            offHand = stack;
        else
            mainHand = stack;
    }

    public boolean func_70093_af() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    @Override
    public void func_145747_a(ITextComponent message) {}

    public void func_71007_a(IInventory inventory) {}
}
