// Stand-in for Minecraft's NBTTagInt, written for this project.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase
{
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    public int getInt() { return data; }

    @Override
    public NBTBase copy() { return new NBTTagInt(data); }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagInt && ((NBTTagInt)o).data == data; }

    @Override
    public int hashCode() { return data; }

    @Override
    public String toString() { return String.valueOf(data); }
}
