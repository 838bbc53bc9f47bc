// Stand-in for Forge's FMLEvent, written for this project: a lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLEvent
{
}
