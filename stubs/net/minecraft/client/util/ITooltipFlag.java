// Stand-in for Minecraft's ITooltipFlag, written for this project.
package net.minecraft.client.util;

public interface ITooltipFlag
{
    boolean isAdvanced();
}
