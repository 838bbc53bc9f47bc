/*
 * Builds a street crossing on the lot around this founder block, a few cells per call, against a
 * work budget. Each call of the func_180645_a override that passes its checks hands TICK_TIME to
 * build. build walks the lot from yStart upward and picks the work for each cell from its height
 * relative to pos.y and its x and z offsets. Each cell placed or cleared takes its cost out of the
 * budget. When the budget is spent, or an item can't be found, crafted or requested, build returns
 * and the next call starts the walk again, passing over finished cells. Materials come from the
 * inventory inherited from BlockFounder, the AutoRecipes helpers and requestItem, and shortages
 * are reported through complain or complainResult with lastResult.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockRail;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Founder lot that builds a crossing in layers keyed to its own height. With
 * Blocks.field_150448_aq in stock it lays a plank floor at pos.y - 5, the streetCornerMap layer at pos.y
 * - 4 and cobblestone lines at pos.y - 3. It then builds a fill layer at pos.y - 2, borders at
 * pos.y - 1, and fence posts with cleared space from pos.y up.
 */
public class BlockIntersection extends BlockFounder {

    /**
     * Offered only at the four outermost corners of the border layer at pos.y - 1, together with
     * sand. findItems receives both stacks at once, while requestItem asks for this one first and
     * for sand only when that returns null.
     */
    private static final ItemStack dirt = new ItemStack(Blocks.field_150346_d);
    private static final ItemStack sand = new ItemStack(Blocks.field_150354_m);
    /**
     * Passed by reference to every cobblestone findItem and requestItem call. The block placed
     * from it comes from the item and metadata of the stack actually received, never from this
     * constant itself.
     */
    private static final ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
    private static final ItemStack stonebrick = new ItemStack(Blocks.field_150417_aV);
    /**
     * Looked up before AutoRecipes.make4StonebrickStairsFromStonebrick is called, both for the
     * upside-down stairs at pos.y - 2 and for the border stairs at pos.y - 1.
     */
    private static final ItemStack stonebrick_stairs = new ItemStack(Blocks.field_150390_bg);
    /**
     * Metadata 3 matters, because findItemMeta receives this stack and matches on metadata as
     * well. quartz_slab below uses the same block with metadata 7, so the two are told apart only
     * by that number.
     */
    private static final ItemStack cobblestone_slab = new ItemStack(Blocks.field_150333_U, 1, 3);
    private static final ItemStack quartz_block = new ItemStack(Blocks.field_150371_ca);
    /**
     * Looked up only on the north and south strips. The west and east strips search by Item
     * instead and take the stair from the slot found.
     */
    private static final ItemStack quartz_stairs = new ItemStack(Blocks.field_150370_cb);
    private static final ItemStack quartz_slab = new ItemStack(Blocks.field_150333_U, 1, 7);
    /**
     * The six fence stacks are passed together to findItems for the posts, so a stack of any one
     * of them is enough before make3FenceFromPlanks is tried.
     */
    private static final ItemStack oakFence = new ItemStack(Blocks.field_180407_aO);
    private static final ItemStack spruceFence = new ItemStack(Blocks.field_180408_aP);
    private static final ItemStack birchFence = new ItemStack(Blocks.field_180404_aQ);
    private static final ItemStack jungleFence = new ItemStack(Blocks.field_180403_aR);
    private static final ItemStack acaciaFence = new ItemStack(Blocks.field_180405_aT);
    private static final ItemStack darkoakFence = new ItemStack(Blocks.field_180406_aS);

    /**
     * Indexed by the rail codes of streetCornerMap, so RNS = 1 gives NORTH_SOUTH, up to RSW = 6 giving
     * SOUTH_WEST. Slot 0 is null and is never read, because AIR never reaches the rail cases.
     * Reordering this array or renumbering RNS to RSW changes the shape of every track placed.
     */
    private final BlockRailBase.EnumRailDirection[] railDirections = new BlockRailBase.EnumRailDirection[] {
            null,
            BlockRailBase.EnumRailDirection.NORTH_SOUTH,
            BlockRailBase.EnumRailDirection.EAST_WEST,
            BlockRailBase.EnumRailDirection.NORTH_EAST,
            BlockRailBase.EnumRailDirection.NORTH_WEST,
            BlockRailBase.EnumRailDirection.SOUTH_EAST,
            BlockRailBase.EnumRailDirection.SOUTH_WEST
    };

