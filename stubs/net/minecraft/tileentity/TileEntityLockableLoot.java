package net.minecraft.tileentity;

public class TileEntityLockableLoot {
}
