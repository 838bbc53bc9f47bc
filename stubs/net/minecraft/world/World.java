// Stand-in for Minecraft's World, written for this project: block states, tile entities and
// entities kept in memory, sections of 16 x 16 x 16 made as blocks are placed.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.WorldInfo;
import net.minecraft.world.storage.loot.LootTableManager;

/**
 * Unlike the game's World, no chunks are loaded or saved and nothing ticks: blocks sit in
 * in-memory sections with state ids shared by every world, and the flags given to setBlockState
 * are ignored, so no neighbour or client update follows a change.
 */
public class World
{
    private static final List<IBlockState> STATE_BY_ID = new ArrayList<>();
    private static final Map<IBlockState, Integer> ID_BY_STATE = new IdentityHashMap<>();

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final WorldProvider field_73011_w;
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    public final List<TileEntity> field_175730_i = new ArrayList<>();
    public final List<Entity> loadedEntityList = new ArrayList<>();
    /** Particles spawned on the client: the type and x, y, z of each. */
    public final List<Object[]> particles = new ArrayList<>();
    protected final WorldInfo worldInfo;
    private final Map<Long, char[]> sections = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final LootTableManager lootTableManager = new LootTableManager();
    /** The biome at each position; the caller chooses it. */
    public Function<BlockPos, Biome> biomes = pos -> Biome.PLAINS;

    public World(WorldInfo info, int dimension, boolean isRemote)
    {
        this.worldInfo = info;
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72995_K = isRemote;
    }

    private static synchronized int idOf(IBlockState state)
    {
        Integer id = ID_BY_STATE.get(state);
        if (id == null)
        {
            if (STATE_BY_ID.isEmpty())
            {
                STATE_BY_ID.add(Blocks.field_150350_a.func_176223_P());
                ID_BY_STATE.put(Blocks.field_150350_a.func_176223_P(), 0);
                return idOf(state);
            }
            id = STATE_BY_ID.size();
            STATE_BY_ID.add(state);
            ID_BY_STATE.put(state, id);
        }
        return id;
    }

    private static long sectionKey(BlockPos pos)
    {
        return ((long)(pos.func_177958_n() >> 4) & 0x3FFFFFL) << 42 | ((long)(pos.func_177952_p() >> 4) & 0x3FFFFFL) << 20 | (pos.func_177956_o() >> 4);
    }

    private static int indexIn(BlockPos pos)
    {
        return (pos.func_177956_o() & 15) << 8 | (pos.func_177952_p() & 15) << 4 | (pos.func_177958_n() & 15);
    }

    private static boolean outside(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() > 255; }

