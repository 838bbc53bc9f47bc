/*
 * Runs a block that digs a mine inside the region given by its inherited bounds, doing a little
 * work on each tick. The tick override first gathers drops and passes several checks. It then
 * gives a time budget to digMine, which scans the region from the top layer down and charges the
 * budget for each placement or tool break. No scan position is stored: a later call rescans from
 * the top, and cells already cleared are air. Materials and tools come from the shared inventory
 * first, then from AutoRecipes or requestItem, and a shortage stops the dig with a message.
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

public class BlockMineshaft extends BlockFounder {
    /**
     * Template stacks for the inventory lookups and requests; the blocks actually placed come from
     * Blocks fields or from the item that was found.
     */
    private static final ItemStack torch = new ItemStack(Blocks.field_150478_aa);
    private static final ItemStack dirt = new ItemStack(Blocks.field_150346_d);
    private static final ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
    private static final ItemStack ladder = new ItemStack(Blocks.field_150468_ap);

    public BlockMineshaft() {
        super(2, -125, 16);
        // The unlocalized name and the registry name use the same string.
        this.func_149663_c("mineshaftlotblock").setRegistryName("mineshaftlotblock");
    }

    @Override
    public void func_180645_a(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // The inherited tick and gatherDrops run before any check below, so both happen even on
        // ticks that end early.
        super.func_180645_a(worldIn, pos, state, rand);
        this.gatherDrops(worldIn);
        // The tick stops, in this order, when this world check on the position is true, when the
        // once-per-day roll passes but eat fails, when it is the second half of the day, or when
        // the inventory has no free slot.
        if (worldIn.func_175640_z(pos)) return;
        if (this.chance <= ONCEPERDAY_CHANCE && !this.eat(worldIn, pos, 2, 0.0f)) {
            return;
        }
        // Only the first 12000 of each 24000 world ticks are for digging: a world time of 30000
        // gives 6000 and digs, while 18000 gives 18000 and skips.
        if (worldIn.func_72820_D() % 24000L >= 12000L) return;
        if (UtilInventory.isSlotsFull(this.inventory)) {
            return;
        }
        // TICK_TIME is the budget for one tick; digMine returns early when it is spent, when it
        // stops on a problem, or when it reaches the end.
        this.digMine(worldIn, pos, TICK_TIME);
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
        if (placer instanceof EntityPlayer) {
        }
    }

    /**
     * Each placement or break subtracts its cost from time, and the method returns once time
     * reaches zero. Clearing a replaceable block costs nothing. Since no cursor is kept, the next
     * call repeats the scan and passes over finished cells.
     */
    private void digMine(World world, BlockPos origin, float time) {
        if (time <= 0.0f) return;
        // Layers run from yEnd down to yStart, with x and then z inside each layer; this order
        // decides which cells are done before the budget runs out.
        for (int y = this.yEnd; y >= this.yStart; y--) {
            for (int x = this.xStart; x <= this.xEnd; x++) {
                for (int z = this.zStart; z <= this.zEnd; z++) {
                    BlockPos blockPos = new BlockPos(x, y, z);
                    IBlockState state = world.func_180495_p(blockPos);
                    Block block = state.func_177230_c();
                    // Founder blocks, this one included, are never changed by the dig.
                    if (block instanceof BlockFounder) continue;
                    // Reaching this block anywhere ends the whole dig as complete, even when later
                    // cells in the same layer were not visited.
                    if (Block.func_149680_a(block, Blocks.field_150357_h)) {
                        this.complain(world, "tile.founder.msg.complete");
                        return;
                    }
                    // The tool choices start as null and are set by the layout check below or by
                    // the ore check in the removal step; if all stay null, the removal step will
                    // not break the cell.
                    Item toolPrim = null;
                    Item toolAlt = null;
                    Item toolAlt2 = null;
                    // A cell needs a tool when it is in the two-wide shaft column (x offset 7 or
                    // 8, z offset 8 in each 16 grid) or in a tunnel band below the origin. For an
                    // origin at height 64 the bands are the pairs 60/59, 55/54 and so on, since 65-y
                    // or 64-y must be a multiple of 5. A zero remainder has no sign, so these
                    // tests also hold for negative coordinates, e.g. x=-9 gives -16%16=0.
                    if (((x - 7) % 16 == 0 || (x - 8) % 16 == 0) && (z - 8) % 16 == 0 || y < origin.func_177956_o() && ((origin.func_177956_o() + 1 - y) % 5 == 0 || (origin.func_177956_o() - y) % 5 == 0) && ((x - 9) % 16 == 0 || (z - 1) % 16 == 0 || (z - 5) % 16 == 0 || (z - 9) % 16 == 0 || (z - 13) % 16 == 0)) {
                        // A required cell whose material passes this test stops the dig, and the
                        // message reports its y and block name.
                        if (world.func_180495_p(blockPos).func_185904_a().func_76224_d()) {
                            this.complain(world, "tile.founder.mine.msg.stop", y, (new TextComponentTranslation(block.func_149739_a() + ".name")));
                            return;
                        }
                        // The wildcard damage and the non-strict match let any metadata variant of
                        // the block's item count as a member of the minable or ores lists.
                        ItemStack targetStack = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                        if ((OreDictionary.containsMatch(false, AutoRecipes.minable, targetStack)) || (OreDictionary.containsMatch(false, AutoRecipes.ores, targetStack))) {
                            // A null or "pickaxe" harvest tool picks the second branch and
                            // "shovel" the first; any other tool leaves all three null. Lower
                            // harvest levels allow more tools: level 3 gives only toolPrim, level
                            // 2 adds toolAlt, and level 0 or 1 also adds toolAlt2.
                            if ((block.getHarvestTool(world.func_180495_p(blockPos)) != null) && (!block.getHarvestTool(world.func_180495_p(blockPos)).equals("pickaxe"))) {
                                if (block.getHarvestTool(world.func_180495_p(blockPos)).equals("shovel")) {
                                    toolPrim = Items.field_151047_v;
                                    if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
                                        toolAlt = Items.field_151037_a;
                                    }
                                    if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
                                        toolAlt2 = Items.field_151051_r;
                                    }
                                }
                            } else {
                                toolPrim = Items.field_151046_w;
                                if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
                                    toolAlt = Items.field_151035_b;
                                }
                                if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
                                    toolAlt2 = Items.field_151050_s;
                                }
                            }
                        }
                    }
                    // Only cells below the origin's layer get built parts; cells at or above it go
                    // straight to removal.
                    if (y < origin.func_177956_o()) {
                        // On the layer just under the origin, inside a margin of 6 from each edge,
                        // cells at x or z offset 6 or 9 in the 16 grid become planks. With xStart
                        // 0, x values 6, 9, 22 and 25 qualify, and 7 does not.
                        if (y == origin.func_177956_o() - 1 && x >= this.xStart + 6 && x <= this.xEnd - 6 && z >= this.zStart + 6 && z <= this.zEnd - 6 && ((x - 6) % 16 == 0 || (x - 9) % 16 == 0 || (z - 6) % 16 == 0 || (z - 9) % 16 == 0)) {
                            ItemStack targetStack = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            if (!OreDictionary.containsMatch(false, AutoRecipes.plankWood, targetStack)) {
                                ItemStack woodAdd = null;
                                // A plank from the inventory is used first; otherwise one plank is
                                // taken from a crafted stack and the rest go back into the
                                // inventory.
                                int slot = UtilInventory.findItemDictionary(this.inventory, AutoRecipes.plankWood);
                                if (slot >= 0) {
                                    woodAdd = this.inventory.func_70298_a(slot, 1);
                                }
                                if (woodAdd == null) {
                                    ItemStack stack = AutoRecipes.make4PlanksFromLog(world, origin, this, this.inventory);
                                    if (stack != null) {
                                        woodAdd = stack.func_77979_a(1);
                                        if (stack.func_190916_E() > 0) {
                                            UtilInventory.addItemToInventory(this.inventory, stack);
                                        }
                                    }
                                }
                                if (woodAdd == null) {
                                    // If no plank was found or crafted, the message names logs as
                                    // the missing input and the dig stops.
                                    this.complainResult(world, this.lastResult, "tile.log.name");
                                    return;
                                }
                                // The placed wood's metadata is taken from the damage value of the
                                // plank item used.
                                world.func_175656_a(blockPos, Blocks.field_150344_f.func_176203_a(woodAdd.func_77960_j()));
                                // Each placement costs PLAYER_MINE_TASK_TIME scaled by
                                // taskTimeModifier; when that uses up the budget, the next call
                                // finds this cell already built.
                                time -= PLAYER_MINE_TASK_TIME * this.taskTimeModifier;
                                if (time <= 0.0f) return;
                            }
                        }
                        // Cells at x offset 7 or 8 with z offset 7 take the fill branch below; all
                        // other cells may get a ladder or a torch.
                        if ((x - 7) % 16 != 0 && (x - 8) % 16 != 0 || (z - 7) % 16 != 0) {
                            // The ladder goes in only where the block is replaceable, so a solid
                            // block in this column is first broken by the removal step and gets
                            // its ladder on a later pass.
                            if ((x - 8) % 16 == 0 && (z - 8) % 16 == 0) {
                                if (world.func_180495_p(blockPos).func_185904_a().func_76222_j()) {
                                    ItemStack ladderAdd = UtilInventory.findItem(this.inventory, ladder);
                                    if (ladderAdd == null) {
                                        // With no ladder in the inventory, ladders are crafted
                                        // from logs; one is placed and the rest are stored.
                                        ItemStack stack = AutoRecipes.make24LaddersFromLogs(world, origin, this, this.inventory);
                                        if (stack != null) {
                                            ladderAdd = stack.func_77979_a(1);
                                            if (stack.func_190916_E() > 0) {
                                                UtilInventory.addItemToInventory(this.inventory, stack);
                                            }
                                        }
                                    }
                                    if (ladderAdd == null) {
                                        this.complainResult(world, this.lastResult, "tile.log.name");
                                        return;
                                    }
                                    world.func_175656_a(blockPos, Blocks.field_150468_ap.func_176203_a(3));
                                    // block is re-read so the removal step sees the placed ladder.
                                    // That step lets ladders pass in the shaft column instead of
                                    // stopping on the old block.
                                    block = world.func_180495_p(blockPos).func_177230_c();
                                    time -= PLAYER_MINE_TASK_TIME * this.taskTimeModifier;
                                    if (time <= 0.0f) return;
                                }
                            } else if ((x - 7) % 16 == 0 && (z - 8) % 16 == 0 && (origin.func_177956_o() + 1 - y) % 5 == 0 && world.func_180495_p(blockPos).func_185904_a().func_76222_j()) {
                                ItemStack torchAdd = UtilInventory.findItem(this.inventory, torch);
                                if (torchAdd == null) {
                                    torchAdd = AutoRecipes.make32TorchesFromCoalAndLogs(world, origin, this, this.inventory);
                                    if (torchAdd != null) {
                                        // Splitting off all but one item leaves torchAdd holding
                                        // one torch for this cell; a crafted stack of 32 sends 31
                                        // back to the inventory.
                                        UtilInventory.addItemToInventory(this.inventory, torchAdd.func_77979_a(torchAdd.func_190916_E() - 1));
                                    }
                                }
                                if (torchAdd == null) {
                                    this.complainResult(world, this.lastResult, "%s/%s", new TextComponentTranslation("tile.log.name"), new TextComponentTranslation(Items.field_151044_h.func_77658_a() + ".name"));
                                    return;
                                }
                                world.func_175656_a(blockPos, Blocks.field_150478_aa.func_176203_a(3));
                                block = world.func_180495_p(blockPos).func_177230_c();
                                time -= PLAYER_MINE_TASK_TIME * this.taskTimeModifier;
                                if (time <= 0.0f) return;
                            }
                        } else if (world.func_180495_p(blockPos).func_185904_a().func_76222_j()) {
                            // The inventory is searched for cobblestone or dirt first, then
                            // cobblestone is requested, then dirt.
                            ItemStack fillAdd = UtilInventory.findItems(this.inventory, cobblestone, dirt);
                            if (fillAdd == null && (fillAdd = this.requestItem(world, origin, cobblestone)) == null) {
                                fillAdd = this.requestItem(world, origin, dirt);
                            }
                            if (fillAdd == null) {
                                this.complainResult(world, this.lastResult, "%s/%s", new TextComponentTranslation(Blocks.field_150347_e.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150346_d.func_149739_a() + ".name"));
                                return;
                            }
                            // The placed block is the default state of the block form of whichever
                            // fill item was obtained.
                            world.func_175656_a(blockPos, Block.func_149634_a(fillAdd.func_77973_b()).func_176223_P());
                            block = world.func_180495_p(blockPos).func_177230_c();
                            time -= PLAYER_MINE_TASK_TIME * this.taskTimeModifier;
                            if (time <= 0.0f) return;
                        }
                    }
                    // Replaceable blocks are cleared without a tool or a time charge. Other blocks
                    // are broken only when a tool was chosen, so cells outside the layout that are
                    // not ores stay in place.
                    if (!world.func_175623_d(blockPos)) {
                        if (world.func_180495_p(blockPos).func_185904_a().func_76222_j()) {
                            world.func_175698_g(blockPos);
                        } else {
                            ItemStack targetStack = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            // Outside the layout only the ores list gives a tool; choices already
                            // made by the layout check stay unless this check sets them again.
                            if (OreDictionary.containsMatch(false, AutoRecipes.ores, targetStack)) {
                                if ((block.getHarvestTool(world.func_180495_p(blockPos)) != null) && (!block.getHarvestTool(world.func_180495_p(blockPos)).equals("pickaxe"))) {
                                    if (block.getHarvestTool(world.func_180495_p(blockPos)).equals("shovel")) {
                                        toolPrim = Items.field_151047_v;
                                        if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
                                            toolAlt = Items.field_151037_a;
                                        }
                                        if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
                                            toolAlt2 = Items.field_151051_r;
                                        }
                                    }
                                } else {
                                    toolPrim = Items.field_151046_w;
                                    if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 2) {
                                        toolAlt = Items.field_151035_b;
                                    }
                                    if (block.getHarvestLevel(world.func_180495_p(blockPos)) <= 1) {
                                        toolAlt2 = Items.field_151050_s;
                                    }
                                }
                            }
                            if (toolPrim == null && toolAlt == null && toolAlt2 == null) {
                                // A block in the shaft column that needs no tool and is none of
                                // the three excluded blocks would block the way down, so the dig
                                // stops and reports it.
                                if (((x - 7) % 16 == 0 || (x - 8) % 16 == 0) && (z - 8) % 16 == 0 && !Block.func_149680_a(block, Blocks.field_150468_ap) && !Block.func_149680_a(block, Blocks.field_150415_aT) && !Block.func_149680_a(block, Blocks.field_150478_aa)) {
                                    this.complain(world, "tile.founder.mine.msg.stop", y, (new TextComponentTranslation(block.func_149739_a() + ".name")));
                                    return;
                                }
                            } else {
                                int slot = -1;
                                // The chained assignment tries toolPrim, then toolAlt, then
                                // toolAlt2, and stops at the first slot found; a null alternative
                                // ends the search.
                                if ((slot = UtilInventory.findItem(this.inventory, toolPrim)) < 0 && toolAlt != null && (slot = UtilInventory.findItem(this.inventory, toolAlt)) < 0 && toolAlt2 != null) {
                                    slot = UtilInventory.findItem(this.inventory, toolAlt2);
                                }
                                if (slot < 0) {
                                    ItemStack received = null;
                                    // With no tool in the inventory, tools are requested in the
                                    // same order; a received tool is stored and its slot is found
                                    // by its item.
                                    if ((received = this.requestItem(world, origin, new ItemStack(toolPrim))) == null && toolAlt != null && (received = this.requestItem(world, origin, new ItemStack(toolAlt))) == null && toolAlt2 != null) {
                                        received = this.requestItem(world, origin, new ItemStack(toolAlt2));
                                    }
                                    if (received != null) {
                                        UtilInventory.addItemToInventory(this.inventory, received);
                                        slot = UtilInventory.findItem(this.inventory, received.func_77973_b());
                                    }
                                }
                                if (slot < 0) {
                                    this.complain(world, "tile.founder.mine.msg.tools", new TextComponentTranslation(block.func_149739_a() + ".name"));
                                    return;
                                }
                                // Breaking costs hardness times 1.5 divided by the tool's speed
                                // against this state, plus the task time: hardness 3 with speed 6
                                // gives 0.75 plus task time. The slot's item must be an ItemTool
                                // for the cast to succeed.
                                float cost = world.func_180495_p(blockPos).func_185887_b(world, blockPos) * 1.5f / ((ItemTool) this.inventory.func_70301_a(slot).func_77973_b()).func_150893_a(this.inventory.func_70301_a(slot), world.func_180495_p(blockPos));
                                cost += PLAYER_MINE_TASK_TIME * this.taskTimeModifier;
                                // One point of damage is applied, and when the call reports the
                                // tool broken, one item is removed from its slot.
                                if (this.inventory.func_70301_a(slot).func_96631_a(1, world.field_73012_v, null)) {
                                    this.inventory.func_70298_a(slot, 1);
                                }
                                world.func_175655_b(blockPos, true);
                                // A cost larger than the time left still completes the break; the
                                // budget goes negative, and the overrun is not carried to the next
                                // call.
                                time -= cost;
                                if (time <= 0.0f) return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when every cell was scanned without the budget running out or an earlier
        // stop.
        this.complain(world, "tile.founder.msg.complete");
    }

}
