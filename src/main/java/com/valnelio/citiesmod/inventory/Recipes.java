/*
 * Static crafting helpers that each gather a fixed set of input stacks and, on success, return a
 * newly built output stack. Every method first looks in the given IInventory through a
 * UtilInventory lookup. Only when that lookup returns null does it ask the BlockFounder with
 * requestItem, trying one metadata variant after another until a non-null stack comes back. A null
 * at any stage makes the method return null. Two-input methods fetch the first input, then the
 * second, and if the second cannot be got they pass the first to addItemToInventory before
 * returning null.
 */
package com.valnelio.citiesmod.inventory;

import com.valnelio.citiesmod.block.BlockFounder;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Holds only static members and is never instantiated; the template stacks below are single
 * instances shared by every call.
 */
public final class Recipes
{
	/**
	 * Pair of 8-count stacks of the same item that differ only in metadata, 0 and 1;
	 * makeTorchesFromCoalAndLogs searches inv for either and asks the founder for metadata 0
	 * before metadata 1.
	 */
	private static final ItemStack coal_8 = new ItemStack(Items.field_151044_h, 8, 0);
	private static final ItemStack charcoal_8 = new ItemStack(Items.field_151044_h, 8, 1);

	/**
	 * Same item and metadata split as coal_8 and charcoal_8 but with a count of 2, used by
	 * makeTorchesFromCoalAndPlanks.
	 */
	private static final ItemStack coal_2 = new ItemStack(Items.field_151044_h, 2, 0);
	private static final ItemStack charcoal_2 = new ItemStack(Items.field_151044_h, 2, 1);

	/**
	 * Count-1 templates of the two log blocks, built without a metadata argument; only the
	 * inventory lookups use them, while the founder fallbacks build per-metadata stacks inline.
	 */
	private static final ItemStack log = new ItemStack(Item.func_150898_a(Blocks.field_150364_r));
	private static final ItemStack log2 = new ItemStack(Item.func_150898_a(Blocks.field_150363_s));

