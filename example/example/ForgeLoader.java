/*
 * Stands in for Forge's loader so a mod class can run outside the game: load() finds the class
 * named by MOD_CLASS, sets its instance and proxy fields, calls its event handlers for pre-init,
 * init and post-init, and between them posts the block, item and villager-profession registry
 * events, filling object-holder fields after the block and item events. main loads the mod, builds
 * a server world, lays terrain over the 9 by 9 chunks around the spawn city unless the world is
 * flat, runs every world generator on them, counts changed positions and random-ticks the world.
 * The tests call load() before using newWorld.
 */
package example;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry.VillagerCareer;
import net.minecraftforge.fml.common.registry.VillagerRegistry.VillagerProfession;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The example: it does Forge's part for a mod class, loading it through its lifecycle on a
 * dedicated server or a client, then runs a server world that populates the chunks of the spawn
 * city and random-ticks them.
 *
 * Usage: ForgeLoader [server|client] [configDir] [seed] [default|flat] [ticks]
 */
public class ForgeLoader
{
    public static final String MOD_CLASS = "com.valnelio.citiesmod.CitiesMod";

    public final boolean client;
    /**
     * Set in load() before the first lifecycle call, which dispatches to it reflectively.
     */
    public Object mod;
    /**
     * Given to FMLPreInitializationEvent; the tests expect the mod's .cfg file under this
     * directory after load.
     */
    public File configDir;

    public ForgeLoader(boolean client, File configDir)
    {
        this.client = client;
        this.configDir = configDir;
    }