    public IBlockState func_180495_p(BlockPos pos)
    {
        if (outside(pos))
            return Blocks.field_150350_a.func_176223_P();
        char[] section = sections.get(sectionKey(pos));
        if (section == null)
            return Blocks.field_150350_a.func_176223_P();
        synchronized (World.class)
        {
            return section[indexIn(pos)] == 0 ? Blocks.field_150350_a.func_176223_P() : STATE_BY_ID.get(section[indexIn(pos)]);
        }
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    /**
     * Sets a block. A block that is replaced by another is told it is broken (a container drops
     * its contents there) and loses its tile entity; a container block placed gets a new one.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags)
    {
        if (outside(pos))
            return false;
        IBlockState old = func_180495_p(pos);
        if (old == state)
            return false;
        int id = idOf(state);
        char[] section = sections.get(sectionKey(pos));
        if (section == null)
        {
            if (id == 0)
                return false;
            section = new char[4096];
            sections.put(sectionKey(pos), section);
        }
        section[indexIn(pos)] = (char)id;
        if (old.func_177230_c() != state.func_177230_c())
        {
            if (!field_72995_K)
                old.func_177230_c().func_180663_b(this, pos, old);
            removeTileEntity(pos);
        }
        if (state.func_177230_c() instanceof ITileEntityProvider && !tileEntities.containsKey(pos))
        {
            Block block = state.func_177230_c();
            TileEntity te = ((ITileEntityProvider)block).func_149915_a(this, block.func_176201_c(state));
            if (te != null)
                setTileEntity(pos, te);
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) { return func_175656_a(pos, Blocks.field_150350_a.func_176223_P()); }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_185904_a() == Material.field_151579_a; }

    /** Breaks a block, leaving its drops as item entities when asked; false where there is nothing to break. */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock)
    {
        IBlockState state = func_180495_p(pos);
        if (state.func_185904_a() == Material.field_151579_a)
            return false;
        if (dropBlock)
            state.func_177230_c().dropBlockAsItem(this, pos, state);
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    /** Calls the action with every block that is not air. */
    public void forEachBlock(java.util.function.BiConsumer<BlockPos, IBlockState> action)
    {
        for (Map.Entry<Long, char[]> e : new ArrayList<>(sections.entrySet()))
        {
            long key = e.getKey();
            int sx = (int)(key >> 42), sz = (int)(key << 22 >> 42), sy = (int)(key & 0xFFFFFL);
            char[] section = e.getValue();
            for (int i = 0; i < 4096; i++)
                if (section[i] != 0)
                {
                    IBlockState state;
                    synchronized (World.class)
                    {
                        state = STATE_BY_ID.get(section[i]);
                    }
                    action.accept(new BlockPos(sx << 4 | (i & 15), sy << 4 | (i >> 8), sz << 4 | ((i >> 4) & 15)), state);
                }
        }
    }

    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    public void setTileEntity(BlockPos pos, TileEntity te)
    {
        removeTileEntity(pos);
        te.setWorldAndPos(this, pos);
        tileEntities.put(pos, te);
        field_147482_g.add(te);
        if (te instanceof ITickable)
            field_175730_i.add(te);
    }

    public void removeTileEntity(BlockPos pos)
    {
        TileEntity te = tileEntities.remove(pos);
        if (te != null)
        {
            field_147482_g.remove(te);
            field_175730_i.remove(te);
        }
    }

    /**
     * A new Chunk comes back on every call, where the game returns the loaded chunk, so two calls
     * never give the same object.
     */
    public Chunk func_175726_f(BlockPos pos) { return new Chunk(this, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    /** Powered when a redstone block stands next to it. */
    public boolean func_175640_z(BlockPos pos)
    {
        // Levers, torches and wire give no power here, unlike the game.
        for (EnumFacing side : EnumFacing.values())
            if (func_180495_p(pos.func_177972_a(side)).func_177230_c() == Blocks.field_150451_bX)
                return true;
        return false;
    }

    /** 15 in daylight under the open sky, else 0. */
    public int func_175671_l(BlockPos pos)
    {
        // Block light is never counted, so a torch alone leaves this at 0, unlike the game, which
        // takes the higher of sky and block light.
        long time = func_72820_D() % 24000L;
        return (time < 13000L && func_175726_f(pos).func_177444_d(pos)) ? 15 : 0;
    }

    public boolean func_72838_d(Entity entity)
    {
        // Always accepted, where the game may refuse an entity, for example one in an unloaded
        // chunk.
        entity.field_70170_p = this;
        loadedEntityList.add(entity);
        return true;
    }

    public void func_72900_e(Entity entity)
    {
        // The entity leaves the list at once, where the game only marks it dead and drops it on
        // its next entity update.
        entity.isDead = true;
        loadedEntityList.remove(entity);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box)
    {
        List<T> found = new ArrayList<>();
        for (Entity entity : loadedEntityList)
            if (type.isInstance(entity) && !entity.isDead && entity.getEntityBoundingBox().func_72326_a(box))
                found.add((T)entity);
        return found;
    }

    public void func_175682_a(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params)
    {
        if (field_72995_K)
            particles.add(new Object[] { type, x, y, z });
    }

    /** A block may go where the block now standing is replaceable and the new block may stand. */
    public boolean func_190527_a(Block block, BlockPos pos, boolean skipCollisionCheck, EnumFacing side, Entity placer)
    {
        // The collision flag, side and placer are ignored, so entities in the way never stop
        // placement, unlike the game.
        return func_180495_p(pos).func_177230_c().func_176200_f(this, pos) && block.func_176196_c(this, pos);
    }

    public Biome func_180494_b(BlockPos pos) { return biomes.apply(pos); }

    public WorldInfo func_72912_H() { return worldInfo; }
    public long func_72905_C() { return worldInfo.getSeed(); }
    public WorldType func_175624_G() { return worldInfo.getTerrainType(); }
    public long func_72820_D() { return worldInfo.getWorldTime(); }
    public boolean func_72896_J() { return worldInfo.isRaining(); }
    public EnumDifficulty func_175659_aa() { return worldInfo.getDifficulty(); }
    public Scoreboard func_96441_U() { return scoreboard; }
    public LootTableManager func_184146_ak() { return lootTableManager; }
    public MinecraftServer func_73046_m() { return null; }
}
