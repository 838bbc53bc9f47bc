package com.valnelio.citiesmod;

import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import example.ForgeLoader;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;

/** Loads the mod once a JVM through the example's loader, as a dedicated server, and helps tests set up lots. */
public final class TestGame
{
	private static ForgeLoader loader;

	/**
	 * Synchronized and cached, so the mod registers once per JVM however many tests call this.
	 * Every caller shares this loader and its temporary config directory.
	 */
	public static synchronized ForgeLoader load() throws Exception
	{
		if (loader == null)
		{
			File configDir = Files.createTempDirectory("cities-config").toFile();
			loader = new ForgeLoader(false, configDir).load();
		}
		return loader;
	}

	/** A loaded mod and an empty overworld on a server. */
	public static WorldServer world() throws Exception
	{
		load();
		// A new world on each call, always seed 1 and the default type; only the mod load is
		// shared.
		return ForgeLoader.newWorld(1L, WorldType.DEFAULT);
	}

	/** Fills the box between the corners with the state. */
	public static void fill(World world, BlockPos from, BlockPos to, IBlockState state)
	{
		for (BlockPos pos : BlockPos.func_177975_b(from, to))
			world.func_175656_a(new BlockPos(pos), state);
	}

	/** Places a lot block and returns its tile entity. */
	public static TileEntityFounder place(World world, BlockPos pos, Block lot)
	{
		world.func_175656_a(pos, lot.func_176223_P());
		// The block must have a TileEntityFounder, or the cast throws.
		return (TileEntityFounder)world.func_175625_s(pos);
	}

	/** A coin pouch holding the balance. */
	public static ItemStack pouch(int balance)
	{
		ItemStack pouch = new ItemStack(CitiesMod.COINPOUCH);
		pouch.func_82841_c(balance);
		return pouch;
	}

	/** One random tick of the lot at pos, with the tick's chance roll fixed. */
	public static void tick(World world, BlockPos pos, float chance)
	{
		IBlockState state = world.func_180495_p(pos);
		// Only nextFloat is fixed, to chance. Every other draw comes from seed 0, so a tick
		// repeats exactly.
		state.func_177230_c().func_180645_a(world, pos, state, new Random(0)
		{
			@Override
			public float nextFloat()
			{
				return chance;
			}
		});
	}
}
