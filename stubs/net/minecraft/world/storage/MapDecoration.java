// Stand-in for Minecraft's MapDecoration, written for this project: an icon drawn on a map, at a
// position in half-pixels from the map's centre, with a rotation in sixteenths of a turn.
package net.minecraft.world.storage;

public class MapDecoration
{
    public enum Type
    {
        PLAYER,
        FRAME,
        RED_MARKER,
        BLUE_MARKER,
        TARGET_X,
        TARGET_POINT,
        PLAYER_OFF_MAP,
        PLAYER_OFF_LIMITS,
        MANSION,
        MONUMENT;

        /** The icon number saved for this type. */
        public byte getIcon() { return (byte)ordinal(); }

        public static Type byIcon(byte icon)
        {
            return icon >= 0 && icon < values().length ? values()[icon] : PLAYER;
        }
    }

    private final Type type;
    private final byte x;
    private final byte y;
    private final byte rotation;

    public MapDecoration(Type type, byte x, byte y, byte rotation)
    {
        this.type = type;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
    }

    public Type getType() { return type; }

    public byte getX() { return x; }

    public byte getY() { return y; }

    public byte getRotation() { return rotation; }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof MapDecoration))
            return false;
        MapDecoration d = (MapDecoration)o;
        return d.type == type && d.x == x && d.y == y && d.rotation == rotation;
    }

    @Override
    public int hashCode() { return ((type.ordinal() * 31 + x) * 31 + y) * 31 + rotation; }

    @Override
    public String toString() { return type + "@" + x + "," + y + " rot " + rotation; }
}
