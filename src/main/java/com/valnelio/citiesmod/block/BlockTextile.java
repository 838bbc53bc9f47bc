/*
 * Makes books and carpets on a lot block's updates. The gating matches the stonemason lot: no work
 * when powered, a chance or eat() check, work only before day tick 18000, and a stop on a full
 * inventory. craftBooks runs with a count of 3, then craftCarpet runs with a work budget.
 * Materials come from inventory first, then from requestItem, then from AutoRecipes where a recipe
 * exists. An ingredient already taken for a failed craft is put back into inventory. The busy and
 * complained flags are reset before crafting, so a shortage is reported at most once per update
 * and only if nothing else was made.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockTextile extends BlockFounder {

	private static final ItemStack wool_2 = new ItemStack(Blocks.field_150325_L, 2, 0);
	private static final ItemStack leather = new ItemStack(Items.field_151116_aA, 1);
	private static final ItemStack paper_3 = new ItemStack(Items.field_151121_aF, 3);

	public BlockTextile() {
		super(3, 0, 8);
		this.func_149663_c("textilelotblock");
		this.setRegistryName("textilelotblock");
	}

	@Override
	public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand) {
		// A powered block does no work
		if (worldIn.func_175640_z(pos)) return;

		super.func_180645_a(worldIn, pos, state, rand);

		if (chance > ONCEPERDAY_CHANCE || eat(worldIn, pos, 1, 0f)) {
			if (worldIn.func_72820_D() % 24000L < 18000L) { // Work only before tick 18000 of the day

				if (UtilInventory.isSlotsFull(inventory)) {
					if (showInventoryFullMsg) {
						complain(worldIn, "tile.founder.msg.full");
					}
					return;
				}

				complained = false;
				busy = false;
				craftBooks(worldIn, pos, 3);
				craftCarpet(worldIn, pos, 58.0295f);
			}
		}
	}

	@Override
	public boolean canContain(IFounder block) { return true; }

	@Override
	public boolean canBeContainedIn(IFounder block) { return block.isBuilding(); }

	@Override
	public int getMinInventory() { return 1; }

	private void craftBooks(World worldIn, BlockPos pos, int amount) {
		// Skip crafting while books are in stock
		if (UtilInventory.findItem(inventory, Items.field_151122_aG, 3) >= 0) return;

		// amount counts books. Each success adds one book and decrements it, so at most three
		// books are made per update.
		while (amount > 0) {
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Leather
			ItemStack receivedLeather = UtilInventory.findItem(inventory, leather);
			if (receivedLeather == null) {
				receivedLeather = requestItem(worldIn, pos, leather);
			}
			if (receivedLeather == null) {
				if (!complained && !busy) {
					complainResult(worldIn, lastResult, Items.field_151116_aA.func_77658_a() + ".name");
					complained = true;
				}
				return;
			}
			// Paper comes from inventory, then from a request, then from the AutoRecipes
			// conversion from reed.
			ItemStack receivedPaper = UtilInventory.findItem(inventory, paper_3);
			if (receivedPaper == null) {
				receivedPaper = requestItem(worldIn, pos, paper_3);
				if (receivedPaper == null) {
					receivedPaper = AutoRecipes.make3PaperFrom3Reed(worldIn, pos, this, inventory);
				}
			}
			if (receivedPaper == null) {
				// The leather already taken for this book is returned before the method stops.
				UtilInventory.addItemToInventory(inventory, receivedLeather);
				if (!complained && !busy) {
					complainResult(worldIn, lastResult, Items.field_151121_aF.func_77658_a() + ".name");
					complained = true;
				}
				return;
			}
			addItemToInventory(new ItemStack(Items.field_151122_aG, 1), coinPouch);
			busy = true;
			amount--;
		}
	}
	
	/**
	 * Each round uses dye only if some dye item is already in inventory, using that stack's
	 * metadata. It then needs wool_2 and yields three carpets, whose colour is derived from the
	 * dye. Each round consumes PLAYER_CRAFT_TASK_TIME * taskTimeModifier of the budget.
	 */
	private void craftCarpet(World worldIn, BlockPos pos, float amount) {
		while (amount > 0) {
			if (UtilInventory.isSlotsFull(inventory)) return;
			// Dye
			ItemStack receivedDye = null;
			// With no dye item in inventory, the round skips dye and makes carpet with metadata 0.
			int found = UtilInventory.findItem(inventory, Items.field_151100_aR);
			if (found >= 0) {
				// A copy of the first dye stack found, with its count set to 2, serves as the
				// template for the lookup, the request and craftDye.
				ItemStack item = inventory.func_70301_a(found).func_77946_l();
				item.func_190920_e(2);
				receivedDye = UtilInventory.findItemMetaWithMin(inventory, 3, item);
				if (receivedDye == null) {
					receivedDye = requestItem(worldIn, pos, item);
				}
				if (receivedDye == null) {
					// In the crafting fallback, func_77979_a(1) supplies the dye used, and a
					// non-empty remainder goes back into inventory.
					ItemStack stack = craftDye(worldIn, pos, item.func_77960_j());
					if (stack != null) {
						receivedDye = stack.func_77979_a(1);
						if (stack.func_190916_E() > 0) {
							UtilInventory.addItemToInventory(inventory, stack);
						}
					}
				}
				if (receivedDye == null) {
					if (!complained && !busy) {
						complainResult(worldIn, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
						complained = true;
					}
					return;
				}
			}
			// Wool
			ItemStack received = UtilInventory.findItemMeta(inventory, wool_2);
			if (received == null) {
				received = requestItem(worldIn, pos, wool_2);
			}
			if (received == null) {
				// Dye taken for this round is returned when wool is missing.
				if (receivedDye != null) {
					UtilInventory.addItemToInventory(inventory, receivedDye);
				}
				if (!complained && !busy) {
					complainResult(worldIn, lastResult, Blocks.field_150325_L.func_149739_a() + ".name");
					complained = true;
				}
				return;
			}
			// Carpet metadata is 15 minus the dye metadata. For example, dye 1 gives 14, and no
			// dye gives 15 - 15 = 0.
			int color = 15 - (receivedDye != null ? receivedDye.func_77960_j() : 15);
			addItemToInventory(new ItemStack(Blocks.field_150404_cg, 3, color), coinPouch);
			busy = true;
			amount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier;
		}
	}

	/**
	 * Metadata 0, 2, 3, 4 and 15, and any value outside 0 to 15, return null. Those colours can
	 * come only from inventory or requests.
	 */
	private ItemStack craftDye(World worldIn, BlockPos pos, int dyeMeta) {
		switch (dyeMeta) {
		case 0:
			return null;
		case 1:
			return AutoRecipes.make2RedFrom1Rose(worldIn, pos, this, inventory);
		case 2:
			return null;
		case 3:
			return null;
		case 4:
			return null;
		case 5:
			return AutoRecipes.make4PurpleFrom1Rose2Lapis(worldIn, pos, this, inventory);
		case 6:
			return AutoRecipes.make2CyanFrom1Green1Lapis(worldIn, pos, this, inventory);
		case 7:
			return AutoRecipes.make3LightgrayFrom1Ink2White(worldIn, pos, this, inventory);
		case 8:
			return AutoRecipes.make2GrayFrom1Ink1White(worldIn, pos, this, inventory);
		case 9:
			return AutoRecipes.make2PinkFrom1Peony(worldIn, pos, this, inventory);
		case 10:
			return AutoRecipes.make2LimeFrom1Green1White(worldIn, pos, this, inventory);
		case 11:
			return AutoRecipes.make2YellowFrom1Sunflower(worldIn, pos, this, inventory);
		case 12:
			return AutoRecipes.make2LightblueFrom1Lapis1White(worldIn, pos, this, inventory);
		case 13:
			return AutoRecipes.make2MagentaFrom1Lilac(worldIn, pos, this, inventory);
		case 14:
			return AutoRecipes.make4OrangeFrom1Rose1Sunflower(worldIn, pos, this, inventory);
		case 15:
			return null;
		}
		return null;
	}
	
}
