package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.inventory.UtilInventory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityMinecartChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Warehouse lot. Every random tick it tops up its own slots from storages inside the lot; on about
 * one tick in five it also charges fees to vendors and buys goods for those storages.
 */
public class BlockWarehouse extends BlockFounder {

	protected final static float TWICEPERDAY_CHANCE = 0.2F;
	
	/**
	 * Rebuilt from scratch on each tick (cleared, then refilled by findInventories), so it only
	 * holds the storages of the lot ticked last.
	 */
	protected List<IInventory> inventories = new ArrayList<IInventory>();
	/**
	 * Fee is this rate of the pouch value, cut down to maxFee. For example, 10000 gives 150, and
	 * the cap of 500 applies from about 33334 upward.
	 */
	public static float feeRate = 0.015f;
	public static int maxFee = 500;

	public BlockWarehouse() {
		super(3, 0, 8);
		this.func_149663_c("warehouselotblock").setRegistryName("warehouselotblock");
	}

	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// a powered block stays idle
		if (world.func_175640_z(pos)) return;
				
		// Cleared before refilling so storages found on an earlier tick don't carry over into this
		// one.
		inventories.clear();
		super.func_180645_a(world, pos, state, rand);
		findInventories(world);
		// Restocking runs on every unpowered tick; fees and purchases run only when chance is at
		// most TWICEPERDAY_CHANCE.
		this.restock(world, pos);

