// Stand-in for Minecraft's client Minecraft, written for this project: the player and the in-game GUI.
package net.minecraft.client;

import net.minecraft.client.gui.GuiIngame;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();

    public EntityPlayer field_71439_g;
    public final GuiIngame field_71456_v = new GuiIngame();

    public static Minecraft func_71410_x() { return INSTANCE; }
}
