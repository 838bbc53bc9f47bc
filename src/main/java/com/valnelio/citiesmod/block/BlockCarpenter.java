/*
 * Runs a lot block that keeps one of each stone tool and a fishing rod in its inventory, then
 * spends a fixed time budget turning logs into planks. Each tick first passes the inherited tick,
 * an eat check, a time-of-cycle check and a full-inventory check. Materials come from the
 * inventory first and then through requestItem, and sticks are made on demand from a log or from
 * planks via AutoRecipes. The shared complained and busy flags are reset each tick. busy turns
 * true after any craft, a shortage is reported only while both flags are false, and reporting sets
 * complained, so later shortages in that tick stay quiet.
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

public class BlockCarpenter extends BlockFounder {

	/**
	 * Template stacks used both to search the inventory and to request materials, so each count is
	 * what one craft consumes: 2 string per rod, 1, 2 or 3 cobblestone per tool, 2 sticks per tool
	 * and 3 per rod.
	 */
	private static final ItemStack stringStack = new ItemStack(Items.field_151007_F, 2);
	private static final ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
	private static final ItemStack cobblestoneDouble = new ItemStack(Blocks.field_150347_e, 2);
	private static final ItemStack cobblestoneTriple = new ItemStack(Blocks.field_150347_e, 3);
	private static final ItemStack stickPair = new ItemStack(Items.field_151055_y, 2);
	private static final ItemStack stickTriple = new ItemStack(Items.field_151055_y, 3);
	
	public BlockCarpenter() {
		super(3, 0, 8);
		func_149663_c("carpenterlotblock").setRegistryName("carpenterlotblock");
	}

	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		
		// The tick stops before any inherited work when world.func_175640_z reports true for this
		// position.
		if (world.func_175640_z(pos))
			return;
		
		super.func_180645_a(world, pos, state, rand);
		// When the inherited chance value is at or below ONCEPERDAY_CHANCE, eat must succeed or
		// the tick ends with nothing crafted.
		if (chance <= ONCEPERDAY_CHANCE) {
			if (!eat(world, pos, 1, 0))
				return;
		}
		
		// No work in the last quarter of each 24000 cycle: a value of 42500 leaves 18500, which is
		// at least 18000, so the tick returns.
		if (world.func_72820_D() % 24000 >= 18000)
			return;
		
		if (UtilInventory.isSlotsFull(inventory)) {
			if (showInventoryFullMsg)
				complain(world, "tile.founder.msg.full");
			return;
		}
		
		// Resetting both flags here is what lets the first shortage of this tick be reported
		// again.
		complained = false;
		busy = false;
		// Tools and the rod run before makePlanks, so their stick crafting gets first claim on
		// logs.
		makeTool(world, pos, 0); // Stone shovel
		makeTool(world, pos, 1); // Stone axe
		makeTool(world, pos, 2); // Stone pickaxe
		makeTool(world, pos, 3); // Stone hoe
		makeFishingRod(world, pos);
		// Budget trace: if PLAYER_CRAFT_TASK_TIME * taskTimeModifier were 10, the budget goes
		// 58.03, 48.03, 38.03, 28.03, 18.03, 8.03, -1.97, giving six plank crafts.
		makePlanks(world, pos, 58.0295F);
	}

	@Override public boolean canContain(IFounder block) { return true; }
	/**
	 * Only a block whose isBuilding() is true can contain this one.
	 */
	@Override public boolean canBeContainedIn(IFounder block) { return block.isBuilding(); }

	@Override
	public IFounder.DistributorPriority getDistributorPriority() {
		return DistributorPriority.PRIORITY_2;
	}
	
	/**
	 * @return true if the carpenter has managed to complete a craft operation.
	 */
	private boolean makeTool(World world, BlockPos pos, int id) {
		
		if (UtilInventory.isSlotsFull(inventory))
			return false;
		
		// has tool?
		switch (id) {
		// An index of 0 or more means that tool is already held, so a tool is only made while it
		// is missing.
		case 0: if (UtilInventory.findItem(inventory, Items.field_151051_r) >= 0) return false; break;
		case 1: if (UtilInventory.findItem(inventory, Items.field_151049_t) >= 0) return false; break;
		case 2: if (UtilInventory.findItem(inventory, Items.field_151050_s) >= 0) return false; break;
		case 3: if (UtilInventory.findItem(inventory, Items.field_151018_J) >= 0) return false; break;
		}
		
		// select 2 sticks
		ItemStack receivedSticks = UtilInventory.findItem(inventory, stickPair);
		if(receivedSticks == null) {
			ItemStack stack = AutoRecipes.make8SticksFromLog(world, pos, this, this.inventory);
			if(stack != null) {
				receivedSticks = stack.func_77979_a(2);
				if(stack.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, stack);
			}
		}
		if(receivedSticks == null) {
			ItemStack stack = AutoRecipes.make4SticksFromPlanks(world, pos, this, this.inventory);
			if(stack != null) {
				receivedSticks = stack.func_77979_a(2);
				if(stack.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, stack);
			}
		}
		// Without sticks the complaint names logs, the first source tried.
		if (receivedSticks == null) {
			if (!complained && !busy) {
				this.complainResult(world, lastResult, "tile.log.name");
				complained = true;
			}
			return false;
		}
		
		ItemStack receivedCobble = null;
		
		switch (id) {
		case 0: // stone shovel
			receivedCobble = UtilInventory.findItem(inventory, cobblestone);
			if (receivedCobble == null)
				receivedCobble = requestItem(world, pos, cobblestone);
			if (receivedCobble == null) {
				// The sticks already taken are put back so a failed craft keeps them.
				UtilInventory.addItemToInventory(inventory, receivedSticks);
				if (!complained && !busy) {
					complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
					complained = true;
				}
				return false;
			}
			// The tool is added together with coinPouch, and busy then silences later shortage
			// messages this tick.
			this.addItemToInventory(new ItemStack(Items.field_151051_r), coinPouch);
			busy = true;
			break;
		case 1: // stone axe
			// The axe and pickaxe each need 3 cobblestone and the hoe needs 2, matching the
			// template stacks.
			receivedCobble = UtilInventory.findItem(inventory, cobblestoneTriple);
			if (receivedCobble == null)
				receivedCobble = requestItem(world, pos, cobblestoneTriple);
			if (receivedCobble == null) {
				UtilInventory.addItemToInventory(inventory, receivedSticks);
				if (!complained && !busy) {
					complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
					complained = true;
				}
				return false;
			}
			this.addItemToInventory(new ItemStack(Items.field_151049_t), coinPouch);
			busy = true;
			break;
		case 2: // stone pickaxe
			receivedCobble = UtilInventory.findItem(inventory, cobblestoneTriple);
			if (receivedCobble == null)
				receivedCobble = requestItem(world, pos, cobblestoneTriple);
			if (receivedCobble == null) {
				UtilInventory.addItemToInventory(inventory, receivedSticks);
				if (!complained && !busy) {
					complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
					complained = true;
				}
				return false;
			}
			this.addItemToInventory(new ItemStack(Items.field_151050_s), coinPouch);
			busy = true;
			break;
		case 3: // stone hoe
			receivedCobble = UtilInventory.findItem(inventory, cobblestoneDouble);
			if (receivedCobble == null)
				receivedCobble = requestItem(world, pos, cobblestoneDouble);
			if (receivedCobble == null) {
				UtilInventory.addItemToInventory(inventory, receivedSticks);
				if (!complained && !busy) {
					complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
					complained = true;
				}
				return false;
			}
			this.addItemToInventory(new ItemStack(Items.field_151018_J), coinPouch);
			busy = true;
			break;
		}
		
		return true;
	}
	
	private void makeFishingRod(World world, BlockPos pos) {
		
		if (UtilInventory.isSlotsFull(inventory))
			return;
		
		if (UtilInventory.findItem(inventory, Items.field_151112_aM) >= 0)
			return;
		
		// The rod takes 3 sticks, split from a crafted batch the same way as tools take 2.
		ItemStack receivedSticks = UtilInventory.findItem(inventory, stickTriple);
		if(receivedSticks == null) {
			ItemStack stack = AutoRecipes.make8SticksFromLog(world, pos, this, this.inventory);
			if(stack != null) {
				receivedSticks = stack.func_77979_a(3);
				if(stack.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, stack);
			}
		}
		if(receivedSticks == null) {
			ItemStack stack = AutoRecipes.make4SticksFromPlanks(world, pos, this, this.inventory);
			if(stack != null) {
				receivedSticks = stack.func_77979_a(3);
				if(stack.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, stack);
			}
		}
		if (receivedSticks == null) {
			if (!complained && !busy) {
				this.complainResult(world, lastResult, "tile.log.name");
				complained = true;
			}
			return;
		}
		
		ItemStack receivedString = UtilInventory.findItem(inventory, stringStack);
		if (receivedString == null)
			receivedString = requestItem(world, pos, stringStack);
		if (receivedString == null) {
			// Missing string returns the held sticks before the complaint, as in makeTool.
			UtilInventory.addItemToInventory(inventory, receivedSticks);
			if (!complained && !busy) {
				this.complainResult(world, lastResult, Items.field_151007_F.func_77658_a() + ".name");
				complained = true;
			}
			return;
		}
		
		ItemStack fishingRod = new ItemStack(Items.field_151112_aM);
		this.addItemToInventory(fishingRod, coinPouch);
		busy = true;
	}
	
	/**
	 * @param timeCount amount of work time to spend on making planks
	 */
	private void makePlanks(World world, BlockPos pos, float timeCount) {
		
		while (timeCount > 0) {
			// A full inventory ends the loop early and leaves any budget unspent.
			if (UtilInventory.isSlotsFull(inventory))
				return;
				
			ItemStack received = AutoRecipes.make4PlanksFromLog(world, pos, this, this.inventory);
			if(received != null) {
				addItemToInventory(received, coinPouch);
				busy = true;
				// Each batch costs PLAYER_CRAFT_TASK_TIME scaled by taskTimeModifier, so a smaller
				// modifier fits more batches into the same budget.
				timeCount -= PLAYER_CRAFT_TASK_TIME * taskTimeModifier;
            } else {
            	// When no log can be had, the loop ends even with budget left.
            	if (!complained && !busy) {
            		this.complainResult(world, this.lastResult, "tile.log.name");
                	complained = true;
            	}
    			break;
    		}
        }
    }
}
