// Stand-in for Minecraft's IChunkGenerator, written for this project.
package net.minecraft.world.gen;

public interface IChunkGenerator
{
}
