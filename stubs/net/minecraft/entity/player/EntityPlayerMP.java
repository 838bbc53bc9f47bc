// Stand-in for Minecraft's EntityPlayerMP, written for this project: a player on a server, keeping
// the messages it is sent and the inventory it has open.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
    public final List<ITextComponent> messages = new ArrayList<>();
    public IInventory openContainer;

    public EntityPlayerMP(World world, String name)
    {
        super(world, name);
    }

    @Override
    public void func_145747_a(ITextComponent message) { messages.add(message); }

    @Override
    public void func_71007_a(IInventory inventory) { openContainer = inventory; }
}
