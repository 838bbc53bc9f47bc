// Stand-in for Minecraft's EnumHand, written for this project.
package net.minecraft.util;

public enum EnumHand
{
    MAIN_HAND, OFF_HAND
}
