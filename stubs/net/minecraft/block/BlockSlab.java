// Stand-in for Minecraft's BlockSlab, written for this project: a half block; metadata bit 8 marks the top half.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * Minecraft's BlockSlab is abstract, and each subclass names its own variant property; this one is
 * concrete and takes the property in its constructor.
 */
public class BlockSlab extends Block
{
    public static final PropertyEnum<BlockSlab.EnumBlockHalf> field_176554_a = PropertyEnum.create("half", BlockSlab.EnumBlockHalf.class);
    private static IProperty<?> pendingVariant;
    private static boolean pendingDouble;
    private IProperty<?> variant;
    private boolean isDouble;

    /** A slab of the variants of the given property; a double slab has no half. */
    public BlockSlab(Material material, IProperty<?> variant, boolean isDouble)
    {
        super(pending(material, variant, isDouble));
    }

    private static Material pending(Material material, IProperty<?> variant, boolean isDouble)
    {
        pendingVariant = variant;
        pendingDouble = isDouble;
        return material;
    }

    protected List<IProperty<?>> extraProperties() { return new ArrayList<>(); }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        variant = pendingVariant;
        isDouble = pendingDouble;
        List<IProperty<?>> properties = new ArrayList<>();
        properties.add(variant);
        properties.addAll(extraProperties());
        if (!isDouble)
            properties.add(field_176554_a);
        return new BlockStateContainer(this, properties.toArray(new IProperty<?>[0]));
    }

    public boolean func_176552_j() { return isDouble; }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        IBlockState state = with(func_176223_P(), variant, variant.getAllowedValues().toArray()[Math.min(meta & 7, variant.getAllowedValues().size() - 1)]);
        for (IProperty<?> extra : extraProperties())
            state = with(state, extra, (meta & 8) != 0);
        if (!isDouble)
            state = state.func_177226_a(field_176554_a, (meta & 8) != 0 ? EnumBlockHalf.TOP : EnumBlockHalf.BOTTOM);
        return state;
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        int meta = new ArrayList<Object>(variant.getAllowedValues()).indexOf(state.func_177229_b(variant));
        for (IProperty<?> extra : extraProperties())
            if (Boolean.TRUE.equals(state.func_177229_b(extra)))
                meta |= 8;
        if (!isDouble && state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP)
            meta |= 8;
        return meta;
    }

    @Override
    public int func_180651_a(IBlockState state) { return func_176201_c(state) & 7; }

    /**
     * Minecraft lists TOP before BOTTOM; here BOTTOM comes first.
     */
    public enum EnumBlockHalf { BOTTOM, TOP }
}