    /** Loads the mod: instance and proxy, pre-init, the registry events with their holders, init and post-init. */
    public ForgeLoader load() throws Exception
    {
        // Reading Items.AIR makes the Items class initialise before the mod's classes are loaded;
        // getClass() only dereferences the value.
        Items.AIR.getClass();
        Class<?> modClass = Class.forName(MOD_CLASS);
        Mod info = modClass.getAnnotation(Mod.class);
        // The id is made active and added to the known ids at most once, so a second load in the
        // same JVM does not list it twice.
        Loader.activeModId = info.modid();
        if (!Loader.modIds.contains(info.modid()))
            Loader.modIds.add(info.modid());
        mod = modClass.newInstance();
        // getFields sees only public fields, and both annotations are written with set(null, ...),
        // so the annotated fields must be static; the proxy class is chosen by the client flag.
        for (Field field : modClass.getFields())
        {
            if (field.isAnnotationPresent(Mod.Instance.class))
                field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null)
                field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).newInstance());
        }

        // Pre-init runs before the nested subscribers are registered and before any registry
        // event, so what it sets up is in place when those handlers fire.
        lifecycle(new FMLPreInitializationEvent(configDir));
        for (Class<?> nested : modClass.getDeclaredClasses())
            if (nested.isAnnotationPresent(Mod.EventBusSubscriber.class))
                MinecraftForge.EVENT_BUS.register(nested);

        // Blocks are registered and their holders filled before the item event, so item handlers
        // can use the mod's block fields; item holders can only be filled by the second call,
        // after the item event.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("blocks"), Block.class, ForgeRegistries.BLOCKS));
        fillHolders(modClass);
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("items"), Item.class, ForgeRegistries.ITEMS));
        fillHolders(modClass);
        // The librarian profession, with librarian and cartographer careers created in that order,
        // is added only if absent, so the mod's profession handler finds it; the tests read its
        // career 1 for the mod's map trade.
        IForgeRegistry<VillagerProfession> professions = ForgeRegistries.VILLAGER_PROFESSIONS;
        if (!professions.containsKey(new ResourceLocation("minecraft:librarian")))
        {
            VillagerProfession librarian = new VillagerProfession("minecraft:librarian", "minecraft:textures/entity/villager/librarian.png", "minecraft:textures/entity/zombie_villager/zombie_librarian.png");
            new VillagerCareer(librarian, "librarian");
            new VillagerCareer(librarian, "cartographer");
            professions.register(librarian);
        }
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation("villagerprofessions"), VillagerProfession.class, professions));
        // Model registration is posted only on the client side.
        if (client)
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());

        lifecycle(new FMLInitializationEvent());
        lifecycle(new FMLPostInitializationEvent());
        return this;
    }

    private void lifecycle(FMLEvent event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                method.invoke(mod, event);
    }

    /** Fills each static @ObjectHolder field whose entry is registered, final ones too, as the game does. */
    private static void fillHolders(Class<?> type) throws Exception
    {
        // Unsafe is reached through its private theUnsafe field; writing at staticFieldBase and
        // staticFieldOffset sets a static field even when it is final, which Field.set refuses.
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Method base = unsafeClass.getMethod("staticFieldBase", Field.class);
        Method offset = unsafeClass.getMethod("staticFieldOffset", Field.class);
        Method put = unsafeClass.getMethod("putObject", Object.class, long.class, Object.class);
        for (Field field : type.getDeclaredFields())
        {
            GameRegistry.ObjectHolder holder = field.getAnnotation(GameRegistry.ObjectHolder.class);
            // Only fields declared on the class itself are scanned, private ones included and
            // inherited ones not.
            if (holder == null || !Modifier.isStatic(field.getModifiers()))
                continue;
            ResourceLocation name = new ResourceLocation(holder.value());
            // Block-typed fields are looked up among blocks and every other type among items; when
            // the lookup gives null the field keeps its current value.
            Object value = Block.class.isAssignableFrom(field.getType()) ? ForgeRegistries.BLOCKS.getValue(name) : ForgeRegistries.ITEMS.getValue(name);
            if (value != null)
                put.invoke(unsafe, base.invoke(unsafe, field), offset.invoke(unsafe, field), value);
        }
    }

    /** A server world with plain terrain: stone to y 59, dirt, and grass at 63. */
    public static WorldServer newWorld(long seed, WorldType type)
    {
        // Each call makes its own MinecraftServer, so worlds from separate calls do not share one.
        return new WorldServer(new MinecraftServer(), new WorldInfo(seed, type, true), 0);
    }

    /**
     * Covers the chunk's 16 by 16 columns from y 0 to 63, e.g. chunk 2 spans x 32 to 47: y 0 gets
     * one block, 1 to 59 a second, 60 to 62 a third and 63 a fourth.
     */
    public static void layTerrain(World world, int chunkX, int chunkZ)
    {
        for (int x = chunkX << 4; x < (chunkX << 4) + 16; x++)
            for (int z = chunkZ << 4; z < (chunkZ << 4) + 16; z++)
                for (int y = 0; y <= 63; y++)
                    world.func_175656_a(new BlockPos(x, y, z), (y == 0 ? net.minecraft.init.Blocks.field_150357_h : y < 60 ? net.minecraft.init.Blocks.field_150348_b
                            : y < 63 ? net.minecraft.init.Blocks.field_150346_d : net.minecraft.init.Blocks.field_150349_c).func_176223_P());
    }

    /** Calls every registered world generator on the chunk, with the chunk's Random seeded from the world seed as Forge seeds it. */
    public static void populate(World world, int chunkX, int chunkZ)
    {
        // The Random is reseeded before each generator, so what one generator draws cannot shift
        // another's; addition binds before the shift, so each multiplier is the next long shifted
        // right by 3, and for chunk (1, 0) the seed is xSeed ^ worldSeed.
        long worldSeed = world.func_72905_C();
        Random random = new Random(worldSeed);
        long xSeed = random.nextLong() >> 2 + 1L;
        long zSeed = random.nextLong() >> 2 + 1L;
        for (IWorldGenerator generator : GameRegistry.getWorldGenerators())
        {
            random.setSeed((xSeed * chunkX + zSeed * chunkZ) ^ worldSeed);
            generator.generate(random, chunkX, chunkZ, world, null, null);
        }
    }

    /** Random-ticks every block that ticks randomly, once; returns how many were ticked. */
    public static int randomTick(World world)
    {
        // A one-element array serves as the counter because the lambda cannot assign a local
        // variable.
        int[] ticked = new int[1];
        world.forEachBlock((pos, state) -> {
            // A position is ticked only when its block ticks randomly and world.func_180495_p(pos)
            // returns this very state object, compared by identity.
            if (state.func_177230_c().getTickRandomly() && world.func_180495_p(pos) == state)
            {
                state.func_177230_c().func_180645_a(world, pos, state, world.field_73012_v);
                ticked[0]++;
            }
        });
        return ticked[0];
    }

    public static void main(String[] args) throws Exception
    {
        // Arguments are positional, so giving one needs all before it; anything but "client" means
        // server, and anything but "flat" the default type.
        boolean client = args.length > 0 && args[0].equals("client");
        File configDir = new File(args.length > 1 ? args[1] : "run/config");
        long seed = args.length > 2 ? Long.parseLong(args[2]) : 12345L;
        WorldType type = args.length > 3 && args[3].equals("flat") ? WorldType.field_77138_c : WorldType.DEFAULT;
        int ticks = args.length > 4 ? Integer.parseInt(args[4]) : 1;

        new ForgeLoader(client, configDir).load();
        WorldServer world = newWorld(seed, type);
        // Chunks from 4 below to 4 above the city's chunk on each axis are used: a city at x 100
        // is in chunk 6, so x chunks 2 to 10, 81 chunks in all.
        BlockPos city = com.valnelio.citiesmod.world.gen.WorldGenCity.getClosestAbandonedCityPos(world, new BlockPos(0, 64, 0));
        int chunks = 0;
        for (int cx = (city.func_177958_n() >> 4) - 4; cx <= (city.func_177958_n() >> 4) + 4; cx++)
            for (int cz = (city.func_177952_p() >> 4) - 4; cz <= (city.func_177952_p() >> 4) + 4; cz++)
                if (type != WorldType.field_77138_c)
                    layTerrain(world, cx, cz);
        // The snapshot is taken after the terrain and before population, so only generator changes
        // are counted.
        Map<BlockPos, IBlockState> before = new HashMap<>();
        world.forEachBlock(before::put);
        for (int cx = (city.func_177958_n() >> 4) - 4; cx <= (city.func_177958_n() >> 4) + 4; cx++)
            for (int cz = (city.func_177952_p() >> 4) - 4; cz <= (city.func_177952_p() >> 4) + 4; cz++)
            {
                populate(world, cx, cz);
                chunks++;
            }
        // Changed are the positions whose state differs and those cleared to air.
        int[] placed = { 0 };
        // Each position seen now is removed from the snapshot; one absent before compares against
        // null and counts, and whatever the snapshot still holds was not seen now and is added
        // next.
        world.forEachBlock((pos, state) -> placed[0] += state.equals(before.remove(pos)) ? 0 : 1);
        placed[0] += before.size();
        int ticked = 0;
        // Each pass ticks the whole world once, so the total can count one position several times.
        for (int i = 0; i < ticks; i++)
            ticked += randomTick(world);

        // Only entries outside the minecraft namespace are counted.
        System.out.println("Blocks registered: " + ForgeRegistries.BLOCKS.getValuesCollection().stream().filter(b -> !b.getRegistryName().getNamespace().equals("minecraft")).count());
        System.out.println("Items registered: " + ForgeRegistries.ITEMS.getValuesCollection().stream().filter(i -> !i.getRegistryName().getNamespace().equals("minecraft")).count());
        // The path is printed, not checked.
        System.out.println("Config file: " + new File(new File(configDir, "dooglamoocitiesmod"), "dooglamoocitiesmod.cfg").getPath());
        System.out.println("Spawn city at " + city.func_177958_n() + ", " + city.func_177952_p() + ": " + chunks + " chunks populated");
        System.out.println("Blocks placed: " + placed[0]);
        System.out.println("Blocks ticked: " + ticked);
    }
}
