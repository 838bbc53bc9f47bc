// Stand-in for Minecraft's BlockFence, written for this project.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFence extends Block
{
    public BlockFence(Material material)
    {
        super(material);
    }
}
