/*
 * Base for founder blocks that act as buildings. They move coins and goods between this block's
 * own coin pouch and two linked founder inventories held in seller and buyer. exportGoods funds
 * the buyer and then sells surplus goods from it into the pouch. importGoods spends the pouch to
 * top up the seller's stacks, and collectInvestment draws coins from nearby non-trading founders
 * until a minimum is reached. Only items listed in trades are exchanged, priced through Market,
 * and a report goes out only when a total beats the best seen so far; the traded name list is
 * static, so every building shares it, and each export or import clears and rebuilds it.
 */
package com.valnelio.citiesmod.block;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.inventory.UtilInventory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public abstract class BlockBuilding extends BlockFounder
{
	/**
	 * Shared stacks of building materials and lighting blocks, made once for all subclasses.
	 */
	protected static final ItemStack torch = new ItemStack(Blocks.field_150478_aa);
	protected static final ItemStack glowstone = new ItemStack(Blocks.field_150426_aN);
	protected static final ItemStack sea_lantern = new ItemStack(Blocks.field_180398_cJ);
	protected static final ItemStack glass = new ItemStack(Blocks.field_150359_w);
	protected static final ItemStack stonebrick = new ItemStack(Blocks.field_150417_aV);
	protected static final ItemStack stonebrick_stairs = new ItemStack(Blocks.field_150390_bg);
	protected static final ItemStack ladder = new ItemStack(Blocks.field_150468_ap);
	
	/**
	 * Public static values, so one setting applies to every building; investmentFeeRate is the
	 * share of an investor's pouch taken on each collection.
	 */
	public static float lightingChance = 0.3f;
	public static float investmentFeeRate = 0.02f;
	
	/**
	 * Per-building thresholds, fixed by the constructor.
	 */
	protected final int MIN_INVESTMENT, MIN_COMMUNITY;
	protected TileEntityFounder seller, buyer;
	protected List<Item> trades = new ArrayList<Item>();

	/**
	 * Largest export and import totals seen so far; they never decrease, so a report is only sent
	 * when a new total beats them.
	 */
	private int maxSale = 0, maxBuy = 0;
	private static List<String> traded = new ArrayList<String>();
	public static boolean specifyLadder;
		
	public BlockBuilding(int maxHeight, int minHeight, int lotSize, int minInvestment, int minCommunity)
	{
		super(maxHeight, minHeight, lotSize);
		MIN_INVESTMENT = minInvestment;
		MIN_COMMUNITY = minCommunity;
	}
	
	/**
	 * Buildings never hold other buildings; any other founder kind is allowed.
	 */
	@Override
	public boolean canContain(IFounder block)
	{
		if(block.isBuilding())
			return false;
		return true;
	}

	/**
	 * Mirror of canContain: a building may sit inside anything that is not itself a building.
	 */
	@Override
	public boolean canBeContainedIn(IFounder block)
	{
		if(block.isBuilding())
			return false;
		return true;
	}
	
	@Override
	public int getMinInventory()
	{
		return 1;
	}
	
	@Override
	public boolean isBuilding()
	{
		return true;
	}
	
	@Override
	public boolean isNotMoneySink()
	{
		return true;
	}
	
	@Override
	public boolean isSeller()
	{
		return false;
	}
	
	/**
	 * Keeps founders in range that expose an inventory and are not buyer or seller lots, then
	 * shuffles them with the world's random source so the order of asking varies between calls.
	 */
	protected List<IInventory> getInvestors(World world, BlockPos pos)
	{
		List<IInventory> investors = new ArrayList<IInventory>();
		for(int i=0; i<foundersInRange.size(); i++)
		{
			TileEntity founder = foundersInRange.get(i);
			IFounder block = (IFounder)founder.func_145838_q();
			if(founder instanceof IInventory && !(block instanceof BlockBuyer) && !(block instanceof BlockSeller))
				investors.add((IInventory)founder);
		}
		Collections.shuffle(investors, world.field_73012_v);
		return investors;
	}
	
	/**
	 * Does nothing without a buyer; otherwise it first empties the seller's pouch into the
	 * buyer's, then tops up the buyer from this pouch, then sells the buyer's surplus into this
	 * pouch.
	 */
	protected void exportGoods(World world, BlockPos pos)
	{
		if(buyer != null)
		{
			if(seller != null)
			{
				// Both pouches must be found or nothing moves; when they are, the whole seller
				// amount goes to the buyer and the seller pouch is left at zero.
				int sellerCoinPouchSlot = UtilInventory.findItem(seller, CitiesMod.COINPOUCH);
				int buyerCoinPouchSlot = UtilInventory.findItem(buyer, CitiesMod.COINPOUCH);
				if(sellerCoinPouchSlot >= 0 && buyerCoinPouchSlot >= 0)
				{
					ItemStack sellerCoinPouchStack = seller.func_70301_a(sellerCoinPouchSlot);
					ItemStack buyerCoinPouchStack = buyer.func_70301_a(buyerCoinPouchSlot);
					buyerCoinPouchStack.func_82841_c(buyerCoinPouchStack.func_82838_A()+sellerCoinPouchStack.func_82838_A());
					sellerCoinPouchStack.func_82841_c(0);
				}
			}
			
			int buyerCoinPouchSlot = UtilInventory.findItem(buyer, CitiesMod.COINPOUCH);
			if(coinPouch != null && buyerCoinPouchSlot >= 0)
			{
				ItemStack buyerCoinPouchStack = buyer.func_70301_a(buyerCoinPouchSlot);
				int amount = coinPouch.func_82838_A()/10;//<-- only 10% of our money.
				// The top-up happens only while the buyer holds less than a tenth of this pouch:
				// with 500 here and 30 in the buyer, 50 moves, leaving 450 and 80.
				if(buyerCoinPouchStack.func_82838_A() < amount)
				{
					buyerCoinPouchStack.func_82841_c(buyerCoinPouchStack.func_82838_A()+amount);
					coinPouch.func_82841_c(coinPouch.func_82838_A()-amount);
				}
			}
		}
		if(buyer!= null && coinPouch != null) {				
			int sale = 0;
			traded.clear();
			for(int i=0; i<buyer.func_70302_i_(); i++)
			{
				ItemStack stack = buyer.func_70301_a(i);
				if(!stack.func_190926_b())
				{
					if(stack.func_77973_b() == CitiesMod.COINPOUCH)
						continue;
					if(trades.contains(stack.func_77973_b()))
					{
						ItemStack goods = null;
						// One item is left in each slot so it keeps its kind; a stack of 5 sells
						// 4, and a single item sells nothing.
						if(stack.func_190916_E() > 1)
							goods = buyer.func_70298_a(i,stack.func_190916_E()-1);
						if(goods != null)
						{
							int cost = Market.getPrice(goods)*goods.func_190916_E();
							coinPouch.func_82841_c(coinPouch.func_82838_A()+cost);
							// The stat call fires only on the first paying sale of a pass.
							if(sale == 0 && cost > 0)
								addStatsToPlayers(world, 12);
							sale += cost;
							
							if(!traded.contains(goods.func_77973_b().func_77667_c(goods)+".name"))
								traded.add(goods.func_77973_b().func_77667_c(goods)+".name");
						}
					}
					else
					{
						// Each slot holding an item outside trades raises its own complaint.
						complain(world, "tile.founder.building.msg.noExport", new TextComponentTranslation(stack.func_77973_b().func_77667_c(stack)+".name"));
					}
				}
			}
			// A sale above maxSale means at least one trade happened, so traded is non-empty here.
			if(sale > maxSale)
			{
				maxSale = sale;
				// Up to three %s placeholders are joined with commas, then an ellipsis; substring
				// trims the leading space and the trailing comma or space, so two names give "%s,
				// %s" and five give "%s, %s, %s, ...".
				String tradedStr="";
				Object[] args = new Object[traded.size()];
				for(int i=0;i<traded.size();i++)
				{
					if(i>=3)
					{
						tradedStr+=" ... ";
						break;
					}
					tradedStr+=" %s,";
					args[i] = new TextComponentTranslation(traded.get(i));
				}
				tradedStr = tradedStr.substring(1,tradedStr.length()-1);
				ITextComponent tradedTxt = new TextComponentTranslation(tradedStr,args);
				
				complain(world, "tile.founder.building.msg.export", sale, tradedTxt);
			}
		}	
	}
	
	/**
	 * Fills each traded, non-banned seller slot up to the smaller of its stack limit and the
	 * seller's slot limit, paying from this pouch.
	 */
	protected void importGoods(World world, BlockPos pos)
	{
		if(seller != null && coinPouch != null)
		{
			int sale = 0;
			traded.clear();
			for(int i=0; i<seller.func_70302_i_(); i++)
			{
				ItemStack stack = seller.func_70301_a(i);
				if(!stack.func_190926_b())
				{
					if(stack.func_77973_b() == CitiesMod.COINPOUCH)
						continue;
					if(trades.contains(stack.func_77973_b()) && !AutoRecipes.banned.contains(stack.func_77973_b())){
						if(stack.func_190916_E() < Math.min(stack.func_77976_d(), seller.func_70297_j_()))
						{
							int num = Math.min(stack.func_77976_d(), seller.func_70297_j_());
							num -= stack.func_190916_E();
							int price = Market.getPrice(stack);
							// A non-zero price caps the fill at what the pouch can afford and
							// skips the slot if that is nothing; at price zero the whole shortfall
							// arrives free. Example: limit 64, stack 10, price 5, pouch 100 gives
							// a shortfall of 54 capped to 20, costing 100 and leaving the stack at
							// 30.
							if(price != 0)
							{
								num = Math.min(num, coinPouch.func_82838_A()/price);
								if(num==0)
									continue;
							}
							int cost = price*num;
							coinPouch.func_82841_c(coinPouch.func_82838_A()-cost);
							
							stack.func_190917_f(num);
							
							if(sale == 0 && cost > 0)
								addStatsToPlayers(world, 13);
							
							sale += cost;
							if(!traded.contains(stack.func_77973_b().func_77667_c(stack)+".name"))
								traded.add(stack.func_77973_b().func_77667_c(stack)+".name");
						}
					}
					else
					{
						// Banned items also land here, since the check above needs both
						// conditions.
						complain(world, "tile.founder.building.msg.noImport", new TextComponentTranslation(stack.func_77973_b().func_77667_c(stack)+".name"));
					}
				}
			}
			if(sale > maxBuy)
			{
				maxBuy = sale;
				String tradedStr="";
				Object[] args = new Object[traded.size()];
				for(int i=0;i<traded.size();i++)
				{
					if(i>=3)
					{
						tradedStr+=" ... ";
						break;
					}
					tradedStr+=" %s,";
					args[i] = new TextComponentTranslation(traded.get(i));
				}
				tradedStr = tradedStr.substring(1,tradedStr.length()-1);
				ITextComponent tradedTxt = new TextComponentTranslation(tradedStr,args);
				
				complain(world, "tile.founder.building.msg.import", sale, tradedTxt);
			}
		}
	}

	/**
	 * Asks shuffled investors in turn until this pouch reaches minInvestment; investors without a
	 * pouch or holding less than feeExemptionThreshold are skipped.
	 */
	protected void collectInvestment(World world, BlockPos pos, int minInvestment)
	{
		if(coinPouch == null)
			return;
		List<IInventory> list = getInvestors(world, pos); 
		for(int i=0; i<list.size() && coinPouch.func_82838_A()<minInvestment; i++)
		{
			IInventory investor = list.get(i);
			int pouchSlot = UtilInventory.findItem(investor, CitiesMod.COINPOUCH);
			if(pouchSlot >= 0)
			{
				int amount = investor.func_70301_a(pouchSlot).func_82838_A();
				if(amount < feeExemptionThreshold)
					continue;
				// An investor pays investmentFeeRate of its pouch, truncated, but never more than
				// the shortfall: at 0.02, 1000 coins gives 20, a shortfall of 10 cuts that to 10,
				// and 49 coins gives 0.
				int investment = Math.min((int)(amount*investmentFeeRate), Math.max(0, minInvestment-coinPouch.func_82838_A()));
				investor.func_70301_a(pouchSlot).func_82841_c(investor.func_70301_a(pouchSlot).func_82838_A()-investment);
				coinPouch.func_82841_c(coinPouch.func_82838_A()+investment);
				if(coinPouch.func_82838_A()>=minInvestment)
					return;
			}
		}
	}
	
	/**
	 * Scans every registered recipe for shaped ones whose output matches the slab; several recipes
	 * can each add an entry, and an empty list means none qualified.
	 */
	protected List<ItemStack> getItemFromSlab(World world, ItemStack slab)
	{
		List<ItemStack> items = new ArrayList<ItemStack>();
		Iterator<IRecipe> it = CraftingManager.field_193380_a.iterator();
		while(it.hasNext())
		{
			IRecipe candidate = it.next();
			if(candidate.func_77571_b()!=null && candidate.func_77571_b().func_77969_a(slab) &&
				candidate instanceof ShapedRecipes)
			{
				ShapedRecipes recipe = (ShapedRecipes)candidate;
				NonNullList<Ingredient> ingredients = recipe.field_77574_d;
				// A slab recipe is a row of three identical ingredients; that ingredient is the source block.
				if(ingredients.size()==3 && ingredients.get(0).func_193365_a()[0].func_77969_a(ingredients.get(1).func_193365_a()[0]) &&
					ingredients.get(0).func_193365_a()[0].func_77969_a(ingredients.get(2).func_193365_a()[0]))
				{
					// The first matching stack of the first ingredient stands for the source
					// block.
					items.add(ingredients.get(0).func_193365_a()[0]);
				}
			}
		}
		return items;
	}
}
