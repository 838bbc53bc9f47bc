// Stand-in for Minecraft's TileEntityChest, written for this project: 27 slots, a custom name, ticking.
package net.minecraft.tileentity;

import net.minecraft.util.ITickable;

public class TileEntityChest extends TileEntityLockable implements ITickable
{
    public TileEntityChest()
    {
        super("container.chest", 27);
    }

    public void func_190575_a(String name)
    {
        items.setCustomName(name);
    }

    @Override
    public void update() {}
}
