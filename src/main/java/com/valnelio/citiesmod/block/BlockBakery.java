/*
 * Runs a bakery lot on each random tick. After the parent tick it continues only if the chance or
 * eat gate passes, the world time check passes and the inventory has room. It then moves furnace
 * slot 2 contents into its inventory, keeps slot 0 stocked from a shuffled list of eight-item food
 * stacks and slot 1 stocked with coal or charcoal. Finally it turns three-wheat stacks into bread
 * within a time budget. The busy and complained fields are reset before cookFood and shared with
 * makeBread, so a pass raises at most one shortage complaint, and only when no step made progress.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockBakery extends BlockFounder
{
	private static final ItemStack wheat_3 = new ItemStack(Items.field_151015_O, 3);
	private static final ItemStack coal = new ItemStack(Items.field_151044_h, 1, 0);
	private static final ItemStack charcoal = new ItemStack(Items.field_151044_h, 1, 1);

	/**
	 * These are the candidate furnace inputs, each a stack of eight; cookFood shuffles this list
	 * in place, so its order changes between calls.
	 */
	private List<ItemStack> foods = new ArrayList();

	public BlockBakery()
	{
		super(3, 0, 8);

		func_149663_c("bakerylotblock").setRegistryName("bakerylotblock");

		foods.add(new ItemStack(Items.field_151147_al, 8));
		foods.add(new ItemStack(Items.field_151082_bd, 8));
		foods.add(new ItemStack(Items.field_151076_bf, 8));
		foods.add(new ItemStack(Items.field_151115_aP, 8, 0));
		foods.add(new ItemStack(Items.field_151115_aP, 8, 1));
		foods.add(new ItemStack(Items.field_151174_bG, 8));
		foods.add(new ItemStack(Items.field_179561_bm, 8));
		foods.add(new ItemStack(Items.field_179558_bo, 8));
	}

	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		if (world.func_175640_z(pos)) return;

		super.func_180645_a(world, pos, state, rand);

		// Work goes on if chance exceeds ONCEPERDAY_CHANCE; otherwise eat is called and its result
		// decides, so eat runs only on the low-chance path.
		if (chance > ONCEPERDAY_CHANCE || eat(world, pos, 1, 0)) {}
		else
		{
			return;
		}
		// Only times whose remainder modulo 24000 is below 18000 pass: 30000 gives 6000 and
		// continues, while 42000 gives 18000 and returns.
		if (world.func_72820_D() % 24000L < 18000L) {}
		else
		{
			return;
		}
		// A full inventory ends the pass before the flags are reset, so no furnace is emptied or
		// refilled on that tick.
		if (UtilInventory.isSlotsFull(inventory))
		{
			if (showInventoryFullMsg) complain(world, "tile.founder.msg.full");
			return;
		}

		findFurnace(world);

		// Both flags start false so later steps can tell whether anything happened this pass; any
		// success sets busy and silences later complaints.
		complained = false;
		busy = false;

		cookFood(world, pos);
		// With PLAYER_CRAFT_TASK_TIME times taskTimeModifier equal to 20, the budget goes 61.44,
		// 41.44, 21.44, 1.44, -18.56, making four breads.
		makeBread(world, pos, 61.442997f);
	}

	public boolean canContain(IFounder block)
	{
		return true;
	}

	public boolean canBeContainedIn(IFounder block)
	{
		return block.isBuilding();
	}

	private void cookFood(World world, BlockPos pos)
	{
		// Each result stays SUCCESS unless some furnace could not be supplied; the failure from
		// the last such furnace is the one reported.
		TransactionResult lastFoodResult = TransactionResult.SUCCESS;
		TransactionResult lastFuelResult = TransactionResult.SUCCESS;

		for (int i = 0; i < furnaces.size(); i++)
		{
			TileEntityFurnace furnace = furnaces.get(i);

			if ((!furnace.func_70301_a(2).func_190926_b()) && (!UtilInventory.isSlotsFull(inventory)))
			{
				ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());

				addItemToInventory(stack, coinPouch);

				busy = true;
			}
			// Slots are refilled only when func_145950_i is false; otherwise the furnace counts as
			// work in progress.
			if (!furnace.func_145950_i())
			{
				ItemStack received;
				if (furnace.func_70301_a(0).func_190926_b())
				{
					received = null;

					// For each food in shuffled order, the inventory is checked first and then a
					// request is made, so an obtainable food early in the order wins over a
					// stocked food later in it.
					Collections.shuffle(foods, world.field_73012_v);

					for (int n = 0; n < foods.size(); n++)
					{
						received = UtilInventory.findItemMeta(inventory, foods.get(n));

						if (received == null)
						{
							received = requestItem(world, pos, foods.get(n));
						}
						if (received == null) {}
						else
						{
							furnace.func_70299_a(0, received);

							busy = true;

							break;
						}
					}
					// received is null here only if every food failed, and lastResult is copied as
					// the food failure.
					if (received == null) {
						lastFoodResult = lastResult;
					}
				}
				if (furnace.func_70301_a(1).func_190926_b())
				{
					// Fuel is looked up in the inventory as either coal or charcoal, then
					// requested as coal, then as charcoal.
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
		// The food complaint is checked before the fuel complaint, and neither fires if any
		// furnace set busy this pass.
		if ((lastFoodResult != TransactionResult.SUCCESS) && (!complained) && (!busy))
		{
			complainResult(world, lastFoodResult, "tile.founder.food.cook");

			complained = true;
		}
		if ((lastFuelResult != TransactionResult.SUCCESS) && (!complained) && (!busy))
		{
			complainResult(world, lastFuelResult, Items.field_151044_h.func_77658_a() + ".name");

			complained = true;
		}
	}

	private void makeBread(World world, BlockPos pos, float amount)
	{
		while (amount > 0)
		{
			// Each bread needs inventory room and one three-wheat stack, taken from the inventory
			// or requested; a failed request ends the loop.
			if (UtilInventory.isSlotsFull(inventory)) return;

			ItemStack received = UtilInventory.findItem(inventory, wheat_3);
			if (received == null) {
				received = requestItem(world, pos, wheat_3);
			}
			if (received == null)
			{
				if ((!complained) && (!busy))
				{
					complainResult(world, lastResult, Items.field_151015_O.func_77658_a() + ".name");

					complained = true;
				}
				return;
			}
			addItemToInventory(new ItemStack(Items.field_151025_P, 1), coinPouch);

			busy = true;

			amount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier;
		}
	}
}
