// Stand-in for Forge's FMLPostInitializationEvent, written for this project.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent
{
}
