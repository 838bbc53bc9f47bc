/*
 * Defines a block whose tile entity holds an inventory and a custom name, plus static helpers for
 * a city lot's bounds. Right-clicking on the server opens the tile entity's screen, placing copies
 * the item's display name onto it, and breaking drops its contents. calculateBorders turns a
 * chunk, a position and a lot size into a box, and drawBorders outlines that box with barrier
 * particles on the client.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class BlockFounderContainer extends BlockContainer
{
	protected int maxHeight;
	protected int minHeight;
	protected int lotSize;
	
	public BlockFounderContainer(Material material)
	{
		super(material);

		func_149647_a(CitiesMod.citiesTab);
	}

	public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    /**
     * Returns a new instance of a block's tile entity class. Called on placing the block.
     */
	@Override
    public TileEntity func_149915_a(World worldIn, int meta)
    {
        return new TileEntityFounder();
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ)
    {
        // The client side reports success without acting, so only the server opens the screen.
        if (worldIn.field_72995_K)
        {
            return true;
        }
        else
        {
            TileEntity tileentity = worldIn.func_175625_s(pos);

            if (tileentity instanceof TileEntityFounder)
            {
                playerIn.func_71007_a((TileEntityFounder)tileentity);
            }

            return true;
        }
    }
    
    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state)
    {
        TileEntity tileentity = worldIn.func_175625_s(pos);

        // Items must drop before the superclass call removes the tile entity, or its contents
        // would be lost.
        if (tileentity instanceof IInventory)
        {
            InventoryHelper.func_180175_a(worldIn, pos, (IInventory)tileentity);
        }

        super.func_180663_b(worldIn, pos, state);
    }

    /**
     * Called by ItemBlocks after a block is set in the world, to allow post-place logic
     */
    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
    {
        // Only a named stack sets a name, so unnamed placements keep the tile entity's default.
        if (stack.func_82837_s())
        {
            TileEntity tileentity = worldIn.func_175625_s(pos);

            if (tileentity instanceof TileEntityFounder)
            {
                ((TileEntityFounder)tileentity).setCustomName(stack.func_82833_r());
            }
        }
    }

    /**
     * Returns a box whose X and Z are inclusive block coordinates from the chunk start to end, and
     * whose Y is the position's height offset by minHeight and maxHeight. A lot size other than 8,
     * 16 or 32 leaves X and Z at 0.
     */
    public static AxisAlignedBB calculateBorders(ChunkPos chunkPos,BlockPos pos,int lotSize,int minHeight,int maxHeight)
    {
		int minX=0,maxX=0,minY=0,maxY=0,minZ=0,maxZ=0;
		
		
		switch(lotSize)
		{
		// Picks the chunk quarter holding pos: for a chunk spanning 32 to 47 on X, x=45 is at
		// least 40, giving 40 to 47, while x=35 gives 32 to 39.
		case 8://1/4 chunks
			{
			minX=chunkPos.func_180334_c()+(pos.func_177958_n()>=chunkPos.func_180334_c()+8?8:0);
			maxX=chunkPos.func_180332_e()+(pos.func_177958_n()>=chunkPos.func_180334_c()+8?0:-8);
			minZ=chunkPos.func_180333_d()+(pos.func_177952_p()>=chunkPos.func_180333_d()+8?8:0);
			maxZ=chunkPos.func_180330_f()+(pos.func_177952_p()>=chunkPos.func_180333_d()+8?0:-8);
			
			}
			break;
		case 16://full chunk
			{
			minX=chunkPos.func_180334_c();
			maxX=chunkPos.func_180332_e();
			minZ=chunkPos.func_180333_d();
			maxZ=chunkPos.func_180330_f();
			}
			break;
		case 32://2x2 chunks
			{
			// Widens to a 32-block square aligned to multiples of 32: a chunk at 48 to 63 gets 32
			// to 63, and one at 32 to 47 also gets 32 to 63.
			minX=chunkPos.func_180334_c()+((chunkPos.func_180334_c()%32)==0?0:-16);
			maxX=chunkPos.func_180332_e()+(((chunkPos.func_180332_e()+1)%32)==0?0:16);

			minZ=chunkPos.func_180333_d()+((chunkPos.func_180333_d()%32)==0?0:-16);
			maxZ=chunkPos.func_180330_f()+(((chunkPos.func_180330_f()+1)%32)==0?0:16);
			}
			break;
		default:
			System.out.println("unsupported lot size: "+lotSize);
			break;
		}

		// Y is clamped to 1 through 255: with y=70, minHeight -5 and maxHeight 300, the box spans
		// 65 to 255.
		minY=pos.func_177956_o()+minHeight;
		if(minY<1)
		{
			minY=1;
		}

		maxY=pos.func_177956_o()+maxHeight;
		if(maxY>255)
		{
			maxY=255;
		}
		return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

	public static void drawBorders(World world, BlockPos pos, AxisAlignedBB bb)
	{
		// Particles are spawned only where the world is remote, so calling this on the server does
		// nothing.
		if (world.field_72995_K)
		{
			// Rows run along X one block outside the box, at minZ-1 and maxZ+2, all at the
			// position's height plus 1.5.
			for (int i = (int)bb.field_72340_a-1; i <= (int)bb.field_72336_d+2; i++)
			{
				world.func_175682_a(EnumParticleTypes.BARRIER,true,i,pos.func_177956_o() + 1.5D,bb.field_72339_c-1.0D,0D,0D,0D);
				world.func_175682_a(EnumParticleTypes.BARRIER,true,i,pos.func_177956_o() + 1.5D,bb.field_72334_f+2.0D,0D,0D,0D);
			}
			// Columns along Z fill the sides at minX-1 and maxX+2, closing the outline.
			for (int i = (int)bb.field_72339_c; i <= (int)bb.field_72334_f+1; i++)
			{
				world.func_175682_a(EnumParticleTypes.BARRIER,true,bb.field_72340_a-1.0D,pos.func_177956_o() + 1.5D,i,0D,0D,0D);
				world.func_175682_a(EnumParticleTypes.BARRIER,true,bb.field_72336_d+2.0D,pos.func_177956_o() + 1.5D,i,0D,0D,0D);
			}
		}
	}
}
