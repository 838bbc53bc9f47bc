// Stand-in for Minecraft's MapData, written for this project: what one map shows: its centre, scale,
// tracking flags, whether its terrain has been drawn, and its decorations by id.
package net.minecraft.world.storage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;

public class MapData
{
    /** A decoration farther than this many map pixels from the centre is drawn at the edge. */
    private static final int EDGE = 63;

    private final String name;
    private final int xCenter;
    private final int zCenter;
    private final byte scale;
    private final boolean trackingPosition;
    private final boolean unlimitedTracking;
    private boolean explored;
    private final Map<String, MapDecoration> decorations = new LinkedHashMap<>();

    /**
     * A map of the given scale whose centre is the world position snapped to the scale's grid: the
     * grid's squares are 128 << scale blocks wide, offset so that a scale-0 map covers -64..63.
     */
    public MapData(String name, double worldX, double worldZ, byte scale, boolean trackingPosition, boolean unlimitedTracking)
    {
        this.name = name;
        this.scale = scale;
        this.xCenter = snapToGrid(worldX, scale);
        this.zCenter = snapToGrid(worldZ, scale);
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
    }

    private static int snapToGrid(double coordinate, byte scale)
    {
        int size = 128 << scale;
        int cell = (int)Math.floor((coordinate + 64.0D) / size);
        return cell * size + size / 2 - 64;
    }

    public String getName() { return name; }

    public int getXCenter() { return xCenter; }

    public int getZCenter() { return zCenter; }

    public byte getScale() { return scale; }

    public boolean isTrackingPosition() { return trackingPosition; }

    public boolean isUnlimitedTracking() { return unlimitedTracking; }

    public boolean isExplored() { return explored; }

    public void setExplored(boolean explored) { this.explored = explored; }

    public Map<String, MapDecoration> getDecorations() { return Collections.unmodifiableMap(decorations); }

    /**
     * Records a decoration for a world position: its place is the distance from the centre in map
     * pixels (1 << scale blocks each), held as half-pixels and clamped to the map's edge.
     */
    public MapDecoration addDecoration(MapDecoration.Type type, String id, double worldX, double worldZ, double rotationDegrees)
    {
        int blocksPerPixel = 1 << scale;
        // Every distance is clamped and the type kept, while the game drops an off-map decoration
        // or gives a player an off-map icon.
        double px = clamp((worldX - xCenter) / blocksPerPixel);
        double pz = clamp((worldZ - zCenter) / blocksPerPixel);
        byte x = (byte)Math.round(px * 2.0D);
        byte y = (byte)Math.round(pz * 2.0D);
        int turn = (int)Math.round(rotationDegrees * 16.0D / 360.0D);
        byte rotation = (byte)(((turn % 16) + 16) % 16);
        MapDecoration decoration = new MapDecoration(type, x, y, rotation);
        decorations.put(id, decoration);
        return decoration;
    }

    private static double clamp(double pixels)
    {
        return Math.max(-EDGE, Math.min(EDGE, pixels));
    }

    /**
     * Marks a target on a map stack: the decoration goes into the stack's "Decorations" tag list
     * (type, id, x, z, rot) and, when the stack's map data is known, onto the map itself.
     */
    public static void func_191094_a(ItemStack map, BlockPos target, String id, MapDecoration.Type type)
    {
        NBTTagList list = map.getTagCompound() != null && map.getTagCompound().hasKey("Decorations")
                ? map.getTagCompound().getTagList("Decorations") : new NBTTagList();
        NBTTagCompound entry = new NBTTagCompound();
        // Stored as ints, while the game writes type as a byte and x, z and rot as doubles.
        entry.setInteger("type", type.getIcon());
        entry.setString("id", id);
        entry.setInteger("x", target.func_177958_n());
        entry.setInteger("z", target.func_177952_p());
        entry.setInteger("rot", 180);
        list.func_74742_a(entry);
        map.func_77983_a("Decorations", list);

        MapData data = ItemMap.getMapData(map);
        if (data != null)
            data.addDecoration(type, id, target.func_177958_n(), target.func_177952_p(), 180.0D);
    }
}
