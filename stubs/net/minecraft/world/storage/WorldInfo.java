// Stand-in for Minecraft's WorldInfo, written for this project: a world's seed, type and settings.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldType;

/**
 * Unlike the game's WorldInfo, nothing here is read from or written to NBT, and a new one starts
 * at time 6000 rather than 0.
 */
public class WorldInfo
{
    private final long seed;
    private final WorldType terrainType;
    private final boolean mapFeaturesEnabled;
    private boolean commandsAllowed;
    private long worldTime = 6000L;
    private boolean raining;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    public WorldInfo(long seed, WorldType terrainType, boolean mapFeaturesEnabled)
    {
        this.seed = seed;
        this.terrainType = terrainType;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
    }

    public long getSeed() { return seed; }
    public WorldType getTerrainType() { return terrainType; }
    public boolean func_76089_r() { return mapFeaturesEnabled; }
    public boolean func_76086_u() { return commandsAllowed; }
    public void setAllowCommands(boolean allowed) { commandsAllowed = allowed; }
    public long getWorldTime() { return worldTime; }
    public void setWorldTime(long time) { worldTime = time; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean raining) { this.raining = raining; }
    public EnumDifficulty getDifficulty() { return difficulty; }
    public void setDifficulty(EnumDifficulty difficulty) { this.difficulty = difficulty; }
}
