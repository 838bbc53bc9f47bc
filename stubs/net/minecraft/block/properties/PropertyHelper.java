// Stand-in for Minecraft's PropertyHelper, written for this project: a named property with a fixed list of values.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Equality is identity here, not name and value class as in Minecraft.
 */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T>
{
    private final String name;
    private final Class<T> valueClass;
    protected final List<T> values = new ArrayList<>();

    protected PropertyHelper(String name, Class<T> valueClass)
    {
        this.name = name;
        this.valueClass = valueClass;
    }

    @Override
    public String getName() { return name; }

    @Override
    public Collection<T> getAllowedValues() { return values; }

    @Override
    public Class<T> getValueClass() { return valueClass; }

    @Override
    public String toString() { return name; }
}
