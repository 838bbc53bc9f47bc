// Stand-in for Minecraft's TileEntityFurnace, written for this project: slots 0 (input), 1 (fuel)
// and 2 (output). Smelting is the game's work between ticks and is not simulated; a furnace burns
// while its burn time is above 0.
package net.minecraft.tileentity;

import net.minecraft.util.ITickable;

public class TileEntityFurnace extends TileEntityLockable implements ITickable
{
    public int furnaceBurnTime;

    public TileEntityFurnace()
    {
        super("container.furnace", 3);
    }

    public boolean func_145950_i() { return furnaceBurnTime > 0; }

    @Override
    public void update() {}
}
