/*
 * Runs a quarry lot that, on each tick it passes, strips its lot volume layer by layer from the
 * top down, mining at most one tick's worth of work per call. Each block's harvest tool and level
 * decide which tool items are accepted, and the first one found in the lot inventory is used. If
 * none is found, one is requested and added to the inventory. The tool is worn down per block, and
 * the block's mining time is charged against a time budget. The lot bounds, inventory, chance and
 * time constants are inherited state shared with the base lot class, and the scan restarts from
 * the top on every call, skipping positions already cleared.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class BlockQuarry extends BlockFounder {

	public BlockQuarry() {
		super(4, -12, 32);
		this.func_149663_c("quarrylotblock").setRegistryName("quarrylotblock");
	}

	/**
	 * Drops are gathered on every tick before any gate is checked. Work then stops if the world
	 * check on pos is true. When chance is at or below ONCEPERDAY_CHANCE, eat must also succeed.
	 * Digging only happens in the first half of each 24000-tick cycle (time 30000 gives 6000 and
	 * digs; 37000 gives 13000 and stops) and only while the inventory still has a free slot.
	 */
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		super.func_180645_a(world, pos, state, rand);
		this.gatherDrops(world);
		if (world.func_175640_z(pos))return;
		if (chance <= ONCEPERDAY_CHANCE && !this.eat(world, pos, 2, 0f))return;
		if (world.func_72820_D() % 24000 >= 12000)return;
		if (UtilInventory.isSlotsFull(inventory))return;
		digQuarry(world, pos, TICK_TIME);
	}

	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		super.func_180633_a(world, pos, state, placer, stack);
		if (placer instanceof EntityPlayer) {
		}
	}

	/**
	 * amount is a time budget. Each removed block subtracts its cost, and the method returns as
	 * soon as the budget reaches zero or below. Progress is therefore kept only in the world
	 * itself: the next call rescans from yEnd down and skips what is already gone.
	 */
	private void digQuarry(World world, BlockPos pos, float amount) {
		if (amount <= 0f)return;
		for (int y = yEnd;y >= yStart;y--) {
			for (int x = xStart;x <= xEnd;x++) {
				for (int z = zStart;z <= zEnd;z++) {
					// leave the column of the lot block itself untouched
					if (x == pos.func_177958_n() && z == pos.func_177952_p())continue;
					BlockPos blockPos = new BlockPos(x, y, z);
					IBlockState blockState = world.func_180495_p(blockPos);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					if (world.func_175623_d(blockPos))continue;
					// These three block types are left standing, so they never stop the dig.
					if (block == Blocks.field_150468_ap || block == Blocks.field_150415_aT || block == Blocks.field_150478_aa)continue;
					// Meeting this block type halts the whole dig for this call and reports the
					// layer y where it was found.
					if (Block.func_149680_a(block, Blocks.field_150355_j)){
						this.complain(world, "tile.founder.mine.msg.stop", y, new TextComponentTranslation(block.func_149739_a() + ".name"));
						return;
					}
					// Blocks passing this check are removed with the false flag, unlike mined
					// blocks, which pass true, and cost only the base harvest time with no tool.
					if (block.func_176200_f(world, blockPos)){
						world.func_175655_b(blockPos, false);
						amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
						if (amount <= 0f)return;
						continue;
					}
					// Only blocks listed as minable or ore get tools. A null or "pickaxe" harvest
					// tool and a "shovel" harvest tool each pick their own primary item. The first
					// alternate is allowed at harvest level 2 or lower and the second at level 1
					// or lower; a level-3 block accepts only the primary.
					Item toolPrim = null, toolAlt = null, toolAlt2 = null;
					ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
					boolean mineBlock = OreDictionary.containsMatch(false, AutoRecipes.minable, target);
					boolean oreBlock = OreDictionary.containsMatch(false, AutoRecipes.ores, target);
					if (mineBlock || oreBlock) {
						if (block.getHarvestTool(world.func_180495_p(blockPos)) == null || block.getHarvestTool(world.func_180495_p(blockPos)).equals("pickaxe")) {
							toolPrim = Items.field_151046_w;
							if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
								toolAlt = Items.field_151035_b;
							}
							if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
								toolAlt2 = Items.field_151050_s;
							}
						}else if (block.getHarvestTool(world.func_180495_p(blockPos)).equals("shovel")) {
							toolPrim = Items.field_151047_v;
							if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
								toolAlt = Items.field_151037_a;
							}
							if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
								toolAlt2 = Items.field_151051_r;
							}
						}
					}
					// Blocks with no usable tool are skipped while y is at or above pos.y - 1. Any
					// deeper layer stops the dig with a message, so the quarry cannot pass such a
					// block.
					if (toolPrim == null && toolAlt == null && toolAlt2 == null) {
						if (y < pos.func_177956_o() - 1) {
							this.complain(world, "tile.founder.mine.msg.stop", y, new TextComponentTranslation(block.func_149739_a() + ".name"));
							return;
						}
					}else {
						// The inventory is searched for the primary tool first, then for each
						// alternate that was allowed.
						int found = -1;
						if ((found = UtilInventory.findItem(inventory, toolPrim)) < 0) {
							if (toolAlt != null && (found = UtilInventory.findItem(inventory, toolAlt)) < 0) {
								if (toolAlt2 != null) {
									found = UtilInventory.findItem(inventory, toolAlt2);
								}
							}
						}
						// Only when no accepted tool is held is one requested, in the same order.
						// A received stack is added to the inventory and then located again by its
						// item, so found points at a real slot.
						if (found < 0) {
							ItemStack received = null;
							if ((received = this.requestItem(world, pos, new ItemStack(toolPrim))) == null) {
								if (toolAlt != null && (received = this.requestItem(world, pos, new ItemStack(toolAlt))) == null) {
									if (toolAlt2 != null) {
										received = this.requestItem(world, pos, new ItemStack(toolAlt2));
									}
								}
							}
							if (received != null) {
								UtilInventory.addItemToInventory(inventory, received);
								found = UtilInventory.findItem(inventory, received.func_77973_b());
							}
						}
						if (found < 0) {
							this.complain(world, "tile.founder.mine.msg.tools", new TextComponentTranslation(block.func_149739_a() + ".name"));
							return;
						}
						// Work time is the block state's value times 1.5, divided by the tool's
						// value for that state, plus the base harvest time. For example, 3.0 × 1.5
						// / 6.0 gives 0.75, plus PLAYER_HARVEST_TASK_TIME × taskTimeModifier.
						float time = blockState.func_185887_b(world, blockPos) * 1.5f / ((ItemTool)inventory.func_70301_a(found).func_77973_b()).func_150893_a(inventory.func_70301_a(found), world.func_180495_p(blockPos));
						time += PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
						// When the damage call for one use reports true, one item is removed from
						// the tool's slot.
						if (inventory.func_70301_a(found).func_96631_a(1, world.field_73012_v, null)){
							inventory.func_70298_a(found, 1);
						}
						world.func_175655_b(blockPos, true);
						amount -= time;
						if (amount <= 0f)return;
					}
				}
			}
		}
		// Reached only after the whole volume is scanned without the budget running out or a stop,
		// so it repeats on every later call once the lot is cleared.
		this.complain(world, "tile.founder.msg.complete");
	}
}
