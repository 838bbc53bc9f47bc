// Stand-in for Forge's ItemTooltipEvent, written for this project: the tooltip lines of a stack, which handlers may add to.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Extends Event directly, where Forge's is a PlayerEvent, so PlayerEvent listeners miss it.
 */
public class ItemTooltipEvent extends Event
{
    private final ITooltipFlag flags;
    private final ItemStack itemStack;
    private final List<String> toolTip;
    private final EntityPlayer entityPlayer;

    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer entityPlayer, List<String> toolTip, ITooltipFlag flags)
    {
        this.itemStack = itemStack;
        this.entityPlayer = entityPlayer;
        this.toolTip = toolTip;
        this.flags = flags;
    }

    public ItemStack getItemStack() { return itemStack; }

    public List<String> getToolTip() { return toolTip; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    public ITooltipFlag getFlags() { return flags; }
}
