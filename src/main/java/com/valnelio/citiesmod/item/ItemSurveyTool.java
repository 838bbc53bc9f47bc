/*
 * Survey item that keeps a filter tag in its display name and cycles it on right-click in the air.
 * Used on a block, the server posts chat lines for nearby founder inventories that pass the
 * filter, giving distance, fill percent and pouch money. Borders around the target position are
 * then drawn on both sides. Because the filter lives only in the name, renaming the stack changes
 * or clears it.
 */
package com.valnelio.citiesmod.item;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.block.BlockFounderContainer;
import com.valnelio.citiesmod.block.IFounder;
import com.valnelio.citiesmod.inventory.UtilInventory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemSurveyTool extends Item
{
	public ItemSurveyTool()
	{
		super();
        func_77637_a(CitiesMod.citiesTab);
	}
	
	/**
	 * Cycles the name suffix from none to #distributor, #producer, #consumer and back to none. The
	 * checks run in that order, so a name holding several tags advances the first one found.
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		ItemStack stack = player.func_184586_b(hand);
		
		if (stack.func_82833_r().contains(" #distributor"))
			stack.func_151001_c(stack.func_82833_r().replace(" #distributor", " #producer"));
		else
		if (stack.func_82833_r().contains(" #producer"))
			stack.func_151001_c(stack.func_82833_r().replace(" #producer", " #consumer"));
		else
		if (stack.func_82833_r().contains(" #consumer"))
			stack.func_151001_c(stack.func_82833_r().replace(" #consumer", ""));
		else
			stack.func_151001_c(stack.func_82833_r().concat(" #distributor"));
		
		return new ActionResult<>(EnumActionResult.SUCCESS, stack);	
	}
	
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		Block block = world.func_180495_p(pos).func_177230_c();
		
		// Clicking a non-founder block moves the target to the neighbouring position on the
		// clicked face.
		if (!(block instanceof IFounder))
			pos = pos.func_177972_a(facing);
		
		if (!world.field_72995_K)
		{
            ItemStack stack = player.func_184586_b(hand);
            // The filter is the text after the first #, up to any next #. For example, "Tool
            // #producer" gives "producer"; a name without # gives null, which means no filtering.
            String[] parts = stack.func_82833_r().split("#");
            String filter = parts.length > 1 ? parts[1].trim() : null;
            TileEntity entity = world.func_175625_s(pos);
            ITextComponent message = new TextComponentTranslation("item.surveytool.msg1", new Object[] { filter != null ? filter : "" });
    		message.func_150256_b().func_150238_a(TextFormatting.GRAY);
    		player.func_145747_a(message);
    		message = new TextComponentTranslation("item.surveytool.msg2");
    		message.func_150256_b().func_150238_a(TextFormatting.GRAY).func_150217_b(true);
    		player.func_145747_a(message);

            for (int i = 0; i < world.field_175730_i.size(); ++i)
            {
            	TileEntity tileentity = world.field_175730_i.get(i);
            	// The tile at the target position itself is left out of the list.
            	if (tileentity != entity && tileentity instanceof TileEntityFounder && tileentity instanceof IInventory)
            	{
            		if (filter != null && tileentity.func_145838_q() instanceof IFounder)
            		{
            			IFounder founder = (IFounder)tileentity.func_145838_q();
            			// With distributor, only founders whose priority is not PRIORITY_0 are
            			// kept. With producer, only PRIORITY_0 sellers are kept, and with
            			// consumer, only PRIORITY_0 non-sellers. Any other filter text keeps them
            			// all.
            			if (
            				filter.equalsIgnoreCase("distributor") && founder.getDistributorPriority() == IFounder.DistributorPriority.PRIORITY_0 ||
            				filter.equalsIgnoreCase("producer") && !(founder.getDistributorPriority() == IFounder.DistributorPriority.PRIORITY_0 && founder.isSeller()) ||
            				filter.equalsIgnoreCase("consumer") && !(founder.getDistributorPriority() == IFounder.DistributorPriority.PRIORITY_0 && !founder.isSeller()))
                			continue;
            		}
            		
                	ITextComponent name = ((TileEntityFounder)tileentity).func_145818_k_() ? new TextComponentString(((TileEntityFounder)tileentity).func_70005_c_()) : new TextComponentTranslation(tileentity.func_145838_q().func_149739_a() + ".name");
                	
                	double distanceSq = tileentity.func_145835_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                	// Only founders within 85 blocks are listed, checked by comparing squares. The
                	// shown distance is the truncated root, so 7225 shows as 85.
                	if (distanceSq <= 85D * 85D)
                	{
                		int money = 0;
                		int pouchSlot = UtilInventory.findItem((IInventory)tileentity, CitiesMod.COINPOUCH);
                		if (pouchSlot >= 0)
                		{
                			ItemStack pouchStack = ((IInventory)tileentity).func_70301_a(pouchSlot);
                			if (!pouchStack.func_190926_b())
                				money = pouchStack.func_82838_A();
                		}
                		// The comparator signal, 0 to 15, is scaled to a percent; for example, 7
                		// gives 46 after truncation.
                		int full = (int)(Container.func_94526_b((IInventory)tileentity) / 15F * 100F);
                		// The founder's x and z are added only when the off-hand holds the item
                		// checked here.
                		String loc = player.func_184592_cb().func_77973_b() == Items.field_151111_aL ? tileentity.func_174877_v().func_177958_n() + " " + tileentity.func_174877_v().func_177952_p() + " " : "";
                		
                		message = new TextComponentTranslation("  %s %s%sm %s%% $%s", new Object[] { name, loc, String.valueOf((int)Math.sqrt(distanceSq)), String.valueOf(full), String.valueOf(money) });
                		message.func_150256_b().func_150238_a(TextFormatting.GRAY);
                		player.func_145747_a(message);
                	}
            	}
            }
		}

        ChunkPos chunkPos = world.func_175726_f(pos).func_76632_l();
		// The size argument is 16 while sneaking and 32 otherwise.
		BlockFounderContainer.drawBorders(world, pos, BlockFounderContainer.calculateBorders(chunkPos, pos, player.func_70093_af() ? 16 : 32, 0, 0));
		
		return EnumActionResult.SUCCESS;
	}
}
