// Stand-in for Minecraft's EnumFacing, written for this project. The horizontal index runs S-W-N-E.
package net.minecraft.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;

public enum EnumFacing
{
    DOWN(-1, Axis.Y, 0, -1, 0),
    UP(-1, Axis.Y, 0, 1, 0),
    NORTH(2, Axis.Z, 0, 0, -1),
    SOUTH(0, Axis.Z, 0, 0, 1),
    WEST(1, Axis.X, -1, 0, 0),
    EAST(3, Axis.X, 1, 0, 0);

    private static final EnumFacing[] HORIZONTALS = { SOUTH, WEST, NORTH, EAST };

    private final int horizontalIndex;
    private final Axis axis;
    private final int dx, dy, dz;

    EnumFacing(int horizontalIndex, Axis axis, int dx, int dy, int dz)
    {
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int func_176736_b() { return horizontalIndex; }
    public Axis func_176740_k() { return axis; }
    public int func_82601_c() { return dx; }
    public int getYOffset() { return dy; }
    public int func_82599_e() { return dz; }

    public EnumFacing func_176734_d()
    {
        return values()[ordinal() ^ 1];
    }

    public static EnumFacing func_176731_b(int horizontalIndex) { return HORIZONTALS[Math.abs(horizontalIndex % 4)]; }

    public static EnumFacing fromAngle(double yaw) { return func_176731_b((int)Math.floor(yaw / 90.0D + 0.5D) & 3); }

    public enum Axis implements Predicate<EnumFacing>
    {
        X, Y, Z;

        @Override
        public boolean test(EnumFacing facing) { return facing != null && facing.func_176740_k() == this; }
    }

    public enum Plane implements Predicate<EnumFacing>, Iterable<EnumFacing>
    {
        HORIZONTAL, VERTICAL;

        @Override
        public boolean test(EnumFacing facing) { return facing != null && (facing.func_176740_k() == Axis.Y) == (this == VERTICAL); }

        @Override
        public Iterator<EnumFacing> iterator()
        {
            return this == HORIZONTAL ? Arrays.asList(NORTH, EAST, SOUTH, WEST).iterator() : Arrays.asList(UP, DOWN).iterator();
        }
    }
}
