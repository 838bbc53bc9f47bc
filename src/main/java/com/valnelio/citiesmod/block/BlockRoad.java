/*
 * Lays out a lot cell by cell: support pillars, a fill bed, a slab surface with stair and stone
 * edging, fenced lamp posts and, when the rail or cart flag is set from the inventory, a sunken
 * track with a plank floor, walls and stairs. Placement sets FACING from the placer, the metadata
 * methods store and restore it, and build reads it back from the world to decide whether the
 * 16-block repeat pattern runs along x or along z. The per-call method hands build a TICK_TIME
 * budget; build scans the inherited lot bounds downward for pillars and then upward by height
 * relative to this block, charging every placement or harvest and returning once the budget is
 * spent. The next call rescans from the start and skips cells that are already finished. When the
 * inventory lookup, the request and any crafting helper all fail for a material, the call ends
 * with a complaint.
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
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Every rule in build reads the inherited lot bounds xStart..xEnd, yStart..yEnd and zStart..zEnd,
 * the inherited inventory and this block's own y. Only the axis of FACING matters there: NORTH and
 * SOUTH always take one branch, and EAST and WEST always take the other.
 */
@SuppressWarnings("deprecation")
public class BlockRoad extends BlockFounder
{
	/**
	 * Limited to the horizontal plane and the only property in the state, so the whole state fits
	 * in metadata. build reads it from the world state at pos on each call rather than from a
	 * cached value.
	 */
	public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

	/**
	 * Lookup and request templates shared by every instance. The ItemStack overloads of findItem,
	 * findItems and requestItem receive these objects directly. In the cobblestone and fence
	 * branches the placed state is taken from the stack that comes back, not from the template.
	 */
	private static final ItemStack dirt = new ItemStack(Blocks.field_150346_d);
	private static final ItemStack sand = new ItemStack(Blocks.field_150354_m);
	private static final ItemStack torch = new ItemStack(Blocks.field_150478_aa);
	private static final ItemStack glowstone = new ItemStack(Blocks.field_150426_aN);
	private static final ItemStack sea_lantern = new ItemStack(Blocks.field_180398_cJ);
	private static final ItemStack cobblestone = new ItemStack(Blocks.field_150347_e);
	private static final ItemStack stonebrick = new ItemStack(Blocks.field_150417_aV);
	private static final ItemStack stonebrick_stairs = new ItemStack(Blocks.field_150390_bg);
	/**
	 * The slab template carries damage 3 and is only handed to findItemMeta. The Y-2 ceiling
	 * builds its state from BlockStoneSlab.EnumType.COBBLESTONE, while the Y-1 surface uses the
	 * returned stack's func_77960_j value.
	 */
	private static final ItemStack cobblestone_slab = new ItemStack(Blocks.field_150333_U, 1, 3);
	/**
	 * Any one of the ten post templates satisfies a post lookup, and findItems receives them in
	 * this order. Posts already standing are recognised separately, as any BlockFence or one of
	 * the three named rod blocks.
	 */
	private static final ItemStack oakFence = new ItemStack(Blocks.field_180407_aO);
	private static final ItemStack spruceFence = new ItemStack(Blocks.field_180408_aP);
	private static final ItemStack birchFence = new ItemStack(Blocks.field_180404_aQ);
	private static final ItemStack jungleFence = new ItemStack(Blocks.field_180403_aR);
	private static final ItemStack acaciaFence = new ItemStack(Blocks.field_180405_aT);
	private static final ItemStack darkoakFence = new ItemStack(Blocks.field_180406_aS);
	private static final ItemStack netherbrickFence = new ItemStack(Blocks.field_150386_bk);
	private static final ItemStack ironRod = new ItemStack(Blocks.field_150411_aY);
	private static final ItemStack glassRod = new ItemStack(Blocks.field_150410_aZ);
	private static final ItemStack endRod = new ItemStack(Blocks.field_185764_cQ);
	/**
	 * Public, static and mutable, so a single value governs every road block at once. When it is
	 * false, build skips the whole downward pillar pass and starts directly with the upward
	 * layers.
	 */
	public static boolean bridgeSupports = true;

	/**
	 * The three numbers are passed unchanged to BlockFounder. The name and the registry name are
	 * set to the same string.
	 */
	public BlockRoad()
	{
		super(3, -61, 16);
		this.func_149663_c("roadlotblock").setRegistryName("roadlotblock");
		// Gives the default state FACING NORTH, so it holds a legal horizontal value before
		// placement writes the real one.
		this.func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
	}

