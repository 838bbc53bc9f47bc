// Stand-in for Forge's GameRegistry, written for this project: world generators in weight order,
// tile entity classes by name, and the ObjectHolder annotation.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.IWorldGenerator;

public class GameRegistry
{
    private static final List<Object[]> WORLD_GENERATORS = new ArrayList<>();
    public static final Map<String, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    public static void registerWorldGenerator(IWorldGenerator generator, int weight)
    {
        WORLD_GENERATORS.add(new Object[] { generator, weight });
        WORLD_GENERATORS.sort((a, b) -> Integer.compare((Integer)a[1], (Integer)b[1]));
    }

    /** The registered generators, lightest first. */
    public static List<IWorldGenerator> getWorldGenerators()
    {
        List<IWorldGenerator> generators = new ArrayList<>();
        for (Object[] entry : WORLD_GENERATORS)
            generators.add((IWorldGenerator)entry[0]);
        return generators;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String name)
    {
        if (TILE_ENTITIES.containsKey(name))
            throw new IllegalArgumentException("Duplicate id: " + name);
        TILE_ENTITIES.put(name, type);
    }

    /** A static field that gets the registry entry of the given name once it exists. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.FIELD })
    public @interface ObjectHolder
    {
        String value();
    }
}
