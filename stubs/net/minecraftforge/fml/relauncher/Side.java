// Stand-in for Forge's Side, written for this project.
package net.minecraftforge.fml.relauncher;

public enum Side
{
    CLIENT, SERVER
}
