// Stand-in for Minecraft's WorldProvider, written for this project: which dimension a world is (0 the overworld).
package net.minecraft.world;

public class WorldProvider
{
    private final int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }

    public int getDimension() { return dimension; }
}
