// Stand-in for Minecraft's ITickable, written for this project.
package net.minecraft.util;

public interface ITickable
{
    void update();
}
