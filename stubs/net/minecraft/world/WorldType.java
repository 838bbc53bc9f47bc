// Stand-in for Minecraft's WorldType, written for this project.
package net.minecraft.world;

public class WorldType
{
    public static final WorldType DEFAULT = new WorldType("default");
    public static final WorldType field_77138_c = new WorldType("flat");

    private final String name;

    private WorldType(String name) { this.name = name; }

    public String getName() { return name; }

    /** The type of the given name, or null. */
    public static WorldType parse(String name)
    {
        return DEFAULT.name.equalsIgnoreCase(name) ? DEFAULT : field_77138_c.name.equalsIgnoreCase(name) ? field_77138_c : null;
    }
}
