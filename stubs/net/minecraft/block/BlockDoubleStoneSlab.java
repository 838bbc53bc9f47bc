// Stand-in for Minecraft's BlockDoubleStoneSlab, written for this project.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDoubleStoneSlab extends BlockStoneSlab
{
    public BlockDoubleStoneSlab(Material material)
    {
        super(material, true);
    }
}
