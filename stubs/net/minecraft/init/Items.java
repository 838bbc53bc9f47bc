// Stand-in for Minecraft's Items, written for this project: the vanilla items the mod uses, under
// their minecraft: registry names, and one ItemBlock for each vanilla block that has an item.
package net.minecraft.init;

import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemSeedFood;
import net.minecraft.item.ItemSeeds;
import net.minecraft.item.ItemTool;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items
{
    /** Blocks that have no item of their own: crops, stems, fluids, fire, and reeds, whose item is the reeds item. */
    private static final List<String> NO_ITEM = Arrays.asList("air", "water", "fire", "wheat", "carrots", "potatoes", "cocoa",
            "pumpkin_stem", "melon_stem", "reeds", "lit_furnace");

    public static final Item AIR;
    public static final Item field_151007_F;
    public static final Item field_151008_G;
    public static final Item field_151012_L;
    public static final Item field_151014_N;
    public static final Item field_151015_O;
    public static final Item field_151016_H;
    public static final Item field_151018_J;
    public static final Item field_151019_K;
    public static final Item field_151025_P;
    public static final Item field_151032_g;
    public static final Item field_151034_e;
    public static final Item field_151035_b;
    public static final Item field_151036_c;
    public static final Item field_151037_a;
    public static final Item field_151042_j;
    public static final Item field_151043_k;
    public static final Item field_151044_h;
    public static final Item field_151045_i;
    public static final Item field_151046_w;
    public static final Item field_151047_v;
    public static final Item field_151049_t;
    public static final Item field_151050_s;
    public static final Item field_151051_r;
    public static final Item field_151055_y;
    public static final Item field_151056_x;
    public static final Item field_151076_bf;
    public static final Item field_151077_bg;
    public static final Item field_151080_bb;
    public static final Item field_151081_bc;
    public static final Item field_151082_bd;
    public static final Item field_151083_be;
    public static final Item field_151100_aR;
    public static final Item field_151102_aT;
    public static final Item field_151103_aS;
    public static final Item field_151105_aU;
    public static final Item field_151106_aX;
    public static final Item field_151110_aK;
    public static final Item field_151111_aL;
    public static final Item field_151112_aM;
    public static final Item field_151115_aP;
    public static final Item field_151116_aA;
    public static final Item field_151118_aC;
    public static final Item field_151119_aD;
    public static final Item field_151120_aE;
    public static final Item field_151121_aF;
    public static final Item field_151122_aG;
    public static final Item field_151123_aH;
    public static final Item field_151127_ba;
    public static final Item field_151137_ax;
    public static final Item field_151143_au;
    public static final Item field_151145_ak;
    public static final Item field_151147_al;
    public static final Item field_151150_bK;
    public static final Item field_151153_ao;
    public static final Item field_151157_am;
    public static final Item field_151158_bO;
    public static final Item field_151162_bE;
    public static final Item field_151164_bB;
    public static final Item field_151166_bC;
    public static final Item field_151168_bH;
    public static final Item field_151172_bF;
    public static final Item field_151174_bG;
    public static final Item field_179555_bs;
    public static final Item field_179556_br;
    public static final Item field_179557_bn;
    public static final Item field_179558_bo;
    public static final Item field_179559_bp;
    public static final Item field_179561_bm;
    public static final Item field_179566_aV;
    public static final Item FILLED_MAP;
    public static final Item MAP;

    /**
     * Minecraft's Items only looks up items that are already registered; this block builds and
     * registers every item itself. Touching Blocks first makes its static setup fill the block
     * registry before the loop reads it.
     */
    static
    {
        Blocks.field_150350_a.getClass();
        AIR = register("air", new ItemBlock(Blocks.field_150350_a));
        // Each block gets a plain ItemBlock, where Minecraft uses subclasses for some, such as
        // ItemCloth for wool.
        for (Block block : ForgeRegistries.BLOCKS.getValuesCollection())
            if (!NO_ITEM.contains(block.getRegistryName().getPath()))
                register(block.getRegistryName().getPath(), new ItemBlock(block));
        field_151007_F = register("string", new Item());
        field_151008_G = register("feather", new Item());
        // The hoes are plain Items with a stack size and durability, not Minecraft's ItemHoe.
        field_151012_L = register("diamond_hoe", new Item().func_77625_d(1).func_77656_e(1561));
        field_151014_N = register("wheat_seeds", new ItemSeeds("minecraft:wheat"));
        field_151015_O = register("wheat", new Item());
        field_151016_H = register("gunpowder", new Item());
        field_151018_J = register("stone_hoe", new Item().func_77625_d(1).func_77656_e(131));
        field_151019_K = register("iron_hoe", new Item().func_77625_d(1).func_77656_e(250));
        field_151025_P = register("bread", new ItemFood(5, 0.6F));
        field_151032_g = register("arrow", new Item());
        field_151034_e = register("apple", new ItemFood(4, 0.3F));
        field_151035_b = register("iron_pickaxe", new ItemTool("pickaxe", 2, 6F, 250));
        field_151036_c = register("iron_axe", new ItemTool("axe", 2, 6F, 250));
        field_151037_a = register("iron_shovel", new ItemTool("shovel", 2, 6F, 250));
        field_151042_j = register("iron_ingot", new Item());
        field_151043_k = register("gold_ingot", new Item());
        field_151044_h = register("coal", new Item());
        field_151045_i = register("diamond", new Item());
        field_151046_w = register("diamond_pickaxe", new ItemTool("pickaxe", 3, 8F, 1561));
        field_151047_v = register("diamond_shovel", new ItemTool("shovel", 3, 8F, 1561));
        field_151049_t = register("stone_axe", new ItemTool("axe", 1, 4F, 131));
        field_151050_s = register("stone_pickaxe", new ItemTool("pickaxe", 1, 4F, 131));
        field_151051_r = register("stone_shovel", new ItemTool("shovel", 1, 4F, 131));
        field_151055_y = register("stick", new Item());
        field_151056_x = register("diamond_axe", new ItemTool("axe", 3, 8F, 1561));
        field_151076_bf = register("chicken", new ItemFood(2, 0.3F));
        field_151077_bg = register("cooked_chicken", new ItemFood(6, 0.6F));
        field_151080_bb = register("pumpkin_seeds", new ItemSeeds("minecraft:pumpkin_stem"));
        field_151081_bc = register("melon_seeds", new ItemSeeds("minecraft:melon_stem"));
        field_151082_bd = register("beef", new ItemFood(3, 0.3F));
        field_151083_be = register("cooked_beef", new ItemFood(8, 0.8F));
        // A plain Item here, not Minecraft's ItemDye.
        field_151100_aR = register("dye", new Item());
        field_151102_aT = register("sugar", new Item());
        field_151103_aS = register("bone", new Item());
        field_151105_aU = register("cake", new Item().func_77625_d(1));
        field_151106_aX = register("cookie", new ItemFood(2, 0.1F));
        // A plain Item limited to 16, not Minecraft's ItemEgg.
        field_151110_aK = register("egg", new Item().func_77625_d(16));
        field_151111_aL = register("compass", new Item());
        field_151112_aM = register("fishing_rod", new Item().func_77625_d(1).func_77656_e(64));
        field_151115_aP = register("fish", new ItemFood(2, 0.1F));
        field_151116_aA = register("leather", new Item());
        field_151118_aC = register("brick", new Item());
        field_151119_aD = register("clay_ball", new Item());
        field_151120_aE = register("reeds", new ItemBlock(Blocks.field_150436_aH));
        field_151121_aF = register("paper", new Item());
        field_151122_aG = register("book", new Item());
        field_151123_aH = register("slime_ball", new Item());
        field_151127_ba = register("melon", new ItemFood(2, 0.3F));
        field_151137_ax = register("redstone", new Item());
        // A plain Item, not Minecraft's ItemMinecart.
        field_151143_au = register("minecart", new Item().func_77625_d(1));
        field_151145_ak = register("flint", new Item());
        field_151147_al = register("porkchop", new ItemFood(3, 0.3F));
        field_151150_bK = register("golden_carrot", new ItemFood(6, 1.2F));
        // A plain ItemFood here, not Minecraft's ItemAppleGold.
        field_151153_ao = register("golden_apple", new ItemFood(4, 1.2F));
        field_151157_am = register("cooked_porkchop", new ItemFood(8, 0.8F));
        field_151158_bO = register("pumpkin_pie", new ItemFood(8, 0.3F));
        field_151162_bE = register("flower_pot", new Item());
        // Stacks to 1 here; Minecraft's written book stacks to 16.
        field_151164_bB = register("written_book", new Item().func_77625_d(1));
        field_151166_bC = register("emerald", new Item());
        field_151168_bH = register("baked_potato", new ItemFood(5, 0.6F));
        field_151172_bF = register("carrot", new ItemSeedFood(3, 0.6F, "minecraft:carrots"));
        field_151174_bG = register("potato", new ItemSeedFood(1, 0.3F, "minecraft:potatoes"));
        field_179555_bs = register("rabbit_hide", new Item());
        field_179556_br = register("rabbit_foot", new Item());
        field_179557_bn = register("cooked_mutton", new ItemFood(6, 0.8F));
        field_179558_bo = register("rabbit", new ItemFood(3, 0.3F));
        field_179559_bp = register("cooked_rabbit", new ItemFood(5, 0.6F));
        field_179561_bm = register("mutton", new ItemFood(2, 0.3F));
        field_179566_aV = register("cooked_fish", new ItemFood(5, 0.6F));
        FILLED_MAP = register("filled_map", new ItemMap());
        // A plain Item, not Minecraft's ItemEmptyMap.
        MAP = register("map", new Item());
    }

    private static Item register(String name, Item item)
    {
        item.func_77655_b(name).setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
