// Stand-in for Minecraft's Item (with Forge's additions), written for this project.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    private int maxStackSize = 64;
    private int maxDamage;
    private boolean canRepair = true;
    private String unlocalizedName;
    private CreativeTabs tab;

    public Item func_77625_d(int size) { maxStackSize = size; return this; }

    public int getItemStackLimit() { return maxStackSize; }

    public Item func_77656_e(int damage) { maxDamage = damage; return this; }

    public int getMaxDamage() { return maxDamage; }

    public Item setNoRepair() { canRepair = false; return this; }

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }

    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }

    public String func_77658_a() { return "item." + unlocalizedName; }

    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    public String getItemStackDisplayName(ItemStack stack) { return I18n.func_74838_a(func_77667_c(stack) + ".name").trim(); }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        return EnumActionResult.PASS;
    }

    /**
     * Only the item registry is searched here; unlike the game, a name that is a number is never
     * tried as a numeric item id.
     */
    public static Item func_111206_d(String name)
    {
        Item air = Items.AIR;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        return item == null ? air : item;
    }

    public static Item func_150898_a(Block block)
    {
        Item air = Items.AIR;
        Item item = BLOCK_TO_ITEM.get(block);
        return item == null ? air : item;
    }

    @Override
    public String toString() { return "Item{" + getRegistryName() + "}"; }
}
