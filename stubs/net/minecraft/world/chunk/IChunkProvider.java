// Stand-in for Minecraft's IChunkProvider, written for this project.
package net.minecraft.world.chunk;

public interface IChunkProvider
{
}
