package com.valnelio.citiesmod.industry;

import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;

/** A test world for the primary industries, with a player who hears what the lots say. */
final class Industry
{
	final WorldServer world;
	final EntityPlayerMP player;

	Industry() throws Exception
	{
		world = TestGame.world();
		player = new EntityPlayerMP(world, "tester");
		// Joining the server's player list lets the lots' messages reach player.messages, which
		// said() searches.
		world.func_73046_m().func_184103_al().add(player);
	}

	void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block)
	{
		TestGame.fill(world, new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2), block.func_176223_P());
	}

	void set(int x, int y, int z, IBlockState state)
	{
		world.func_175656_a(new BlockPos(x, y, z), state);
	}

	void set(int x, int y, int z, Block block)
	{
		set(x, y, z, block.func_176223_P());
	}

	IBlockState state(int x, int y, int z)
	{
		return world.func_180495_p(new BlockPos(x, y, z));
	}

	Block block(int x, int y, int z)
	{
		return state(x, y, z).func_177230_c();
	}

	/** The lot at pos, its inventory holding the stacks. */
	TileEntityFounder lot(BlockPos pos, Block lot, ItemStack... stock)
	{
		// Stacks go into slots from 0 in order, replacing what the lot held there.
		TileEntityFounder inventory = TestGame.place(world, pos, lot);
		for (int i = 0; i < stock.length; i++)
			inventory.func_70299_a(i, stock[i]);
		return inventory;
	}

	int count(Block block, int x1, int y1, int z1, int x2, int y2, int z2)
	{
		int n = 0;
		// Both corners are inclusive.
		for (BlockPos pos : BlockPos.func_177975_b(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2)))
			if (world.func_180495_p(pos).func_177230_c() == block)
				n++;
		return n;
	}

	/** How many of the item, of the metadata or of any when it is -1, lie about as item entities. */
	int dropped(Item item, int meta)
	{
		List<ItemStack> stacks = new ArrayList<>();
		// Only item entities inside x and z from -99 to 99 and y from 0 to 256 are counted.
		for (EntityItem entity : world.func_72872_a(EntityItem.class, new AxisAlignedBB(-99, 0, -99, 99, 256, 99)))
			stacks.add(entity.func_92059_d());
		return count(stacks, item, meta);
	}

	static int held(IInventory inventory, Item item, int meta)
	{
		List<ItemStack> stacks = new ArrayList<>();
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			stacks.add(inventory.func_70301_a(i));
		return count(stacks, item, meta);
	}

	private static int count(List<ItemStack> stacks, Item item, int meta)
	{
		int n = 0;
		for (ItemStack stack : stacks)
			if (!stack.func_190926_b() && stack.func_77973_b() == item && (meta < 0 || stack.func_77960_j() == meta))
				n += stack.func_190916_E();
		return n;
	}

	/** The arguments of the first message sent with the key, or null when none was. */
	Object[] said(String key)
	{
		for (ITextComponent message : player.messages)
			if (find(message, key) != null)
				return find(message, key);
		return null;
	}

	private static Object[] find(Object component, String key)
	{
		if (!(component instanceof TextComponentTranslation))
			return null;
		TextComponentTranslation translation = (TextComponentTranslation)component;
		if (translation.getKey().equals(key))
			return translation.getFormatArgs();
		for (Object arg : translation.getFormatArgs())
			if (find(arg, key) != null)
				return find(arg, key);
		return null;
	}

	/** Every block of the world and every stack of the inventory, to compare before and after a tick. */
	List<String> snapshot(IInventory inventory)
	{
		List<String> state = new ArrayList<>();
		// Sorted so that the order in which blocks are visited cannot make two equal worlds
		// differ. Inventory lines come after, in slot order.
		world.forEachBlock((pos, block) -> state.add(pos + "=" + block));
		state.sort(null);
		for (int i = 0; i < inventory.func_70302_i_(); i++)
			state.add(inventory.func_70301_a(i) + "/" + inventory.func_70301_a(i).func_82838_A());
		return state;
	}
}
