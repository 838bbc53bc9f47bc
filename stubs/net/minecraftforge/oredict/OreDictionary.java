// Stand-in for Forge's OreDictionary, written for this project: names shared by interchangeable
// stacks, holding Forge's entries for vanilla items and blocks as data.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class OreDictionary
{
    /** Metadata that stands for every metadata of an item. */
    public static final int WILDCARD_VALUE = 32767;

    /** Colour names in dye metadata order, as they end the dye, glass and pane entry names. */
    private static final String[] COLOURS = {"Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", "LightGray",
            "Gray", "Pink", "Lime", "Yellow", "LightBlue", "Magenta", "Orange", "White"};

    /**
     * The vanilla entries: a name, then the registry names (of the minecraft domain) of its stacks,
     * each with "@" and its metadata, "*" for any, or metadata 0 when none is given. Stacks whose
     * item the stand-in lacks are left out.
     */
    private static final String[] VANILLA_ENTRIES = {
        "logWood log@* log2@*",
        "plankWood planks@*",
        "slabWood wooden_slab@*",
        "stairWood oak_stairs spruce_stairs birch_stairs jungle_stairs acacia_stairs dark_oak_stairs",
        "fenceWood oak_fence spruce_fence birch_fence jungle_fence acacia_fence dark_oak_fence",
        "fenceGateWood oak_fence_gate spruce_fence_gate birch_fence_gate jungle_fence_gate acacia_fence_gate dark_oak_fence_gate",
        "stickWood stick",
        "treeSapling sapling@*",
        "treeLeaves leaves@* leaves2@*",
        "vine vine",
        "oreGold gold_ore",
        "oreIron iron_ore",
        "oreLapis lapis_ore",
        "oreDiamond diamond_ore",
        "oreRedstone redstone_ore",
        "oreEmerald emerald_ore",
        "oreQuartz quartz_ore",
        "oreCoal coal_ore",
        "ingotIron iron_ingot",
        "ingotGold gold_ingot",
        "ingotBrick brick",
        "ingotBrickNether netherbrick",
        "nuggetGold gold_nugget",
        "nuggetIron iron_nugget",
        "gemDiamond diamond",
        "gemEmerald emerald",
        "gemQuartz quartz",
        "gemLapis dye@4",
        "dustRedstone redstone",
        "dustGlowstone glowstone_dust",
        "blockGold gold_block",
        "blockIron iron_block",
        "blockLapis lapis_block",
        "blockDiamond diamond_block",
        "blockRedstone redstone_block",
        "blockEmerald emerald_block",
        "blockQuartz quartz_block",
        "blockCoal coal_block",
        "cropWheat wheat",
        "cropPotato potato",
        "cropCarrot carrot",
        "cropNetherWart nether_wart",
        "sugarcane reeds",
        "blockCactus cactus",
        "slimeball slime_ball",
        "blockSlime slime",
        "paper paper",
        "bone bone",
        "gunpowder gunpowder",
        "string string",
        "leather leather",
        "feather feather",
        "egg egg",
        "dirt dirt@*",
        "grass grass",
        "stone stone",
        "stoneGranite stone@1",
        "stoneGranitePolished stone@2",
        "stoneDiorite stone@3",
        "stoneDioritePolished stone@4",
        "stoneAndesite stone@5",
        "stoneAndesitePolished stone@6",
        "cobblestone cobblestone",
        "gravel gravel",
        "sand sand@*",
        "sandstone sandstone@* red_sandstone@*",
        "netherrack netherrack",
        "obsidian obsidian",
        "glowstone glowstone",
        "torch torch",
        "workbench crafting_table",
        "blockPrismarine prismarine@0",
        "blockPrismarineBrick prismarine@1",
        "blockPrismarineDark prismarine@2",
        "chest chest",
        "chestWood chest",
        "blockGlass glass stained_glass@*",
        "blockGlassColorless glass",
        "paneGlass glass_pane stained_glass_pane@*",
        "paneGlassColorless glass_pane",
        "dye dye@*",
    };

    private static final Map<String, List<ItemStack>> ORES = new LinkedHashMap<String, List<ItemStack>>();

    static
    {
        for (String entry : VANILLA_ENTRIES)
        {
            String[] parts = entry.split(" ");
            for (int i = 1; i < parts.length; i++)
                register(parts[0], parts[i]);
        }
        for (int dye = 0; dye < COLOURS.length; dye++)
        {
            // Glass and panes count their colours from white, the other way round from dyes.
            register("dye" + COLOURS[dye], "dye@" + dye);
            register("blockGlass" + COLOURS[dye], "stained_glass@" + (15 - dye));
            register("paneGlass" + COLOURS[dye], "stained_glass_pane@" + (15 - dye));
        }
    }

    /** Adds the stack written as "registry_name[@meta|@*]" under name, if the stand-in has that item. */
    private static void register(String name, String stack)
    {
        // Entries come only from the vanilla table. Unlike Forge, this stub has no public way to
        // register more.
        List<ItemStack> stacks = ORES.get(name);
        if (stacks == null)
        {
            stacks = new ArrayList<ItemStack>();
            ORES.put(name, stacks);
        }
        int at = stack.indexOf('@');
        String itemName = at < 0 ? stack : stack.substring(0, at);
        String meta = at < 0 ? "0" : stack.substring(at + 1);
        Item item = Item.func_111206_d("minecraft:" + itemName);
        if (item != null && item != Items.AIR)
            stacks.add(new ItemStack(item, 1, meta.equals("*") ? WILDCARD_VALUE : Integer.parseInt(meta)));
    }

    /** Copies of the stacks registered under name, empty for an unknown name. */
    public static NonNullList<ItemStack> getOres(String name)
    {
        // Gives copies, and an unknown name stays unregistered. Forge returns its stored list and
        // gives an unknown name an id.
        NonNullList<ItemStack> result = NonNullList.func_191196_a();
        List<ItemStack> stacks = ORES.get(name);
        if (stacks != null)
            for (ItemStack stack : stacks)
                result.add(stack.func_77946_l());
        return result;
    }

    /** Every registered name, in the order the names were first registered. */
    public static String[] getOreNames()
    {
        return ORES.keySet().toArray(new String[0]);
    }

    /** Whether any target matches any of the inputs, by itemMatches. */
    public static boolean containsMatch(boolean strict, NonNullList<ItemStack> inputs, ItemStack... targets)
    {
        for (ItemStack input : inputs)
            for (ItemStack target : targets)
                if (itemMatches(target, input, strict))
                    return true;
        return false;
    }

    /**
     * Whether the two stacks are of the same item with the same metadata. Unless strict, a
     * metadata of WILDCARD_VALUE on either side matches any metadata.
     */
    public static boolean itemMatches(ItemStack target, ItemStack input, boolean strict)
    {
        if (target == null || input == null || target.func_190926_b() || input.func_190926_b())
            return false;
        if (target.func_77973_b() != input.func_77973_b())
            return false;
        int targetMeta = target.func_77960_j();
        int inputMeta = input.func_77960_j();
        // Here a wildcard on the input also matches. Forge honours WILDCARD_VALUE only on the
        // target.
        return targetMeta == inputMeta || (!strict && (targetMeta == WILDCARD_VALUE || inputMeta == WILDCARD_VALUE));
    }
}
