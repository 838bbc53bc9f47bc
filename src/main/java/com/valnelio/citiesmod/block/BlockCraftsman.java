/*
 * Runs a lot block that tends the furnaces found by findFurnace and crafts stained glass and
 * bricks. Each tick passes the same early exits as BlockCarpenter. Then fillKiln empties finished
 * output from every furnace and loads idle ones with sand or clay and with coal or charcoal.
 * craftStainedGlass then spends a time budget and hands what it left unused to craftBrick.
 * Materials come from the inventory first, then requestItem, and dyes last from AutoRecipes. The
 * complained and busy flags, reset each tick, limit shortage messages to those before any work was
 * done.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class BlockCraftsman extends BlockFounder {

	/**
	 * Batch sizes per craft: 8 sand or clay per furnace load, 8 glass per 8 stained blocks, 4
	 * bricks per brick block. Coal and charcoal differ only in metadata 0 and 1, so either can
	 * serve as fuel.
	 */
	private static final ItemStack sandStack = new ItemStack(Blocks.field_150354_m, 8);
	private static final ItemStack clayBallStack = new ItemStack(Items.field_151119_aD, 8);
	private static final ItemStack glassStack = new ItemStack(Blocks.field_150359_w, 8);
	private static final ItemStack brickStack = new ItemStack(Items.field_151118_aC, 4);
	private static final ItemStack coal = new ItemStack(Items.field_151044_h, 1, 0);
	private static final ItemStack charcoal = new ItemStack(Items.field_151044_h, 1, 1);
	
	public BlockCraftsman() {
		super(3, 0, 8);
		func_149663_c("craftsmanlotblock").setRegistryName("craftsmanlotblock");
	}

	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		
		if (world.func_175640_z(pos))
			return;
		
		super.func_180645_a(world, pos, state, rand);
		if (chance <= ONCEPERDAY_CHANCE) {
			if (!eat(world, pos, 1, 0))
				return;
		}
		
		if (world.func_72820_D() % 24000 >= 18000)
			return;
		
		if (UtilInventory.isSlotsFull(inventory)) {
			if (showInventoryFullMsg)
				complain(world, "tile.founder.msg.full");
			return;
		}
		
		// findFurnace runs before fillKiln, which walks the furnaces list.
		findFurnace(world);
		complained = false;
		busy = false;
		fillKiln(world, pos);
		// Trace with a task cost of 10: glass runs at 40.96, 30.96, 20.96 and 10.96 and stops at
		// 0.96. Bricks then get 21.44 and run three times.
		float leftover = craftStainedGlass(world, pos, 40.961998F);
		craftBrick(world, pos, 20.480999F + leftover);
	}

	@Override public boolean canContain(IFounder block) { return true; }
	@Override public boolean canBeContainedIn(IFounder block) { return block.isBuilding(); }

	@Override public int getMinInventory() { return 1; }
	
	private void fillKiln(World world, BlockPos pos) {
		
		// Each of these keeps the result from the last furnace whose supply failed, and fillKiln
		// reports from them after the loop.
		TransactionResult lastItemResult = TransactionResult.SUCCESS;
		TransactionResult lastFuelResult = TransactionResult.SUCCESS;
		lastResult = TransactionResult.SUCCESS;
		
		for (int i = 0; i < furnaces.size(); i++) {
			
			TileEntityFurnace furnace = furnaces.get(i);
			
			// Slot 2 is emptied whole into the inventory, and only when there is room. Otherwise
			// the output stays in the furnace.
			if (!furnace.func_70301_a(2).func_190926_b()) {
				
				if (!UtilInventory.isSlotsFull(inventory)) {
					ItemStack stack = furnace.func_70298_a(2, furnace.func_70301_a(2).func_190916_E());
					this.addItemToInventory(stack, coinPouch);
					busy = true;
				}
			}
			
			// Only furnaces for which func_145950_i() is false get new input or fuel.
			if (!furnace.func_145950_i()) {
				
				if (furnace.func_70301_a(0).func_190926_b()) {
					
					// Fill with sand or clay
					ItemStack receivedSand = UtilInventory.findItem(inventory, sandStack);
					if (receivedSand == null)
						receivedSand = requestItem(world, pos, sandStack);
					
					ItemStack receivedClay = UtilInventory.findItem(inventory, clayBallStack);
					if (receivedClay == null)
						receivedClay = requestItem(world, pos, clayBallStack);
					
					if (receivedSand == null) {
						if (receivedClay == null) {
							lastItemResult = lastResult;
						} else {
							furnace.func_70299_a(0, receivedClay);
							busy = true;
						}
					} else {
						if (receivedClay == null) {
							furnace.func_70299_a(0, receivedSand);
						} else {
							// have both - randomize
							if (world.field_73012_v.nextFloat() < 0.5F) {
								UtilInventory.addItemToInventory(inventory, receivedClay);
								furnace.func_70299_a(0, receivedSand);
							} else {
								UtilInventory.addItemToInventory(inventory, receivedSand);
								furnace.func_70299_a(0, receivedClay);
							}
						}
						busy = true;
					}
				}
				
				if (furnace.func_70301_a(1).func_190926_b()) {
					
					// Fill with coal or charcoal
					ItemStack received = UtilInventory.findItemsMeta(inventory, coal, charcoal);
					if (received == null) {
						received = requestItem(world, pos, coal);
						if (received == null)
							received = requestItem(world, pos, charcoal);
					}
					if (received == null) {
						lastFuelResult = lastResult;
					} else {
						furnace.func_70299_a(1, received);
						busy = true;
					}
				}
				
			} else {
				// This cooking furnace counts as busy for this instance
				busy = true;
			}
		}
		
		// The input complaint is tried first; because it sets complained, a fuel complaint in the
		// same tick is then skipped.
		if (lastItemResult != TransactionResult.SUCCESS &&
			!complained && !busy) {
			
			complainResult(world, lastItemResult, "%s/%s",
					new TextComponentTranslation(Blocks.field_150354_m.func_149739_a() + ".name"),
					new TextComponentTranslation(Items.field_151119_aD.func_77658_a() + ".name"));
			complained = true;
		}
		
		if (lastFuelResult != TransactionResult.SUCCESS &&
			!complained && !busy) {
			
			complainResult(world, lastFuelResult, Items.field_151044_h.func_77658_a() + ".name");
			complained = true;
		}
	}
	
	private float craftStainedGlass(World world, BlockPos pos, float timeCount) {
		
		// The strict comparison stops once the budget is no more than one task, and what remains
		// goes to craftBrick.
		while (timeCount > PLAYER_CRAFT_TASK_TIME * taskTimeModifier) {
			if (UtilInventory.isSlotsFull(inventory))
				return timeCount;
			
			int found = UtilInventory.findItem(inventory, Items.field_151100_aR);
			
			if (found < 0)
				break;
			
			// A copy with count 1 keeps the inventory slot intact while carrying the dye's
			// metadata as a template for lookup, request and recipe.
			ItemStack item = inventory.func_70301_a(found).func_77946_l();
			item.func_190920_e(1);
			
			// Look for the dye in the inventory, then request it, then craft it.
			ItemStack receivedDye = UtilInventory.findItemMetaWithMin(inventory, 2, item);
			
			if(receivedDye == null) {
				receivedDye = requestItem(world, pos, item);
			}
			
			if(receivedDye == null) {
				// As a last resort the dye is crafted by metadata; one is split off and the rest
				// of the batch is returned.
				ItemStack stack = craftDye(world, pos, item.func_77960_j());
				if(stack != null) {
					receivedDye = stack.func_77979_a(1);
					if(stack.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, stack);
				}
			}
			
			if (receivedDye == null) {
				if (!complained && !busy) {
					this.complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
					complained = true;
				}
				break;
			}
			
			ItemStack received = UtilInventory.findItem(inventory, glassStack);
			if (received == null) {
				received = requestItem(world, pos, glassStack);
			} else if (coinPouch != null && !expertMode) {
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() -
					Market.getPrice(received) * received.func_190916_E()));
			}
			if (received == null) {
				UtilInventory.addItemToInventory(inventory, receivedDye);
				if (!complained && !busy) {
					this.complainResult(world, lastResult, Blocks.field_150359_w.func_149739_a() + ".name");
					complained = true;
				}
				break;
			}
			
			busy = true;
			// The output metadata mirrors the dye's: dye metadata 1 gives 14.
			int color = 15 - receivedDye.func_77960_j();
			this.addItemToInventory(new ItemStack(Blocks.field_150399_cn, 8, color), coinPouch);
			timeCount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier; 
		}
		
		return timeCount;
	}

	private void craftBrick(World world, BlockPos pos, float timeCount) {
		
		while (timeCount > 0) {
			if (UtilInventory.isSlotsFull(inventory))
				break;
			
			ItemStack received = UtilInventory.findItem(inventory, brickStack);
			// Four bricks become one block. As with glass, locally held bricks are charged to the
			// pouch unless expertMode is set.
			if (received == null) {
				received = requestItem(world, pos, brickStack);
			} else if (coinPouch != null && !expertMode) {
				coinPouch.func_82841_c(Math.max(0, coinPouch.func_82838_A() -
					Market.getPrice(received) * received.func_190916_E()));
			}
			if (received == null) {
				if (!complained && !busy) {
					this.complainResult(world, lastResult, Items.field_151118_aC.func_77658_a() + ".name");
					complained = true;
				}
				break;
			}
			this.addItemToInventory(new ItemStack(Item.func_150898_a(Blocks.field_150336_V), 1), coinPouch);
			busy = true;
			timeCount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier; 
		}
	}
	
	private ItemStack craftDye(World world, BlockPos pos, int dyeMeta) {
		
		// Metadata values without a case (0, 2, 3, 4, 15 and others) return null, so those dyes
		// must come from the inventory or a request.
		switch (dyeMeta) {
		case 1:  return AutoRecipes.make2RedFrom1Rose(world, pos, this, this.inventory);                          
		case 5:  return AutoRecipes.make4PurpleFrom1Rose2Lapis(world, pos, this, this.inventory);                
		case 6:  return AutoRecipes.make2CyanFrom1Green1Lapis(world, pos, this, this.inventory);                 
		case 7:  return AutoRecipes.make3LightgrayFrom1Ink2White(world, pos, this, this.inventory);              
		case 8:  return AutoRecipes.make2GrayFrom1Ink1White(world, pos, this, this.inventory);                   
		case 9:  return AutoRecipes.make2PinkFrom1Peony(world, pos, this, this.inventory);                       
		case 10: return AutoRecipes.make2LimeFrom1Green1White(world, pos, this, this.inventory);                 
		case 11: return AutoRecipes.make2YellowFrom1Sunflower(world, pos, this, this.inventory);                 
		case 12: return AutoRecipes.make2LightblueFrom1Lapis1White(world, pos, this, this.inventory);            
		case 13: return AutoRecipes.make2MagentaFrom1Lilac(world, pos, this, this.inventory);                    
		case 14: return AutoRecipes.make4OrangeFrom1Rose1Sunflower(world, pos, this, this.inventory);
		}
		
		return null;
	}
}
