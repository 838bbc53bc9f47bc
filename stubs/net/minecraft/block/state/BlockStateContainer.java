// Stand-in for Minecraft's BlockStateContainer, written for this project: every combination of the
// block's property values, made once, so that states compare by identity as in the game.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Properties keep the order given, where Minecraft sorts them by name, and their names are not
 * validated.
 */
public class BlockStateContainer
{
    private final Block block;
    private final IProperty<?>[] properties;
    private final Map<List<Object>, StateImplementation> states = new HashMap<>();
    private final StateImplementation baseState;

    public BlockStateContainer(Block block, IProperty<?>... properties)
    {
        this.block = block;
        this.properties = properties;
        List<List<Object>> combos = new ArrayList<>();
        combos.add(new ArrayList<>());
        for (IProperty<?> property : properties)
        {
            List<List<Object>> next = new ArrayList<>();
            for (List<Object> combo : combos)
                for (Object value : property.getAllowedValues())
                {
                    List<Object> longer = new ArrayList<>(combo);
                    longer.add(value);
                    next.add(longer);
                }
            combos = next;
        }
        for (List<Object> combo : combos)
            states.put(combo, new StateImplementation(combo));
        baseState = states.get(combos.get(0));
    }

    public IBlockState func_177621_b() { return baseState; }

    /**
     * An array in the given order, where Minecraft's getProperties gives a collection.
     */
    public IProperty<?>[] getProperties() { return properties; }

    public class StateImplementation implements IBlockState
    {
        private final List<Object> values;

        private StateImplementation(List<Object> values) { this.values = values; }

        @Override
        public Block func_177230_c() { return block; }

        private int indexOf(IProperty<?> property)
        {
            int i = Arrays.asList(properties).indexOf(property);
            if (i < 0)
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return i;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) { return (T)values.get(indexOf(property)); }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value)
        {
            if (!property.getAllowedValues().contains(value))
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
            List<Object> changed = new ArrayList<>(values);
            changed.set(indexOf(property), value);
            return states.get(changed);
        }

        @Override
        public Material func_185904_a() { return block.getMaterialOf(this); }

        @Override
        public float func_185887_b(World world, BlockPos pos) { return block.getHardness(this, world, pos); }

        /**
         * Prints only the values, without names, unlike Minecraft's name=value pairs.
         */
        @Override
        public String toString() { return block.getRegistryName() + (values.isEmpty() ? "" : values.toString()); }
    }
}
