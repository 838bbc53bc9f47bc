// Stand-in for Minecraft's EnumDifficulty, written for this project.
package net.minecraft.world;

public enum EnumDifficulty
{
    PEACEFUL, EASY, NORMAL, HARD
}
