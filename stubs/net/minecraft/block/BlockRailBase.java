// Stand-in for Minecraft's BlockRailBase, written for this project.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockRailBase extends Block
{
    /**
     * Minecraft's takes a powered flag, not a material.
     */
    protected BlockRailBase(Material material)
    {
        super(material);
    }

    public enum EnumRailDirection
    {
        NORTH_SOUTH, EAST_WEST, ASCENDING_EAST, ASCENDING_WEST, ASCENDING_NORTH, ASCENDING_SOUTH, SOUTH_EAST, SOUTH_WEST, NORTH_WEST, NORTH_EAST
    }
}
