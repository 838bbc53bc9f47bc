// Stand-in for Minecraft's BlockFenceGate, written for this project.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFenceGate extends Block
{
    public BlockFenceGate(Material material)
    {
        super(material);
    }
}
