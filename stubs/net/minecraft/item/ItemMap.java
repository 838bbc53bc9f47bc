// Stand-in for Minecraft's ItemMap, written for this project: the filled map item. A map stack's
// metadata is its map id; the data of every map made here is kept in a table by id.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.init.Items;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;

public class ItemMap extends Item
{
    /**
     * One in-memory table for all worlds, never saved; Minecraft keeps map data per world on disk.
     */
    private static final Map<Integer, MapData> MAPS = new HashMap<>();
    private static int nextMapId;

    /** A new filled map of the given scale around the world position, with a fresh map id. */
    public static ItemStack func_190906_a(World world, double worldX, double worldZ, byte scale, boolean trackingPosition, boolean unlimitedTracking)
    {
        int id;
        MapData data;
        synchronized (MAPS)
        {
            id = nextMapId++;
            data = new MapData("map_" + id, worldX, worldZ, scale, trackingPosition, unlimitedTracking);
            MAPS.put(id, data);
        }
        return new ItemStack(Items.FILLED_MAP, 1, id);
    }

    /** Draws the map's terrain: here it only marks the map as explored. */
    public static void func_190905_a(World world, ItemStack map)
    {
        MapData data = getMapData(map);
        if (data != null)
            data.setExplored(true);
    }

    /** The data of a filled map stack, or null when the stack is not one made here. */
    public static MapData getMapData(ItemStack stack)
    {
        if (stack == null || stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemMap))
            return null;
        synchronized (MAPS)
        {
            return MAPS.get(stack.func_77960_j());
        }
    }
}
