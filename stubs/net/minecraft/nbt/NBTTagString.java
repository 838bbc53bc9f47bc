// Stand-in for Minecraft's NBTTagString, written for this project.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
    private final String data;

    public NBTTagString(String data) { this.data = data; }

    public String getString() { return data; }

    @Override
    public NBTBase copy() { return new NBTTagString(data); }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString)o).data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    /**
     * Does not escape quotes inside data, unlike Minecraft.
     */
    @Override
    public String toString() { return "\"" + data + "\""; }
}
