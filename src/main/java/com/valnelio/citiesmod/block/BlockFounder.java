/*
 * Base block for founder buildings that each own a lot of land and trade goods with neighbouring
 * founders. Each call of func_180645_a rebuilds the per-call state: the lot's inclusive bounds,
 * the coin pouch in the block's own inventory, a random chance value, and the founders within
 * range whose modifiers it multiplies together. gatherDrops and findFurnace then work inside those
 * bounds. getDistributors turns foundersInRange into a cached, priority-ordered list of seller
 * inventories, and requestItem, requestFood and eat buy from it through makeTransaction. Money is
 * an integer held in a coin pouch's repair cost, and failures are reported to players through
 * complain.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.UtilInventory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class BlockFounder extends BlockFounderContainer implements IFounder {

    protected static final float ONCEPERDAY_CHANCE = 0.10F;
    /**
     * The bound is squared because it is compared with a squared distance, so founders up to 85
     * blocks away count as in range.
     */
    public static final int RANGE_SQRD = 85 * 85;
    protected static final float TICK_TIME = 68.27F;
    protected static final float PLAYER_HARVEST_TASK_TIME = 0.45F;
    protected static final float PLAYER_FAST_BUILD_TASK_TIME = 1.3F;
    protected static final float PLAYER_BUILD_TASK_TIME = 1.6F;
    protected static final float PLAYER_MINE_TASK_TIME = 2.0F;
    protected static final float PLAYER_CRAFT_TASK_TIME = 18.0F;
    /**
     * eat compares this with chance; with the default 0.01, about one failed meal in a hundred
     * breaks the block.
     */
    public static float outOfBusinessDisasterChance = .01F;
    public static float fireDisasterChance = .0025F;
    public static float droughtDisasterChance = .0025F;
    public static float blightDisasterChance = .0025F;
    public static float invasionDisasterChance = .0025F;
    public static boolean showInventoryFullMsg = false;
    public static int feeExemptionThreshold = 50;
    /**
     * When set, gatherDrops and addItemToInventory stop crediting the pouch, and requestItem
     * always pays the seller.
     */
    public static boolean expertMode = false;
    protected IInventory inventory;
    protected List<IInventory> distributors;

    /**
     * makeTransaction records one of these in lastResult, and sendMsg chooses its wording from it.
     */
    protected enum TransactionResult{
        SUCCESS,
        FAIL_UNKNOWN,
        FAIL_LOW_FUNDS,
        FAIL_ITEM_NOT_AVAILABLE}
    /**
     * Filled by findFurnace and emptied at the start of each func_180645_a, so it never holds more
     * than one call's worth of furnaces.
     */
    protected List<TileEntityFurnace> furnaces = new ArrayList();
    protected List<TileEntity> foundersInRange = new ArrayList();
    // the pouch's balance is kept in its repair cost
    protected ItemStack coinPouch;
    /**
     * The lot bounds below are inclusive block coordinates that only func_180645_a sets; before
     * its first call they are 0.
     */
    protected int xStart;
    protected int xEnd;
    protected int yStart;
    protected int yEnd;
    protected int zStart;
    protected int zEnd;
    /**
     * A value in [0, 1) drawn once per func_180645_a, so every disaster check within one call uses
     * the same roll.
     */
    protected float chance;
    protected float disasterModifier;
    protected float taskTimeModifier;
    /**
     * This is static, so all founder blocks share it, and callers must read it straight after the
     * request whose outcome they want.
     */
    protected static TransactionResult lastResult = TransactionResult.FAIL_UNKNOWN;
    protected boolean complained;
    protected boolean busy;

    /**
     * max and min are heights relative to the block's y. size must be 8, 16 or 32, or
     * func_180645_a prints a warning and keeps the old x/z bounds.
     */
    public BlockFounder(int max, int min, int size) {
        super(Material.field_151575_d);
        func_149711_c(0.20F);
        func_149752_b(5.0F);
        maxHeight = max;
        minHeight = min;
        lotSize = size;
        func_149675_a(true);
    }

    /**
     * Rebuilds the state used by the helpers below. It drops the cached distributors so
     * getDistributors rebuilds them from this call's neighbours.
     */
    public void func_180645_a(World world, BlockPos pos, IBlockState blockState, Random random) {
        inventory = (IInventory) world.func_175625_s(pos);
        distributors = null;
        furnaces.clear();

        ChunkPos coord = world.func_175726_f(pos).func_76632_l();

        // Size 8 takes the half of the chunk holding pos on each axis. In a chunk spanning x 16 to
        // 31, x=27 (≥ 24) gives 24..31, and x=20 gives 16..23.
        switch (lotSize) {
            case 8:
                xStart = coord.func_180334_c() + (pos.func_177958_n() >= coord.func_180334_c() + 8 ? 8 : 0);
                xEnd = coord.func_180332_e() + (pos.func_177958_n() >= coord.func_180334_c() + 8 ? 0 : -8);
                zStart = coord.func_180333_d() + (pos.func_177952_p() >= coord.func_180333_d() + 8 ? 8 : 0);
                zEnd = coord.func_180330_f() + (pos.func_177952_p() >= coord.func_180333_d() + 8 ? 0 : -8);
                break;
            case 16:
                xStart = coord.func_180334_c();
                xEnd = coord.func_180332_e();
                zStart = coord.func_180333_d();
                zEnd = coord.func_180330_f();
                break;
            // Size 32 rounds out to a 32-aligned square of four chunks. A chunk at x 16..31 gives
            // 0..31, a chunk at 0..15 also gives 0..31, and a chunk at -16..-1 gives -32..-1.
            case 32:
                xStart = coord.func_180334_c() + (coord.func_180334_c() % 32 == 0 ? 0 : -16);
                xEnd = coord.func_180332_e() + ((coord.func_180332_e() + 1) % 32 == 0 ? 0 : 16);
                zStart = coord.func_180333_d() + (coord.func_180333_d() % 32 == 0 ? 0 : -16);
                zEnd = coord.func_180330_f() + ((coord.func_180330_f() + 1) % 32 == 0 ? 0 : 16);
                break;
            default:
                System.out.println("unsupported lot size: " + lotSize);
                break;
        }

        // The heights are clamped to 1..255. For example, pos y=250 with maxHeight 10 gives yEnd
        // 255.
        yStart = pos.func_177956_o() + minHeight;
        if (yStart < 1) {
            yStart = 1;
        }

        yEnd = pos.func_177956_o() + maxHeight;
        if (yEnd > 255) {
            yEnd = 255;
        }

        coinPouch = null;
        // Only the first coin pouch found is used. If none exists, coinPouch stays null, and
        // buying from a distributor that has a pouch then fails with FAIL_LOW_FUNDS.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack itemstack = inventory.func_70301_a(i);
            if (!itemstack.func_190926_b() && itemstack.func_77973_b() == CitiesMod.COINPOUCH) {
                coinPouch = itemstack;
                break;
            }
        }

        chance = random.nextFloat();
        disasterModifier = 1.0F;
        taskTimeModifier = 1.0F;

        foundersInRange.clear();

        // The block's own tile entity is excluded so it does not count itself. Each neighbour
        // multiplies the modifiers: two neighbours with disaster modifiers 0.5 and 0.8 give 0.4.
        for (int i = 0; i < world.field_175730_i.size(); i++) {
            TileEntity tileentity = world.field_175730_i.get(i);
            if ((tileentity != inventory) && (tileentity.func_145835_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()) <= RANGE_SQRD) && (tileentity.func_145838_q() instanceof IFounder)) {
                IFounder building = (IFounder) tileentity.func_145838_q();
                disasterModifier *= building.getDisasterModifier();
                taskTimeModifier *= building.getTaskTimeModifier();
                foundersInRange.add(tileentity);
            }
        }

        // The clamps stop neighbours from raising disaster risk above 1 or from cutting task time
        // below a quarter. Three neighbours at 0.5 each give 0.125, which is raised to 0.25.
        if (disasterModifier > 1.0F) {
            disasterModifier = 1.0F;
        }

        if (taskTimeModifier < 0.25F) {
            taskTimeModifier = 0.25F;
        }

    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        Chunk chunk = worldIn.func_175726_f(pos);
        ChunkPos coord = chunk.func_76632_l();
        AxisAlignedBB aabb = calculateBorders(coord, pos, this.lotSize, this.minHeight, this.maxHeight);
        drawBorders(worldIn, pos, aabb);
        if (super.func_176196_c(worldIn, pos)) {
            // The scan always covers the 32-aligned square around the chunk and every height from
            // 255 down to 1, whatever this block's own lot size is. That makes about 32×32×255
            // block reads per placement check.
            int xLotStart = coord.func_180334_c() + (coord.func_180334_c() % 32 == 0 ? 0 : -16);
            int xLotEnd = coord.func_180332_e() + ((coord.func_180332_e() + 1) % 32 == 0 ? 0 : 16);
            int zLotStart = coord.func_180333_d() + (coord.func_180333_d() % 32 == 0 ? 0 : -16);
            int zLotEnd = coord.func_180330_f() + ((coord.func_180330_f() + 1) % 32 == 0 ? 0 : 16);
            for (int top = 255; top >= 1; top--) {
                for (int x = xLotStart; x <= xLotEnd; x++) {
                    for (int z = zLotStart; z <= zLotEnd; z++) {
                        BlockPos scanPos = new BlockPos(x, top, z);
                        Block block = worldIn.func_180495_p(scanPos).func_177230_c();
                        if (block instanceof IFounder) {
                            IFounder otherLot = (IFounder) block;
                            // Overlap is refused when either side declines containment. With this
                            // class's own canContain and canBeContainedIn both false, any
                            // intersecting founder lot blocks placement.
                            if ((!otherLot.canContain(this)) || (!canBeContainedIn(otherLot))) {
                                ChunkPos otherCoord = worldIn.func_175726_f(scanPos).func_76632_l();
                                AxisAlignedBB otherAabb = calculateBorders(otherCoord, scanPos, otherLot.getPlotSize(), otherLot.getPlotMinHeight(), otherLot.getPlotMaxHeight());
                                if (aabb.func_72326_a(otherAabb)) {
                                    complain(worldIn, "tile.founder.msg.occupied");
                                    return false;
                                }

                            }

                        }

                    }

                }

            }

        } else {
            return false;
        }
        return true;
    }

    protected boolean gatherDrops(World world) {
        // The box uses +1 on the upper bounds so that it covers the whole of the last block row on
        // each axis.
        List<EntityItem> list = world.func_72872_a(EntityItem.class, new AxisAlignedBB(xStart, yStart, zStart, xEnd + 1, yEnd + 1, zEnd + 1));

        for (int i = 0; i < list.size(); i++) {
            EntityItem entityItem = list.get(i);
            ItemStack stack = entityItem.func_92059_d();
            // The value is computed before insertion from the stack's full count. Example: price 3
            // × 4 items credits 12.
            int cost = Market.getPrice(stack) * stack.func_190916_E();
            // If any part does not fit, the entity is still removed, the scan stops, and false is
            // returned; items already gathered earlier in this call stay gathered.
            if (!UtilInventory.addItemToInventory(this.inventory, stack).func_190926_b()) {
                if (showInventoryFullMsg) {
                    complain(world, "tile.founder.msg.full");
                }

                world.func_72900_e(entityItem);
                return false;
            } else if ((coinPouch != null) && (!expertMode)) {
                coinPouch.func_82841_c(coinPouch.func_82838_A() + cost);
            }
            world.func_72900_e(entityItem);
        }
        return true;
    }

    /**
     * Peaceful difficulty always succeeds and uses no food. Otherwise a slot must hold stackSize
     * plus getMinInventory items, so the reserve is never eaten.
     */
    protected boolean eat(World world, BlockPos pos, int stackSize, float health) {
        if (world.func_175659_aa() == EnumDifficulty.PEACEFUL) {
            return true;
        }

        ItemStack stack;
        int index = UtilInventory.findFood(inventory, stackSize + getMinInventory(), health);
        if (index < 0) {
            lastResult = TransactionResult.FAIL_ITEM_NOT_AVAILABLE;
            // requestFood returns an empty stack rather than null, so the empty check below is
            // safe on both paths. A failed purchase always leaves lastResult at
            // FAIL_ITEM_NOT_AVAILABLE.
            stack = requestFood(world, pos, stackSize, health);
        } else {
            stack = this.inventory.func_70298_a(index, stackSize);
        }

        if (stack.func_190926_b() || (stack.func_190916_E() < stackSize)) {
            complainResult(world, lastResult, "tile.founder.food.eat");
            // The disaster uses the chance rolled in func_180645_a, and the true flag makes the
            // broken block drop its items.
            if (chance < outOfBusinessDisasterChance) {
                complainCritical(world, "tile.founder.msg.disaster");
                world.func_175655_b(pos, true);
            }
            return false;
        }
        return true;
    }

    protected void findFurnace(World world) {
        // Scans the lot from the top down and appends to furnaces without clearing it. The cast
        // assumes each matching block has a furnace tile entity.
        for (int y = yEnd; y >= yStart; y--) {
            for (int x = xStart; x <= xEnd; x++) {
                for (int z = zStart; z <= zEnd; z++) {
                    Block block = world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
                    if ((Block.func_149680_a(block, Blocks.field_150460_al)) || (Block.func_149680_a(block, Blocks.field_150470_am))) {
                        this.furnaces.add((TileEntityFurnace) world.func_175625_s(new BlockPos(x, y, z)));
                        // The search stops once six furnaces are held, counting any already in the
                        // list.
                        if (this.furnaces.size() >= 6) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * The credit is 110% of market value, truncated: price 5 × 3 items × 1.1 = 16.5, which credits
     * 16. The credit is made before insertion, whether or not the stack fits.
     */
    protected ItemStack addItemToInventory(ItemStack stack, ItemStack cashPouch) {
        if ((cashPouch != null) && (!expertMode)) {
            cashPouch.func_82841_c(cashPouch.func_82838_A() + (int) (Market.getPrice(stack) * stack.func_190916_E() * 1.1F));
        }

        return UtilInventory.addItemToInventory(this.inventory, stack);
    }

    protected List<IInventory> getDistributors(World world, BlockPos pos) {
        // The list is built lazily from foundersInRange and cached until the next func_180645_a
        // clears it, so func_180645_a must run first.
        if (distributors == null) {
            distributors = new ArrayList<>();

            List<IInventory> buildings1 = new ArrayList<>();
            List<IInventory> buildings2 = new ArrayList<>();
            List<IInventory> buildings3 = new ArrayList<>();

            for (int i = 0; i < foundersInRange.size(); i++) {
                TileEntity tileentity = foundersInRange.get(i);
                IFounder building = (IFounder) tileentity.func_145838_q();
                // Only tile entities that are inventories, with a priority ordinal at or above
                // PRIORITY_1's, can sell. A priority outside the three cases passes this test but
                // is skipped.
                if ((tileentity instanceof IInventory) && (building.getDistributorPriority().ordinal() >= DistributorPriority.PRIORITY_1.ordinal())) {
                    switch (building.getDistributorPriority()) {
                        case PRIORITY_1:
                            buildings1.add((IInventory) tileentity);
                            break;
                        case PRIORITY_2:
                            buildings2.add((IInventory) tileentity);
                            break;
                        case PRIORITY_3:
                            buildings3.add((IInventory) tileentity);
                            break;
                    }
                }
            }

            // Each tier is shuffled with the world's random, so sellers of equal priority share
            // trade, but all of tier 1 is tried before tier 2 and tier 2 before tier 3.
            if (!buildings1.isEmpty()) {
                Collections.shuffle(buildings1, world.field_73012_v);
                distributors.addAll(buildings1);
            }
            if (!buildings2.isEmpty()) {
                Collections.shuffle(buildings2, world.field_73012_v);
                distributors.addAll(buildings2);
            }
            if (!buildings3.isEmpty()) {
                Collections.shuffle(buildings3, world.field_73012_v);
                distributors.addAll(buildings3);
            }
        }

        return distributors;
    }

    public ItemStack requestItem(World world, BlockPos pos, ItemStack stack) {
        return requestItem(world, pos, stack, true);
    }

    /**
     * strict asks for the full count or nothing. Otherwise a single slot may supply part of the
     * request. Coin pouches cannot be bought, and a null or pouch request leaves FAIL_UNKNOWN.
     */
    public ItemStack requestItem(World world, BlockPos pos, ItemStack stack, boolean strict) {
        lastResult = TransactionResult.FAIL_ITEM_NOT_AVAILABLE;
        if ((stack != null) && (stack.func_77973_b() != CitiesMod.COINPOUCH)) {
            List<IInventory> distributors = getDistributors(world, pos);

            for (int i = 0; i < distributors.size(); i++) {
                IInventory distributor = distributors.get(i);
                int vendorPouchSlot = UtilInventory.findItem(distributor, CitiesMod.COINPOUCH);
                ItemStack vendorStack = null;
                if (vendorPouchSlot >= 0) {
                    vendorStack = distributor.func_70301_a(vendorPouchSlot);
                }
                IFounder founder = (IFounder) ((TileEntity) distributor).func_145838_q();
                // The price factor combines the buyer's buy modifier with this seller's sell
                // modifier; with the defaults here it is 1.0.
                float modifier = getBuyModifier() * founder.getSellModifier();
                for (int j = 0; j < distributor.func_70302_i_(); j++) {
                    ItemStack destStack = distributor.func_70301_a(j);
                    // A slot matches when it holds more than the seller's reserve, is the same
                    // item, and has the same damage. A requested damage of Short.MAX_VALUE matches
                    // any damage.
                    if ((!destStack.func_190926_b()) && (destStack.func_190916_E() > founder.getMinInventory()) && (destStack.func_77973_b() == stack.func_77973_b()) && ((stack.func_77960_j() == Short.MAX_VALUE) || (destStack.func_77960_j() == stack.func_77960_j()))) {
                        // Example: 10 in the slot with a reserve of 4 leaves 6 to sell. A request
                        // for 5 is bought whole. A request for 8 skips the slot when strict and
                        // buys 6 when not strict.
                        if (destStack.func_190916_E() - founder.getMinInventory() >= stack.func_190916_E()) {
                            // The first qualifying slot ends the whole search with whatever
                            // makeTransaction returns, including null on low funds.
                            return makeTransaction(distributor, j, stack.func_190916_E(), this.coinPouch, vendorStack, (founder.isNotMoneySink()) || (expertMode), strict, modifier);
                        }
                        if (!strict) {
                            return makeTransaction(distributor, j, destStack.func_190916_E() - founder.getMinInventory(), this.coinPouch, vendorStack, (founder.isNotMoneySink()) || (expertMode), strict, modifier);
                        }
                    }
                }
            }

            lastResult = TransactionResult.FAIL_ITEM_NOT_AVAILABLE;
            return null;
        }
        lastResult = TransactionResult.FAIL_UNKNOWN;
        return null;
    }

    /**
     * Unlike requestItem, this uses no buy or sell modifiers, always pays the seller, and keeps
     * scanning after a failed purchase.
     */
    protected ItemStack requestFood(World world, BlockPos pos, int amount, float health) {
        List<IInventory> distributors = getDistributors(world, pos);

        for (int i = 0; i < distributors.size(); i++) {
            IInventory distributor = distributors.get(i);
            int vendorPouchSlot = UtilInventory.findItem(distributor, CitiesMod.COINPOUCH);
            ItemStack vendorStack = null;
            if (vendorPouchSlot >= 0) {
                vendorStack = distributor.func_70301_a(vendorPouchSlot);
            }
            IFounder founder = (IFounder) ((TileEntity) distributor).func_145838_q();
            for (int j = 0; j < distributor.func_70302_i_(); j++) {
                ItemStack destStack = distributor.func_70301_a(j);
                if ((!destStack.func_190926_b()) && (destStack.func_190916_E() > founder.getMinInventory()) && ((destStack.func_77973_b() instanceof ItemFood))) {
                    ItemFood foodItem = (ItemFood) destStack.func_77973_b();
                    // Counts hunger plus saturation, taken as heal amount × saturation modifier ×
                    // 2. Heal 4 with a modifier of 0.3 gives 4 + 2.4 = 6.4, enough for a health of
                    // 6.
                    if (foodItem.func_150905_g(destStack) + foodItem.func_150905_g(destStack) * foodItem.func_150906_h(destStack) * 2.0F >= health) {
                        ItemStack stack = null;
                        if (destStack.func_190916_E() - founder.getMinInventory() >= amount) {
                            stack = makeTransaction(distributor, j, amount, this.coinPouch, vendorStack, true, true, 1.0F);
                        }
                        if (stack != null) {
                            return stack;
                        }
                    }
                }
            }
        }

        lastResult = TransactionResult.FAIL_ITEM_NOT_AVAILABLE;
        return ItemStack.field_190927_a;
    }

    /**
     * Moves up to amount items from slot goodsSlot of distributor to the caller, paying from
     * buyerCash's repair cost. With no sellerCash the goods are handed over free. Returns null on
     * failure and records why in lastResult.
     */
    protected static ItemStack makeTransaction(IInventory distributor, int goodsSlot, int amount, ItemStack buyerCash, ItemStack sellerCash, boolean complete, boolean strict, float buyModifier) {
        ItemStack received = null;
        // A seller without a pouch hands goods over free. A seller with a pouch requires the buyer
        // to have one too.
        if (sellerCash != null) {
            if (buyerCash == null) {
                lastResult = TransactionResult.FAIL_LOW_FUNDS;
                return null;
            }
            // The per-unit price is market price × modifier. Example: a balance of 50 at a price
            // of 7.5 affords (int) 6.67 = 6 units, so a strict request for 10 fails. A non-strict
            // request buys 6 for a cost of 45, leaving 5.
            float price = Market.getPrice(distributor.func_70301_a(goodsSlot)) * buyModifier;
            // A zero price leaves amount unchanged and cost 0, so free goods need no funds.
            if (price != 0.0F) {
                if ((strict) && ((int) (buyerCash.func_82838_A() / price) < amount)) {
                    lastResult = TransactionResult.FAIL_LOW_FUNDS;
                    return null;
                }
                amount = Math.min(amount, (int) (buyerCash.func_82838_A() / price));
                if (amount == 0) {
                    lastResult = TransactionResult.FAIL_LOW_FUNDS;
                    return null;
                }
            }
            // The cost is truncated after multiplying, so a fractional price never charges more
            // than price × amount.
            int cost = (int) (price * amount);
            if (buyerCash.func_82838_A() - cost >= 0) {
                buyerCash.func_82841_c(buyerCash.func_82838_A() - cost);
                // The seller is credited only when complete is set. Otherwise the buyer's money
                // leaves the economy.
                if ((complete) && (sellerCash.func_82838_A() + cost <= Integer.MAX_VALUE)) {
                    sellerCash.func_82841_c(sellerCash.func_82838_A() + cost);
                }
                received = distributor.func_70298_a(goodsSlot, amount);
                lastResult = TransactionResult.SUCCESS;
            } else {
                lastResult = TransactionResult.FAIL_LOW_FUNDS;
            }
        } else {
            received = distributor.func_70298_a(goodsSlot, amount);
            lastResult = TransactionResult.SUCCESS;
        }
        return received;
    }

    /**
     * Critical messages are coloured yellow. complainResult adds a reason that changes the wrapper
     * text in sendMsg.
     */
    protected void complainCritical(World world, String msg, Object... objects) {
        complain(world, true, null, msg, objects);
    }

    protected void complain(World world, String msg, Object... objects) {
        complain(world, false, null, msg, objects);
    }

    protected void complainResult(World world, TransactionResult reason, String msg, Object... objects) {
        complain(world, false, reason, msg, objects);
    }

    public void complain(World world, boolean critical, TransactionResult reason, String msg, Object... objects) {
        String destination = null;
        ITextComponent sender;
        BlockPos pos = null;
        // The sender falls back to the block's translated name when the inventory is missing or is
        // not a TileEntityFounder; in that case no position is attached.
        if ((this.inventory == null) || (!(this.inventory instanceof TileEntityFounder))) {
            sender = new TextComponentTranslation(func_149739_a() + ".name", new Object[0]);
        } else {
            TileEntityFounder entity = (TileEntityFounder) this.inventory;
            if (entity.func_145818_k_()) {
                // a custom name "sender@recipient" directs messages to a player or team
                String[] str = entity.func_70005_c_().split("@");
                sender = new TextComponentString(str[0].trim());
                // A name such as "Mill@builders" makes the sender "Mill" and the destination
                // "builders". A name without "@" only sets the sender.
                if (str.length > 1) {
                    destination = str[1].trim();
                }
            } else {
                sender = new TextComponentTranslation(func_149739_a() + ".name", new Object[0]);
            }
            pos = entity.func_174877_v();
        }


        MinecraftServer server = world.func_73046_m();
        // With no server in this world, the message goes to the proxy as a raw key and arguments,
        // without critical colouring or reason wrapping.
        if (server != null) {
            ITextComponent message = new TextComponentTranslation(msg, objects);
            if (critical) {
                message.func_150256_b().func_150238_a(TextFormatting.YELLOW);
            }

            if (destination != null) {
                // The destination is tried first as an online player name and then as a scoreboard
                // team. Team members who are offline are skipped. A destination matching neither
                // reaches nobody.
                EntityPlayerMP player = server.func_184103_al().func_152612_a(destination);
                if (player != null) {
                    sendMsg(sender, player, pos, message, reason);
                } else {
                    ScorePlayerTeam team = world.func_96441_U().func_96508_e(destination);
                    if (team != null) {
                        for (String username : team.func_96670_d()) {
                            EntityPlayerMP member = server.func_184103_al().func_152612_a(username);
                            if (member != null) {
                                sendMsg(sender, member, pos, message, reason);
                            }
                        }
                    }
                }
            } else {
                // Without a destination, every online player gets the message.
                for (EntityPlayerMP player : server.func_184103_al().func_181057_v())
                    sendMsg(sender, player, pos, message, reason);
            }
        } else {
            CitiesMod.proxy.clientChat(sender, pos, msg, objects);
        }
    }

    private void sendMsg(ITextComponent sender, EntityPlayer player, BlockPos pos, ITextComponent msg, TransactionResult reason) {
        ITextComponent senderMessage;
        // Players holding a compass in the offhand also see the block's x and z.
        if ((player.func_184592_cb().func_77973_b() == Items.field_151111_aL) && (pos != null)) {
            senderMessage = new TextComponentTranslation("<%s %s %s>", new Object[]{sender, Integer.valueOf(pos.func_177958_n()), Integer.valueOf(pos.func_177952_p())});
        } else {
            senderMessage = new TextComponentTranslation("<%s>", new Object[]{sender});
        }

        ITextComponent message;
        // FAIL_LOW_FUNDS uses the "afford" wording. Any other non-null reason, including SUCCESS,
        // uses the "low" wording.
        if (reason != null) {
            switch (reason) {
                case FAIL_LOW_FUNDS:
                    message = new TextComponentTranslation("tile.founder.msg.afford", new Object[]{senderMessage, msg});
                    break;
                default:
                    message = new TextComponentTranslation("tile.founder.msg.low", new Object[]{senderMessage, msg});
                    break;
            }
        } else {
            message = new TextComponentTranslation("%s %s", new Object[]{senderMessage, msg});
        }

        player.func_145747_a(message);
    }

    protected void addStatsToPlayers(World world, int achievement) {
        if ((world != null) && (!world.field_72995_K));
    }

    @Override
    public boolean canContain(IFounder other) {
        return false;
    }

    @Override
    public boolean canBeContainedIn(IFounder other) {
        return false;
    }

    @Override
    public int getPlotSize() {
        return lotSize;
    }

    @Override
    public int getPlotMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getPlotMinHeight() {
        return minHeight;
    }

    @Override
    public int getMinInventory() {
        return 0;
    }

    @Override
    public IFounder.DistributorPriority getDistributorPriority() {
        return IFounder.DistributorPriority.PRIORITY_0;
    }

    @Override
    public float getBuyModifier() {
        return 1.0F;
    }

    @Override
    public float getSellModifier() {
        return 1.0F;
    }

    @Override
    public boolean isNotMoneySink() {
        return false;
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean isSeller() {
        return true;
    }

    @Override
    public float getDisasterModifier() {
        return 1.0F;
    }

    @Override
    public float getTaskTimeModifier() {
        return 1.0F;
    }
}
