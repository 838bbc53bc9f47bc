/*
 * Offers a fixed set of recipes as single calls that pay for their ingredients and hand back a new
 * output stack. Each ingredient comes from the given IInventory first, and from the BlockFounder's
 * requestItem when the inventory cannot supply it. init() must run first: it fills the public
 * static ingredient lists from the OreDictionary and from the three name lists, so those lists
 * must be assigned before the call. A method returns null when an ingredient cannot be had, after
 * putting any earlier ingredient back into the inventory. Fence and plank outputs come from a
 * shared static crafting grid passed through CraftingManager.
 */
package com.valnelio.citiesmod.inventory;

import com.valnelio.citiesmod.block.BlockFounder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Final with a private constructor: all state and helpers are static, so the lists filled by
 * init() are shared by every caller.
 */
public final class AutoRecipes 
{
	/**
	 * coal_8 and charcoal_8 are the same item at metadata 0 and 1, eight of each;
	 * make32TorchesFromCoalAndLogs tries the first and then the second, from the inventory and
	 * then from the lot.
	 */
	private static final ItemStack               coal_8           = new ItemStack(Items.field_151044_h,                                    8, 0);
	private static final ItemStack               charcoal_8       = new ItemStack(Items.field_151044_h,                                    8, 1);
	
	/**
	 * The same two metadata variants at a count of 2, used as the price of the smaller plank-based
	 * torch batch.
	 */
	private static final ItemStack               coal_2           = new ItemStack(Items.field_151044_h,                                    2, 0);
	private static final ItemStack               charcoal_2       = new ItemStack(Items.field_151044_h,                                    2, 1);
	
	/**
	 * Six of these pay for one batch of four stairs in make4StonebrickStairsFromStonebrick;
	 * field_150417_aV is also the block make2SlabsFromBlocks maps slab metadata 5 to.
	 */
	private static final ItemStack               stonebrick_6     = new ItemStack(Item.func_150898_a(Blocks.field_150417_aV),              6);
	
	/**
	 * quartzblock_6 pays for four quartz stairs, while the single quartzblock below pays for two
	 * quartz slabs; both use the block that slab metadata 7 maps to in make2SlabsFromBlocks.
	 */
	private static final ItemStack               quartzblock_6    = new ItemStack(Item.func_150898_a(Blocks.field_150371_ca),              6);
	private static final ItemStack               quartzblock      = new ItemStack(Item.func_150898_a(Blocks.field_150371_ca));
	
	/**
	 * One of this block pays for two slabs at metadata 3, the same block make2SlabsFromBlocks maps
	 * metadata 3 to.
	 */
	private static final ItemStack               cobblestone      = new ItemStack(Item.func_150898_a(Blocks.field_150347_e));
	
	private static final ItemStack               glass_6          = new ItemStack(Item.func_150898_a(Blocks.field_150359_w),               6);
	
	/**
	 * Three of this item are the first ingredient of make1BookshelvesFromPlanks and are put back
	 * if the planks cannot be found.
	 */
	private static final ItemStack               book_3           = new ItemStack(Items.field_151122_aG,                                   3);
	
	/**
	 * Filled only by init() and never cleared, so each extra init() call appends the dictionary
	 * entries again. While the list is empty, the fallback loops in the make methods request
	 * nothing from the lot.
	 */
	public static NonNullList<ItemStack>         logWood          = NonNullList.func_191196_a();
	public static NonNullList<ItemStack>         plankWood        = NonNullList.func_191196_a();
	public static NonNullList<ItemStack>         slabWood         = NonNullList.func_191196_a();
	/**
	 * Gets every dictionary entry whose name starts with "stone"; the same entries also go into
	 * minable.
	 */
	public static NonNullList<ItemStack>         stone            = NonNullList.func_191196_a();	
	public static NonNullList<ItemStack>         blockGlass       = NonNullList.func_191196_a();	
	/**
	 * minable and ores are built by init() from dictionary name prefixes, wildcard-metadata blocks
	 * and the two whitelists; this class only fills them and never reads them.
	 */
	public static NonNullList<ItemStack>         minable          = NonNullList.func_191196_a();
	public static NonNullList<ItemStack>         ores             = NonNullList.func_191196_a();
	
