// Stand-in for Minecraft's GuiScreen, written for this project: the plain base class of every screen.
package net.minecraft.client.gui;

public class GuiScreen
{
}