	/**
	 * Runs BlockFounder's handler and then gives build one slice of TICK_TIME budget, unless one
	 * of the early exits below applies.
	 */
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// When world.func_175640_z(pos) is true, nothing runs: not the base class handler, not eat
		// and not build. The lot pauses completely for as long as that holds.
		if(world.func_175640_z(pos))
			return;
		// chance is read only after super returns, so whatever value super leaves in it is the
		// value the test below sees.
		super.func_180645_a(world, pos, state, rand);
		// Because of the short-circuit, eat is evaluated only when chance <= ONCEPERDAY_CHANCE;
		// otherwise build runs without it. When eat is called and returns false, this call builds
		// nothing.
		if(chance <= ONCEPERDAY_CHANCE && !eat(world, pos, 1, 0f))
			return;
		build(world, pos, TICK_TIME);
	}
	
	/**
	 * Fixed at false for every road block, whatever its state.
	 */
	@Override
	public boolean isSeller()
	{
		return false;
	}

	/**
	 * Sets only FACING, derived from the placer through func_174811_aO().func_176734_d().
	 * func_180633_a computes the same value again when the block lands.
	 */
	@Override
	public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
	{
		return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
	}

	/**
	 * Writes the placer-derived FACING into the world with flag 3 and only then calls
	 * BlockFounder's handler. The state passed on to super is the original argument, not the state
	 * just written.
	 */
	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack)
	{
		world.func_180501_a(pos, state.func_177226_a(FACING, placer.func_174811_aO().func_176734_d()), 3);
		super.func_180633_a(world, pos, state, placer, stack);
		if(placer instanceof EntityPlayer)
		{
		}
	}

	/**
	 * Rebuilds a state from stored metadata through EnumFacing.func_176731_b. A result on the Y
	 * axis is replaced by NORTH because FACING admits only horizontal values, so every meta yields
	 * a usable state.
	 */
	@Override
	public IBlockState func_176203_a(int meta)
	{
		EnumFacing facing = EnumFacing.func_176731_b(meta);

		if (facing.func_176740_k() == EnumFacing.Axis.Y)
			facing = EnumFacing.NORTH;

		return this.func_176223_P().func_177226_a(FACING, facing);
	}

	/**
	 * Stores FACING as its func_176736_b index, which is the whole state because FACING is the
	 * only property declared in func_180661_e.
	 */
	@Override
	public int func_176201_c(IBlockState state)
	{
		return state.func_177229_b(FACING).func_176736_b();
	}

	/**
	 * The container declares FACING alone. Any property added here also has to be handled by the
	 * two metadata methods above.
	 */
	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] {FACING});
	}

	/**
	 * Spends amount on work across the lot and returns when amount reaches zero or below, when a
	 * material is missing, or after the full scan; only the last of these sends the completion
	 * message. Work never resumes mid-scan: each call starts again at the top, and each branch
	 * tests the cell's current block so finished cells cost nothing. Example: with
	 * PLAYER_BUILD_TASK_TIME * taskTimeModifier equal to 2 and amount 5, the budget goes 3, then
	 * 1, then -1, so the third placement ends the call.
	 */
	private void build(World world, BlockPos pos, float amount)
	{
		// A zero or negative budget does nothing at all, not even the completion message.
		if(amount <= 0)
			return;
		
		// The Item overload of findItem returns a slot index that is negative when the item is
		// absent. cart forces rail on, so a cart alone is enough for the full track layout, and
		// cart also widens the walls and adds the stair and fence details that only the cart
		// layout has.
		boolean rail = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150448_aq)) >= 0;
		boolean cart = UtilInventory.findItem(inventory, Items.field_151143_au) >= 0;
		if(cart)
			rail = true;
		// FACING comes from the world state at pos rather than from a parameter, so it always
		// matches what the metadata methods last stored.
		EnumFacing facing = world.func_180495_p(pos).func_177229_b(FACING);
		// rail roads are dug deeper to make room for the track bed
		int yTop = rail ? pos.func_177956_o() - 6 : pos.func_177956_o() - 3;
		// The support material is chosen once per call, so every pillar placed in this call uses
		// the stack in this slot. If the dictionary stone is missing, Blocks.field_180397_cI is
		// used as the fallback.
		int foundSupport = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
		if(foundSupport < 0)
			foundSupport = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
		// support pillars below the road surface, only continued downwards under an already placed support
		if(bridgeSupports)
		for(int y = yTop; y >= yStart; y--)
		{
			// x and z cover the inclusive lot bounds. Keeping y outermost and descending lets each
			// pillar cell see the cell above it, which may have been placed earlier in the same
			// call.
			for(int x = xStart; x <= xEnd; x++)
			{
				for(int z = zStart; z <= zEnd; z++)
				{
					// No BlockFounder is ever overwritten or harvested by either pass, this block
					// included.
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					if(!(block instanceof BlockFounder))
					{
						// Both directions on an axis share one pattern; the else branch is the
						// same code with x and z swapped.
						if(facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH)
						{
							// Pillar columns sit where z is 3 or 12 past a multiple of 16 and x is
							// 5, 6, 9 or 10 past one, which gives eight columns per 16 by 16
							// square. Java's % yields 0 for every exact multiple, negative ones
							// included, so x = -11 passes (x - 5) % 16 == 0 because -16 % 16 is 0.
							if(((z - 3) % 16 == 0 || (z - 12) % 16 == 0) && ((x - 5) % 16 == 0 || (x - 6) % 16 == 0 || (x - 9) % 16 == 0 || (x - 10) % 16 == 0))
							{
								// A cell takes a pillar only if its material passes func_76224_d
								// or func_76222_j, equals Material.field_151579_a, or its block
								// matches field_150362_t or field_150361_u. Any other block stays
								// in place and the scan moves on.
								if(world.func_180495_p(blockPos).func_185904_a().func_76224_d() || world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a || world.func_180495_p(blockPos).func_185904_a().func_76222_j() || Block.func_149680_a(block, Blocks.field_150362_t) || Block.func_149680_a(block, Blocks.field_150361_u))
								{
									// Below yTop, a pillar grows only under a cell that already
									// holds the support slot's item with a func_180651_a value
									// equal to the stack's func_77960_j; yTop itself needs no such
									// cell. Only item and damage are compared, so a matching
									// natural block above an open cell also lets a pillar start
									// there.
									if(!(foundSupport < 0 || y == yTop))
									{
										ItemStack stack = inventory.func_70301_a(foundSupport);
										IBlockState state = world.func_180495_p(blockPos.func_177984_a());
										if(!(Item.func_150898_a(state.func_177230_c()) == stack.func_77973_b() && state.func_177230_c().func_180651_a(state) == stack.func_77960_j()))
											continue;
									}
									// Reached whenever a qualifying pillar cell exists and neither
									// stone source was found, at any depth, because the
									// continuation test is skipped when foundSupport is negative.
									// The whole call ends here.
									if(foundSupport < 0)
									{
										complain(world, "tile.founder.building.msg.stone");
										return;
									}
									// The request template is built from the support slot's
									// current stack, so its item and damage follow whatever that
									// slot holds at this moment.
									ItemStack item = inventory.func_70301_a(foundSupport).func_77946_l();
									item.func_190920_e(1);
									// The inventory is searched first, and requestItem is tried
									// only when that search returns null.
									ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
									if(received == null)
									{
										received = requestItem(world, pos, item);
									}
									if(received == null)
									{
										// The complaint carries lastResult together with the
										// item's func_77667_c key plus ".name". No later cell is
										// visited in this call.
										complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
										return;
									}
									// The new state is derived from the received stack's item and
									// its func_77960_j value through func_176203_a.
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									// Each placement costs PLAYER_BUILD_TASK_TIME scaled by
									// taskTimeModifier, the same charge used by every placing
									// branch below.
									amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
						}
						else
						{
							// Mirror of the NORTH/SOUTH pillar grid with the axes swapped: x at
							// offset 3 or 12, z at offset 5, 6, 9 or 10.
							if(((x - 3) % 16 == 0 || (x - 12) % 16 == 0) && ((z - 5) % 16 == 0 || (z - 6) % 16 == 0 || (z - 9) % 16 == 0 || (z - 10) % 16 == 0))
							{
								if(world.func_180495_p(blockPos).func_185904_a().func_76224_d() || world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a || world.func_180495_p(blockPos).func_185904_a().func_76222_j() || Block.func_149680_a(block, Blocks.field_150362_t) || Block.func_149680_a(block, Blocks.field_150361_u))
								{
									if(!(foundSupport < 0 || y == yTop))
									{
										ItemStack stack = inventory.func_70301_a(foundSupport);
										IBlockState state = world.func_180495_p(blockPos.func_177984_a());
										if(!(Item.func_150898_a(state.func_177230_c()) == stack.func_77973_b() && state.func_177230_c().func_180651_a(state) == stack.func_77960_j()))
											continue;
									}
									if(foundSupport < 0)
									{
										complain(world, "tile.founder.building.msg.stone");
										return;
									}
									ItemStack item = inventory.func_70301_a(foundSupport).func_77946_l();
									item.func_190920_e(1);
									ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
									if(received == null)
									{
										received = requestItem(world, pos, item);
									}
									if(received == null)
									{
										complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
										return;
									}
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
						}
					}
				}
			}
		}
		// The upward pass starts one above the pillar top, so no cell is handled by both passes.
		// On a rail lot yTop is six below pos and this pass begins at the plank floor; otherwise
		// yTop is three below and the pass begins at the bed under the surface. Each y is matched
		// against fixed offsets from pos's y in this order: -5, -4 and -3 (rail only), then -2,
		// -1, and finally everything from pos's y upward.
		for(int y = yTop + 1; y <= yEnd; y++)
		{
			for(int x = xStart; x <= xEnd; x++)
			{
				for(int z = zStart; z <= zEnd; z++)
				{
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					if(!(block instanceof BlockFounder))
					{
						// Rail floor five below pos: the strip strictly between xStart + 4 and
						// xEnd - 4 gets planks, for example x 5 through 10 on a lot spanning
						// 0..15.
						if(rail && y == pos.func_177956_o() - 5)
						{
							if(facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH)
							{
								if(x > xStart + 4 && x < xEnd - 4)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									// A cell already holding any AutoRecipes.plankWood block is
									// kept. Any other cell is replaced only when it passes
									// func_76222_j or its block matches AutoRecipes.minable, so
									// other solid blocks stay.
									if(!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										// The plank slot is looked up again for every cell, so
										// successive planks can come from different dictionary
										// entries if the first stack runs out.
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.floor");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else
							{
								// Same plank strip along z, strictly between zStart + 4 and zEnd -
								// 4.
								if(z > zStart + 4 && z < zEnd - 4)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.floor");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
						}
						else if(rail && y == pos.func_177956_o() - 4)
						{
							if(facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH)
							{
								// Track layer four below pos. Offsets 7 and 8 of each 16-block
								// repeat carry the two rails, 6 and 9 beside them are harvested,
								// 4, 5, 10 and 11 get planks, and with a cart every other cell
								// outside xStart + 4 .. xEnd - 4 becomes stone; without a cart
								// those cells are left alone. Example: x = 23 gives (23 - 7) % 16
								// == 0, so x = 23 is a rail column.
								if((x - 7) % 16 == 0 || (x - 8) % 16 == 0)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									// A rail already in a track column with the wrong
									// func_176565_b shape is reset to NORTH_SOUTH with flag 2 at
									// no budget cost. The next test then sees a rail and places
									// nothing.
									if(block == Blocks.field_150448_aq && world.func_180495_p(blockPos).func_177229_b(BlockRail.field_176565_b) != BlockRailBase.EnumRailDirection.NORTH_SOUTH)
									{
										world.func_180501_a(blockPos, Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b, BlockRailBase.EnumRailDirection.NORTH_SOUTH), 2);
									}
									// Any non-rail block that passes func_76222_j or matches
									// AutoRecipes.minable is replaced by a rail taken from stock
									// or requested. Rails have no crafting fallback.
									if(block != Blocks.field_150448_aq && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, new ItemStack(Blocks.field_150448_aq));
										if(received == null)
										{
											received = requestItem(world, pos, new ItemStack(Blocks.field_150448_aq));
										}
										if(received == null)
										{
											complainResult(world, lastResult, Blocks.field_150448_aq.func_149739_a() + ".name");
											return;
										}
										// Damage 0 is the placement value for a track along this
										// axis, and the EAST/WEST twin uses 1. The two must stay
										// paired with the NORTH_SOUTH and EAST_WEST tests above them.
										world.func_180501_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(0), 2);
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((x - 6) % 16 == 0 || (x - 9) % 16 == 0)
								{
									// The harvest cost is charged only when func_175655_b returns
									// true, so a call that returns false costs nothing and the
									// cell is tried again on the next scan.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
									{
										amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((x - 4) % 16 == 0 || (x - 5) % 16 == 0 || (x - 10) % 16 == 0 || (x - 11) % 16 == 0)
								{
									// The columns between the rail pair and the walls reuse the
									// plank rule from the floor layer, so planks laid here are
									// skipped on later scans.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.floor");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((x < xStart + 4 || x > xEnd - 4) && cart)
								{
									// With a cart, the outer cells are faced with dictionary stone
									// or the fallback block. A cell already holding either is
									// kept, and the stone slot is looked up per cell, as in the
									// pillar pass.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.stone, target) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
										if(found < 0)
											found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.stone");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else
							{
								// Same track layout along z; reorientation here targets EAST_WEST.
								if((z - 7) % 16 == 0 || (z - 8) % 16 == 0)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(block == Blocks.field_150448_aq && world.func_180495_p(blockPos).func_177229_b(BlockRail.field_176565_b) != BlockRailBase.EnumRailDirection.EAST_WEST)
									{
										world.func_180501_a(blockPos, Blocks.field_150448_aq.func_176223_P().func_177226_a(BlockRail.field_176565_b, BlockRailBase.EnumRailDirection.EAST_WEST), 2);
									}
									if(block != Blocks.field_150448_aq && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, new ItemStack(Blocks.field_150448_aq));
										if(received == null)
										{
											received = requestItem(world, pos, new ItemStack(Blocks.field_150448_aq));
										}
										if(received == null)
										{
											complainResult(world, lastResult, Blocks.field_150448_aq.func_149739_a() + ".name");
											return;
										}
										world.func_180501_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(1), 2);
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((z - 6) % 16 == 0 || (z - 9) % 16 == 0)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
									{
										amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((z - 4) % 16 == 0 || (z - 5) % 16 == 0 || (z - 10) % 16 == 0 || (z - 11) % 16 == 0)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.plankWood, target) && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.plankWood);
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.floor");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(item.func_77973_b()).func_176203_a(item.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else if((z < zStart + 4 || z > zEnd - 4) && cart)
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.stone, target) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
										if(found < 0)
											found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.stone");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
						}
						else if(rail && y == pos.func_177956_o() - 3)
						{
							// When no cart is carried, the four corner points of each 16-block
							// repeat (offsets 4 and 11 on both axes) become lights on the wall
							// layer. The light is chosen in order: first Blocks.field_150426_aN,
							// then Blocks.field_180398_cJ, then Blocks.field_150478_aa.
							if(!cart && ((x - 4) % 16 == 0 || (x - 11) % 16 == 0) && ((z - 4) % 16 == 0 || (z - 11) % 16 == 0))
							{
								// A corner point already holding one of the three light blocks is
								// kept. Any other cell is filled only when it passes func_76222_j
								// or matches AutoRecipes.minable.
								ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
								if(block != Blocks.field_150426_aN && block != Blocks.field_180398_cJ && block != Blocks.field_150478_aa && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
								{
									// The three index lookups run in a chain, and each one runs
									// only while the previous one returned a negative slot.
									int found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150426_aN));
									if(found < 0)
										found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180398_cJ));
									if(found < 0)
										found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150478_aa));
									if(found < 0)
									{
										// When none of the three is in stock, the complaint lists
										// all three names in one %s/%s/%s component and the call
										// ends without requesting any of them.
										ITextComponent light = new TextComponentTranslation("%s/%s/%s", new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150478_aa.func_149739_a() + ".name"));
										complain(world, "tile.founder.building.msg.light", light);
										return;
									}
									ItemStack item = inventory.func_70301_a(found).func_77946_l();
									item.func_190920_e(1);
									ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
									if(received == null)
									{
										received = requestItem(world, pos, item);
										// make8TorchesFromCoalAndPlanks is tried only when the
										// chosen light is the torch item and both the inventory
										// search and the request have failed.
										if(received == null && item.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa))
										{
											ItemStack torches = AutoRecipes.make8TorchesFromCoalAndPlanks(world, pos, this, inventory);
											if(torches != null)
											{
												// One item is split off the crafted batch with
												// func_77979_a(1) for placement. Whatever
												// func_190916_E still reports afterwards goes back
												// into the inventory so the rest of the batch is
												// kept.
												received = torches.func_77979_a(1);
												if(torches.func_190916_E() > 0)
												{
													UtilInventory.addItemToInventory(inventory, torches);
												}
											}
										}
									}
									if(received == null)
									{
										complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
										return;
									}
									// Lights are placed with func_176203_a(0), whatever the
									// received stack's damage.
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(0));
									amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
							else if(facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH)
							{
								// The wall span at three below pos depends on cart. Without a cart
								// it runs from xStart + 4 to xEnd - 4; with a cart it covers the
								// whole width, so on a lot spanning 0..15 that is x 4..11 versus x
								// 0..15. Cells outside the span are left untouched at this height.
								if((x >= xStart + (cart ? 0 : 4) && x <= xEnd - (cart ? 0 : 4)))
								{
									// Both ends of the span become cobblestone walls. With a cart,
									// the cells within five of either x edge on z rows at offset 0
									// or 15 are walled as well.
									if((x == xStart + (cart ? 0 : 4) || x == xEnd - (cart ? 0 : 4) || (cart && ((x < xStart + 5 || x > xEnd - 5) && (z % 16 == 0 || (z - 15) % 16 == 0)))))
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										// Existing cobblestone is kept. Any other cell is replaced
										// only if it passes func_76222_j or matches
										// AutoRecipes.minable.
										if(block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
										{
											// Cobblestone is looked up with the ItemStack
											// overload, which returns a stack or null, and is then
											// requested. There is no crafting fallback.
											ItemStack received = UtilInventory.findItem(inventory, cobblestone);
											if(received == null)
											{
												received = requestItem(world, pos, cobblestone);
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else
									{
										// With a cart, stairs go at x offsets 1 and 2 on z offset
										// 4, and at x offsets 13 and 14 on z offset 11. These are
										// the bottom steps of two flights that sit diagonally
										// across the repeat from each other.
										if(cart && ((((x - 1) % 16 == 0 || (x - 2) % 16 == 0) && (z - 4) % 16 == 0) || (((x - 14) % 16 == 0 || (x - 13) % 16 == 0) && (z - 11) % 16 == 0)))
										{
											if(block != Blocks.field_150390_bg)
											{
												// dir is 3 in the part of the lot before zStart + 8
												// and 2 in the rest. With zStart 0, z = 4 gives 3
												// and z = 11 gives 2.
												int dir = z < zStart + 8 ? 3 : 2;
												// Stairs come from stock or are crafted by
												// make4StonebrickStairsFromStonebrick, with any
												// surplus returned to the inventory. The failure
												// message names the Blocks.field_150417_aV key.
												ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
												if(received == null)
												{
													ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
													if(stack != null)
													{
														received = stack.func_77979_a(1);
														if(stack.func_190916_E() > 0)
															UtilInventory.addItemToInventory(inventory, stack);
													}
												}
												if(received == null)
												{
													complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
													return;
												}
												world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
												amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
										else
										{
											// Every other cell inside the span is harvested, which
											// opens the space between the walls.
											ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
											if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
											{
												amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
									}
								}
							}
							else
							{
								// Same wall and tunnel rules along z, with the span measured from
								// zStart and zEnd.
								if(z >= zStart + (cart ? 0 : 4) && z <= zEnd - (cart ? 0 : 4))
								{
									if(z == zStart + (cart ? 0 : 4) || z == zEnd - (cart ? 0 : 4) || (cart && ((z < zStart + 5 || z > zEnd - 5) && (x % 16 == 0 || (x - 15) % 16 == 0))))
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if(block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
										{
											ItemStack received = UtilInventory.findItem(inventory, cobblestone);
											if(received == null)
											{
												received = requestItem(world, pos, cobblestone);
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else
									{
										// Mirror of the cart stair spots: z offsets 1 and 2 on x
										// offset 4, and z offsets 13 and 14 on x offset 11.
										if(cart && ((((z - 1) % 16 == 0 || (z - 2) % 16 == 0) && (x - 4) % 16 == 0) || (((z - 14) % 16 == 0 || (z - 13) % 16 == 0) && (x - 11) % 16 == 0)))
										{
											if(block != Blocks.field_150390_bg)
											{
												// dir is 1 before xStart + 8 and 0 after it.
												int dir = x < xStart + 8 ? 1 : 0;
												ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
												if(received == null)
												{
													ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
													if(stack != null)
													{
														received = stack.func_77979_a(1);
														if(stack.func_190916_E() > 0)
															UtilInventory.addItemToInventory(inventory, stack);
													}
												}
												if(received == null)
												{
													complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
													return;
												}
												world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
												amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
										else
										{
											ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
											if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
											{
												amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
									}
								}
							}
						}
						else if(y == pos.func_177956_o() - 2)
						{
							// Two below pos on a rail lot, the layer directly above the harvested
							// tunnel cells, laid out along x.
							if(rail && (facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH))
							{
								// Inside cells lie strictly between xStart + off and xEnd - off,
								// where off is 0 with a cart and 4 without; with a cart, the outer
								// cells on z rows 0 and 15 also fall outside. Every outside cell
								// gets cobblestone. Example without a cart on a lot spanning
								// 0..15: x 5..10 are inside, and x 0..4 and 11..15 are
								// cobblestone.
								if(x > xStart + (cart ? 0 : 4) && x < xEnd - (cart ? 0 : 4) && (!cart || (x >= xStart + 5 && x <= xEnd - 5) || (z % 16 != 0 && (z - 15) % 16 != 0)))
								{
									// The cart flights continue here one row further in than at
									// three below: z offset 3 instead of 4, and 12 instead of 11.
									// Together with the Y-1 spots this gives rows 2, 3, 4 as the
									// layers go down.
									if(cart && ((((x - 1) % 16 == 0 || (x - 2) % 16 == 0) && (z - 3) % 16 == 0) || (((x - 14) % 16 == 0 || (x - 13) % 16 == 0) && (z - 12) % 16 == 0)))
									{
										if(block != Blocks.field_150390_bg)
										{
											int dir = z < zStart + 8 ? 3 : 2;
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else if((!cart && ((x - 5) % 16 == 0 || (x - 10) % 16 == 0)) || (cart && (((z < zStart + 1 || z > zEnd - 1) && ((x - 5) % 16 == 0 || (x - 10) % 16 == 0)) || ((x < xStart + 5 || x > xEnd - 5) && ((z - 1) % 16 == 0 || (z - 14) % 16 == 0)))))
									{
										// Upside-down stair edging. Without a cart it sits at x
										// offsets 5 and 10. With a cart it sits at those offsets
										// on the end rows zStart and zEnd, and at z offsets 1 and
										// 14 within five of either x edge. Stairs already there
										// are kept.
										if(block != Blocks.field_150390_bg)
										{
											EnumFacing dir;
											if(!cart)
											{
												// Without a cart the stair faces WEST in the lower x
												// half and EAST in the upper half, so on a lot
												// starting at 0, x = 5 and x = 10 take opposite
												// facings.
												dir = x < xStart + 8 ? EnumFacing.WEST : EnumFacing.EAST;
											}
											else
											{
												// With a cart the z row decides first (offset 1
												// gives NORTH, 14 gives SOUTH). Only the end-row
												// cells reach the x test, where offset 5 gives WEST
												// and anything else EAST.
												if((z - 1) % 16 == 0)
													dir = EnumFacing.NORTH;
												else
													if((z - 14) % 16 == 0)
														dir = EnumFacing.SOUTH;
													else
														if((x - 5) % 16 == 0)
															dir = EnumFacing.WEST;
														else
															dir = EnumFacing.EAST;
											}
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											// This branch builds the stair state from BlockStairs
											// properties, with the computed facing and
											// EnumHalf.TOP, instead of using func_176203_a like
											// the other stair placements.
											IBlockState state = Block.func_149634_a(received.func_77973_b()).func_176223_P();
											state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
											world.func_175656_a(blockPos, state);
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else if(cart)
									{
										// With a cart, the remaining inside cells are harvested
										// rather than covered.
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
										{
											amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else
									{
										// Without a cart, the remaining inside cells get a
										// top-half cobblestone slab. Any field_150333_U block
										// already there is kept, whatever its variant or half.
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if(block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
										{
											// Slabs come from findItemMeta with the slab template,
											// or from make2CobblestoneSlabFromCobblestone with the
											// surplus put back. The complaint names the
											// field_150347_e key.
											ItemStack received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
												return;
											}
											// The placed state is fixed as COBBLESTONE, TOP half,
											// whatever the received stack's damage.
											world.func_175656_a(blockPos, Blocks.field_150333_U.func_176223_P().func_177226_a(BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.COBBLESTONE).func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.TOP));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
								}
								else
								{
									// Cells outside the inside span are walled with cobblestone,
									// following the same keep-or-replace test as the walls one
									// layer down.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										ItemStack received = UtilInventory.findItem(inventory, cobblestone);
										if(received == null)
										{
											received = requestItem(world, pos, cobblestone);
										}
										if(received == null)
										{
											complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else if(rail && (facing == EnumFacing.EAST || facing == EnumFacing.WEST))
							{
								// Same rules along z for EAST/WEST lots; the cart stair spots here
								// are x offset 3 and 12 on z offsets 1/2 and 13/14.
								if(z > zStart + (cart ? 0 : 4) && z < zEnd - (cart ? 0 : 4) && (!cart || (z >= zStart + 5 && z <= zEnd - 5) || (x % 16 != 0 && (x - 15) % 16 != 0)))
								{
									if(cart && ((((z - 1) % 16 == 0 || (z - 2) % 16 == 0) && (x - 3) % 16 == 0) || (((z - 14) % 16 == 0 || (z - 13) % 16 == 0) && (x - 12) % 16 == 0)))
									{
										if(block != Blocks.field_150390_bg)
										{
											// dir is 1 before xStart + 8 and 0 after it, mirroring
											// the NORTH/SOUTH 3/2 choice.
											int dir = x < xStart + 8 ? 1 : 0;
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else if((!cart && ((z - 5) % 16 == 0 || (z - 10) % 16 == 0)) || (cart && (((x < xStart + 1 || x > xEnd - 1) && ((z - 5) % 16 == 0 || (z - 10) % 16 == 0)) || ((z < zStart + 5 || z > zEnd - 5) && ((x - 1) % 16 == 0 || (x - 14) % 16 == 0)))))
									{
										if(block != Blocks.field_150390_bg)
										{
											EnumFacing dir;
											if(!cart)
											{
												// Without a cart, the stair faces NORTH before
												// zStart + 8 and SOUTH after it.
												dir = z < zStart + 8 ? EnumFacing.NORTH : EnumFacing.SOUTH;
											}
											else
											{
												// With a cart the x row decides first (offset 1
												// gives WEST, 14 gives EAST); end-row cells fall
												// through to z offset 5 for NORTH, else SOUTH.
												if((x - 1) % 16 == 0)
													dir = EnumFacing.WEST;
												else
													if((x - 14) % 16 == 0)
														dir = EnumFacing.EAST;
													else
														if((z - 5) % 16 == 0)
															dir = EnumFacing.NORTH;
														else
															dir = EnumFacing.SOUTH;
											}
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											IBlockState state = Block.func_149634_a(received.func_77973_b()).func_176223_P();
											state = state.func_177226_a(BlockStairs.field_176309_a, dir).func_177226_a(BlockStairs.field_176308_b, BlockStairs.EnumHalf.TOP);
											world.func_175656_a(blockPos, state);
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else if(cart)
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
										{
											amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if(block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
										{
											ItemStack received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Blocks.field_150333_U.func_176223_P().func_177226_a(BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.COBBLESTONE).func_177226_a(BlockSlab.field_176554_a, BlockSlab.EnumBlockHalf.TOP));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
								}
								else
								{
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(block != Blocks.field_150347_e && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										ItemStack received = UtilInventory.findItem(inventory, cobblestone);
										if(received == null)
										{
											received = requestItem(world, pos, cobblestone);
										}
										if(received == null)
										{
											complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else if(world.func_180495_p(blockPos).func_185904_a().func_76224_d() || world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a || Block.func_149680_a(block, Blocks.field_150362_t) || Block.func_149680_a(block, Blocks.field_150361_u))
							{
								// Only lots without rail reach this branch, because both rail axes
								// are handled above. At two below pos, cobblestone fills only
								// cells that pass func_76224_d, equal Material.field_151579_a, or
								// hold field_150362_t or field_150361_u. func_76222_j is not part
								// of this test, unlike the pillar test.
								ItemStack received = null;
								int found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150347_e));
								if(found < 0)
								{
									received = requestItem(world, pos, cobblestone);
								} else {
									// Here cobblestone is drawn with func_70298_a(found, 1) on the
									// slot found by index, rather than with the stack-returning
									// lookup used elsewhere. A request is made only when no slot
									// holds it.
									received = inventory.func_70298_a(found, 1);
								}
								if(received == null)
								{
									complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
									return;
								}
								world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
								amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
								if(amount <= 0)
									return;
							}
						}
						else if(y == pos.func_177956_o() - 1)
						{
							// Surface layer one below pos. Worked layout without a cart on a lot
							// spanning 0..15: x 0, 1, 14 and 15 get stone; 2, 3, 12 and 13 get
							// dirt or sand fill; 4 and 11 get stairs; 5..10 get slabs. On z rows 0
							// and 15, offsets 3 and 12 also get stairs.
							if(facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH)
							{
								// Offsets 0, 1, 14 and 15 skip this block and go to the cart
								// flight or stone branches below. With a cart, offsets 2, 3, 12
								// and 13 are excluded too, except on z rows 0 and 15.
								if(x % 16 != 0 && (x - 1) % 16 != 0 && (x - 14) % 16 != 0 && (x - 15) % 16 != 0 && (!cart || (z % 16 == 0 || (z - 15) % 16 == 0 || ((x - 2) % 16 != 0 && (x - 3) % 16 != 0 && (x - 12) % 16 != 0 && (x - 13) % 16 != 0))))
								{
									if(!((x - 4) % 16 == 0 || (x - 11) % 16 == 0))
									{
										// The bounds are strict. With xStart 0 and xEnd 15, x
										// 5..10 qualify; x 4 and 11 never get here because the
										// offset test above sends them to the stair branch.
										if(x > xStart + 4 && x < xEnd - 4)
										{
											ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
											// Any field_150333_U already in place is kept. The new
											// slab uses the received stack's item and func_77960_j
											// value, unlike the Y-2 ceiling, which fixes its
											// variant.
											if(block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
											{
												ItemStack received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
												if(received == null)
												{
													ItemStack stack = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
													if(stack != null)
													{
														received = stack.func_77979_a(1);
														if(stack.func_190916_E() > 0)
															UtilInventory.addItemToInventory(inventory, stack);
													}
												}
												if(received == null)
												{
													complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
													return;
												}
												world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
												amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
										else
										{
											// Outside the slab strip, offsets 3 and 12 on z rows 0
											// and 15 take stairs. Every other cell is filled only
											// when its material is exactly
											// Material.field_151579_a, so any existing block there
											// stays.
											if(((z - 0) % 16 != 0 && (z - 15) % 16 != 0) || ((x - 3) % 16 != 0 && (x - 12) % 16 != 0))
											{
												if(world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
												{
													// dirt and sand are searched together and then
													// requested one after the other, dirt first. The
													// placed state is the block's default, so the
													// stack's damage is ignored.
													ItemStack received = UtilInventory.findItems(inventory, dirt, sand);
													if(received == null)
													{
														received = requestItem(world, pos, dirt);
														if(received == null)
														{
															received = requestItem(world, pos, sand);
														}
													}
													if(received == null)
													{
														complainResult(world, lastResult, "%s/%s", new TextComponentTranslation(Blocks.field_150346_d.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150354_m.func_149739_a() + ".name"));
														return;
													}
													world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
													amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
													if(amount <= 0)
														return;
												}
											}
											else
												if(block != Blocks.field_150390_bg)
												{
													ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
													if(received == null)
													{
														ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
														if(stack != null)
														{
															received = stack.func_77979_a(1);
															if(stack.func_190916_E() > 0)
																UtilInventory.addItemToInventory(inventory, stack);
														}
													}
													if(received == null)
													{
														complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
														return;
													}
													// Offset 3 gets func_176203_a(1) and offset 12 gets
													// 0, so the two ends of each z edge row get opposite
													// stairs.
													world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(((x - 3) % 16 == 0) ? 1 : 0));
													amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
													if(amount <= 0)
														return;
												}
										}
									}
									else
									{
										if(block != Blocks.field_150390_bg)
										{
											// Offsets 4 and 11 are stair columns along their whole
											// length: 1 at offset 4 and 0 at offset 11, overridden
											// by 2 on z row 0 and 3 on z row 15. Example: x = 4, z
											// = 16 first gives 1, then 2 because 16 % 16 == 0.
											int dir = ((x - 4) % 16 == 0) ? 1 : 0;
											if((z - 0) % 16 == 0)
												dir = 2;
											else
												if((z - 15) % 16 == 0)
													dir = 3;
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
								}
								else if(cart && ((((x - 1) % 16 == 0 || (x - 2) % 16 == 0) && z > zStart + 1 && z < zStart + 7) || (((x - 14) % 16 == 0 || (x - 13) % 16 == 0) && z > zEnd - 7 && z < zEnd - 1)))
								{
									// Top of each cart flight: offsets 1 and 2 for z from zStart +
									// 2 to zStart + 6, and offsets 13 and 14 for z from zEnd - 6
									// to zEnd - 2. The stair goes at z offset 2 or 13, and the
									// other cells in that range are harvested so the opening stays
									// clear.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if((z - 2) % 16 == 0 || (z - 13) % 16 == 0)
									{
										if(block != Blocks.field_150390_bg)
										{
											// Same 3/2 split at zStart + 8 as the lower steps, so
											// all steps of one flight face the same way.
											int dir = z < zStart + 8 ? 3 : 2;
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
									{
										amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else
								{
									// All remaining surface cells, mainly the outer columns 0, 1,
									// 14 and 15, get dictionary stone or the fallback block.
									// Either block already in place is kept.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!OreDictionary.containsMatch(false, AutoRecipes.stone, target) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
										if(found < 0)
											found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
										if(found < 0)
										{
											complain(world, "tile.founder.building.msg.stone");
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else
							{
								// Same surface layout along z for EAST/WEST lots, with every x and
								// z test swapped.
								if(z % 16 != 0 && (z - 1) % 16 != 0 && (z - 14) % 16 != 0 && (z - 15) % 16 != 0 && (!cart || (x % 16 == 0 || (x - 15) % 16 == 0 || ((z - 2) % 16 != 0 && (z - 3) % 16 != 0 && (z - 12) % 16 != 0 && (z - 13) % 16 != 0))))
								{
									if(!((z - 4) % 16 == 0 || (z - 11) % 16 == 0))
									{
										if(z > zStart + 4 && z < zEnd - 4)
										{
											ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
											if(block != Blocks.field_150333_U && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
											{
												ItemStack received = UtilInventory.findItemMeta(inventory, cobblestone_slab);
												if(received == null)
												{
													ItemStack stack = AutoRecipes.make2CobblestoneSlabFromCobblestone(world, pos, this, inventory);
													if(stack != null)
													{
														received = stack.func_77979_a(1);
														if(stack.func_190916_E() > 0)
															UtilInventory.addItemToInventory(inventory, stack);
													}
												}
												if(received == null)
												{
													complainResult(world, lastResult, Blocks.field_150347_e.func_149739_a() + ".name");
													return;
												}
												world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
												amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
										else
										{
											if(((x - 0) % 16 != 0 && (x - 15) % 16 != 0) || ((z - 3) % 16 != 0 && (z - 12) % 16 != 0))
											{
												if(world.func_180495_p(blockPos).func_185904_a() == Material.field_151579_a)
												{
													ItemStack received = UtilInventory.findItems(inventory, dirt, sand);
													if(received == null)
													{
														received = requestItem(world, pos, dirt);
														if(received == null)
														{
															received = requestItem(world, pos, sand);
														}
													}
													if(received == null)
													{
														complainResult(world, lastResult, "%s/%s", new TextComponentTranslation(Blocks.field_150346_d.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150354_m.func_149739_a() + ".name"));
														return;
													}
													world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
													amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
													if(amount <= 0)
														return;
												}
											}
											else
												if(block != Blocks.field_150390_bg)
												{
													ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
													if(received == null)
													{
														ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
														if(stack != null)
														{
															received = stack.func_77979_a(1);
															if(stack.func_190916_E() > 0)
																UtilInventory.addItemToInventory(inventory, stack);
														}
													}
													if(received == null)
													{
														complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
														return;
													}
													// Mirror of the edge-row stair pair: 3 at z offset
													// 3, 2 at z offset 12.
													world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(((z - 3) % 16 == 0) ? 3 : 2));
													amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
													if(amount <= 0)
														return;
												}
										}
									}
									else
									{
										if(block != Blocks.field_150390_bg)
										{
											// Mirror of the stair columns: 3 at z offset 4 and 2
											// at offset 11, overridden by 0 on x row 0 and 1 on x
											// row 15.
											int dir = ((z - 4) % 16 == 0) ? 3 : 2;
											if((x - 0) % 16 == 0)
												dir = 0;
											else
												if((x - 15) % 16 == 0)
													dir = 1;
											ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
											if(received == null)
											{
												ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
												if(stack != null)
												{
													received = stack.func_77979_a(1);
													if(stack.func_190916_E() > 0)
														UtilInventory.addItemToInventory(inventory, stack);
												}
											}
											if(received == null)
											{
												complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
								}
								else
								{
									// Mirror of the cart flight top, with z offsets 1/2 and 13/14
									// and x ranges measured from xStart and xEnd.
									if(cart && ((((z - 1) % 16 == 0 || (z - 2) % 16 == 0) && x > xStart + 1 && x < xStart + 7) || (((z - 14) % 16 == 0 || (z - 13) % 16 == 0) && x > xEnd - 7 && x < xEnd - 1)))
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if((x - 2) % 16 == 0 || (x - 13) % 16 == 0)
										{
											if(block != Blocks.field_150390_bg)
											{
												// dir is 1 before xStart + 8 and 0 after it,
												// matching the lower steps of this flight.
												int dir = x < xStart + 8 ? 1 : 0;
												ItemStack received = UtilInventory.findItem(inventory, stonebrick_stairs);
												if(received == null)
												{
													ItemStack stack = AutoRecipes.make4StonebrickStairsFromStonebrick(world, pos, this, inventory);
													if(stack != null)
													{
														received = stack.func_77979_a(1);
														if(stack.func_190916_E() > 0)
															UtilInventory.addItemToInventory(inventory, stack);
													}
												}
												if(received == null)
												{
													complainResult(world, lastResult, Blocks.field_150417_aV.func_149739_a() + ".name");
													return;
												}
												world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(dir));
												amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
												if(amount <= 0)
													return;
											}
										}
										else if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
										{
											amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
									else
									{
										ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
										if(!OreDictionary.containsMatch(false, AutoRecipes.stone, target) && block != Blocks.field_180397_cI && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
										{
											int found = UtilInventory.findItemDictionary(inventory, AutoRecipes.stone);
											if(found < 0)
												found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180397_cI));
											if(found < 0)
											{
												complain(world, "tile.founder.building.msg.stone");
												return;
											}
											ItemStack item = inventory.func_70301_a(found).func_77946_l();
											item.func_190920_e(1);
											ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
											if(received == null)
											{
												received = requestItem(world, pos, item);
											}
											if(received == null)
											{
												complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
												return;
											}
											world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
											amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
											if(amount <= 0)
												return;
										}
									}
								}
							}
						}
						else if((y >= pos.func_177956_o()))
						{
							// From pos's y upward, lamp posts stand at x and z offsets 3 or 12,
							// four per repeat, below yEnd. The top cell yEnd is never a post cell
							// and falls through to the later branches.
							if(y < yEnd && ((x - 3) % 16 == 0 || (x - 12) % 16 == 0) && ((z - 3) % 16 == 0 || (z - 12) % 16 == 0))
							{
								// lamp posts: a light on top of a fence column
								if(y == yEnd - 1)
								{
									// The cell just under yEnd gets the light, with the same
									// preference order and torch crafting fallback as the tunnel
									// lights.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(block != Blocks.field_150426_aN && block != Blocks.field_180398_cJ && block != Blocks.field_150478_aa && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										int found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150426_aN));
										if(found < 0)
											found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_180398_cJ));
										if(found < 0)
											found = UtilInventory.findItem(inventory, Item.func_150898_a(Blocks.field_150478_aa));
										if(found < 0)
										{
											ITextComponent light = new TextComponentTranslation("%s/%s/%s", new TextComponentTranslation(Blocks.field_150426_aN.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_180398_cJ.func_149739_a() + ".name"), new TextComponentTranslation(Blocks.field_150478_aa.func_149739_a() + ".name"));
											complain(world, "tile.founder.building.msg.light", light);
											return;
										}
										ItemStack item = inventory.func_70301_a(found).func_77946_l();
										item.func_190920_e(1);
										ItemStack received = UtilInventory.findItemMetaWithMin(inventory, 2, item);
										if(received == null)
										{
											received = requestItem(world, pos, item);
											if(received == null && item.func_77973_b() == Item.func_150898_a(Blocks.field_150478_aa))
											{
												ItemStack torches = AutoRecipes.make8TorchesFromCoalAndPlanks(world, pos, this, inventory);
												if(torches != null)
												{
													received = torches.func_77979_a(1);
													if(torches.func_190916_E() > 0)
													{
														UtilInventory.addItemToInventory(inventory, torches);
													}
												}
											}
										}
										if(received == null)
										{
											complainResult(world, lastResult, item.func_77973_b().func_77667_c(item) + ".name");
											return;
										}
										// Like the tunnel lights, the post light is placed with
										// func_176203_a(0), whatever the received damage.
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(0));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
								else
								{
									// Every other post cell, from pos's y up to yEnd - 2, becomes
									// a fence. A BlockFence or one of the three rod blocks already
									// there counts as done.
									ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
									if(!(block instanceof BlockFence) && block != Blocks.field_150411_aY && block != Blocks.field_150410_aZ && block != Blocks.field_185764_cQ && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
									{
										ItemStack received = UtilInventory.findItems(inventory, oakFence, spruceFence, birchFence, jungleFence, acaciaFence, darkoakFence, netherbrickFence, ironRod, glassRod, endRod);
										if(received == null)
										{
											// If none of the ten post templates is in stock,
											// make3FenceFromPlanks is tried and its surplus
											// returned. The failure message names tile.wood.name.
											ItemStack stack = AutoRecipes.make3FenceFromPlanks(world, pos, this, inventory);
											if(stack != null)
											{
												received = stack.func_77979_a(1);
												if(stack.func_190916_E() > 0)
													UtilInventory.addItemToInventory(inventory, stack);
											}
										}
										if(received == null)
										{
											complainResult(world, lastResult, "tile.wood.name");
											return;
										}
										// The post block and its func_77960_j value come from the
										// received stack, so whichever template matched decides
										// what is placed.
										world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
										amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
										if(amount <= 0)
											return;
									}
								}
							}
							else if(cart && y == pos.func_177956_o() && (facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH) && ((x < xStart + 4 && z > zStart + (!((x - 1) % 16 == 0 || (x - 2) % 16 == 0) ? 3 : 6) && z < zEnd - 7) || (x > xEnd - 4 && z < zEnd - (!((x - 14) % 16 == 0 || (x - 13) % 16 == 0) ? 3 : 6) && z > zStart + 7)))
							{
								// Cart railings at pos's y along the x edges: x below xStart + 4
								// for z between zStart + 3 and zEnd - 7, and x above xEnd - 4 for
								// z between zStart + 7 and zEnd - 3, all exclusive. At the flight
								// offsets 1/2 and 13/14 the 3 widens to 6, which keeps the
								// openings at zStart + 2..6 and zEnd - 6..2 clear of fence.
								ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
								if(!(block instanceof BlockFence) && block != Blocks.field_150411_aY && block != Blocks.field_150410_aZ && block != Blocks.field_185764_cQ && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
								{
									ItemStack received = UtilInventory.findItems(inventory, oakFence, spruceFence, birchFence, jungleFence, acaciaFence, darkoakFence, netherbrickFence, ironRod, glassRod, endRod);
									if(received == null)
									{
										ItemStack stack = AutoRecipes.make3FenceFromPlanks(world, pos, this, inventory);
										if(stack != null)
										{
											received = stack.func_77979_a(1);
											if(stack.func_190916_E() > 0)
												UtilInventory.addItemToInventory(inventory, stack);
										}
									}
									if(received == null)
									{
										complainResult(world, lastResult, "tile.wood.name");
										return;
									}
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
							else if(cart && y == pos.func_177956_o() && (facing == EnumFacing.EAST || facing == EnumFacing.WEST) && ((z < zStart + 4 && x > xStart + (!((z - 1) % 16 == 0 || (z - 2) % 16 == 0) ? 3 : 6) && x < xEnd - 7) || (z > zEnd - 4 && x < xEnd - (!((z - 14) % 16 == 0 || (z - 13) % 16 == 0) ? 3 : 6) && x > xStart + 7)))
							{
								// Mirror railings along the z edges for EAST/WEST lots, with the
								// same wider gap at z offsets 1/2 and 13/14.
								ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
								if(!(block instanceof BlockFence) && block != Blocks.field_150411_aY && block != Blocks.field_150410_aZ && block != Blocks.field_185764_cQ && (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)))
								{
									ItemStack received = UtilInventory.findItems(inventory, oakFence, spruceFence, birchFence, jungleFence, acaciaFence, darkoakFence, netherbrickFence, ironRod, glassRod, endRod);
									if(received == null)
									{
										ItemStack stack = AutoRecipes.make3FenceFromPlanks(world, pos, this, inventory);
										if(stack != null)
										{
											received = stack.func_77979_a(1);
											if(stack.func_190916_E() > 0)
												UtilInventory.addItemToInventory(inventory, stack);
										}
									}
									if(received == null)
									{
										complainResult(world, lastResult, "tile.wood.name");
										return;
									}
									world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176203_a(received.func_77960_j()));
									amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
							else
							{
								// Every other cell from pos's y upward is harvested, which clears
								// the space above the surface. A block that passes neither
								// func_76222_j nor AutoRecipes.minable is left standing.
								ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
								if((world.func_180495_p(blockPos).func_185904_a().func_76222_j() || OreDictionary.containsMatch(false, AutoRecipes.minable, target)) && world.func_175655_b(blockPos, false))
								{
									amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
									if(amount <= 0)
										return;
								}
							}
						}
					}
				}
			}
		}
		// Reached only when the scan finishes with budget left and no material failure. It is
		// therefore sent on every such call, including calls that found nothing left to do.
		complain(world, "tile.founder.msg.complete");
	}
}
