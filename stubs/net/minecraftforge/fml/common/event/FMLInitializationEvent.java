// Stand-in for Forge's FMLInitializationEvent, written for this project.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLEvent
{
}
