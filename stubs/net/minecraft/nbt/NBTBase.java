// Stand-in for Minecraft's NBTBase, written for this project: a value in a saved tag tree.
package net.minecraft.nbt;

public abstract class NBTBase
{
    public abstract NBTBase copy();
}
