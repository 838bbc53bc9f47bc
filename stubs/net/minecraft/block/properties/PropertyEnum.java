// Stand-in for Minecraft's PropertyEnum, written for this project.
package net.minecraft.block.properties;

import java.util.function.Predicate;

/**
 * Unlike Minecraft's, the enum need not implement IStringSerializable.
 */
public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T>
{
    protected PropertyEnum(String name, Class<T> valueClass, Predicate<T> filter)
    {
        super(name, valueClass);
        for (T value : valueClass.getEnumConstants())
            if (filter.test(value))
                values.add(value);
    }

    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> valueClass)
    {
        return new PropertyEnum<>(name, valueClass, v -> true);
    }
}
