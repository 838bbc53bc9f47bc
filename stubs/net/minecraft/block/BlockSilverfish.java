// Stand-in for Minecraft's BlockSilverfish, written for this project: the monster egg and the stone it hides in.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockSilverfish extends Block
{
    public static final PropertyEnum<BlockSilverfish.EnumType> field_176378_a = PropertyEnum.create("variant", BlockSilverfish.EnumType.class);

    public BlockSilverfish(Material material)
    {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176378_a); }

    public enum EnumType { STONE, COBBLESTONE, STONEBRICK, MOSSY_STONEBRICK, CRACKED_STONEBRICK, CHISELED_STONEBRICK }
}
