// Stand-in for Minecraft's CraftingManager, written for this project: the registry of crafting
// recipes, holding as data the vanilla recipes the mod's lots craft with, and the lookup of what a
// crafting grid makes.
package net.minecraft.item.crafting;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class CraftingManager
{
    /** Metadata that accepts any metadata of the item. */
    private static final int ANY = 32767;

    /** Wood kinds in planks metadata order. */
    private static final String[] WOODS = {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"};

    /** Colour names in dye metadata order; wool, carpet and stained glass number them the other way round. */
    private static final String[] DYE_COLOURS = {"black", "red", "green", "brown", "blue", "purple", "cyan", "light_gray",
            "gray", "pink", "lime", "yellow", "light_blue", "magenta", "orange", "white"};

    public static final RegistryNamespaced<ResourceLocation, IRecipe> field_193380_a = new RegistryNamespaced<ResourceLocation, IRecipe>();

    /**
     * Unlike the game, which loads its recipes from JSON assets during startup, this stub builds a
     * fixed subset of them in code as soon as the class is loaded.
     */
    static
    {
        registerRecipes();
    }

    /** What the grid makes by the first recipe it matches, as a new stack; EMPTY when it matches none. */
    public static ItemStack func_82787_a(InventoryCrafting grid, World world)
    {
        for (IRecipe recipe : field_193380_a)
            if (recipe.matches(grid, world))
                return recipe.func_77571_b().func_77946_l();
        return ItemStack.field_190927_a;
    }

    private static void registerRecipes()
    {
        ItemStack stick = new ItemStack(Items.field_151055_y);
        ItemStack anyPlanks = new ItemStack(Blocks.field_150344_f, 1, ANY);
        ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
        ItemStack ironIngot = new ItemStack(Items.field_151042_j);

        // Wood: planks from each log, sticks, fences and slabs of each wood.
        Block[] fences = {Blocks.field_180407_aO, Blocks.field_180408_aP, Blocks.field_180404_aQ, Blocks.field_180403_aR,
                Blocks.field_180405_aT, Blocks.field_180406_aS};
        for (int wood = 0; wood < WOODS.length; wood++)
        {
            ItemStack planks = new ItemStack(Blocks.field_150344_f, 1, wood);
            ItemStack log = wood < 4 ? new ItemStack(Blocks.field_150364_r, 1, wood) : new ItemStack(Blocks.field_150363_s, 1, wood - 4);
            shaped(WOODS[wood] + "_planks", "planks", new ItemStack(Blocks.field_150344_f, 4, wood), "#", '#', log);
            shaped(WOODS[wood] + "_fence", "wooden_fence", new ItemStack(fences[wood], 3), "W#W/W#W", 'W', planks, '#', stick);
            shaped(WOODS[wood] + "_wooden_slab", "wooden_slab", new ItemStack(Blocks.field_150376_bx, 6, wood), "###", '#', planks);
        }
        shaped("stick", "sticks", new ItemStack(Items.field_151055_y, 4), "#/#", '#', anyPlanks);
        shaped("crafting_table", "", new ItemStack(Blocks.field_150462_ai), "##/##", '#', anyPlanks);
        shaped("bookshelf", "", new ItemStack(Blocks.field_150342_X), "###/XXX/###", '#', anyPlanks, 'X', new ItemStack(Items.field_151122_aG));
        shaped("ladder", "", new ItemStack(Blocks.field_150468_ap, 3), "# #/###/# #", '#', stick);
        shaped("torch", "", new ItemStack(Blocks.field_150478_aa, 4), "X/#", 'X',
                Ingredient.fromStacks(new ItemStack(Items.field_151044_h, 1, 0), new ItemStack(Items.field_151044_h, 1, 1)), '#', stick);

        // Tools.
        tools("stone", cobblestone, stick, Items.field_151050_s, Items.field_151049_t, Items.field_151051_r, Items.field_151018_J);
        tools("iron", ironIngot, stick, Items.field_151035_b, Items.field_151036_c, Items.field_151037_a, Items.field_151019_K);
        shaped("fishing_rod", "", new ItemStack(Items.field_151112_aM), "  #/ #X/# X", '#', stick, 'X', new ItemStack(Items.field_151007_F));

        // Stone and other building blocks.
        shaped("stonebrick", "", new ItemStack(Blocks.field_150417_aV, 4, 0), "##/##", '#', new ItemStack(Blocks.field_150348_b, 1, 0));
        shaped("polished_granite", "", new ItemStack(Blocks.field_150348_b, 4, 2), "SS/SS", 'S', new ItemStack(Blocks.field_150348_b, 1, 1));
        shaped("polished_diorite", "", new ItemStack(Blocks.field_150348_b, 4, 4), "SS/SS", 'S', new ItemStack(Blocks.field_150348_b, 1, 3));
        shaped("polished_andesite", "", new ItemStack(Blocks.field_150348_b, 4, 6), "SS/SS", 'S', new ItemStack(Blocks.field_150348_b, 1, 5));
        shaped("sandstone", "", new ItemStack(Blocks.field_150322_A), "##/##", '#', new ItemStack(Blocks.field_150354_m, 1, 0));
        shaped("brick_block", "", new ItemStack(Blocks.field_150336_V), "##/##", '#', new ItemStack(Items.field_151118_aC));
        shaped("iron_block", "", new ItemStack(Blocks.field_150339_S), "###/###/###", '#', ironIngot);
        shaped("glass_pane", "", new ItemStack(Blocks.field_150410_aZ, 16), "###/###", '#', new ItemStack(Blocks.field_150359_w));
        shaped("stone_brick_stairs", "", new ItemStack(Blocks.field_150390_bg, 4), "#  /## /###", '#', new ItemStack(Blocks.field_150417_aV, 1, ANY));
        shaped("quartz_stairs", "", new ItemStack(Blocks.field_150370_cb, 4), "#  /## /###", '#', variants(Blocks.field_150371_ca, 3));

        // Slabs: three blocks in a row make six.
        shaped("stone_slab", "", new ItemStack(Blocks.field_150333_U, 6, 0), "###", '#', new ItemStack(Blocks.field_150348_b, 1, 0));
        shaped("sandstone_slab", "", new ItemStack(Blocks.field_150333_U, 6, 1), "###", '#', variants(Blocks.field_150322_A, 3));
        shaped("cobblestone_slab", "", new ItemStack(Blocks.field_150333_U, 6, 3), "###", '#', cobblestone);
        shaped("brick_slab", "", new ItemStack(Blocks.field_150333_U, 6, 4), "###", '#', new ItemStack(Blocks.field_150336_V));
        shaped("stone_brick_slab", "", new ItemStack(Blocks.field_150333_U, 6, 5), "###", '#', variants(Blocks.field_150417_aV, 4));
        shaped("nether_brick_slab", "", new ItemStack(Blocks.field_150333_U, 6, 6), "###", '#', new ItemStack(Blocks.field_150385_bj));
        shaped("quartz_slab", "", new ItemStack(Blocks.field_150333_U, 6, 7), "###", '#', variants(Blocks.field_150371_ca, 3));
        shaped("red_sandstone_slab", "", new ItemStack(Blocks.field_180389_cP, 6, 0), "###", '#', variants(Blocks.field_180395_cM, 3));
        shaped("purpur_slab", "", new ItemStack(Blocks.field_185771_cX, 6, 0), "###", '#', new ItemStack(Blocks.field_185767_cT));

        // Food, paper and books, seeds.
        shaped("bread", "", new ItemStack(Items.field_151025_P), "###", '#', new ItemStack(Items.field_151015_O));
        shaped("paper", "", new ItemStack(Items.field_151121_aF, 3), "###", '#', new ItemStack(Items.field_151120_aE));
        shapeless("book", "", new ItemStack(Items.field_151122_aG), new ItemStack(Items.field_151121_aF), new ItemStack(Items.field_151121_aF),
                new ItemStack(Items.field_151121_aF), new ItemStack(Items.field_151116_aA));
        shapeless("pumpkin_seeds", "", new ItemStack(Items.field_151080_bb, 4), new ItemStack(Blocks.field_150423_aK));
        shapeless("melon_seeds", "", new ItemStack(Items.field_151081_bc), new ItemStack(Items.field_151127_ba));

        // Dyes from plants and bones, and dyes mixed from dyes.
        shapeless("bone_meal_from_bone", "bonemeal", dye(15, 3), new ItemStack(Items.field_151103_aS));
        shapeless("yellow_dye_from_dandelion", "yellow_dye", dye(11, 1), new ItemStack(Blocks.field_150327_N));
        int[] smallFlowerDyes = {1, 12, 13, 7, 1, 14, 7, 9, 7};
        for (int flower = 0; flower < smallFlowerDyes.length; flower++)
        {
            String colour = DYE_COLOURS[smallFlowerDyes[flower]];
            shapeless(colour + "_dye_from_red_flower_" + flower, colour + "_dye", dye(smallFlowerDyes[flower], 1), new ItemStack(Blocks.field_150328_O, 1, flower));
        }
        int[][] tallFlowerDyes = {{0, 11}, {1, 13}, {4, 1}, {5, 9}};
        for (int[] flower : tallFlowerDyes)
        {
            String colour = DYE_COLOURS[flower[1]];
            shapeless(colour + "_dye_from_double_plant_" + flower[0], colour + "_dye", dye(flower[1], 2), new ItemStack(Blocks.field_150398_cm, 1, flower[0]));
        }
        shapeless("orange_dye_from_red_yellow", "orange_dye", dye(14, 2), dye(1, 1), dye(11, 1));
        shapeless("light_blue_dye_from_lapis_white", "light_blue_dye", dye(12, 2), dye(4, 1), dye(15, 1));
        shapeless("light_gray_dye_from_ink_white", "light_gray_dye", dye(7, 3), dye(0, 1), dye(15, 1), dye(15, 1));
        shapeless("cyan_dye", "cyan_dye", dye(6, 2), dye(4, 1), dye(2, 1));
        shapeless("purple_dye", "purple_dye", dye(5, 2), dye(4, 1), dye(1, 1));
        shapeless("gray_dye", "gray_dye", dye(8, 2), dye(0, 1), dye(15, 1));
        shapeless("lime_dye", "lime_dye", dye(10, 2), dye(2, 1), dye(15, 1));

        // Wool, carpet and stained glass of each colour.
        ItemStack whiteWool = new ItemStack(Blocks.field_150325_L, 1, 0);
        shaped("white_wool_from_string", "wool", new ItemStack(Blocks.field_150325_L, 1, 0), "##/##", '#', new ItemStack(Items.field_151007_F));
        for (int dyeMeta = 0; dyeMeta < 16; dyeMeta++)
        {
            int colour = 15 - dyeMeta;
            String name = DYE_COLOURS[dyeMeta];
            if (colour != 0)
                shapeless(name + "_wool", "wool", new ItemStack(Blocks.field_150325_L, 1, colour), dye(dyeMeta, 1), whiteWool);
            shaped(name + "_carpet", "carpet", new ItemStack(Blocks.field_150404_cg, 3, colour), "##", '#', new ItemStack(Blocks.field_150325_L, 1, colour));
            shaped(name + "_stained_glass", "stained_glass", new ItemStack(Blocks.field_150399_cn, 8, colour), "###/#X#/###",
                    '#', new ItemStack(Blocks.field_150359_w), 'X', dye(dyeMeta, 1));
        }
    }

    /** Pickaxe, axe, shovel and hoe of one material. */
    private static void tools(String material, ItemStack head, ItemStack stick, Item pickaxe, Item axe, Item shovel, Item hoe)
    {
        shaped(material + "_pickaxe", "", new ItemStack(pickaxe), "XXX/ # / # ", 'X', head, '#', stick);
        shaped(material + "_axe", "", new ItemStack(axe), "XX/X#/ #", 'X', head, '#', stick);
        shaped(material + "_shovel", "", new ItemStack(shovel), "X/#/#", 'X', head, '#', stick);
        shaped(material + "_hoe", "", new ItemStack(hoe), "XX/ #/ #", 'X', head, '#', stick);
    }

    private static ItemStack dye(int meta, int count)
    {
        return new ItemStack(Items.field_151100_aR, count, meta);
    }

    /** An ingredient taking the block's metadata 0 to count - 1, metadata 0 listed first. */
    private static Ingredient variants(Block block, int count)
    {
        ItemStack[] stacks = new ItemStack[count];
        for (int meta = 0; meta < count; meta++)
            stacks[meta] = new ItemStack(block, 1, meta);
        return Ingredient.fromStacks(stacks);
    }

    /**
     * Registers a shaped recipe. The pattern's rows are separated by '/', all of one length; a space
     * is a cell that must stay empty, and each other character is given in key as the character
     * followed by its ItemStack or Ingredient.
     */
    private static void shaped(String name, String group, ItemStack output, String pattern, Object... key)
    {
        String[] rows = pattern.split("/");
        int width = rows[0].length();
        NonNullList<Ingredient> cells = NonNullList.withSize(width * rows.length, Ingredient.EMPTY);
        for (int row = 0; row < rows.length; row++)
        {
            if (rows[row].length() != width)
                throw new IllegalArgumentException("Rows of recipe " + name + " differ in length");
            for (int column = 0; column < width; column++)
            {
                char symbol = rows[row].charAt(column);
                if (symbol != ' ')
                    cells.set(column + row * width, ingredientFor(name, symbol, key));
            }
        }
        register(name, new ShapedRecipes(group, width, rows.length, cells, output));
    }

    private static Ingredient ingredientFor(String name, char symbol, Object[] key)
    {
        for (int i = 0; i + 1 < key.length; i += 2)
            if (key[i].equals(symbol))
                return toIngredient(key[i + 1]);
        throw new IllegalArgumentException("Recipe " + name + " has no key for '" + symbol + "'");
    }

    /** Registers a shapeless recipe taking one stack for each input, an ItemStack or Ingredient. */
    private static void shapeless(String name, String group, ItemStack output, Object... inputs)
    {
        NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
        for (Object input : inputs)
            ingredients.add(toIngredient(input));
        register(name, new ShapelessRecipes(group, output, ingredients));
    }

    private static Ingredient toIngredient(Object input)
    {
        if (input instanceof Ingredient)
            return (Ingredient)input;
        if (input instanceof ItemStack)
            return Ingredient.fromStacks((ItemStack)input);
        throw new IllegalArgumentException("Not an ingredient: " + input);
    }

    private static void register(String name, IRecipe recipe)
    {
        // Unlike the game, which throws IllegalStateException when a recipe name is registered a
        // second time, no duplicate check is made here.
        field_193380_a.putObject(new ResourceLocation("minecraft", name), recipe);
    }
}
