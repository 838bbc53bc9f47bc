/*
 * Runs a ranch lot that, on each tick it passes, first builds its site within the lot's inner
 * area. Starting one layer below the lot block and going up to four above it, the build fills gaps
 * below with dirt, places fence squares around four corner pens and clears blocks above and inside
 * the pens. Only when a build pass finishes within its time budget does the same tick herd animals
 * into their pens, feed eligible adults to breed them and cull classes with more than three
 * members. Pen centres sit 8 blocks in from the lot corners, and all of these steps recompute them
 * from the inherited lot bounds. Placement is refused when another lot's borders overlap or when
 * too little grazable ground lies inside the borders.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.oredict.OreDictionary;

public class BlockRanch extends BlockFounder {

	/**
	 * Template stacks used to look up and request feed, fences and fill dirt.
	 */
	private static final ItemStack carrot = new ItemStack(Items.field_151172_bF);
	private static final ItemStack wheat = new ItemStack(Items.field_151015_O);
	private static final ItemStack wheat_seeds = new ItemStack(Items.field_151014_N);
	private static final ItemStack oakFence = new ItemStack(Blocks.field_180407_aO);
	private static final ItemStack spruceFence = new ItemStack(Blocks.field_180408_aP);
	private static final ItemStack birchFence = new ItemStack(Blocks.field_180404_aQ);
	private static final ItemStack jungleFence = new ItemStack(Blocks.field_180403_aR);
	private static final ItemStack acaciaFence = new ItemStack(Blocks.field_180405_aT);
	private static final ItemStack darkoakFence = new ItemStack(Blocks.field_180406_aS);
	private static final ItemStack dirt = new ItemStack(Blocks.field_150346_d);
	/**
	 * Static, so all ranch instances share it. It is cleared at the start of each breeding pass
	 * and holds the translation keys of feed that could not be obtained, each key stored once.
	 */
	private static List<String> feed = new ArrayList<String>();

	public BlockRanch() {
		super(8, -8, 32);
		this.func_149663_c("ranchlotblock").setRegistryName("ranchlotblock");
	}

	/**
	 * The gates run in the same order as the quarry's. The fence build spends TICK_TIME, and the
	 * herd and slaughter budgets are fixed counts that are divided by or charged against
	 * taskTimeModifier.
	 */
	@Override
	public void func_180645_a(World world, BlockPos pos, IBlockState state, Random rand) {
		super.func_180645_a(world, pos, state, rand);
		this.gatherDrops(world);
		if (world.func_175640_z(pos))return;
		if (chance <= ONCEPERDAY_CHANCE && !this.eat(world, pos, 2, 0f))return;
		if (world.func_72820_D() % 24000 >= 12000)return;
		if (UtilInventory.isSlotsFull(inventory))return;
		if (buildFence(world, pos, TICK_TIME)) {
			herdAnimals(world, pos, 17.0675f);
			breedAnimals(world, pos);
			slaughterAnimals(world, pos, 30.721498f);
		}
	}

	/**
	 * Refuses placement when an IFounder block anywhere in the surrounding 32-block-aligned
	 * region, at y 255 down to 1, has borders that intersect this lot's borders. It also needs at
	 * least 128 blocks of the grazable type strictly inside the borders.
	 */
	@Override
	public boolean func_176196_c(World world, BlockPos pos) {
		Chunk chunk = world.func_175726_f(pos);
		ChunkPos p = chunk.func_76632_l();
		AxisAlignedBB bb = this.calculateBorders(p, pos, this.lotSize, this.minHeight, this.maxHeight);
		int y;
		int x;
		int z;
		int grazable = 0;
		this.drawBorders(world, pos, bb);
		// Widens the chunk to the 32-aligned span containing it. Chunk 48..63 gives xStart 32 and
		// xEnd 63, and chunk -32..-17 gives -32..-1, because Java's remainder keeps the sign.
		int xStart = p.func_180334_c() + (p.func_180334_c() % 32 == 0 ? 0 : -16);
		int xEnd = p.func_180332_e() + ((p.func_180332_e() + 1) % 32 == 0 ? 0 : 16);
		int zStart = p.func_180333_d() + (p.func_180333_d() % 32 == 0 ? 0 : -16);
		int zEnd = p.func_180330_f() + ((p.func_180330_f() + 1) % 32 == 0 ? 0 : 16);
		for (y = 255;y >= 1;--y) {
			for (x = xStart;x <= xEnd;++x) {
				for (z = zStart;z <= zEnd;++z) {
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					if (block instanceof IFounder) {
						IFounder lot = (IFounder)block;
						AxisAlignedBB other = this.calculateBorders(world.func_175726_f(blockPos).func_76632_l(), blockPos,
								lot.getPlotSize(), lot.getPlotMinHeight(), lot.getPlotMaxHeight()
								);
						if (bb.func_72326_a(other)) {
							this.complain(world, "tile.founder.msg.occupied");
							return false;
						}
					}
					// The borders are cast to int and compared strictly, so the border columns
					// themselves never count as grazable.
					if (x > (int)bb.field_72340_a && x < (int)bb.field_72336_d && z > (int)bb.field_72339_c && z < (int)bb.field_72334_f) {
						if (Block.func_149680_a(block, Blocks.field_150349_c))grazable += 1;
					}
				}
			}
		}
		if (grazable < 128) {
			this.complain(world, "tile.founder.ranch.msg.noPlace", grazable, 128);
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when the whole build volume is scanned without the budget running out or a
	 * material being missing. The caller uses this to delay the animal work until the site is
	 * finished.
	 */
	private boolean buildFence(World world, BlockPos pos, float amount) {
		if (amount <= 0f)return false;
		// Pen centres with the lot spanning 0..31: cowX=8, cowZ=8, sheepX=23, chickenZ=23. The
		// fence lines are then x or z equal to 4, 12, 19 or 27, which gives four 9×9 squares in
		// the corners.
		int cowX = xStart + 8;
		int cowZ = zStart + 8;
		int sheepX = xEnd - 8;
		int chickenZ = zEnd - 8;
        // The layers run from one below the lot block to four above it, clamped to the lot's
        // height range.
        int bottom = Math.max(yStart, pos.func_177956_o() - 1);
        int top = Math.min(yEnd, pos.func_177956_o() + 4);
		for (int y = bottom;y <= top;y++) {
			for (int x = xStart + 4;x <= xEnd - 4;x++) {
				for (int z = zStart + 4;z <= zEnd - 4;z++) {
					BlockPos blockPos = new BlockPos(x, y, z);
					Block block = world.func_180495_p(blockPos).func_177230_c();
					// Above the lot block's level, blocks that pass the material check or are
					// listed as minable are removed. Only a removal that succeeds is charged.
					if (y > pos.func_177956_o()){
						ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
						boolean mineBlock = OreDictionary.containsMatch(false, AutoRecipes.minable, target);
						if (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || mineBlock) {
							if (world.func_175655_b(blockPos, false)){
								amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
								if (amount <= 0f)return false;
							}
						}
						continue;
					}
					// Below the lot block's level, each position that is empty, liquid or fails
					// the material check is filled with dirt. The dirt comes from the inventory or
					// is requested; if none can be had, the pass stops.
					if (y < pos.func_177956_o()){
						if (world.func_175623_d(blockPos) || world.func_180495_p(blockPos).func_185904_a().func_76224_d() || world.func_180495_p(blockPos).func_185904_a().func_76220_a() == false) {
							ItemStack received = UtilInventory.findItem(inventory, dirt);
							if (received == null)received = this.requestItem(world, pos, dirt);
							if (received == null){
								this.complainResult(world, lastResult, Blocks.field_150346_d.func_149739_a() + ".name");
								return false;
							}
							world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
							amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
							if (amount <= 0f)return false;
						}
						continue;
					}
					// At the lot block's own level, founder blocks are skipped so the lot block is
					// never replaced.
					if (block instanceof BlockFounder)continue;
					// fence lines around the pens
					if ((x == cowX - 4 || x == cowX + 4 || x == sheepX - 4 || x == sheepX + 4) && (z <= cowZ + 4 || z >= chickenZ - 4) ||
							(z == cowZ - 4 || z == cowZ + 4 || z == chickenZ - 4 || z == chickenZ + 4) && (x <= cowX + 4 || x >= sheepX - 4)
							) {
						if (amount <= 0f)continue;
						if (block instanceof BlockFence || block instanceof BlockFenceGate)continue;
						// Any of the six fence types held in the inventory is accepted. Otherwise
						// a batch is crafted from logs, one fence is taken from it and the
						// remainder goes back into the inventory.
						ItemStack received = UtilInventory.findItems(inventory, oakFence, spruceFence, birchFence, jungleFence, acaciaFence, darkoakFence);
						if (received == null){
							ItemStack stack = AutoRecipes.make12FenceFromLogs(world, pos, this, inventory);
							if (stack != null){
								received = stack.func_77979_a(1);
								if (stack.func_190916_E() > 0){
									UtilInventory.addItemToInventory(inventory, stack);
								}
							}
						}
						if (received == null){
							this.complainResult(world, lastResult, "tile.log.name");
							return false;
						}
						// Places the state derived from the received item's block and charges the
						// build time.
						world.func_175656_a(blockPos, Block.func_149634_a(received.func_77973_b()).func_176223_P());
						amount -= PLAYER_BUILD_TASK_TIME * taskTimeModifier;
						if (amount <= 0f)return false;
					}else {
						// Positions at this level that are not on a fence line are cleared in the
						// same way as the layers above.
						ItemStack target = new ItemStack(Item.func_150898_a(block), 1, OreDictionary.WILDCARD_VALUE);
						boolean mineBlock = OreDictionary.containsMatch(false, AutoRecipes.minable, target);
						if (world.func_180495_p(blockPos).func_185904_a().func_76222_j() || mineBlock) {
							if (world.func_175655_b(blockPos, false)){
								amount -= PLAYER_HARVEST_TASK_TIME * taskTimeModifier;
								if (amount <= 0f)return false;
							}
						}
						continue;
					}
				}
			}
		}
		return true;
	}

	/**
	 * amount divided by taskTimeModifier caps how many animals are moved this call.
	 */
	private void herdAnimals(World world, BlockPos pos, float amount) {
		if (amount <= 0f)return;
		int cowX = xStart + 8;
		int cowZ = zStart + 8;
		int sheepX = xEnd - 8;
		int sheepZ = zStart + 8;
		int chickenX = xStart + 8;
		int chickenZ = zEnd - 8;
		int horseX = xEnd - 8;
		int horseZ = zEnd - 8;
		List<EntityAnimal> list = world.func_72872_a(EntityAnimal.class, new AxisAlignedBB(xStart, yStart, zStart, xEnd, yEnd, zEnd));
		int moved = 0;
		// Example: 17.0675 with a modifier of 1 allows moves while moved is below 17.0675, so up
		// to 18 animals are moved.
		amount /= 1f * taskTimeModifier;
		loop1:
			for (int i = 0;i < list.size() && moved < amount;++i) {
				EntityAnimal animal = list.get(i);
				// Animals for which any of these three checks is true are left where they are.
				if (animal.func_110167_bD() || animal.func_145818_k_() || animal.func_184207_aI())continue loop1;
				if (animal instanceof EntityCow || animal instanceof EntityPig) {
					// An animal outside its pen's centre ±4 box is moved to the pen centre at the
					// lot block's height, keeping its rotation. Cows and pigs share the first pen;
					// any animal type not listed here is never moved.
					if (animal.field_70165_t < cowX - 4 || animal.field_70165_t > cowX + 4 || animal.field_70161_v < cowZ - 4 || animal.field_70161_v > cowZ + 4){
						animal.func_174828_a(new BlockPos(cowX, pos.func_177956_o(), cowZ), animal.field_70177_z, animal.field_70125_A);
						moved += 1;
					}
				}else if (animal instanceof EntitySheep || animal instanceof EntityRabbit) {
					if (animal.field_70165_t < sheepX - 4 || animal.field_70165_t > sheepX + 4 || animal.field_70161_v < sheepZ - 4 || animal.field_70161_v > sheepZ + 4){
						animal.func_174828_a(new BlockPos(sheepX, pos.func_177956_o(), sheepZ), animal.field_70177_z, animal.field_70125_A);
						moved += 1;
					}
				}else if (animal instanceof EntityChicken) {
					if (animal.field_70165_t < chickenX - 4 || animal.field_70165_t > chickenX + 4 || animal.field_70161_v < chickenZ - 4 || animal.field_70161_v > chickenZ + 4){
						animal.func_174828_a(new BlockPos(chickenX, pos.func_177956_o(), chickenZ), animal.field_70177_z, animal.field_70125_A);
						moved += 1;
					}
				}else if (animal instanceof EntityHorse) {
					if (animal.field_70165_t < horseX - 4 || animal.field_70165_t > horseX + 4 || animal.field_70161_v < horseZ - 4 || animal.field_70161_v > horseZ + 4){
						animal.func_174828_a(new BlockPos(horseX, pos.func_177956_o(), horseZ), animal.field_70177_z, animal.field_70125_A);
						moved += 1;
					}
				}
			}
	}

	/**
	 * Breeds only inside the pen boxes. Cows share a box with pigs and sheep share one with
	 * rabbits, and horses are not bred. Each eligible adult that gets its feed from the inventory
	 * or by request has its breeding call made.
	 */
	private void breedAnimals(World world, BlockPos pos) {
		int cowX = xStart + 8;
		int cowZ = zStart + 8;
		int sheepX = xEnd - 8;
		int sheepZ = zStart + 8;
		int chickenX = xStart + 8;
		int chickenZ = zEnd - 8;
		@SuppressWarnings("rawtypes")
		List[] animals = new List[5];
		animals[0] = world.func_72872_a(EntityCow.class, new AxisAlignedBB(cowX - 4, yStart, cowZ - 4, cowX + 4, yEnd, cowZ + 4));
		animals[1] = world.func_72872_a(EntitySheep.class, new AxisAlignedBB(sheepX - 4, yStart, sheepZ - 4, sheepX + 4, yEnd, sheepZ + 4));
		animals[2] = world.func_72872_a(EntityPig.class, new AxisAlignedBB(cowX - 4, yStart, cowZ - 4, cowX + 4, yEnd, cowZ + 4));
		animals[3] = world.func_72872_a(EntityRabbit.class, new AxisAlignedBB(sheepX - 4, yStart, sheepZ - 4, sheepX + 4, yEnd, sheepZ + 4));
		animals[4] = world.func_72872_a(EntityChicken.class, new AxisAlignedBB(chickenX - 4, yStart, chickenZ - 4, chickenX + 4, yEnd, chickenZ + 4));
		feed.clear();
		loop1:
			for (int kind = 0;kind < animals.length;kind++){
				// A kind is skipped with one or no members, with 32 or more, or with fewer than
				// two eligible adults.
				if (animals[kind].size() <= 1)continue loop1;
				if (animals[kind].size() >= 32)continue loop1;
				int eligible = getEligibleAdultCount(animals[kind]);
				if (eligible < 2)continue loop1;
				loop2:
					for (int n = 0;n < animals[kind].size() && eligible > 0;++n) {
						EntityAnimal animal = (EntityAnimal)animals[kind].get(n);
						if (animal.func_70874_b() != 0 || animal.func_70880_s())continue loop2;
						ItemStack received = null;
						if (animal instanceof EntityRabbit || animal instanceof EntityPig) {
							if ((received = UtilInventory.findItem(inventory, carrot)) == null)received = this.requestItem(world, pos, carrot);
							if (received == null && feed.contains(Items.field_151172_bF.func_77658_a() + ".name") == false) {
								feed.add(Items.field_151172_bF.func_77658_a() + ".name");
							}
						}else if (animal instanceof EntityCow || animal instanceof EntitySheep) {
							if ((received = UtilInventory.findItem(inventory, wheat)) == null)received = this.requestItem(world, pos, wheat);
							if (received == null && feed.contains(Items.field_151015_O.func_77658_a() + ".name") == false) {
								feed.add(Items.field_151015_O.func_77658_a() + ".name");
							}
						}else if (animal instanceof EntityChicken) {
							if ((received = UtilInventory.findItem(inventory, wheat_seeds)) == null)received = this.requestItem(world, pos, wheat_seeds);
							if (received == null && feed.contains(Items.field_151014_N.func_77658_a() + ".name") == false) {
								feed.add(Items.field_151014_N.func_77658_a() + ".name");
							}
						}
						if (received != null){
							animal.func_146082_f(null);
							--eligible;
						}
					}
			}
		// Joins the missing feed into a format string. Two entries build " %s, %s,", and trimming
		// the first and last characters leaves "%s, %s" for the translated names.
		if (feed.size() > 0) {
			String feedStr = "";
			Object[] args = new Object[feed.size()];
			for (int i=0;i < feed.size();i++)
			{
				feedStr += " %s,";
				args[i] = new TextComponentTranslation(feed.get(i));
			}
			feedStr = feedStr.substring(1,feedStr.length() - 1);
			this.complainResult(world, this.lastResult, feedStr, args);
		}
	}

	/**
	 * Counts every animal in the lot by exact class. Then, for each non-horse adult passing the
	 * eligibility check whose class count is above 3, it deals 10 damage and lowers that count.
	 * Each hit charges taskTimeModifier, so 30.72 with a modifier of 1 allows up to 31 hits.
	 */
	@SuppressWarnings("unchecked")
	private void slaughterAnimals(World world, BlockPos pos, float amount) {
		if (amount <= 0f)return;
		Map<Class, Integer> population = new HashMap<Class, Integer>();
		List<EntityAnimal> animals = world.func_72872_a(EntityAnimal.class, new AxisAlignedBB(xStart, yStart, zStart, xEnd, yEnd, zEnd));
		countPopulation(population, animals);
		loop1:
			for (int n = 0;n < animals.size();++n) {
				EntityAnimal animal = animals.get(n);
				if (animal instanceof EntityHorse)continue loop1;
				if (animal.func_70874_b() != 0 || animal.func_70880_s())continue loop1;
				// Counts include young animals, so six cows that are all eligible lead to three
				// hits: the count goes from 6 down to 3, and then the test fails.
				if (population.get(animal.getClass()).intValue() > 3) {
					animal.func_70097_a(DamageSource.field_76377_j, 10.0f);
					int num = population.get(animal.getClass()).intValue() - 1;
					if (num < 0)num = 0;
					population.put(animal.getClass(), num);
					amount -= 1f * taskTimeModifier;
					if (amount <= 0f)break loop1;
				}
			}
	}

	/**
	 * Uses the same test as the breeding loop: the first value is zero and the second check is
	 * false.
	 */
	private static final int getEligibleAdultCount(List<EntityAnimal> list) {
		int count = 0;
		for (int i = 0;i < list.size();++i) {
			EntityAnimal animal = list.get(i);
			if (animal.func_70874_b() == 0 && !animal.func_70880_s()){
				count += 1;
			}
		}
		return count;
	}

	/**
	 * Keys are exact runtime classes, so subclasses are counted separately from their parents.
	 */
	private static final void countPopulation(Map<Class, Integer> population, List<EntityAnimal> list) {
		for (int i = 0;i < list.size();++i) {
			EntityAnimal animal = list.get(i);
			Integer n = population.get(animal.getClass());
			population.put(animal.getClass(), n == null ? 1 : n.intValue() + 1);
		}
	}
}
