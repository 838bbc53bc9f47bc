// Stand-in for Minecraft's NBTTagCompound, written for this project: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
    /**
     * Keys keep insertion order, and toString prints {key=value} rather than Minecraft's
     * {key:value}.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void setTag(String key, NBTBase tag) { tags.put(key, tag); }

    public NBTBase getTag(String key) { return tags.get(key); }

    public boolean hasKey(String key) { return tags.containsKey(key); }

    public void removeTag(String key) { tags.remove(key); }

    public boolean isEmpty() { return tags.isEmpty(); }

    public void setString(String key, String value) { setTag(key, new NBTTagString(value)); }

    public String getString(String key) { return tags.get(key) instanceof NBTTagString ? ((NBTTagString)tags.get(key)).getString() : ""; }

    public void setInteger(String key, int value) { setTag(key, new NBTTagInt(value)); }

    public int getInteger(String key) { return tags.get(key) instanceof NBTTagInt ? ((NBTTagInt)tags.get(key)).getInt() : 0; }

    public NBTTagCompound getCompoundTag(String key)
    {
        return tags.get(key) instanceof NBTTagCompound ? (NBTTagCompound)tags.get(key) : new NBTTagCompound();
    }

    /**
     * Takes no element type, unlike Minecraft's getTagList(key, type), and returns any list under
     * the key.
     */
    public NBTTagList getTagList(String key) { return tags.get(key) instanceof NBTTagList ? (NBTTagList)tags.get(key) : new NBTTagList(); }

    @Override
    public NBTTagCompound copy()
    {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet())
            copy.setTag(e.getKey(), e.getValue().copy());
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound)o).tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() { return tags.toString(); }
}
