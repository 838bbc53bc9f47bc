// Stand-in for Minecraft's Enchantment, written for this project: an enchantment by name.
package net.minecraft.enchantment;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Enchantment
{
    private static final Map<ResourceLocation, Enchantment> BY_NAME = new HashMap<>();

    static
    {
        register("luck_of_the_sea");
        register("lure");
        register("efficiency");
        register("unbreaking");
    }

    private final ResourceLocation name;

    private Enchantment(ResourceLocation name) { this.name = name; }

    private static void register(String name)
    {
        BY_NAME.put(new ResourceLocation(name), new Enchantment(new ResourceLocation(name)));
    }

    /**
     * Minecraft's getName gives the translation key instead.
     */
    public ResourceLocation getName() { return name; }

    /**
     * Names that Minecraft registers beyond these four give null here.
     */
    public static Enchantment func_180305_b(String name) { return BY_NAME.get(new ResourceLocation(name)); }
}