    /**
     * Cell codes for streetCornerMap. RNS to RSW must stay 1 to 6 because they index railDirections
     * directly. LNP, LSO, LEO and LWP are handled exactly like AIR in build.
     */
    private static final byte OUT = -1;
    /**
     * At pos.y - 4, an AIR cell is emptied when it passes the material or minable test and
     * func_175655_b returns true. Only that success costs harvest time.
     */
    private static final byte AIR = 0;
    /**
     * Used both as a switch label and as the index into railDirections, so streetCornerMap[z -
     * zStart][x - xStart] of 1 yields NORTH_SOUTH for the track at that cell.
     */
    private static final byte RNS = 1;
    private static final byte REW = 2;
    private static final byte RNE = 3;
    private static final byte RNW = 4;
    private static final byte RSE = 5;
    private static final byte RSW = 6;
    /**
     * LNP to LWP share the AIR case in build, so the only effect of placing one in streetCornerMap
     * is that the cell is emptied at pos.y - 4.
     */
    private static final byte LNP = 7;
    private static final byte LSO = 8;
    private static final byte LEO = 9;
    private static final byte LWP = 10;
    /**
     * PLK and CBL are 11 and 12, past the rail indices, so they never reach railDirections. The
     * switch gives them their own plank and cobblestone cases.
     */
    private static final byte PLK = 11;
    private static final byte CBL = 12;
    /**
     * Layout of the track layer at pos.y - 4, one cell per column of a 16 by 16 lot; row 0 is
     * zStart and column 0 is xStart. Straight track enters at columns 7 and 8 of the first and
     * last rows and at rows 7 and 8 of the outer columns. PLK at columns 4 and 11 and rows 4 and
     * 11 lines the two arms, and OUT corners are left untouched.
     */
    private final byte[][] streetCornerMap = new byte[][] {
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,RSE,REW,RNW,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {PLK,PLK,PLK,PLK,PLK,RNS,AIR,AIR,RNS,AIR,AIR,PLK,PLK,PLK,PLK,PLK},
            {AIR,AIR,AIR,AIR,AIR,RSE,REW,REW,RNW,REW,RSW,REW,RSW,AIR,AIR,AIR},
            {AIR,AIR,AIR,AIR,AIR,RNS,AIR,AIR,LWP,AIR,RNS,AIR,RNS,AIR,AIR,AIR},
            {REW,REW,REW,REW,REW,RSW,LSO,CBL,CBL,AIR,RNS,AIR,RNE,REW,REW,REW},
            {REW,REW,REW,RSW,AIR,RNS,AIR,CBL,CBL,LNP,RNE,REW,REW,REW,REW,REW},
            {AIR,AIR,AIR,RNS,AIR,RNS,AIR,LEO,AIR,AIR,RNS,AIR,AIR,AIR,AIR,AIR},
            {AIR,AIR,AIR,RNE,REW,RNE,REW,RSE,REW,REW,RNW,AIR,AIR,AIR,AIR,AIR},
            {PLK,PLK,PLK,PLK,PLK,AIR,AIR,RNS,AIR,AIR,RNS,PLK,PLK,PLK,PLK,PLK},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RSE,REW,RNW,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT},
            {OUT,OUT,OUT,OUT,PLK,AIR,AIR,RNS,RNS,AIR,AIR,PLK,OUT,OUT,OUT,OUT}};

    /**
     * The three integers go to BlockFounder unchanged. The same string is used for both the
     * func_149663_c name and the registry name.
     */
    public BlockIntersection() {
        super(3, -12, 16);
        this.func_149663_c("intersectionlotblock").setRegistryName("intersectionlotblock");
    }

    /**
     * func_175640_z(pos) being true stops the whole call before the superclass runs. Otherwise the
     * superclass version always runs before the eat check and the build.
     */
    @Override
    public void func_180645_a(World world, BlockPos pos, IBlockState blockState, Random rand) {
        if (world.func_175640_z(pos)) return;
        super.func_180645_a(world, pos, blockState, rand);
        // Short-circuit: eat is called only when chance is at most ONCEPERDAY_CHANCE, and only a
        // false result from it stops the build. Above that threshold, build runs without calling
        // eat.
        if ((chance <= ONCEPERDAY_CHANCE) && !eat(world, pos, 1, 0)) return;
        // amount is a local copy of TICK_TIME, so whatever budget is left when build finishes is
        // dropped, not carried into the next call.
        build(world, pos, TICK_TIME);
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState blockState, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(world, pos, blockState, placer, stack);
        if (placer instanceof EntityPlayer) {
        }
    }

    /**
     * Returns false on every call, whatever the block's state.
     */
    @Override
    public boolean isSeller() {
        return false;
    }

    /**
     * Single pass over every cell from yStart to yEnd, with amount as the work budget. Each branch
     * first checks whether its cell is already done, so a repeated call redoes nothing and charges
     * nothing for finished cells. It then gets the item from the inventory, a crafting helper or
     * requestItem, places it, and charges PLAYER_BUILD_TASK_TIME or PLAYER_HARVEST_TASK_TIME times
     * taskTimeModifier.
     */
    private void build(World world, BlockPos pos, float amount) {
        // A zero or negative budget does no work and also skips the completion message at the end.
        if (amount <= 0) return;
        // build empty space
        ItemStack existing;
        Block block;
        BlockPos blockPos;
        // Decided once per call. When findItem finds Blocks.field_150448_aq (a result of 0 or
        // more), the three layers from pos.y - 5 to pos.y - 3 and the gap fill inside the cross at
        // pos.y - 2 are worked. Without it, those three layers get no work at all, and pos.y - 2
        // uses only the plain fill branch.
        boolean rail = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150448_aq)) >= 0;
        // The loops run y, then x, then z, so every lower layer is finished before a higher one is
        // touched. A call that runs out of budget returns mid-layer, and the next call starts
        // again at yStart.
        for (int y = yStart; y <= yEnd; y++) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {

                    blockPos = new BlockPos(x, y, z);
                    // block keeps the cell's block as it was when the cell was reached. Later
                    // checks read the state again through func_180495_p, and the track case relies
                    // on block staying unchanged after its reshape.
                    block = world.func_180495_p(blockPos).func_177230_c();

                    // never build anything over this lot
                    if(block instanceof BlockFounder) continue;

                    // Worked only inside the two arms. With xEnd = xStart + 15, x > xStart + 4 and
                    // x < xEnd - 4 keep offsets 5 to 10, and the same holds for z, giving a cross
                    // six cells wide. Cells outside it are not touched on this layer.
                    if (rail && (y == pos.func_177956_o() - 5)) {
                        if (((x > xStart + 4) && (x < xEnd - 4)) || ((z > zStart + 4) && (z < zEnd - 4))) {
                            // WILDCARD_VALUE lets the dictionary checks that follow match the
                            // cell's item at any metadata.
                            existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            if (OreDictionary.containsMatch(false, AutoRecipes.plankWood, existing)) continue; // leave plank covers
                            // Only cells whose material passes func_76222_j, or whose item is in
                            // AutoRecipes.minable, are built over. Anything else stays and costs
                            // nothing.
                            if (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing)) {
                                // With no plank of any kind in the inventory, the call reports the
                                // floor message and ends, so no later cell is worked until planks
                                // turn up.
                                int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
                                if (found < 0) {
                                    complain(world, "tile.founder.building.msg.floor");
                                    return;
                                }
                                // The plank in slot found sets the wood kind; the block placed
                                // below keeps that item's metadata.
                                ItemStack result = inventory.func_70301_a(found).func_77946_l();
                                result.func_190920_e(1);
                                ItemStack received;
                                // findItemMetaWithMin is tried first, with requestItem as the
                                // fallback. Only when both return null does the call end with
                                // complainResult on lastResult.
                                received = UtilInventory.findItemMetaWithMin(inventory, 2, result);
                                if (received == null) {
                                    received = requestItem(world, pos, result);
                                }
                                if (received == null) {
                                    complainResult(world, lastResult, result.func_77973_b().func_77667_c(result) + ".name");
                                    return;
                                }
                                world.func_175656_a(blockPos, Block.func_149634_a(result.func_77973_b()).func_176203_a(result.func_77960_j()));
                                // Each placement costs PLAYER_BUILD_TASK_TIME times
                                // taskTimeModifier. For example, a budget of 10 with a cost of 4
                                // allows three placements: 10 goes to 6, then 2, then -2, and the
                                // return comes after the third.
                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                if (amount <= 0) return;
                            }
                        }
                    } else if(rail && (y == (pos.func_177956_o() - 4))) {
                        // existing is built before the switch because every case except the track
                        // reshape needs it for the minable test.
                        existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                        // put rails in
                        switch (streetCornerMap[z - zStart][x - xStart]) {
                            case AIR: // Air
                            case LNP:
                            case LSO:
                            case LEO:
                            case LWP:
                                // A failed func_175655_b costs nothing, and the loop moves to the
                                // next cell without retrying it in this call.
                                if ((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing)) && world.func_175655_b(blockPos, false)) {
                                    amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                                break;
                            case RNS: // Rail North to South
                            case REW: // Rail East to West
                            case RNE: // Rail North to East
                            case RNW: // Rail North to West
                            case RSE: // Rail South to East
                            case RSW: // Rail South to West
                                // A piece of Blocks.field_150448_aq whose direction property
                                // differs from this cell's railDirections entry is reset in place.
                                // This uses no item and no budget. Because block still holds the
                                // old block, the check below is skipped for it.
                                if ((block == Blocks.field_150448_aq) && (world.func_180495_p(blockPos).func_177229_b(BlockRail.field_176565_b) != railDirections[streetCornerMap[z - zStart][x - xStart]]))
                                    world.func_180501_a(blockPos, Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b, railDirections[streetCornerMap[z - zStart][x - xStart]]), 2);
                                // Only cells that hold no track and pass the material or minable
                                // test take a new piece, shaped by the same railDirections entry.
                                // Track has no crafting fallback, only findItemMetaWithMin and
                                // then requestItem.
                                if ((block != Blocks.field_150448_aq) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                    ItemStack received;
                                    received = UtilInventory.findItemMetaWithMin(inventory, 2, new ItemStack(Blocks.field_150448_aq));
                                    if (received == null) {
                                        received = requestItem(world, pos, new ItemStack(Blocks.field_150448_aq));
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, Blocks.field_150448_aq.func_149739_a() + ".name");
                                        return;
                                    }
                                    world.func_180501_a(blockPos, Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b, railDirections[streetCornerMap[z - zStart][x - xStart]]), 2);
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                                break;
                            case PLK: // Plank layer
                                // Any block in the plank dictionary already here counts as done,
                                // whatever its wood kind.
                                if (!OreDictionary.containsMatch(false, AutoRecipes.plankWood, existing)) {
                                    if (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing)) {
                                        int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
                                        if (found < 0) {
                                            complain(world, "tile.founder.building.msg.floor");
                                            return;
                                        }
                                        // As on the floor layer, the wood kind comes from
                                        // whichever plank stack findItemDictionary finds first,
                                        // and that item's metadata is what gets placed.
                                        ItemStack result = inventory.func_70301_a(found).func_77946_l();
                                        result.func_190920_e(1);
                                        ItemStack received;
                                        received = UtilInventory.findItemMetaWithMin(inventory, 2, result);
                                        if (received == null) {
                                            received = requestItem(world, pos, result);
                                        }
                                        if (received == null) {
                                            complainResult(world, lastResult, result.func_77973_b().func_77667_c(result) + ".name");
                                            return;
                                        }
                                        world.func_175656_a(blockPos, Block.func_149634_a(result.func_77973_b()).func_176203_a(result.func_77960_j()));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                }
                                break;
                            case CBL: // cobblestone layer
                                // Only an exact Blocks.field_150347_e block counts as done. Other
                                // stone is replaced when it passes the minable test.
                                if (block != Blocks.field_150347_e) {
                                    if (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing)) {
                                        // Given the cobblestone stack, findItem yields the stack
                                        // received, unlike the Item form used for the track flag,
                                        // which yields a slot number.
                                        ItemStack received = UtilInventory.findItem(inventory, cobblestone);
                                        if (received == null) {
                                            received = requestItem(world, pos, cobblestone);
                                        }
                                        if (received == null) {
                                            complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                            return;
                                        }
                                        // The placed state takes received's item and metadata, so
                                        // whatever kind the received stack is gets placed here.
                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } else if(rail && (y == (pos.func_177956_o() - 3))) {  //BALUSTRADE Lines
                        // fill gaps
                        if (((x > xStart + 3) && (x < xEnd - 3)) || ((z > zStart + 3) && (z < zEnd - 3))) {
                            // A cell is cleared only when it is off all three lines: x at 4 or 11
                            // (counted only outside z 5 to 10), z at 4 or 11 (counted only outside
                            // x 5 to 10), and the centre where x and z are both 7 or 8. For
                            // example, x = 4, z = 0 fails the first clause and takes cobblestone,
                            // while x = 4, z = 6 passes all three and is cleared.
                            if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) || ((z >= (zStart + 5)) && (z <= (zEnd - 5)))) && //NZ Lines
                                    (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0) || ((x >= (xStart + 5)) && (x <= (xEnd - 5)))) && //NX Lines
                                    (((x - 7) % 16 != 0) && ((x - 8) % 16 != 0) || ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))) { //Centre
                                // The % 16 tests use absolute coordinates, so they line up with
                                // these offsets only when xStart and zStart are multiples of 16.
                                // Java's % keeps the sign, but a zero remainder still marks exact
                                // multiples, so negative coordinates work too.
                                existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                if ((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                    // As on the track layer, only a successful func_175655_b is
                                    // charged, and it is charged at harvest time.
                                    if (world.func_175655_b(blockPos, false)) {
                                        amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                }
                            } else {
                                // The line cells and the 2 by 2 centre take cobblestone. An exact
                                // Blocks.field_150347_e already present counts as done.
                                existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                if (block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                    ItemStack received = UtilInventory.findItem(inventory, cobblestone);
                                    if (received == null) {
                                        received = requestItem(world, pos, cobblestone);
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                        return;
                                    }
                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            }
                        }
                    } else if(y == (pos.func_177956_o() - 2)) {
                        // fill gaps
                        if (rail && (((x > xStart + 3) && (x < xEnd - 3)) || ((z > zStart + 3) && (z < zEnd - 3)))) {
                            // This is the same three-clause test as on the pos.y - 3 layer. Cells
                            // off the lines and the centre are the gaps filled below, and the rest
                            // take cobblestone.
                            if ((((x - 4) % 16 != 0) && ((x - 11) % 16 != 0) || ((z >= (zStart + 5)) && (z <= (zEnd - 5)))) && //NZ Lines
                                    (((z - 4) % 16 != 0) && ((z - 11) % 16 != 0) || ((x >= (xStart + 5)) && (x <= (xEnd - 5)))) && //NX Lines
                                    (((x - 7) % 16 != 0) && ((x - 8) % 16 != 0) || ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0))) { //Centre
                                // slabs, except next to the lines where upside down stairs go
                                if ((((x - 5) % 16 != 0) && ((x - 10) % 16 != 0) || ((z >= (zStart + 5)) && (z <= (zEnd - 5)))) && //NZ Lines
                                        (((z - 5) % 16 != 0) && ((z - 10) % 16 != 0) || ((x >= (xStart + 5)) && (x <= (xEnd - 5)))) && //NX Lines
                                        (((x - 6) % 16 != 0) && ((x - 9) % 16 != 0) || ((z - 7) % 16 != 0) && ((z - 8) % 16 != 0)) &&
                                        (((z - 6) % 16 != 0) && ((z - 9) % 16 != 0) || ((x - 7) % 16 != 0) && ((x - 8) % 16 != 0))) {
                                    // Reaching here means none of the four stair tests matched.
                                    // Stairs go on x 5 or 10 outside z 5 to 10, on z 5 or 10
                                    // outside x 5 to 10, on x 6 or 9 when z is 7 or 8, and on z 6
                                    // or 9 when x is 7 or 8. Every other gap cell takes a slab.
                                    existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                    // Any Blocks.field_150333_U already here counts as done,
                                    // whatever its type or half.
                                    if (block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                        ItemStack received;
                                        // findItemMeta matches cobblestone_slab including its
                                        // metadata. If it returns null,
                                        // make2CobblestoneSlabFromCobblestone is asked for a
                                        // batch. received takes result.func_77979_a(1), and while
                                        // result's func_190916_E() is above zero the rest goes
                                        // back through addItemToInventory.
                                        received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
                                        if (received == null) {
                                            ItemStack result = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
                                            if (result != null) {
                                                received = result.func_77979_a(1);
                                                if (result.func_190916_E() > 0) {
                                                    UtilInventory.addItemToInventory(inventory, result);
                                                }
                                            }
                                        }
                                        // The shortage is reported under Blocks.field_150347_e's
                                        // name, the input of the recipe call above, not under the
                                        // slab itself.
                                        if (received == null) {
                                            complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                            return;
                                        }
                                        // The state is built explicitly as the COBBLESTONE type
                                        // with the TOP half, so received only has to exist. Its
                                        // item and metadata are not used.
                                        world.func_175656_a(blockPos, Blocks.field_150333_U.func_176223_P().func_177226_a(BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.COBBLESTONE)
                                                .func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.TOP));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                } else {
                                    // Any Blocks.field_150390_bg here counts as done, even one
                                    // facing another way.
                                    if (block != Blocks.field_150390_bg) {
                                        // Facing is taken from the first matching test. x at 5 or
                                        // 9 gives WEST, x at 10 or 6 gives EAST, then z at 5 or 9
                                        // gives NORTH, and anything else gives SOUTH. For example,
                                        // x = 6, z = 7 gives EAST, while x = 7, z = 6 passes none
                                        // of the tests and gives SOUTH.
                                        EnumFacing dir;
                                        //Orientation
                                        if (((x - 5) % 16 == 0) || ((x - 9) % 16 == 0))
                                            dir = EnumFacing.WEST;
                                        else if (((x - 10) % 16 == 0) || ((x - 6) % 16 == 0))
                                            dir = EnumFacing.EAST;
                                        else if ((z - 5) % 16 == 0 || (z - 9) % 16 == 0)
                                            dir = EnumFacing.NORTH;
                                        else
                                            dir = EnumFacing.SOUTH;
                                        ItemStack received;
                                        // If stonebrick_stairs is not found,
                                        // make4StonebrickStairsFromStonebrick is called. received
                                        // takes one piece through func_77979_a(1), and any
                                        // remainder is returned to the inventory. requestItem is
                                        // never used for stairs.
                                        received = UtilInventory.findItem(inventory, stonebrick_stairs);
                                        if (received == null) {
                                            ItemStack result = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
                                            if (result != null) {
                                                received = result.func_77979_a(1);
                                                if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                            }
                                        }
                                        if (received == null) {
                                            // The shortage names Blocks.field_150417_aV, the input
                                            // of the stair recipe, rather than the stair block.
                                            complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
                                            return;
                                        }
                                        // upside down
                                        IBlockState state = Block.func_149634_a(received.func_77973_b()).func_176223_P();
                                        // Facing and the TOP half are set on the default state of
                                        // received's block, so received's own metadata is dropped.
                                        state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
                                        world.func_175656_a(blockPos, state);
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                }
                            } else {
                                // The line cells and the centre at this height take cobblestone,
                                // under the same exact-block check as the layer below.
                                existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                if (block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                    ItemStack received = UtilInventory.findItem(inventory, cobblestone);
                                    if (received == null) {
                                        received = requestItem(world, pos, cobblestone);
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                        return;
                                    }
                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            }
                        } else if (world.func_180495_p(blockPos).func_185904_a().func_76224_d() ||
                                world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a ||
                                Block.func_149680_a(block, Blocks.field_150362_t) ||
                                Block.func_149680_a(block, Blocks.field_150361_u)
                        ) {
                            // Reached when the track flag is off or the cell lies outside the
                            // cross. A cell gets cobblestone only if its material passes
                            // func_76224_d or is Material.field_151579_a, or its block matches
                            // Blocks.field_150362_t or Blocks.field_150361_u. Every other cell
                            // stays as it is.
                            ItemStack received = UtilInventory.findItem(inventory, cobblestone);
                            if (received == null) {
                                received = requestItem(world, pos, cobblestone);
                            }
                            if (received == null) {
                                complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                return;
                            }
                            world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                            amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                            if (amount <= 0) return;
                        }
                    } else if(y == (pos.func_177956_o() - 1)) { // insert borders
                        // Here meta is the raw metadata of each stair piece, applied through
                        // func_176203_a. These stairs are not built from facing properties the way
                        // the pos.y - 2 stairs are.
                        int meta;
                        // The layer splits four ways: the square from offset 2 to 13 on both axes;
                        // the north and south strips (x 3 to 12 with z outside 2 to 13); the west
                        // and east strips (z 3 to 12 with x outside 2 to 13); and the remaining
                        // corner cells, which take stone.
                        if ((x >= xStart + 2) && (x <= xEnd - 2)) {
                            if ((z >= zStart + 2) && (z <= zEnd - 2)) {
                                // Cells where x and z are both 3 or 12 are the four post bases.
                                // They go to the cobblestone branch at the end of this square.
                                if (!(((x - 3) % 16 == 0) || ((x - 12) % 16 == 0)) ||
                                        !(((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
                                    // The four outermost corners of the square, where x and z are
                                    // both 2 or 13, are filled only when their material is
                                    // Material.field_151579_a, and then with dirt or sand.
                                    if (!(((x - 2) % 16 == 0) || ((x - 13) % 16 == 0)) ||
                                            !(((z - 2) % 16 == 0) || ((z - 13) % 16 == 0))) {
                                        // Cells on none of the lines at 4 and 11 take slabs. The
                                        // exceptions are the stair pairs beside each post: x at 3
                                        // or 12 on z 2 or 13, and x at 2 or 13 on z 3 or 12.
                                        if (!(((x - 4) % 16 == 0) || ((x - 11) % 16 == 0) ||
                                                ((z - 4) % 16 == 0) || ((z - 11) % 16 == 0))) {
                                            // x can't be 4 or 11 here, because the test above
                                            // already excluded them, so the else branch below is
                                            // reached only for x at 3 or 12 with z at 2 or 13.
                                            if (!(((z - 2) % 16 == 0) || ((z - 13) % 16 == 0)) ||
                                                    !(((x - 3) % 16 == 0) || ((x - 4) % 16 == 0) || ((x - 11) % 16 == 0) || ((x - 12) % 16 == 0))) {
                                                // Likewise, only x at 2 or 13 with z at 3 or 12 fail
                                                // this test and reach the stair branch below.
                                                if (!(((x - 2) % 16 == 0) || ((x - 13) % 16 == 0)) ||
                                                        !(((z - 3) % 16 == 0) || ((z - 4) % 16 == 0) || ((z - 11) % 16 == 0) || ((z - 12) % 16 == 0))) {
                                                    existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                                    if (block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                                        ItemStack received;
                                                        // Unlike at pos.y - 2, the slab here takes
                                                        // received's item and metadata, so its type and half
                                                        // come from whichever stack is received.
                                                        received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
                                                        if (received == null) {
                                                            ItemStack result = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
                                                            if (result != null) {
                                                                received = result.func_77979_a(1);
                                                                if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                            }
                                                        }
                                                        if (received == null) {
                                                            complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                                            return;
                                                        }
                                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                                        if (amount <= 0) return;
                                                    }
                                                } else if (block != Blocks.field_150390_bg) { //stairs
                                                    //Orientation
                                                    meta = 3;
                                                    // Only z decides on this path, since z is 3 or 12
                                                    // here. z at 12 gives meta 2 and z at 3 gives 3, so
                                                    // (13, 12) gets 2 and (2, 3) gets 3.
                                                    if ((((z - 4) % 16 == 0) || ((z - 11) % 16 == 0)) && (x - 13) % 16 == 0)
                                                        meta = 0;
                                                    else if ((((z - 4) % 16 == 0) || ((z - 11) % 16 == 0)) && (x - 2) % 16 == 0)
                                                        meta = 1;
                                                    else if ((z - 12) % 16 == 0)
                                                        meta = 2;
                                                    else if ((z - 3) % 16 == 0) meta = 3;
                                                    ItemStack received;
                                                    received = UtilInventory.findItem(inventory, stonebrick_stairs);
                                                    if (received == null) {
                                                        ItemStack result = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
                                                        if (result != null) {
                                                            received = result.func_77979_a(1);
                                                            if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                        }
                                                    }
                                                    if (received == null) {
                                                        complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
                                                        return;
                                                    }
                                                    // meta goes in as the placed stair's metadata instead
                                                    // of received's.
                                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                                    if (amount <= 0) return;
                                                }
                                            } else if (block != Blocks.field_150390_bg) { //stairs
                                                //Orientation
                                                meta = 3;
                                                // Only x decides on this path. x at 12 gives meta 0
                                                // and x at 3 gives 1, so (12, 2) gets 0 and (3, 13)
                                                // gets 1.
                                                if (((x - 12) % 16 == 0))
                                                    meta = 0;
                                                else if (((x - 3) % 16 == 0))
                                                    meta = 1;
                                                else if ((z - 2) % 16 == 0)
                                                    meta = 2;
                                                ItemStack received;
                                                received = UtilInventory.findItem(inventory, stonebrick_stairs);
                                                if (received == null) {
                                                    ItemStack result = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
                                                    if (result != null) {
                                                        received = result.func_77979_a(1);
                                                        if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                    }
                                                }
                                                if (received == null) {
                                                    complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
                                                    return;
                                                }
                                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                                if (amount <= 0) return;
                                            }
                                        } else if (((x < xStart + 5) && (x > xStart + 2) || (x > xEnd - 5) && (x < xEnd - 2)) &&
                                                ((z < zStart + 5) && (z > zStart + 2) || (z > zEnd - 5) && (z < zEnd - 2))) {
                                            // build corners
                                            if (block != Blocks.field_150390_bg) {
                                                //Orientation
                                                meta = 3;
                                                // Inner corners on the 4 and 11 lines are the cells
                                                // with offsets 3 or 4 (or 11 or 12) on both axes,
                                                // apart from the post itself. x at 11 gives meta 0,
                                                // x at 4 gives 1, z at 11 gives 2, and otherwise 3.
                                                // For example, (3, 4) gives 3 and (12, 11) gives 2.
                                                if (((x - 11) % 16 == 0))
                                                    meta = 0;
                                                else if (((x - 4) % 16 == 0))
                                                    meta = 1;
                                                else if ((z - 11) % 16 == 0)
                                                    meta = 2;
                                                ItemStack received;
                                                received = UtilInventory.findItem(inventory, stonebrick_stairs);
                                                if (received == null) {
                                                    ItemStack result = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
                                                    if (result != null) {
                                                        received = result.func_77979_a(1);
                                                        if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                    }
                                                }
                                                if (received == null) {
                                                    complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
                                                    return;
                                                }
                                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                                if (amount <= 0) return;
                                            }
                                        } else if ((x != xStart + 2) && (x != xEnd - 2) && (z != zStart + 2) && (z != zEnd - 2)) {
                                            // The rest of the 4 and 11 lines, away from the edge
                                            // cells at offset 2 or 13, take slabs, as in the inner
                                            // area.
                                            existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                            if (block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                                ItemStack received;
                                                received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
                                                if (received == null) {
                                                    ItemStack result = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
                                                    if (result != null) {
                                                        received = result.func_77979_a(1);
                                                        if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                    }
                                                }
                                                if (received == null) {
                                                    complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                                    return;
                                                }
                                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                                if (amount <= 0) return;
                                            }
                                        } else if (block != Blocks.field_150390_bg) { //stairs
                                            //Orientation
                                            meta = 3;
                                            // The line ends at offset 2 or 13 take stairs, and
                                            // this choice uses xStart and zStart directly instead
                                            // of % 16. x at xStart + 2 gives 0, x at xEnd - 2
                                            // gives 1, z at zStart + 2 gives 2, and otherwise 3.
                                            // For example, x = xStart + 4 with z = zEnd - 2 gives
                                            // 3.
                                            if (x == xStart + 2)
                                                meta = 0;
                                            else if (x == xEnd - 2)
                                                meta = 1;
                                            else if (z == zStart + 2)
                                                meta = 2;
                                            ItemStack received;
                                            received = UtilInventory.findItem(inventory, stonebrick_stairs);
                                            if (received == null) {
                                                ItemStack result = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
                                                if (result != null) {
                                                    received = result.func_77979_a(1);
                                                    if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                }
                                            }
                                            if (received == null) {
                                                complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
                                                return;
                                            }
                                            world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                            amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                            if (amount <= 0) return;
                                        }
                                    } else if (world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a) {
                                        // fill empty outer corners with dirt or sand
                                        ItemStack received = UtilInventory.findItems(inventory, dirt, sand);
                                        if (received == null) {
                                            received = requestItem(world, pos, dirt);
                                            if (received == null) received = requestItem(world, pos, sand);
                                        }
                                        // The shortage message names both blocks through a %s/%s
                                        // format with two translated components.
                                        if (received == null) {
                                            complainResult(world, lastResult, "%s/%s",
                                                    new TextComponentTranslation(Blocks.field_150346_d.func_149739_a() + ".name"),
                                                    new TextComponentTranslation(Blocks.field_150354_m.func_149739_a() + ".name"));
                                            return;
                                        }
                                        // The default state of received's block is used, so the
                                        // received stack's metadata plays no part.
                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                } else {
                                    // base of the fence posts
                                    existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                    // Post bases take cobblestone under the fences that stand on
                                    // the same x and z from pos.y upward. An exact
                                    // Blocks.field_150347_e counts as done.
                                    if (block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                        ItemStack received = UtilInventory.findItem(inventory, cobblestone);
                                        if (received == null) {
                                            received = requestItem(world, pos, cobblestone);
                                        }
                                        if (received == null) {
                                            complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                            return;
                                        }
                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                }
                            } else if ((x >= xStart + 3) && (x <= xEnd - 3)) { //NorthSouth borders
                                if (!(((x - 3) % 16 == 0) || ((x - 12) % 16 == 0))) {
                                    if (!(((x - 6) % 16 == 0) || ((x - 9) % 16 == 0))) {
                                        existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                        if (block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                            ItemStack received;
                                            received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
                                            if (received == null) {
                                                ItemStack result = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
                                                if (result != null) {
                                                    received = result.func_77979_a(1);
                                                    if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                                }
                                            }
                                            if (received == null) {
                                                complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                                return;
                                            }
                                            world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                            amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                            if (amount <= 0) return;
                                        }
                                    } else if (block != Blocks.field_150333_U) { //quartz slab
                                        ItemStack received;
                                        received = UtilInventory.findItemMeta(inventory, quartz_slab);
                                        if (received == null) {
                                            ItemStack result = AutoRecipes.make2QuartzSlabFromQuartzblock(world, pos, this, inventory);
                                            if (result != null) {
                                                received = result.func_77979_a(1);
                                                if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                            }
                                        }
                                        if (received == null) {
                                            complainResult(world, lastResult, Blocks.field_150371_ca.func_149739_a() + ".name");
                                            return;
                                        }
                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                } else if (block != Blocks.field_150370_cb) { //quartz stairs
                                    //Orientation
                                    meta = ((x - 3) % 16 == 0) ? 1 : 0;
                                    // x at 3 gives meta 1 and x at 12 gives 0, for every z of the
                                    // strip. The shortage is reported under
                                    // Blocks.field_150371_ca's name.
                                    ItemStack received;
                                    received = UtilInventory.findItem(inventory, quartz_stairs);
                                    if (received == null) {
                                        ItemStack result = AutoRecipes.make4QuartzStairsFromQuartzblock(world, pos, this, inventory);
                                        if (result != null) {
                                            received = result.func_77979_a(1);
                                            if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                        }
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, Blocks.field_150371_ca.func_149739_a() + ".name");
                                        return;
                                    }
                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            } else {
                                // These are the cells at x offset 2 or 13 with z outside 2 to 13,
                                // at the ends of the north and south strips. They take stone.
                                existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                // A cell already in AutoRecipes.stone, or holding
                                // Blocks.field_180397_cI, counts as done.
                                if (!OreDictionary.containsMatch(false, AutoRecipes.stone, existing) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                    int found;
                                    // The stone dictionary is searched first and
                                    // Blocks.field_180397_cI only as a fallback. The kind found
                                    // then fixes which stack findItemMetaWithMin and requestItem
                                    // are asked for.
                                    found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
                                    if (found < 0) found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
                                    if (found < 0) {
                                        complain(world, "tile.founder.building.msg.stone");
                                        return;
                                    }
                                    ItemStack result = inventory.func_70301_a(found).func_77946_l();
                                    result.func_190920_e(1);
                                    ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, result);
                                    if (received == null) {
                                        received = requestItem(world, pos, result);
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, result.func_77973_b().func_77667_c(result) + ".name");
                                        return;
                                    }
                                    // Unlike the floor planks, the placed block takes received's
                                    // item and metadata, not those of the result copy.
                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            }
                        } else if ((z >= zStart + 3) && (z <= zEnd - 3)) { //West/East borders
                            if (!(((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
                                if (!(((z - 6) % 16 == 0) || ((z - 9) % 16 == 0))) {
                                    existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                                    if (block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                        ItemStack received;
                                        received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
                                        if (received == null) {
                                            ItemStack result = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
                                            if (result != null) {
                                                received = result.func_77979_a(1);
                                                if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                            }
                                        }
                                        if (received == null) {
                                            complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
                                            return;
                                        }
                                        world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                        amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                        if (amount <= 0) return;
                                    }
                                } else if (block != Blocks.field_150333_U) { //quartz slab
                                    ItemStack received;
                                    received = UtilInventory.findItemMeta(inventory, quartz_slab);
                                    if (received == null) {
                                        ItemStack result = AutoRecipes.make2QuartzSlabFromQuartzblock(world, pos, this, inventory);
                                        if (result != null) {
                                            received = result.func_77979_a(1);
                                            if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                        }
                                    }
                                    if (received == null) {
                                        complainResult(world, lastResult, Blocks.field_150371_ca.func_149739_a() + ".name");
                                        return;
                                    }
                                    world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                    amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            } else if (block != Blocks.field_150370_cb) { //quartz stairs
                                //Orientation
                                meta = ((z - 12) % 16 == 0) ? 2 : 3;
                                // z at 12 gives meta 2 and z at 3 gives 3. This path finds the
                                // stair slot with findItem on the Item and takes received from
                                // inventory.func_70298_a(found, 1), instead of the stack lookup
                                // used on the north and south strips.
                                ItemStack received = null;
                                int found;
                                found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150370_cb));
                                if (found < 0) {
                                    ItemStack result = AutoRecipes.make4QuartzStairsFromQuartzblock(world, pos, this, inventory);
                                    if (result != null) {
                                        received = result.func_77979_a(1);
                                        if (result.func_190916_E() > 0) UtilInventory.addItemToInventory(inventory, result);
                                    }
                                } else received = inventory.func_70298_a(found, 1);
                                if (received == null) {
                                    complainResult(world, lastResult, Blocks.field_150371_ca.func_149739_a() + ".name");
                                    return;
                                }
                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(meta));
                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                if (amount <= 0) return;
                            }
                        } else {
                            // The corner cells outside both strips (x at 0, 1, 14 or 15 with z at
                            // 0 to 2 or 13 to 15) take stone under the same rules as the x 2 and
                            // 13 cells.
                            existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            if (!OreDictionary.containsMatch(false, AutoRecipes.stone, existing) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                ItemStack received = null;
                                int found;
                                found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
                                if (found < 0) found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
                                if (found < 0) {
                                    complain(world, "tile.founder.building.msg.stone");
                                    return;
                                }
                                ItemStack result = inventory.func_70301_a(found).func_77946_l();
                                result.func_190920_e(1);
                                received = UtilInventory.findItemMetaWithMin(inventory, 2, result);
                                if (received == null) {
                                    received = requestItem(world, pos, result);
                                }
                                if (received == null) {
                                    complainResult(world, lastResult, result.func_77973_b().func_77667_c(result) + ".name");
                                    return;
                                }
                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                if (amount <= 0) return;
                            }
                        }
                    } else if(y >= pos.func_177956_o()) {
                        // fence posts
                        if ((((x - 3) % 16 == 0) || ((x - 12) % 16 == 0)) &&
                                (((z - 3) % 16 == 0) || ((z - 12) % 16 == 0))) {
                            // Fence posts stand where x and z are both 3 or 12, at every height
                            // from pos.y to yEnd, over the cobblestone bases one layer below.
                            existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            // Any BlockFence instance counts as done, whatever its wood.
                            if (!(block instanceof BlockFence) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                // If none of the six fence stacks is found,
                                // AutoRecipes.make3FenceFromPlanks is asked, and a shortage is
                                // reported under tile.wood.name.
                                ItemStack received = UtilInventory.findItems(inventory, oakFence, spruceFence, birchFence, jungleFence, acaciaFence, darkoakFence);
                                if (received == null) {
                                    ItemStack result = AutoRecipes.make3FenceFromPlanks(world, pos, this, inventory);
                                    if (result != null) {
                                        received = result.func_77979_a(1);
                                        if (result.func_190916_E() > 0)
                                                UtilInventory.addItemToInventory(inventory, result);
                                    }
                                }
                                if (received == null) {
                                    complainResult(world, lastResult, "tile.wood.name");
                                    return;
                                }
                                world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
                                amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
                                if (amount <= 0) return;
                            }
                        } else {
                            // Every other cell at or above pos.y is emptied when it passes the
                            // material or minable test. The founder block itself is passed over by
                            // the BlockFounder check at the top of the loop.
                            existing = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
                            if ((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, existing))) {
                                if (world.func_175655_b(blockPos, false)) {
                                    amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
                                    if (amount <= 0) return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when the whole walk ends without the budget running out or an item missing,
        // so this message goes out on every call that finds the lot finished.
        complain(world, "tile.founder.msg.complete");
    }
}