	/**
	 * Items resolved from importBlackList by init(); this class only adds to it.
	 */
	public static List<Item>                     banned           = new ArrayList<Item>();
	
	/**
	 * These three name lists are read once, inside init(), so they must be set before it runs. A
	 * null list is skipped; a name that resolves to nothing is printed and skipped.
	 */
	public static List<String>                   minableWhiteList;
	public static List<String>                   oreWhiteList;
	public static List<String>                   importBlackList;
		
	/**
	 * One 3x3 grid shared by make12FenceFromLogs, make3FenceFromPlanks and make4PlanksFromLog.
	 * Each fills it just before its CraftingManager lookup, so the calls must not run at the same
	 * time. The anonymous Container exists only because InventoryCrafting needs one.
	 */
	private static final InventoryCrafting       craftMatrix      = new InventoryCrafting(new Container() 
	{
		// The one method this Container overrides; it returns false and is not called in this
		// class.
		public boolean func_75145_c(EntityPlayer playerIn) 
		{
			return false;
		}
	}, 3, 3);
	
    private AutoRecipes() 
    {
    	
    }
    
    /**
     * Copies the current OreDictionary contents into the static lists, then adds the fixed
     * wildcard blocks and the whitelisted and blacklisted names. Entries registered after this
     * call are not seen, and a second call adds every entry again.
     */
    @SuppressWarnings("deprecation")
	public static void init()
    {
		// The three wood lists hold only the exact dictionary names, while stone and glass below
		// collect every name with a matching prefix.
		logWood.addAll(OreDictionary.getOres("logWood"));
		plankWood.addAll(OreDictionary.getOres("plankWood"));
		slabWood.addAll(OreDictionary.getOres("slabWood"));
		
		// Sorts every dictionary name by prefix, with "ore" tested first. "oreIron" goes to ores;
		// "stoneGranite" goes to stone and minable; "sandstone" matches "sand" first and so
		// reaches minable only; "blockGlass" goes to blockGlass only. Names matching no prefix are
		// ignored.
		for (String name : OreDictionary.getOreNames())
			if (name.startsWith("ore"))
				ores.addAll(OreDictionary.getOres(name));
			else
			{
				// Reached only for names that do not start with "ore". A name can land in more
				// than one list only through the "stone" branch.
				if (name.startsWith("grass"))
					minable.addAll(OreDictionary.getOres(name));
				else if (name.startsWith("dirt"))
					minable.addAll(OreDictionary.getOres(name));
				else if (name.startsWith("gravel"))
					minable.addAll(OreDictionary.getOres(name));
				else if (name.startsWith("sand"))
					minable.addAll(OreDictionary.getOres(name));
				else if (name.startsWith("stone"))
				{
					// The same dictionary entries are added to both lists, so each list gets its
					// own copy of the references.
					stone.addAll(OreDictionary.getOres(name));
					minable.addAll(OreDictionary.getOres(name));
				}
				else if (name.startsWith("blockGlass"))
					blockGlass.addAll(OreDictionary.getOres(name));
			}
		
		// Forge's wildcard metadata lets any variant of these blocks count.
		minable.add(new ItemStack(Item.func_150898_a(Blocks.field_150405_ch),        1, OreDictionary.WILDCARD_VALUE));
		minable.add(new ItemStack(Item.func_150898_a(Blocks.field_150406_ce),        1, OreDictionary.WILDCARD_VALUE));
		minable.add(new ItemStack(Item.func_150898_a(Blocks.field_150418_aU),        1, OreDictionary.WILDCARD_VALUE));
		minable.add(new ItemStack(Item.func_150898_a(Blocks.field_150424_aL),        1, OreDictionary.WILDCARD_VALUE));

		// Besides the "ore" dictionary names, this single block is counted as an ore with any
		// metadata.
		ores.add(new ItemStack(Item.func_150898_a(Blocks.field_150435_aG),           1, OreDictionary.WILDCARD_VALUE));
		
		// Each whitelisted name is looked up as a block. A hit is added with wildcard metadata, so
		// every variant of that block counts, and a miss is only printed.
		if (minableWhiteList != null)
	    	for (String name : minableWhiteList)
	    	{
	    		Block block = Block.func_149684_b(name);
	    		if (block != null)
	    			minable.add(new ItemStack(Item.func_150898_a(block),             1, OreDictionary.WILDCARD_VALUE));
	    		else
	    			System.out.println("No block found with name: " + name);
	    	}
		
		if (oreWhiteList != null)
	    	for (String name : oreWhiteList)
	    	{
	    		Block block = Block.func_149684_b(name);
	    		if (block != null)
	    			ores.add(new ItemStack(Item.func_150898_a(block),                1, OreDictionary.WILDCARD_VALUE));
	    		else
	    			System.out.println("No block found with name: " + name);
	    	}
	    	    	
    	// A blacklisted name is tried as an item first and only then as a block. A name that
    	// resolves as an item therefore never reaches the block lookup, and its item is the one
    	// banned.
    	if (importBlackList != null)
	    	for (String name : importBlackList)
	    	{
    			Item item = Item.func_111206_d(name);
    			if (item != null)
    				banned.add(item);
    			else
    			{
    	    		Block block = Block.func_149684_b(name);
    	    		if (block != null)
    	    			banned.add(Item.func_150898_a(block));
    	    		else
    	    			System.out.println("No block or item found with name: " + name);

    			}
	    	}
	    }
	
