// Stand-in for Minecraft's NBTTagList, written for this project.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
    private final List<NBTBase> tags = new ArrayList<>();

    public void func_74742_a(NBTBase tag) { tags.add(tag); }

    public int tagCount() { return tags.size(); }

    /**
     * Throws for an index out of range, where Minecraft returns an end tag.
     */
    public NBTBase get(int index) { return tags.get(index); }

    @Override
    public NBTBase copy()
    {
        NBTTagList list = new NBTTagList();
        for (NBTBase tag : tags)
            list.func_74742_a(tag.copy());
        return list;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList)o).tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
