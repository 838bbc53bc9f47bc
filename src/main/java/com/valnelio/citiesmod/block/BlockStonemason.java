/*
 * Turns stone, cobblestone and sand inputs into finished stone blocks on a lot block's updates.
 * The overridden hook returns early when the position is powered and otherwise runs the parent
 * update. It then checks the inherited chance or a successful eat() call, and the time of day. If
 * both pass, it locates furnaces, tends them with smeltStone and then runs craftStone. Both steps
 * share the inherited inventory, coinPouch, lastResult and the busy and complained flags. These
 * flags are reset just before smeltStone, so the two steps together raise at most one complaint
 * per update.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class BlockStonemason extends BlockFounder {

	/**
	 * These are template stacks for lookups and requests. The count is what is asked for, and the
	 * third argument is the metadata the meta-aware lookups match.
	 */
	private static final ItemStack sand_4 = new ItemStack(Blocks.field_150354_m, 4);
	private static final ItemStack rawStone_4 = new ItemStack(Blocks.field_150348_b, 4, 0);
	private static final ItemStack rawGranite_4 = new ItemStack(Blocks.field_150348_b, 4, 1);
	private static final ItemStack rawDiorite_4 = new ItemStack(Blocks.field_150348_b, 4, 3);
	private static final ItemStack rawAndesite_4 = new ItemStack(Blocks.field_150348_b, 4, 5);
	private static final ItemStack cobblestone_8 = new ItemStack(Blocks.field_150347_e, 8);
	private static final ItemStack coal = new ItemStack(Items.field_151044_h, 1, 0); // 1:charcoal
	private static final ItemStack charcoal = new ItemStack(Items.field_151044_h, 1, 1);

	public BlockStonemason() {
		super(3, 0, 8);
		this.func_149663_c("stonemasonlotblock");
		this.setRegistryName("stonemasonlotblock");
	}
	
	@Override
	public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand) {
		// A powered block does no work
		if (worldIn.func_175640_z(pos)) return;

		super.func_180645_a(worldIn, pos, state, rand);
		
		// chance, ONCEPERDAY_CHANCE and eat() are inherited. When the chance check fails,
		// eat(worldIn, pos, 1, 0f) must succeed before any work runs.
		if (chance > ONCEPERDAY_CHANCE || eat(worldIn, pos, 1, 0f)) {
			// Day time wraps every 24000 ticks. For example, a time of 30000 gives 6000 and work
			// runs, while 42500 gives 18500 and nothing is done.
			if (worldIn.func_72820_D() % 24000L < 18000L) { // Work only before tick 18000 of the day
			
				// A full inventory ends the update before any furnace is touched. The flags are
				// not reset in this case.
				if (UtilInventory.isSlotsFull(inventory)) {
					if (showInventoryFullMsg) {
						complain(worldIn, "tile.founder.msg.full");
					}
					return;
				}

				// findFurnace must run before smeltStone, which walks the inherited furnaces list.
				findFurnace(worldIn);

				complained = false;
				busy = false;
				smeltStone(worldIn, pos);
				
				// The number is a work budget for craftStone. Each productive round subtracts
				// PLAYER_CRAFT_TASK_TIME * taskTimeModifier from it.
				craftStone(worldIn, pos, 61.442997f);
			}
		}
	}

	@Override
	public boolean canContain(IFounder block) { return true; }

	@Override
	public boolean canBeContainedIn(IFounder block) { return block.isBuilding(); }

	/**
	 * For each furnace, this moves any output into inventory. If func_145950_i() is false, it
	 * fills an empty fuel slot and an empty input slot, taking each item from inventory first and
	 * by request otherwise.
	 */
	private void smeltStone(World worldIn, BlockPos pos) {
		// Both results start as SUCCESS, so a complaint is raised only if some furnace failed to
		// get fuel or cobblestone. Each failure copies the inherited lastResult, so the last
		// failing furnace decides the message.
		TransactionResult lastCobbleResult = TransactionResult.SUCCESS;
		TransactionResult lastFuelResult = TransactionResult.SUCCESS;
		for (int i = 0; i < furnaces.size(); i++) {
			TileEntityFurnace furnace = furnaces.get(i);
			// Slot 2 is emptied only while the inventory has a free slot, and its whole count is
			// removed.
			if (!furnace.func_70301_a(2).func_190926_b() && !UtilInventory.isSlotsFull(inventory)) {
				ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());
				addItemToInventory(stack, coinPouch);
				busy = true;
			}
			if (!furnace.func_145950_i()) {
				if (furnace.func_70301_a(1).func_190926_b()) {
					// Fuel is searched in this order: coal or charcoal from inventory, then a
					// request for coal, then a request for charcoal.
					ItemStack received = UtilInventory.findItemsMeta(inventory, coal, charcoal);
					if (received == null) {
						received = requestItem(worldIn, pos, coal);
						if (received == null) {
							received = requestItem(worldIn, pos, charcoal);
						}
					}
					if (received == null) {
						lastFuelResult = lastResult;
					} else {
						furnace.func_70299_a(1, received);
						busy = true;
					}
				}
				if (furnace.func_70301_a(0).func_190926_b()) {
					ItemStack received = UtilInventory.findItem(inventory, cobblestone_8);
					if (received == null) {
						received = requestItem(worldIn, pos, cobblestone_8);
					}
					if (received == null) {
						lastCobbleResult = lastResult;
					} else {
						furnace.func_70299_a(0, received);
						busy = true;
					}
				}
			} else {
				// A furnace for which func_145950_i() is true counts as work in progress, which
				// suppresses the shortage complaints below.
				busy = true;
			}
		}
		// A complaint is made only if nothing kept the lot busy. A cobblestone shortage is
		// reported before a fuel shortage, and complained then blocks the fuel message.
		if (lastCobbleResult != TransactionResult.SUCCESS && !complained && !busy) {
			complainResult(worldIn, lastCobbleResult, Blocks.field_150347_e.func_149739_a() + ".name");
			complained = true;
		}
		if (lastFuelResult != TransactionResult.SUCCESS && !complained && !busy) {
			complainResult(worldIn, lastFuelResult, Items.field_151044_h.func_77658_a() + ".name");
			complained = true;
		}
	}
	
	/**
	 * Each round tries five conversions in a fixed order, and the loop repeats while the budget
	 * stays positive. For example, with a step of 20, a budget of 61.44 runs four rounds (61.44,
	 * 41.44, 21.44, 1.44) before it drops below zero. A round that produces nothing raises one
	 * combined complaint and ends the method.
	 */
	private void craftStone(World worldIn, BlockPos pos, float amount) {
		while (amount > 0) {
			boolean crafted = false;
			// Fullness is checked again before each conversion, because each conversion adds
			// output.
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Granite
			ItemStack received = UtilInventory.findItemMeta(inventory, rawGranite_4);
			if (received == null) {
				received = requestItem(worldIn, pos, rawGranite_4);
			}
			if (received != null) {
				// The output is the same block with metadata one above the raw input's: 1 gives 2,
				// 3 gives 4 and 5 gives 6.
				addItemToInventory(new ItemStack(Blocks.field_150348_b, 4, 2), coinPouch);
				crafted = true;
			}
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Diorite
			received = UtilInventory.findItemMeta(inventory, rawDiorite_4);
			if (received == null) {
				received = requestItem(worldIn, pos, rawDiorite_4);
			}
			if (received != null) {
				addItemToInventory(new ItemStack(Blocks.field_150348_b, 4, 4), coinPouch);
				crafted = true;
			}
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Andesite
			received = UtilInventory.findItemMeta(inventory, rawAndesite_4);
			if (received == null) {
				received = requestItem(worldIn, pos, rawAndesite_4);
			}
			if (received != null) {
				addItemToInventory(new ItemStack(Blocks.field_150348_b, 4, 6), coinPouch);
				crafted = true;
			}
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Stone bricks
			received = UtilInventory.findItemMeta(inventory, rawStone_4);
			if (received == null) {
				received = requestItem(worldIn, pos, rawStone_4);
			} else if (coinPouch != null && !expertMode) {
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() - Market.getPrice(received) * received.func_190916_E()));
			}
			if (received != null) {
				addItemToInventory(new ItemStack(Blocks.field_150417_aV, 4, 0), coinPouch);
				crafted = true;
			}
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Sandstone
			received = UtilInventory.findItem(inventory, sand_4);
			if (received == null) {
				received = requestItem(worldIn, pos, sand_4);
			}
			if (received != null) {
				addItemToInventory(new ItemStack(Blocks.field_150322_A, 1), coinPouch);
				crafted = true;
			}
			// One successful conversion in the round is enough to consume budget and loop again.
			if (crafted) {
				busy = true;
				amount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier;
			} else {
				if (!complained && !busy) {
					// The message uses lastResult from whichever request ran last in the round.
					complainResult(worldIn, lastResult, "%s/%s",
							new TextComponentTranslation(Blocks.field_150348_b.func_149739_a() + ".name"),
							new TextComponentTranslation(Blocks.field_150354_m.func_149739_a() + ".name"));
					complained = true;
				}
				return;
			}
		}
	}
}
