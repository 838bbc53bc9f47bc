// Stand-in for Minecraft's Biome, written for this project: a biome by its name.
package net.minecraft.world.biome;

public class Biome
{
    public static final Biome PLAINS = new Biome("Plains");
    public static final Biome OCEAN = new Biome("Ocean");
    public static final Biome DESERT = new Biome("Desert");
    public static final Biome EXTREME_HILLS = new Biome("Extreme Hills");

    private final String name;

    public Biome(String name) { this.name = name; }

    public String func_185359_l() { return name; }
}
