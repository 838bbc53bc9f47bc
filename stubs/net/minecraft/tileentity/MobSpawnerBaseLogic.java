// Stand-in for Minecraft's MobSpawnerBaseLogic, written for this project: which entity a spawner makes.
package net.minecraft.tileentity;

import net.minecraft.util.ResourceLocation;

public class MobSpawnerBaseLogic
{
    private ResourceLocation entityId;

    public void func_190894_a(ResourceLocation id) { entityId = id; }

    public ResourceLocation getEntityId() { return entityId; }
}
