// Stand-in for Minecraft's ItemBlock, written for this project: the item of a block; using it
// places the block and tells the block who placed it.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item
{
    protected final Block block;

    public ItemBlock(Block block)
    {
        this.block = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block getBlock() { return block; }

    @Override
    public String func_77667_c(ItemStack stack) { return block.func_149739_a(); }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos target = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos) ? pos : pos.func_177972_a(facing);
        // Unlike the game, placement checks only the block's own canPlaceBlockAt: there is no
        // player edit-permission check, no entity-collision test and no placement sound.
        if (stack.func_190926_b() || !block.func_176196_c(world, target))
            return EnumActionResult.FAIL;
        IBlockState state = block.getStateForPlacement(world, target, facing, hitX, hitY, hitZ, stack.func_77960_j(), player, hand);
        world.func_180501_a(target, state, 11);
        block.func_180633_a(world, target, world.func_180495_p(target), player, stack);
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
