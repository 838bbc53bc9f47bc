// Stand-in for Minecraft's PropertyDirection, written for this project.
package net.minecraft.block.properties;

import java.util.function.Predicate;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing>
{
    protected PropertyDirection(String name, Predicate<EnumFacing> filter)
    {
        super(name, EnumFacing.class, filter);
    }

    /**
     * Takes a java.util.function filter, where Minecraft's takes a Guava one.
     */
    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter)
    {
        return new PropertyDirection(name, filter);
    }
}