		if (this.chance <= TWICEPERDAY_CHANCE) {
			// Collect fee
			this.collectFee(world, pos);

			// Request goods for this warehouse
			this.requestGoods(world, pos);
		}
	}

	@Override
	public boolean canContain(IFounder block) {
		return true;
	}
	
	@Override
	public boolean canBeContainedIn(IFounder block) {
		return block.isBuilding();
	}

	@Override
	public int getMinInventory() {
		return 1;
	}
	
	@Override
	public DistributorPriority getDistributorPriority() {
		return DistributorPriority.PRIORITY_3;
	}
	
	@Override
	public boolean isNotMoneySink() {
		return true;
	}

	/**
	 * List of TE distributors, priority 1 first then priority 2, each group shuffled
	 * @return List<IInventory>
	 */
	@Override
	protected List<IInventory> getDistributors(World world, BlockPos pos) {
		// Built once and then cached. Later calls return the same list and order until
		// distributors is reset to null.
		if (this.distributors==null) {
			this.distributors = new ArrayList<IInventory>();
			List<IInventory> distributors1 = new ArrayList<IInventory>();
			List<IInventory> distributors2 = new ArrayList<IInventory>();
			for (int i=0; i<this.foundersInRange.size(); i++) {
				TileEntity t = this.foundersInRange.get(i);
				// Every founder in range must have a block implementing IFounder, or this cast
				// throws.
				IFounder block = (IFounder) t.func_145838_q();
				// ensure it's an inventory that's not 0 priority, and it is a seller.
				if (t instanceof IInventory && block.getDistributorPriority()!=DistributorPriority.PRIORITY_0 && block.isSeller()) {
					switch (block.getDistributorPriority()) {
						case PRIORITY_1:
							distributors1.add((IInventory)t);
							break;
						case PRIORITY_2:
							distributors2.add((IInventory)t);
							break;
						default:
							break;
					}
				}
			}
			// shuffle others randomly
			if (!distributors1.isEmpty()) {
				Collections.shuffle(distributors1,world.field_73012_v);
				this.distributors.addAll(distributors1);
			}
			if (!distributors2.isEmpty()) {
				Collections.shuffle(distributors2,world.field_73012_v);
				this.distributors.addAll(distributors2);
			}
		}
		return this.distributors;
	}
	
	/**
	 * Collect fees from vendors holding at least the exemption threshold
	 * @param world
	 * @param pos
	 */
	private void collectFee(World world, BlockPos pos) {
		// Without a pouch to pay into, no fee is taken at all.
		if (this.coinPouch==null) return;
		
		List<IInventory> list = this.getDistributors(world, pos);
		int amount;
		int cost;
		int pouchSlot = -1;
		for (int i=0; i<list.size(); i++) {
			IInventory distributor = list.get(i);
			pouchSlot = UtilInventory.findItem(distributor, CitiesMod.COINPOUCH);
			if (pouchSlot>=0) {
				amount = distributor.func_70301_a(pouchSlot).func_82838_A();
				if (amount>=this.feeExemptionThreshold) {
					// Vendors below feeExemptionThreshold pay nothing. The int cast rounds down,
					// so a value of 66 pays 0.
					cost = Math.min(maxFee, (int)(amount*feeRate));
					distributor.func_70301_a(pouchSlot).func_82841_c(distributor.func_70301_a(pouchSlot).func_82838_A()-cost);
					this.coinPouch.func_82841_c(this.coinPouch.func_82838_A()+cost);
				}
			}
		}
	}
	
	/**
	 * Request goods from nearby vendors to fill up partial stacks in the storages
	 * @param world
	 * @param pos
	 */
	private void requestGoods(World world, BlockPos pos) {
		IInventory storage;
		for (int i=0; i<this.inventories.size(); i++) {
			storage = this.inventories.get(i);
			for (int j=0; j<storage.func_70302_i_();j++) {
				ItemStack stack = storage.func_70301_a(j);
				if (!stack.func_190926_b()) {
					// Only a partial stack is topped up, to the smaller of the two limits. At most
					// 8 are bought per stack per call, so a limit of 64 with 50 held asks for 8,
					// not 14.
					if (stack.func_190916_E() < Math.min(stack.func_77976_d(), this.inventory.func_70297_j_())) {
						// figure out how many we need to buy
						int num = Math.min(stack.func_77976_d(), this.inventory.func_70297_j_())-stack.func_190916_E();
						
						// buy them
						ItemStack received = this.requestItem(world, pos, new ItemStack(stack.func_77973_b(), Math.min(num, 8), stack.func_77960_j()),false);
						
						// Null means nothing was obtained, and the stack stays as it is.
						if (received!=null) {
							// add them to the inventory
							stack.func_190917_f(received.func_190916_E());
						}
					}
				}
			}
		}
	}
	

	/**
	 * Restock this inventory (at max one stack)
	 * @param world
	 * @param pos
	 */
	private void restock(World world, BlockPos pos) {
		for (int i=0; i<this.inventory.func_70302_i_();i++) {
			ItemStack stack = this.inventory.func_70301_a(i);
			if (!stack.func_190926_b()) {
				if (stack.func_190916_E() < Math.min(stack.func_77976_d(), this.inventory.func_70297_j_())) {
					// figure out how many we need
					int num = Math.min(stack.func_77976_d(), this.inventory.func_70297_j_())-stack.func_190916_E();
					// pull them from the storages
					ItemStack received = this.pullItem(world, pos, new ItemStack(stack.func_77973_b(), num, stack.func_77960_j()));
					// Null means no storage could supply the item.
					if (received!=null) {
						// add them to the inventory
						stack.func_190917_f(received.func_190916_E());
					}
				}
			}
		}
	}

	/**
	 * Pull items from storages
	 * @param world
	 * @param pos
	 * @param item
	 * @return
	 */
	private ItemStack pullItem(World world, BlockPos pos, ItemStack item) {
		IInventory storage;
		for (int i=0; i<this.inventories.size(); i++) {
			storage = this.inventories.get(i);
			for (int j=0; j<storage.func_70302_i_();j++) {
				ItemStack stack = storage.func_70301_a(j);
				if (!stack.func_190926_b()) {
					// A count above 1 leaves at least one item in the storage slot, so the slot
					// keeps its item type. The method returns on the first match, so one call
					// draws from one slot only: needing 20 from a slot of 5 gives 4.
					if (stack.func_190916_E()>1 && stack.func_77973_b()==item.func_77973_b() && stack.func_77960_j()==item.func_77960_j()) {
						// transfer as many items as are possible/needed
						return storage.func_70298_a(j, Math.min(stack.func_190916_E()-1, item.func_190916_E()));
					}
				}
			}
		}
		// Null when no storage slot holds more than one of the item.
		return null;
	}

	/**
	 * List of inventories in lot
	 * @param world 
	 */
	private void findInventories(World world) {
		// Scans every loaded tile entity on each tick, so the cost grows with the whole world, not
		// with the lot.
		List<TileEntity>allTEs = world.field_147482_g;
		Predicate<TileEntity> isLotStorage = new Predicate<TileEntity>() {

			public boolean test(TileEntity t) {
				// Start and end bounds are inclusive. Founders and hoppers never
				// count as storage.
				return (	t instanceof IInventory && 
							!(t instanceof TileEntityFounder) &&
							!(t instanceof TileEntityHopper) &&
							t.func_174877_v().func_177958_n()>=xStart && t.func_174877_v().func_177958_n()<=xEnd &&
							t.func_174877_v().func_177956_o()>=yStart && t.func_174877_v().func_177956_o()<=yEnd &&
							t.func_174877_v().func_177952_p()>=zStart && t.func_174877_v().func_177952_p()<=zEnd
						);
			}

			};
		List<TileEntity> tes = allTEs.stream().filter( isLotStorage ).collect( Collectors.toList() );
		for (TileEntity t : tes ) {
			inventories.add((IInventory)t);
		}
		// Chest minecarts inside the lot box are used as storages too.
		List<EntityMinecartChest> carts = world.func_72872_a(EntityMinecartChest.class, new AxisAlignedBB(xStart, yStart, zStart, xEnd + 1, yEnd + 1, zEnd + 1));
		for (EntityMinecartChest cart : carts) {
			inventories.add(cart);
		}
		// Shuffled so pullItem doesn't always drain the same storage first.
		Collections.shuffle(inventories, world.field_73012_v);
	}

}
