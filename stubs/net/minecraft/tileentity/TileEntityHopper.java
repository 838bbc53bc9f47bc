// Stand-in for Minecraft's TileEntityHopper, written for this project: five slots.
package net.minecraft.tileentity;

import net.minecraft.util.ITickable;

public class TileEntityHopper extends TileEntityLockable implements ITickable
{
    public TileEntityHopper()
    {
        super("container.hopper", 5);
    }

    @Override
    public void update() {}
}
