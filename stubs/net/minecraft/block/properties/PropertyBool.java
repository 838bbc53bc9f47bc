// Stand-in for Minecraft's PropertyBool, written for this project.
package net.minecraft.block.properties;

public class PropertyBool extends PropertyHelper<Boolean>
{
    protected PropertyBool(String name)
    {
        super(name, Boolean.class);
        values.add(false);
        values.add(true);
    }

    public static PropertyBool create(String name)
    {
        return new PropertyBool(name);
    }
}
