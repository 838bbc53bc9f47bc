package com.valnelio.citiesmod.tileentity;

import net.minecraft.tileentity.TileEntityChest;

/**
 * The tile entity of every lot block: a chest of 27 slots that the lot works from, which the lot's
 * name is given to when a named lot item is placed.
 */
public class TileEntityFounder extends TileEntityChest
{
    /**
     * Public so other classes can name a lot. The tests rename lots to change who hears their
     * messages.
     */
    public void setCustomName(String name)
    {
        this.func_190575_a(name);
    }
}
