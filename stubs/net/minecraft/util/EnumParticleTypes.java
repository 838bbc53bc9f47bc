// Stand-in for Minecraft's EnumParticleTypes, written for this project.
package net.minecraft.util;

public enum EnumParticleTypes
{
    BARRIER
}