	/**
	 * Pays one log, taken from the inventory slot that findItemDictionary reports or else from the
	 * first logWood entry the lot supplies. The received stack is checked only against null and
	 * then dropped; the eight sticks returned are a new stack.
	 */
	public static ItemStack make8SticksFromLog(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = null;
    	// A negative index means no slot matched, and the lot is asked instead.
    	int found = UtilInventory.findItemDictionary(inventory, logWood);
    	if (found >= 0)
			received = inventory.func_70298_a(found, 1);    	
    	
    	if (received == null)
    	{
    		// The lot is asked for each dictionary log in list order, and the first non-null
    		// answer ends the loop. Each entry is requested as the stack stored in logWood.
    		for (ItemStack stack : logWood)
    		{
    			received = lot.requestItem(world, pos, stack);
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
    	return new ItemStack(Items.field_151055_y, 8);
    }
	
	/**
	 * Pays two planks. Only the single slot that findItemDictionary reports is checked: if it
	 * holds fewer than 2, the inventory is not searched again and the lot is asked for 2 of each
	 * plankWood entry instead.
	 */
	public static ItemStack make4SticksFromPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{    	
		ItemStack receivedPlank = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 2)
			receivedPlank = inventory.func_70298_a(found, 2);    	
    	
    	if (receivedPlank == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			// Builds a count-2 request that keeps the dictionary entry's item and metadata, so
    			// the stored plankWood stacks are left untouched.
    			receivedPlank = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 2, stack.func_77960_j()));
    			if (receivedPlank != null)
    				break;
    		}
    	}
    	
    	if (receivedPlank == null)
    		return null;

    	return new ItemStack(Items.field_151055_y, 4);
    }
	
	/**
	 * Pays 8 coal or charcoal plus one log for 32 torches. Coal is fetched first; if no log can
	 * then be had, the coal stack is given back to the inventory before returning null.
	 */
	public static ItemStack make32TorchesFromCoalAndLogs(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{		
    	// findItemsMeta is passed both 8-count variants and returns the stack it gets, or null if
    	// neither comes.
    	ItemStack receivedCoal = UtilInventory.findItemsMeta(inventory, coal_8, charcoal_8);
    	if (receivedCoal == null)
    	{
    		// The lot is asked for coal before charcoal, so charcoal is requested only when the
    		// coal request returns null.
    		receivedCoal = lot.requestItem(world, pos, coal_8);
    		if (receivedCoal == null)
    			receivedCoal = lot.requestItem(world, pos, charcoal_8);
    	}
    	
    	if (receivedCoal == null)
    		return null;
    	
    	ItemStack receivedLogs = null;
    	int found = UtilInventory.findItemDictionary(inventory, logWood);
    	if (found >= 0)
    		receivedLogs = inventory.func_70298_a(found, 1);    	
    	
    	if (receivedLogs == null)
    	{
    		for (ItemStack stack : logWood)
    		{
    			receivedLogs = lot.requestItem(world, pos, stack);
    			if (receivedLogs != null)
    				break;
    		}
    	}
    	
    	// Puts the coal back so that a missing log does not cost the coal already taken.
    	if (receivedLogs == null)
    	{
    		UtilInventory.addItemToInventory(inventory, receivedCoal);
    		return null;
    	}
    	
    	return new ItemStack(Blocks.field_150478_aa, 32);
    }
	
	/**
	 * Smaller version of the torch recipe: 2 coal or charcoal plus one plank gives 8 torches. The
	 * coal is put back when no plank can be found.
	 */
	public static ItemStack make8TorchesFromCoalAndPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{		
    	ItemStack receivedCoal = UtilInventory.findItemsMeta(inventory, coal_2, charcoal_2);
    	if (receivedCoal == null)
    	{
    		receivedCoal = lot.requestItem(world, pos, coal_2);
    		if (receivedCoal == null)
    			receivedCoal = lot.requestItem(world, pos, charcoal_2);
    	}
    	
    	if (receivedCoal == null)
    		return null;
    	
    	ItemStack receivedPlank = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	// Unlike the other plank methods, no count check is needed here, because a single plank is
    	// taken.
    	if (found >= 0)
    		receivedPlank = inventory.func_70298_a(found, 1);    	
    	
    	if (receivedPlank == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			receivedPlank = lot.requestItem(world, pos, stack);
    			if (receivedPlank != null)
    				break;
    		}
    	}
    	
    	if (receivedPlank == null)
    	{
    		UtilInventory.addItemToInventory(inventory, receivedCoal);
    		return null;
    	}
    	
    	return new ItemStack(Blocks.field_150478_aa, 8);
    }
	
	/**
	 * Six of the stone brick block from the inventory or the lot pay for four stairs; the received
	 * stack is only checked against null.
	 */
	public static ItemStack make4StonebrickStairsFromStonebrick(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, stonebrick_6);
		if (received == null)
			received = lot.requestItem(world, pos, stonebrick_6);
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Blocks.field_150390_bg, 4);
    }
	
	public static ItemStack make4QuartzStairsFromQuartzblock(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, quartzblock_6);
		if (received == null)
			received = lot.requestItem(world, pos, quartzblock_6);
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Blocks.field_150370_cb, 4);
    }
	
	/**
	 * Returns metadata 3 of the same slab item that make2SlabsFromBlocks maps back to this
	 * cobblestone block.
	 */
	public static ItemStack make2CobblestoneSlabFromCobblestone(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, cobblestone);
		if (received == null)
			received = lot.requestItem(world, pos, cobblestone);
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Blocks.field_150333_U, 2, 3);
    }
	
	/**
	 * Returns metadata 7 of that slab item, which make2SlabsFromBlocks maps to the quartz block
	 * taken here.
	 */
	public static ItemStack make2QuartzSlabFromQuartzblock(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, quartzblock);
		if (received == null)
			received = lot.requestItem(world, pos, quartzblock);
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Blocks.field_150333_U, 2, 7);
    }
	
	/**
	 * Makes two slabs of the given item and metadata. It first decides which block the lot should
	 * be asked for, then takes the payment from the inventory or the lot. Example: for the
	 * field_150333_U slab at meta 5 with no matching slot, the block is field_150417_aV at meta 0;
	 * one is requested and two meta-5 slabs are returned.
	 */
	public static ItemStack make2SlabsFromBlocks(World world, BlockPos pos, Item item, int meta, BlockFounder lot, IInventory inventory)
	{
		Item block = null;
    	int blockMeta = 0;    	
    	
    	// The probe asks for 6 of the slab. A slot index of 0 or more means the inventory already
    	// holds something compatible, and the request block is taken from that slot.
    	int found = UtilInventory.findItemCompatibleSlabSlot(world, inventory, new ItemStack(item, 6, meta));
    	if (found < 0)
    	{
    		// With no compatible slot, the slab item and its metadata select the source block.
    		// Slab items not listed here leave block null, so the method returns null.
    		if (item == Item.func_150898_a(Blocks.field_150333_U))
    		{
    			// Only metadata 0 to 7 are mapped; any other value leaves block null and ends the
    			// call with null.
    			switch (meta)
    			{
	    			case 0:
	    				block = Item.func_150898_a(Blocks.field_150348_b);
	    				break;
	    			case 1: 
	    				block = Item.func_150898_a(Blocks.field_150322_A);
	    				break;
	    			case 2:
	    				block = Item.func_150898_a(Blocks.field_150344_f);
	    				break;
	    			case 3:
	        			block = Item.func_150898_a(Blocks.field_150347_e);
	        			break;
	    			case 4:
	        			block = Item.func_150898_a(Blocks.field_150336_V);
	        			break;
	    			case 5:
	        			block = Item.func_150898_a(Blocks.field_150417_aV);
	        			break;
	    			case 6:
        				block = Item.func_150898_a(Blocks.field_150385_bj);
        				break;
    				case 7:
    					block = Item.func_150898_a(Blocks.field_150371_ca);
    					break;
	    		}
    		}
    		else if (item == Item.func_150898_a(Blocks.field_180389_cP))
    			block = Item.func_150898_a(Blocks.field_180395_cM);
    		else if (item == Item.func_150898_a(Blocks.field_185771_cX))
    			block = Item.func_150898_a(Blocks.field_185767_cT);
    		else if (item == Item.func_150898_a(Blocks.field_150376_bx))
    		{
    			// For this slab family, the slab metadata is carried over onto the field_150344_f
    			// block, so a meta-2 slab requests a meta-2 block. The other branches keep
    			// blockMeta at 0.
    			block = Item.func_150898_a(Blocks.field_150344_f);
    			blockMeta = meta;
    		}
    	}
    	else
    	{
    		// The lot request below will ask for this slot's own item and metadata.
    		ItemStack request = inventory.func_70301_a(found);
    		block = request.func_77973_b();
			blockMeta = request.func_77960_j();
    	}
    	
    	if (block == null)
    		return null;
    	
		// The inventory is tried first, with a minimum of 2; only when that returns null is the
		// lot asked for a single block of the chosen kind.
		ItemStack received = UtilInventory.findItemCompatibleSlabWithMin(world, inventory, 2, new ItemStack(item, 6, meta));
    	if (received == null)
    		received = lot.requestItem(world, pos, new ItemStack(block, 1, blockMeta));
    	
		if (received == null)
			return null;
    	
		// The output always matches the requested slab item and metadata, whichever source paid.
		return new ItemStack(item, 2, meta);
	}
	
	/**
	 * Turns five logs into 12 fences in two lookups: the log alone in the grid gives the plank
	 * item, then planks and sticks laid out in a fence shape give the fence item. If either lookup
	 * returns an empty stack, all five logs are given back.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack make12FenceFromLogs(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{		
		ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, logWood);
    	// Needs at least 5 logs in the one reported slot; a smaller stack sends the request to the
    	// lot instead of combining slots.
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 5)
			received = inventory.func_70298_a(found, 5);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : logWood)
    		{
    			received = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 5, stack.func_77960_j()));
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
		// The grid is emptied before each layout so that slots from another method's earlier use
		// are not part of the recipe match.
		craftMatrix.func_174888_l();
		craftMatrix.func_70299_a(0, received);
		
		// The log's own recipe picks the matching plank item and metadata, so a given log variant
		// yields its own plank variant.
		ItemStack plank = CraftingManager.func_82787_a(craftMatrix, world);
		if (plank.func_190926_b())
		{
			UtilInventory.addItemToInventory(inventory, received);
			return null;
		}
		
		// Row-major 3x3 indices: slots 0 to 2 and 3 to 5 are the top two rows, each laid out as
		// plank, stick, plank. The sticks are created here and not paid for.
		craftMatrix.func_174888_l();	
		craftMatrix.func_70299_a(0, plank);
		craftMatrix.func_70299_a(1, new ItemStack(Items.field_151055_y));
		craftMatrix.func_70299_a(2, plank);
		craftMatrix.func_70299_a(3, plank);
		craftMatrix.func_70299_a(4, new ItemStack(Items.field_151055_y));
		craftMatrix.func_70299_a(5, plank);
		
		ItemStack fence = CraftingManager.func_82787_a(craftMatrix, world);
		if (fence.func_190926_b())
		{
			UtilInventory.addItemToInventory(inventory, received);
			return null;
		}
		
    	// Only the item and metadata of the looked-up fence are used; the count is fixed at 12.
    	return new ItemStack(fence.func_77973_b(), 12, fence.func_77960_j());
    }
	
	/**
	 * Same fence layout as make12FenceFromLogs, but the five received planks go into the grid
	 * directly, and the output is 3 fences. The planks are given back if no recipe matches.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack make3FenceFromPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 5)
			received = inventory.func_70298_a(found, 5);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			received = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 5, stack.func_77960_j()));
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
		craftMatrix.func_174888_l();	
		craftMatrix.func_70299_a(0, received);
		craftMatrix.func_70299_a(1, new ItemStack(Items.field_151055_y));
		craftMatrix.func_70299_a(2, received);
		craftMatrix.func_70299_a(3, received);
		craftMatrix.func_70299_a(4, new ItemStack(Items.field_151055_y));
		craftMatrix.func_70299_a(5, received);
		
		ItemStack fence = CraftingManager.func_82787_a(craftMatrix, world);
		if (fence.func_190926_b())
		{
			UtilInventory.addItemToInventory(inventory, received);
			return null;
		}
		
    	return new ItemStack(fence.func_77973_b(), 3, fence.func_77960_j());
    }
	
	/**
	 * Seven logs pay for 24 ladders, the same output that make24LaddersFromPlanks gets for 28
	 * planks. The single reported slot must hold at least 7.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack make24LaddersFromLogs(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{		
		ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, logWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 7)
			received = inventory.func_70298_a(found, 7);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : logWood)
    		{
    			received = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 7, stack.func_77960_j()));
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
    	return new ItemStack(Blocks.field_150468_ap, 24);
    }
	
	/**
	 * Asks the lot for 28 of each plankWood entry in turn when the one reported slot holds fewer
	 * than 28.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack make24LaddersFromPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 28)
			received = inventory.func_70298_a(found, 28);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			received = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 28, stack.func_77960_j()));
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
    	return new ItemStack(Blocks.field_150468_ap, 24);
    }
	
	/**
	 * Six glass blocks pay for 16 panes; glass_6 is used for both the inventory search and the lot
	 * request.
	 */
	public static ItemStack make16GlassPanesFromGlassBlock(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, glass_6);
		if (received == null)
			received = lot.requestItem(world, pos, glass_6);
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Blocks.field_150410_aZ, 16);
    }
	
	/**
	 * Four planks from one slot or from the lot pay for a single output block.
	 */
	public static ItemStack make1CraftingTableFromPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
    {
    	ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 4)
			received = inventory.func_70298_a(found, 4);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			received = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 4, stack.func_77960_j()));
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;
    	
    	return new ItemStack(Blocks.field_150462_ai);
    }
	
	/**
	 * Three of the book item are fetched before the six planks, so a plank shortfall puts the
	 * books back before returning null.
	 */
	public static ItemStack make1BookshelvesFromPlanks(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
    {
    	ItemStack receivedBooks = UtilInventory.findItem(inventory, book_3);
    	if (receivedBooks == null)
    		receivedBooks = lot.requestItem(world, pos, book_3);
    	
    	if (receivedBooks == null)
    		return null;
    	
		ItemStack receivedPlank = null;
    	int found = UtilInventory.findItemDictionary(inventory, plankWood);
    	if (found >= 0 && inventory.func_70301_a(found).func_190916_E() >= 6)
			receivedPlank = inventory.func_70298_a(found, 6);    	
    	
    	if (receivedPlank == null)
    	{
    		for (ItemStack stack : plankWood)
    		{
    			receivedPlank = lot.requestItem(world, pos, new ItemStack(stack.func_77973_b(), 6, stack.func_77960_j()));
    			if (receivedPlank != null)
    				break;
    		}
    	}
    	
    	if (receivedPlank == null)
    	{
    		UtilInventory.addItemToInventory(inventory, receivedBooks);
    		return null;
    	}
    	
    	return new ItemStack(Blocks.field_150342_X);
    }
	
	/**
	 * Pays one log, then puts it alone in the shared grid to find out which plank item and
	 * metadata it makes. The count is fixed at 4, and the log is given back if the lookup returns
	 * an empty stack.
	 */
	public static ItemStack make4PlanksFromLog(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = null;
    	int found = UtilInventory.findItemDictionary(inventory, logWood);
    	if (found >= 0)
			received = inventory.func_70298_a(found, 1);    	
    	
    	if (received == null)
    	{
    		for (ItemStack stack : logWood)
    		{
    			received = lot.requestItem(world, pos, stack);
    			if (received != null)
    				break;
    		}
    	}
    	
    	if (received == null)
    		return null;	

    	craftMatrix.func_174888_l();
		craftMatrix.func_70299_a(0, received);
		
		ItemStack planks = CraftingManager.func_82787_a(craftMatrix, world);
		if (planks.func_190926_b())
		{
			UtilInventory.addItemToInventory(inventory, received);
			return null;
		}
		
    	return new ItemStack(planks.func_77973_b(), 4, planks.func_77960_j());
    }
	
	/**
	 * Each of these single-ingredient methods builds the same ingredient stack twice, once for the
	 * inventory search and once for the lot request.
	 */
	public static ItemStack make4PumpkinSeedFromPumpkin(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Blocks.field_150423_aK));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Blocks.field_150423_aK));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151080_bb, 4);
    }
	
	public static ItemStack make1MelonSeedFromMelon(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Items.field_151127_ba));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Items.field_151127_ba));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151081_bc, 1);
    }
	
	/**
	 * Three of the ingredient pay for three of the output, requested as one stack of 3.
	 */
	public static ItemStack make3PaperFrom3Reed(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItem(inventory, new ItemStack(Items.field_151120_aE, 3));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Items.field_151120_aE, 3));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151121_aF, 3);
    }
	
	/**
	 * The dye-style methods search with findItemMeta and pass the metadata they need, while the
	 * pumpkin, melon and paper methods above use findItem. The output is a new field_151100_aR
	 * stack at a fixed metadata.
	 */
	public static ItemStack make3WhiteFrom1Bone(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151103_aS));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Items.field_151103_aS));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151100_aR, 3, 15);
    }
	
	public static ItemStack make2RedFrom1Rose(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 4));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 4));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151100_aR, 2, 1);
    }
	
	public static ItemStack make2YellowFrom1Sunflower(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 0));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 0));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151100_aR, 2, 11);
    }	
	
	/**
	 * Two-ingredient pattern: the first field_150398_cm stack (meta 4) is taken before the second
	 * (meta 0) and is put back into the inventory if the second cannot be found.
	 */
	public static ItemStack make4OrangeFrom1Rose1Sunflower(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedRose = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 4));
		if (receivedRose == null)
			receivedRose = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 4));
		
		if (receivedRose == null)
			return null;
		
		ItemStack receivedSunflower = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 0));
		if (receivedSunflower == null)
			receivedSunflower = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 0));
		
		if (receivedSunflower == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedRose);
			return null;
		}
    	
    	return new ItemStack(Items.field_151100_aR, 4, 14);
    }
	
	/**
	 * Both ingredients are field_151100_aR stacks, told apart only by metadata: 4 is taken first
	 * and is put back if 15 is missing.
	 */
	public static ItemStack make2LightblueFrom1Lapis1White(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedLapis = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 4));
		if (receivedLapis == null)
			receivedLapis = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 4));
		
		if (receivedLapis == null)
			return null;
		
		ItemStack receivedWhite = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 15));
		if (receivedWhite == null)
			receivedWhite = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 15));
		
		if (receivedWhite == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedLapis);
			return null;
		}
    	
    	return new ItemStack(Items.field_151100_aR, 2, 12);
    }
	
	/**
	 * The second ingredient is requested as one stack of two at metadata 15, so one
	 * field_151100_aR at metadata 0 plus two at metadata 15 give three at metadata 7.
	 */
	public static ItemStack make3LightgrayFrom1Ink2White(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedInk = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 0));
		if (receivedInk == null)
			receivedInk = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 0));
		
		if (receivedInk == null)
			return null;
		
		ItemStack receivedWhite = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 2, 15));
		if (receivedWhite == null)
			receivedWhite = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 2, 15));
		
		if (receivedWhite == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedInk);
			return null;
		}
		
    	return new ItemStack(Items.field_151100_aR, 3, 7);
    }
	
	public static ItemStack make2CyanFrom1Green1Lapis(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedLapis = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 4));
		if (receivedLapis == null)
			receivedLapis = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 4));
		
		if (receivedLapis == null)
			return null;
		
		ItemStack receivedGreen = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 2));
		if (receivedGreen == null)
			receivedGreen = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 2));
		
		if (receivedGreen == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedLapis);
			return null;
		}
		
    	return new ItemStack(Items.field_151100_aR, 2, 6);
    }
	
	/**
	 * Asks for two of metadata 4 first, then one field_150398_cm at metadata 4; the pair at
	 * metadata 4 is put back if the second ingredient is missing.
	 */
	public static ItemStack make4PurpleFrom1Rose2Lapis(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedLapis = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 2, 4));
		if (receivedLapis == null)
			receivedLapis = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 2, 4));
		
		if (receivedLapis == null)
			return null;
		
		ItemStack receivedRose = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 4));
		if (receivedRose == null)
			receivedRose = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 4));
		
		if (receivedRose == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedLapis);
			return null;
		}
		
    	return new ItemStack(Items.field_151100_aR, 4, 5);
    }
	
	public static ItemStack make2GrayFrom1Ink1White(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedInk = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 0));
		if (receivedInk == null)
			receivedInk = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 0));
		
		if (receivedInk == null)
			return null;
		
		ItemStack receivedWhite = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 15));
		if (receivedWhite == null)
			receivedWhite = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 15));
		
		if (receivedWhite == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedInk);
			return null;
		}
		
    	return new ItemStack(Items.field_151100_aR, 2, 8);
    }
	
	public static ItemStack make2LimeFrom1Green1White(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack receivedGreen = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 2));
		if (receivedGreen == null)
			receivedGreen = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 2));
		
		if (receivedGreen == null)
			return null;
		
		ItemStack receivedWhite = UtilInventory.findItemMeta(inventory, new ItemStack(Items.field_151100_aR, 1, 15));
		if (receivedWhite == null)
			receivedWhite = lot.requestItem(world, pos, new ItemStack(Items.field_151100_aR, 1, 15));
		
		if (receivedWhite == null)
		{
			UtilInventory.addItemToInventory(inventory, receivedGreen);
			return null;
		}
		
    	return new ItemStack(Items.field_151100_aR, 2, 10);
    }
	
	/**
	 * One field_150398_cm at metadata 5 gives two field_151100_aR at metadata 9; no earlier
	 * ingredient exists, so nothing is put back on failure.
	 */
	public static ItemStack make2PinkFrom1Peony(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 5));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 5));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151100_aR, 2, 9);
    }
	
	public static ItemStack make2MagentaFrom1Lilac(World world, BlockPos pos, BlockFounder lot, IInventory inventory)
	{
		ItemStack received = UtilInventory.findItemMeta(inventory, new ItemStack(Blocks.field_150398_cm, 1, 1));
		if (received == null)
			received = lot.requestItem(world, pos, new ItemStack(Blocks.field_150398_cm, 1, 1));
		
		if (received == null)
			return null;
    	
    	return new ItemStack(Items.field_151100_aR, 2, 13);
    }
}
