// Stand-in for Minecraft's Block (with Forge's additions), written for this project.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block>
{
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    protected final Material material;
    private String unlocalizedName = "null";
    private float hardness;
    private boolean tickRandomly;
    private String harvestTool;
    private int harvestLevel = -1;
    private CreativeTabs tab;

    public Block(Material material)
    {
        this.material = material;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public final IBlockState func_176223_P() { return defaultState; }

    protected final void func_180632_j(IBlockState state) { defaultState = state; }

    public Block func_149663_c(String name) { unlocalizedName = name; return this; }

    public String func_149739_a() { return "tile." + unlocalizedName; }

    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }

    public Block func_149711_c(float hardness) { this.hardness = hardness; return this; }

    /**
     * The resistance is ignored here, unlike Minecraft, which stores it as the block's explosion
     * resistance.
     */
    public Block func_149752_b(float resistance) { return this; }

    public Block func_149675_a(boolean tickRandomly) { this.tickRandomly = tickRandomly; return this; }

    public boolean getTickRandomly() { return tickRandomly; }

    public float getHardness(IBlockState state, World world, BlockPos pos) { return hardness; }

    public Material getMaterialOf(IBlockState state) { return material; }

    public void setHarvestLevel(String tool, int level) { harvestTool = tool; harvestLevel = level; }

    public String getHarvestTool(IBlockState state) { return harvestTool; }

    public int getHarvestLevel(IBlockState state) { return harvestLevel; }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    /**
     * States are numbered by their property values in the order the container lists them, each
     * property taking as many bits as its values need, the first in the lowest bits.
     */
    public IBlockState func_176203_a(int meta)
    {
        // Minecraft's own Block ignores the metadata and returns the default state; this stub
        // decodes it for any block.
        IBlockState state = func_176223_P();
        int shift = 0;
        for (IProperty<?> property : field_176227_L.getProperties())
        {
            Object[] values = property.getAllowedValues().toArray();
            int bits = bits(values.length);
            int index = (meta >> shift) & ((1 << bits) - 1);
            if (index < values.length)
                state = with(state, property, values[index]);
            shift += bits;
        }
        return state;
    }

    public int func_176201_c(IBlockState state)
    {
        // Minecraft's own Block returns 0 only for a block without properties and throws
        // otherwise; this stub encodes any state.
        int meta = 0, shift = 0;
        for (IProperty<?> property : field_176227_L.getProperties())
        {
            Object[] values = property.getAllowedValues().toArray();
            meta |= java.util.Arrays.asList(values).indexOf(state.func_177229_b(property)) << shift;
            shift += bits(values.length);
        }
        return meta;
    }

    private static int bits(int count)
    {
        return 32 - Integer.numberOfLeadingZeros(Math.max(count - 1, 0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static IBlockState with(IBlockState state, IProperty property, Object value)
    {
        return state.func_177226_a(property, (Comparable)value);
    }

    public int func_180651_a(IBlockState state) { return 0; }

    private boolean customDrop;
    private String dropName;
    private int dropCount = 1;
    private int dropMeta = -1;

    /** Sets what breaking the block drops: count of the named item (nothing when null), of the given metadata or, at -1, the block's own. */
    public void setDrop(String item, int count, int meta)
    {
        customDrop = true;
        dropName = item;
        dropCount = count;
        dropMeta = meta;
    }

    /** What breaking the block drops; by default the block itself with its damageDropped metadata. */
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        if (!customDrop)
            return Item.func_150898_a(this);
        return dropName == null ? null : Item.func_111206_d("minecraft:" + dropName);
    }

    public int quantityDropped(IBlockState state, Random rand) { return dropCount; }

    public void dropBlockAsItem(World world, BlockPos pos, IBlockState state)
    {
        Item item = func_180660_a(state, world.field_73012_v, 0);
        int count = quantityDropped(state, world.field_73012_v);
        // Minecraft drops only on the server, each item as its own stack at a random spot inside
        // the block; this stub spawns one stack of the whole count at the centre.
        if (item != null && item != Items.AIR && count > 0)
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D,
                    new ItemStack(item, count, dropMeta >= 0 ? dropMeta : func_180651_a(state))));
    }

    public boolean func_176200_f(World world, BlockPos pos) { return world.func_180495_p(pos).func_185904_a().func_76222_j(); }

    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }

    public void func_180645_a(World world, BlockPos pos, IBlockState state, Random random) {}

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) { return false; }

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        return func_176203_a(meta);
    }

    /**
     * Forge reports farmland with moisture above zero as fertile; this stub always says false.
     */
    public boolean isFertile(World world, BlockPos pos) { return false; }

    /**
     * Minecraft also counts associated blocks as equal; this stub needs the same instance.
     */
    public static boolean func_149680_a(Block a, Block b) { return a != null && a == b; }

    public static Block func_149684_b(String name) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name)); }

    public static Block func_149634_a(Item item)
    {
        return item instanceof ItemBlock ? ((ItemBlock)item).getBlock() : Blocks.field_150350_a;
    }

    @Override
    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
