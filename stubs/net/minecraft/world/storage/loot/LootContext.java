// Stand-in for Minecraft's LootContext, written for this project: the world loot is drawn in and the
// luck that shifts the weights of better and worse entries.
package net.minecraft.world.storage.loot;

import net.minecraft.world.WorldServer;

public class LootContext
{
    private final WorldServer world;
    private final float luck;

    public LootContext(float luck, WorldServer world)
    {
        this.luck = luck;
        this.world = world;
    }

    public WorldServer getWorld() { return world; }

    public float getLuck() { return luck; }

    public static class Builder
    {
        private final WorldServer world;
        private float luck;

        public Builder(WorldServer world)
        {
            this.world = world;
        }

        public Builder func_186469_a(float luck)
        {
            this.luck = luck;
            return this;
        }

        public LootContext func_186471_a()
        {
            return new LootContext(luck, world);
        }
    }
}