	/**
	 * Count-5 log templates for the inventory lookup in makeFenceFromLogs.
	 */
	private static final ItemStack log_5 = new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 5);
	private static final ItemStack log2_5 = new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 5);

	/**
	 * Count-7 log templates for the inventory lookup in makeLaddersFromLogs.
	 */
	private static final ItemStack log_7 = new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 7);
	private static final ItemStack log2_7 = new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 7);

	/**
	 * Count-6 templates for the two stair recipes, passed unchanged to both the inventory lookup
	 * and the founder.
	 */
	private static final ItemStack stonebrick_6 = new ItemStack(Item.func_150898_a(Blocks.field_150417_aV), 6);
	private static final ItemStack quartzblock_6 = new ItemStack(Item.func_150898_a(Blocks.field_150371_ca), 6);

	/**
	 * Count-1 template for makeQuartzSlabFromQuartzblock; quartzblock_6 above is the same block
	 * with count 6.
	 */
	private static final ItemStack quartzblock = new ItemStack(Item.func_150898_a(Blocks.field_150371_ca));

	/**
	 * Count-1 input of makeCobblestoneSlabFromCobblestone.
	 */
	private static final ItemStack cobblestone = new ItemStack(Item.func_150898_a(Blocks.field_150347_e));

	/**
	 * Count-6 input of makeGlassPanesFromGlassBlock.
	 */
	private static final ItemStack glass_6 = new ItemStack(Item.func_150898_a(Blocks.field_150359_w), 6);

	/**
	 * Count-3 first input of makeBookshelvesFromPlanks.
	 */
	private static final ItemStack book_3 = new ItemStack(Items.field_151122_aG, 3);

	/**
	 * Private so no instance can be created; every member is reached statically.
	 */
	private Recipes()
	{
		;
	}

	/**
	 * Needs one log from inv or the founder; the received stack is only checked for null, so
	 * whichever variant arrives the result is 8 of Items.field_151055_y.
	 */
	public static ItemStack makeSticksFromLog(final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItems(inv, log, log2);

		if (received == null)
		{
			// Founder fallback tries field_150364_r metadata 0 through 3, then field_150363_s
			// metadata 0 and 1; the first non-null answer ends the chain, so at most six requests
			// are made.
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 0));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 1));

								if (received == null)
								{
									// Only one input is involved, so unlike the two-input recipes
									// there is nothing to pass back to inv before returning null.
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Items.field_151055_y, 8);
	}

	/**
	 * Two inputs in fixed order, coal first and then a log; the result is 32 of field_150478_aa
	 * whichever variants were obtained.
	 */
	public static ItemStack makeTorchesFromCoalAndLogs(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		// Coal lookup uses findItemsMeta with the metadata-0 and metadata-1 templates, whereas the
		// log lookup below uses findItems.
		ItemStack receivedCoal = UtilInventory.findItemsMeta(inv, coal_8, charcoal_8);

		if (receivedCoal == null)
		{
			receivedCoal = founder.requestItem(world, pos, coal_8);

			if (receivedCoal == null)
			{
				receivedCoal = founder.requestItem(world, pos, charcoal_8);

				if (receivedCoal == null)
				{
					// No log has been fetched yet, so a coal failure can return straight away.
					return null;
				}
			}
		}

		// The log search only starts once coal is held, so every failure from here on has to hand
		// the coal back.
		ItemStack receivedLogs = UtilInventory.findItems(inv, log, log2);

		if (receivedLogs == null)
		{
			// Same six-step variant chain as makeSticksFromLog: field_150364_r metadata 0 to 3,
			// then field_150363_s metadata 0 and 1.
			receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 0));

			if (receivedLogs == null)
			{
				receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 1));

				if (receivedLogs == null)
				{
					receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 2));

					if (receivedLogs == null)
					{
						receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 3));

						if (receivedLogs == null)
						{
							receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 0));

							if (receivedLogs == null)
							{
								receivedLogs = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 1));

								if (receivedLogs == null)
								{
									// The coal goes into inv whether it came from inv or from the
									// founder, then null is returned.
									UtilInventory.addItemToInventory(inv, receivedCoal);
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150478_aa), 32);
	}

	/**
	 * Same two-stage shape as the log version but with 2 coal and one plank as inputs and 8 of
	 * field_150478_aa as output.
	 */
	public static ItemStack makeTorchesFromCoalAndPlanks(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack receivedCoal = UtilInventory.findItemsMeta(inv, coal_2, charcoal_2);

		if (receivedCoal == null)
		{
			receivedCoal = founder.requestItem(world, pos, coal_2);

			if (receivedCoal == null)
			{
				receivedCoal = founder.requestItem(world, pos, charcoal_2);

				if (receivedCoal == null)
				{
					return null;
				}
			}
		}

		// Inventory lookup uses a count-1 field_150344_f template with metadata 0; the founder
		// fallback then walks metadata 0 to 5.
		ItemStack receivedPlank = UtilInventory.findItem(inv, new ItemStack(Item.func_150898_a(Blocks.field_150344_f)));

		if (receivedPlank == null)
		{
			receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 0));

			if (receivedPlank == null)
			{
				receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 1));

				if (receivedPlank == null)
				{
					receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 2));

					if (receivedPlank == null)
					{
						receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 3));

						if (receivedPlank == null)
						{
							receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 4));

							if (receivedPlank == null)
							{
								receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 5));

								if (receivedPlank == null)
								{
									// Plank search failed after coal was obtained, so the coal is
									// passed to addItemToInventory before giving up.
									UtilInventory.addItemToInventory(inv, receivedCoal);
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150478_aa), 8);
	}

	/**
	 * Single-input recipe: stonebrick_6 in, 4 of field_150390_bg out.
	 */
	public static ItemStack makeStonebrickStairsFromStonebrick(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, stonebrick_6);

		if (received == null)
		{
			received = founder.requestItem(world, pos, stonebrick_6);

			if (received == null)
			{
				return null;
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150390_bg), 4);
	}

	/**
	 * Single-input recipe: quartzblock_6 in, 4 of field_150370_cb out.
	 */
	public static ItemStack makeQuartzStairsFromQuartzblock(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, quartzblock_6);

		if (received == null)
		{
			received = founder.requestItem(world, pos, quartzblock_6);

			if (received == null)
			{
				return null;
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150370_cb), 4);
	}

	/**
	 * One cobblestone yields 2 field_150333_U with metadata 3; makeSlabsFromBlocks maps that same
	 * metadata 3 back to field_150347_e, the block in the cobblestone template.
	 */
	public static ItemStack makeCobblestoneSlabFromCobblestone(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, cobblestone);

		if (received == null)
		{
			received = founder.requestItem(world, pos, cobblestone);

			if (received == null)
			{
				return null;
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150333_U), 2, 3);
	}

	/**
	 * One quartz block yields 2 field_150333_U with metadata 7, the metadata that
	 * makeSlabsFromBlocks maps to field_150371_ca.
	 */
	public static ItemStack makeQuartzSlabFromQuartzblock(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, quartzblock);

		if (received == null)
		{
			received = founder.requestItem(world, pos, quartzblock);

			if (received == null)
			{
				return null;
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150333_U), 2, 7);
	}

	/**
	 * Generic slab recipe: works out the source block and its metadata from the requested slab
	 * item and meta, fetches that block, and returns 2 of the caller's item and meta.
	 */
	public static ItemStack makeSlabsFromBlocks(
			final World world, final BlockPos pos, final Item item, final int meta, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received;

		Item block = null;
		int blockMeta = 0;

		// For field_150333_U the meta alone picks the source block while blockMeta stays 0; for
		// example meta 5 selects field_150417_aV.
		if (item == Item.func_150898_a(Blocks.field_150333_U))
		{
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
		{
			// Each of these two items maps to one fixed block with blockMeta 0, so the incoming
			// meta only shows up in the output stack.
			block = Item.func_150898_a(Blocks.field_180395_cM);
		}
		else if (item == Item.func_150898_a(Blocks.field_185771_cX))
		{
			block = Item.func_150898_a(Blocks.field_185767_cT);
		}
		else
		{
			// Any other item is treated as plank-based: blockMeta copies meta, so a request with
			// meta 2 looks for field_150344_f metadata 2.
			block = Item.func_150898_a(Blocks.field_150344_f);
			blockMeta = meta;
		}

		// The inventory lookup asks for at least 2 of the block, while the founder fallback
		// requests a count-1 stack; both paths lead to the same 2-item output.
		received = UtilInventory.findItemMetaWithMin(inv, 2, new ItemStack(block, 1, blockMeta));

		if (received == null)
		{
			received = founder.requestItem(world, pos, new ItemStack(block, 1, blockMeta));

			if (received == null)
			{
				return null;
			}
		}

		// Output keeps the caller's item and meta, e.g. field_150333_U with meta 3 yields 2 of
		// field_150333_U metadata 3.
		return new ItemStack(item, 2, meta);
	}

	/**
	 * Five logs give 12 fences whose block follows the log variant actually received.
	 */
	public static ItemStack makeFenceFromLogs(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItems(inv, log_5, log2_5);

		if (received == null)
		{
			// Count-5 requests in the usual order: field_150364_r metadata 0 to 3, then
			// field_150363_s metadata 0 and 1.
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 5, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 5, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 5, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 5, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 5, 0));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 5, 1));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		// field_150364_r metadata 0 to 3 maps to field_180407_aO, field_180408_aP, field_180404_aQ
		// and field_180403_aR; field_150363_s metadata 0 and 1 map to field_180405_aT and
		// field_180406_aS.
		if (received.func_77973_b() == Item.func_150898_a(Blocks.field_150364_r))
		{
			switch (received.func_77960_j())
			{
			case 0:
				return new ItemStack(Item.func_150898_a(Blocks.field_180407_aO), 12);
			case 1:
				return new ItemStack(Item.func_150898_a(Blocks.field_180408_aP), 12);
			case 2:
				return new ItemStack(Item.func_150898_a(Blocks.field_180404_aQ), 12);
			case 3:
				return new ItemStack(Item.func_150898_a(Blocks.field_180403_aR), 12);
			}
		}
		else if (received.func_77973_b() == Item.func_150898_a(Blocks.field_150363_s))
		{
			switch (received.func_77960_j())
			{
			case 0:
				return new ItemStack(Item.func_150898_a(Blocks.field_180405_aT), 12);
			case 1:
				return new ItemStack(Item.func_150898_a(Blocks.field_180406_aS), 12);
			}
		}

		// Reached for any item and metadata pair not listed in the switches above.
		return null;
	}

	/**
	 * Five planks of one metadata give 3 fences; the switch on the received metadata picks the
	 * fence block, e.g. metadata 4 gives field_180405_aT.
	 */
	public static ItemStack makeFenceFromPlanks(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		// The inventory template carries metadata 0, while the founder fallback walks metadata 0
		// to 5 with count 5.
		ItemStack received = UtilInventory.findItem(inv, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5));

		if (received == null)
		{
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 4));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 5, 5));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		// Only metadata is checked here, since every path above yields field_150344_f; the six
		// cases use the same fence blocks as makeFenceFromLogs.
		switch (received.func_77960_j())
		{
		case 0:
			return new ItemStack(Item.func_150898_a(Blocks.field_180407_aO), 3);
		case 1:
			return new ItemStack(Item.func_150898_a(Blocks.field_180408_aP), 3);
		case 2:
			return new ItemStack(Item.func_150898_a(Blocks.field_180404_aQ), 3);
		case 3:
			return new ItemStack(Item.func_150898_a(Blocks.field_180403_aR), 3);
		case 4:
			return new ItemStack(Item.func_150898_a(Blocks.field_180405_aT), 3);
		case 5:
			return new ItemStack(Item.func_150898_a(Blocks.field_180406_aS), 3);
		}

		return null;
	}

	/**
	 * Seven logs of any variant give 24 of field_150468_ap; the received stack is only checked for
	 * null.
	 */
	public static ItemStack makeLaddersFromLogs(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItems(inv, log_7, log2_7);

		if (received == null)
		{
			// Count-7 requests in the same field_150364_r then field_150363_s order as the other
			// log recipes.
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 7, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 7, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 7, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 7, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 7, 0));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 7, 1));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150468_ap), 24);
	}

	/**
	 * 28 planks of any metadata 0 to 5 give 24 of field_150468_ap, the same output as
	 * makeLaddersFromLogs.
	 */
	public static ItemStack makeLaddersFromPlanks(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28));

		if (received == null)
		{
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 4));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 28, 5));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150468_ap), 24);
	}

	/**
	 * Single-input recipe: glass_6 in, 16 of field_150410_aZ out.
	 */
	public static ItemStack makeGlassPanesFromGlassBlock(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, glass_6);

		if (received == null)
		{
			received = founder.requestItem(world, pos, glass_6);

			if (received == null)
			{
				return null;
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150410_aZ), 16);
	}

	/**
	 * Four planks of any metadata 0 to 5 give one field_150462_ai; the plank variant is not
	 * checked.
	 */
	public static ItemStack makeCraftingTableFromPlanks(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItem(inv, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4));

		if (received == null)
		{
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 4));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 5));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150462_ai));
	}

	/**
	 * Books are fetched before planks, so a later plank failure has to hand the book stack back;
	 * the result is one field_150342_X.
	 */
	public static ItemStack makeBookshelvesFromPlanks(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack receivedBooks = UtilInventory.findItem(inv, book_3);

		if (receivedBooks == null)
		{
			receivedBooks = founder.requestItem(world, pos, book_3);

			if (receivedBooks == null)
			{
				return null;
			}
		}

		// Six planks are looked up in inv with metadata 0, then requested from the founder with
		// metadata 0 to 5.
		ItemStack receivedPlank = UtilInventory.findItem(inv, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6));

		if (receivedPlank == null)
		{
			receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 0));

			if (receivedPlank == null)
			{
				receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 1));

				if (receivedPlank == null)
				{
					receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 2));

					if (receivedPlank == null)
					{
						receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 3));

						if (receivedPlank == null)
						{
							receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 4));

							if (receivedPlank == null)
							{
								receivedPlank = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 6, 5));

								if (receivedPlank == null)
								{
									// Books are returned to inv whether they came from inv or from
									// the founder.
									UtilInventory.addItemToInventory(inv, receivedBooks);
									return null;
								}
							}
						}
					}
				}
			}
		}

		return new ItemStack(Item.func_150898_a(Blocks.field_150342_X));
	}

	/**
	 * One log gives 4 of field_150344_f, with the plank metadata set by which log variant was
	 * received.
	 */
	public static ItemStack makePlanksFromLogs(
			final World world, final BlockPos pos, final BlockFounder founder, final IInventory inv)
	{
		ItemStack received = UtilInventory.findItems(inv, log, log2);

		if (received == null)
		{
			received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 0));

			if (received == null)
			{
				received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 1));

				if (received == null)
				{
					received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 2));

					if (received == null)
					{
						received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, 3));

						if (received == null)
						{
							received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 0));

							if (received == null)
							{
								received = founder.requestItem(world, pos, new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, 1));

								if (received == null)
								{
									return null;
								}
							}
						}
					}
				}
			}
		}

		// field_150364_r keeps its metadata, so metadata 2 gives planks metadata 2; any other item
		// goes to the else branch, where metadata is shifted by 4, so field_150363_s metadata 1
		// gives planks metadata 5.
		if (received.func_77973_b() == Item.func_150898_a(Blocks.field_150364_r))
		{
			switch (received.func_77960_j())
			{
			case 0:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 0);
			case 1:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 1);
			case 2:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 2);
			case 3:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 3);
			}
		}
		else
		{
			switch (received.func_77960_j())
			{
			case 0:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 4);
			case 1:
				return new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 4, 5);
			}
		}

		// Reached when the received metadata matches none of the listed cases.
		return null;
	}
}
