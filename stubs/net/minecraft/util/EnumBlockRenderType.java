// Stand-in for Minecraft's EnumBlockRenderType, written for this project.
package net.minecraft.util;

public enum EnumBlockRenderType
{
    INVISIBLE, LIQUID, ENTITYBLOCK_ANIMATED, MODEL
}
