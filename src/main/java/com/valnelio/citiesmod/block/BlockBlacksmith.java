/*
 * Runs a blacksmith lot on each random tick, gated like other lots by chance or eat, a world time
 * check and inventory room. It empties furnace slot 2 into its inventory, restocks slot 0 with
 * eight-ore stacks and slot 1 with coal or charcoal, then tries the four tools in id order. Last,
 * it turns nine-ingot stacks into blocks within a time budget. The busy and complained fields are
 * reset before these steps; each step reads them to see whether earlier steps made progress, which
 * limits a pass to one shortage complaint. Ingots taken from the lot's own inventory are charged
 * to coinPouch at market price unless expertMode is on.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBlacksmith extends BlockFounder
{
	private static final ItemStack ironOre_8 = new ItemStack(Blocks.field_150366_p, 8);
	private static final ItemStack ironIngot_9 = new ItemStack(Items.field_151042_j, 9);
	private static final ItemStack coal = new ItemStack(Items.field_151044_h, 1, 0);
	private static final ItemStack charcoal = new ItemStack(Items.field_151044_h, 1, 1);

	public BlockBlacksmith()
	{
		super(3, 0, 8);

		func_149663_c("blacksmithlotblock").setRegistryName("blacksmithlotblock");
	}

	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		if (world.func_175640_z(pos)) return;

		super.func_180645_a(world, pos, state, rand);

		// eat is called only when chance does not exceed ONCEPERDAY_CHANCE, and a false result
		// ends the pass.
		if (chance > ONCEPERDAY_CHANCE || eat(world, pos, 1, 0)) {}
		else
		{
			return;
		}
		// A time of 30000 leaves 6000 and continues; a time of 42000 leaves 18000 and returns.
		if (world.func_72820_D() % 24000L < 18000L) {}
		else
		{
			return;
		}
		// Returning here leaves busy and complained as the previous pass set them.
		if (UtilInventory.isSlotsFull(inventory))
		{
			if (showInventoryFullMsg) complain(world, "tile.founder.msg.full");
			return;
		}

		findFurnace(world);

		complained = false;
		busy = false;

		smeltOre(world, pos);
		// Each tool call runs on its own, so a shortage for one tool does not stop the next; once
		// a complaint is made, later failures stay silent.
		makeTool(world, pos, 0);
		makeTool(world, pos, 1);
		makeTool(world, pos, 2);
		makeTool(world, pos, 3);
		// With PLAYER_CRAFT_TASK_TIME times taskTimeModifier equal to 20, the budget goes 51.20,
		// 31.20, 11.20, -8.80, making three blocks.
		makeIronBlocks(world, pos, 51.2025f);
	}

	public boolean canContain(IFounder block)
	{
		return true;
	}

	public boolean canBeContainedIn(IFounder block)
	{
		return block.isBuilding();
	}

	public IFounder.DistributorPriority getDistributorPriority()
	{
		return IFounder.DistributorPriority.PRIORITY_2;
	}

	private void smeltOre(World world, BlockPos pos)
	{
		// These stay SUCCESS unless a furnace could not be supplied; the last failure across all
		// furnaces is the one reported.
		TransactionResult lastOreResult = TransactionResult.SUCCESS;
		TransactionResult lastFuelResult = TransactionResult.SUCCESS;

		for (int i = 0; i < furnaces.size(); i++)
		{
			TileEntityFurnace furnace = furnaces.get(i);

			// Slot 2 is emptied into the inventory only while there is room, taking its whole
			// count.
			if ((!furnace.func_70301_a(2).func_190926_b()) && (!UtilInventory.isSlotsFull(inventory)))
			{
				ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());

				addItemToInventory(stack, coinPouch);

				busy = true;
			}
			if (!furnace.func_145950_i())
			{
				ItemStack received;
				if (furnace.func_70301_a(0).func_190926_b())
				{
					// Ore is looked for in the inventory first, then requested; on failure
					// lastResult is copied as the ore failure.
					received = UtilInventory.findItem(inventory, ironOre_8);
					if (received == null) {
						received = requestItem(world, pos, ironOre_8);
					}
					if (received == null) {
						lastOreResult = lastResult;
					} else {
						furnace.func_70299_a(0, received);

						busy = true;
					}
				}
				if (furnace.func_70301_a(1).func_190926_b())
				{
					// Fuel is looked up as either coal or charcoal, then requested as coal, then
					// as charcoal.
					received = UtilInventory.findItemsMeta(inventory, coal, charcoal);
					if (received == null) {
						received = requestItem(world, pos, coal);
					}
					if (received == null) {
						received = requestItem(world, pos, charcoal);
					}
					if (received == null) {
						lastFuelResult = lastResult;
					} else {
						furnace.func_70299_a(1, received);

						busy = true;
					}
				}
			}
			else
			{
				busy = true;
			}
		}
		// Ore is reported before fuel, and neither is reported if any furnace set busy this pass.
		if ((lastOreResult != TransactionResult.SUCCESS) && (!complained) && (!busy))
		{
			complainResult(world, lastOreResult, Blocks.field_150366_p.func_149739_a() + ".name");

			complained = true;
		}
		if ((lastFuelResult != TransactionResult.SUCCESS) && (!complained) && (!busy))
		{
			complainResult(world, lastFuelResult, Items.field_151044_h.func_77658_a() + ".name");

			complained = true;
		}
	}

	/**
	 * id = 0 - shovel
	 * id = 1 - axe
	 * id = 2 - pickaxe
	 * id = 3 - hoe
	 */
	private boolean makeTool(World world, BlockPos pos, int id)
	{
		// A full inventory, or a tool of this kind already present (findItem returning an index of
		// zero or more), returns false before any material is used.
		if (UtilInventory.isSlotsFull(inventory)) return false;
		switch (id)
		{
		case 0:
			if (UtilInventory.findItem(inventory, Items.field_151037_a) >= 0) return false;
			break;
		case 1:
			if (UtilInventory.findItem(inventory, Items.field_151036_c) >= 0) return false;
			break;
		case 2:
			if (UtilInventory.findItem(inventory, Items.field_151035_b) >= 0) return false;
			break;
		case 3:
			if (UtilInventory.findItem(inventory, Items.field_151019_K) >= 0) { return false;
			}
			break;
		}

		ItemStack stack;
		// Two sticks come from the inventory, or else from make8SticksFromLog, whose stack is
		// split so two are used and any remainder goes back into the inventory.
		ItemStack receivedSticks = UtilInventory.findItem(inventory, new ItemStack(Items.field_151055_y, 2));
		if (receivedSticks == null)
		{
			stack = AutoRecipes.make8SticksFromLog(world, pos, this, inventory);
			if (stack != null)
			{
				receivedSticks = stack.func_77979_a(2);
				if (stack.func_190916_E() > 0)
				{
					UtilInventory.addItemToInventory(inventory, stack);
				}
			}
		}
		// A missing stick supply is reported as a log shortage with lastResult rather than a fixed
		// failure code.
		if (receivedSticks == null)
		{
			if ((!complained) && (!busy))
			{
				complainResult(world, lastResult, "tile.log.name");

				complained = true;
			}
			return false;
		}
		// Ingots needed per tool: one for id 0, three for ids 1 and 2, and two for id 3.
		ItemStack receivedIron = null;
		switch (id)
		{
		case 0:
			receivedIron = UtilInventory.findItem(inventory, new ItemStack(Items.field_151042_j, 1));
			if (receivedIron == null)
			{
				receivedIron = requestItem(world, pos, new ItemStack(Items.field_151042_j, 1));
				// If the request fails, the sticks are put back so they are not lost, and
				// FAIL_ITEM_NOT_AVAILABLE is reported.
				if (receivedIron == null)
				{
					UtilInventory.addItemToInventory(inventory, receivedSticks);
					if ((!complained) && (!busy))
					{
						complainResult(world, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, Items.field_151042_j.func_77658_a() + ".name");

						complained = true;
					}
					return false;
				}
			}
			else if ((coinPouch != null) && (!expertMode))
			{
				// The value from func_82838_A drops by price times count, floored at zero, and is
				// written back: 12 with price 5 for 3 ingots gives 0. Requested ingots are not
				// charged here.
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(receivedIron) * receivedIron.func_190916_E()));
			}

			addItemToInventory(new ItemStack(Items.field_151037_a), coinPouch);

			busy = true;
			break;
		case 1:
			receivedIron = UtilInventory.findItem(inventory, new ItemStack(Items.field_151042_j, 3));
			if (receivedIron == null)
			{
				receivedIron = requestItem(world, pos, new ItemStack(Items.field_151042_j, 3));
				// Same failure path as id 0: the sticks go back to the inventory before any
				// complaint.
				if (receivedIron == null)
				{
					UtilInventory.addItemToInventory(inventory, receivedSticks);
					if ((!complained) && (!busy))
					{
						complainResult(world, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, Items.field_151042_j.func_77658_a() + ".name");

						complained = true;
					}
					return false;
				}
			}
			else if ((coinPouch != null) && (!expertMode))
			{
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(receivedIron) * receivedIron.func_190916_E()));
			}

			addItemToInventory(new ItemStack(Items.field_151036_c), coinPouch);

			busy = true;
			break;
		case 2:
			receivedIron = UtilInventory.findItem(inventory, new ItemStack(Items.field_151042_j, 3));
			if (receivedIron == null)
			{
				receivedIron = requestItem(world, pos, new ItemStack(Items.field_151042_j, 3));
				if (receivedIron == null)
				{
					UtilInventory.addItemToInventory(inventory, receivedSticks);
					if ((!complained) && (!busy))
					{
						complainResult(world, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, Items.field_151042_j.func_77658_a() + ".name");

						complained = true;
					}
					return false;
				}
			}
			else if ((coinPouch != null) && (!expertMode))
			{
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(receivedIron) * receivedIron.func_190916_E()));
			}

			addItemToInventory(new ItemStack(Items.field_151035_b), coinPouch);

			busy = true;
			break;
		case 3:
			receivedIron = UtilInventory.findItem(inventory, new ItemStack(Items.field_151042_j, 2));
			if (receivedIron == null)
			{
				receivedIron = requestItem(world, pos, new ItemStack(Items.field_151042_j, 2));
				if (receivedIron == null)
				{
					UtilInventory.addItemToInventory(inventory, receivedSticks);
					if ((!complained) && (!busy))
					{
						complainResult(world, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, Items.field_151042_j.func_77658_a() + ".name");

						complained = true;
					}
					return false;
				}
			}
			else if ((coinPouch != null) && (!expertMode))
			{
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(receivedIron) * receivedIron.func_190916_E()));
			}

			addItemToInventory(new ItemStack(Items.field_151019_K), coinPouch);

			busy = true;
			break;
		}
		// true means exactly one tool was added this call.
		return true;
	}

	private void makeIronBlocks(World world, BlockPos pos, float amount)
	{
		while (amount > 0)
		{
			// Each block needs room and one nine-ingot stack; ingots from the inventory are
			// charged to coinPouch as in makeTool, while requested ones are not.
			if (UtilInventory.isSlotsFull(inventory)) return;

			ItemStack received = UtilInventory.findItem(inventory, ironIngot_9);
			if (received == null)
			{
				received = requestItem(world, pos, ironIngot_9);
				if (received == null)
				{
					// A failed request ends the loop, and a complaint is made only if nothing else
					// happened this pass.
					if ((!complained) && (!busy))
					{
						complainResult(world, TransactionResult.FAIL_ITEM_NOT_AVAILABLE, Items.field_151042_j.func_77658_a() + ".name");

						complained = true;
					}
					return;
				}
			}
			else if ((coinPouch != null) && (!expertMode))
			{
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(received) * received.func_190916_E()));
			}

			addItemToInventory(new ItemStack(Blocks.field_150339_S), coinPouch);

			busy = true;

			amount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier;
		}
	}
}
