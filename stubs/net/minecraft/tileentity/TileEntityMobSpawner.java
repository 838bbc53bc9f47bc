// Stand-in for Minecraft's TileEntityMobSpawner, written for this project.
package net.minecraft.tileentity;

import net.minecraft.util.ITickable;

public class TileEntityMobSpawner extends TileEntity implements ITickable
{
    private final MobSpawnerBaseLogic logic = new MobSpawnerBaseLogic();

    public MobSpawnerBaseLogic func_145881_a() { return logic; }

    @Override
    public void update() {}
}
