// Stand-in for Minecraft's PropertyInteger, written for this project.
package net.minecraft.block.properties;

public class PropertyInteger extends PropertyHelper<Integer>
{
    /**
     * Minecraft rejects min < 0 or max <= min.
     */
    protected PropertyInteger(String name, int min, int max)
    {
        super(name, Integer.class);
        for (int i = min; i <= max; i++)
            values.add(i);
    }

    public static PropertyInteger create(String name, int min, int max)
    {
        return new PropertyInteger(name, min, max);
    }
}
