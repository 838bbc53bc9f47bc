/*
 * Checks the survey tool. A right-click in the air cycles a suffix on its name. On the server, a
 * right-click on a lot lists the other lots nearby, each with distance, fill percentage and pouch
 * balance, filtered by that suffix, and a compass in the off hand adds coordinates. On the client,
 * the same click draws the lot border with barrier particles. lots() builds a fixed layout of
 * lots, survey() clicks the farm at HERE and returns the reply lines, and border() reduces the
 * particles to their extents and a count.
 */
package com.valnelio.citiesmod.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;

class SurveyToolTest
{
	/**
	 * The farm that gets clicked; the lot itself never appears in its own list.
	 */
	private static final BlockPos HERE = new BlockPos(0, 64, 0);

	/** A server world with the clicked farm at HERE, a named farm 10 blocks east holding a $30 pouch and 13 stacks of stone, a buyer, a blacksmith, and farms 84 and 85 blocks east and south. */
	private static WorldServer lots() throws Exception
	{
		WorldServer world = TestGame.world();
		TestGame.place(world, HERE, CitiesMod.FARM);
		// Named Mill so its line reads "Mill"; its pouch and stone make it the only lot above 0%.
		TileEntityFounder mill = TestGame.place(world, new BlockPos(10, 64, 0), CitiesMod.FARM);
		mill.setCustomName("Mill");
		mill.func_70299_a(0, TestGame.pouch(30));
		// Slots 1 to 13 filled, plus the pouch in slot 0, make 14 full slots.
		for (int i = 1; i <= 13; i++)
			mill.func_70299_a(i, new ItemStack(Blocks.field_150348_b, 64));
		TestGame.place(world, new BlockPos(0, 64, 20), CitiesMod.BUYER).setCustomName("Shop");
		TestGame.place(world, new BlockPos(-30, 64, 0), CitiesMod.BLACKSMITH).setCustomName("Smithy");
		// Unnamed, so it is listed under the localised farm name; at 84 blocks it is still in
		// range.
		TestGame.place(world, new BlockPos(84, 64, 0), CitiesMod.FARM);
		// At 85 blocks, Far appears in none of the expected lists.
		TestGame.place(world, new BlockPos(0, 64, 85), CitiesMod.FARM).setCustomName("Far");
		return world;
	}

	/** The lines the survey tool, named name, sends for a click on the farm at HERE, past the two heading lines. */
	private static List<String> survey(World world, String name, ItemStack offHand)
	{
		// Messages sent to this player collect in its messages list, which is read back below.
		EntityPlayerMP player = new EntityPlayerMP(world, "Alex");
		// The suffix the tool filters by is part of this name.
		player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(CitiesMod.SURVEYTOOL).func_151001_c(name));
		player.setHeldItem(EnumHand.OFF_HAND, offHand);
		// The click hits the centre of the top face of the lot block.
		assertEquals(EnumActionResult.SUCCESS, CitiesMod.SURVEYTOOL.func_180614_a(player, world, HERE, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
		// The two heading lines are skipped and formatting is dropped, so only plain lot lines are
		// compared.
		return player.messages.stream().skip(2).map(ITextComponent::getUnformattedText).collect(Collectors.toList());
	}

	@Test
	void rightClickInTheAirCyclesTheSuffix() throws Exception
	{
		TestGame.load();
		EntityPlayer player = new EntityPlayer(TestGame.world(), "Alex");
		ItemStack tool = new ItemStack(CitiesMod.SURVEYTOOL);
		player.setHeldItem(EnumHand.MAIN_HAND, tool);
		String base = tool.func_82833_r();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 4; i++)
		{
			// Each click returns the same stack, renamed in place.
			ActionResult<ItemStack> result = CitiesMod.SURVEYTOOL.func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
			assertEquals(EnumActionResult.SUCCESS, result.getType());
			assertSame(tool, result.getResult());
			names.add(tool.func_82833_r());
		}
		// Three suffixes, then back to the plain name after the fourth click.
		assertEquals(Arrays.asList(base + " #distributor", base + " #producer", base + " #consumer", base), names);
	}

	@Test
	void rightClickOnALotListsTheOtherLotsWithin85Blocks() throws Exception
	{
		WorldServer world = lots();
		// The unnamed farm is shown by its localised block name.
		String farm = I18n.func_74838_a(CitiesMod.FARM.func_149739_a() + ".name");
		// Mill: 14 of 27 slots full gives signal 1 + 7 = 8, 8 / 15 = 53%; the others hold nothing.
		assertEquals(Arrays.asList("  Mill 10m 53% $30", "  Shop 20m 0% $0", "  Smithy 29m 0% $0", "  " + farm + " 84m 0% $0"),
				survey(world, "Survey Tool", ItemStack.field_190927_a));
	}

	@Test
	void compassInTheOffHandAddsEachLotsXAndZ() throws Exception
	{
		List<String> lines = survey(lots(), "Survey Tool", new ItemStack(Items.field_151111_aL));
		assertEquals("  Mill 10 0 10m 53% $30", lines.get(0));
		// Smithy is third because the lines run by distance: 10, 20, 29, 84.
		assertEquals("  Smithy -30 0 29m 0% $0", lines.get(2));
	}

	@Test
	void suffixFiltersTheListByPriorityAndSelling() throws Exception
	{
		WorldServer world = lots();
		// distributor keeps only Smithy, producer the two farms, and consumer the buyer.
		assertEquals(Arrays.asList("  Smithy"), names(survey(world, "Survey Tool #distributor", ItemStack.field_190927_a)));
		assertEquals(Arrays.asList("  Mill", "  " + I18n.func_74838_a(CitiesMod.FARM.func_149739_a() + ".name")), names(survey(world, "Survey Tool #producer", ItemStack.field_190927_a)));
		assertEquals(Arrays.asList("  Shop"), names(survey(world, "Survey Tool #consumer", ItemStack.field_190927_a)));
	}

	private static List<String> names(List<String> lines)
	{
		// Cuts at the third space from the end, which drops distance, percent and balance: "  Mill
		// 10m 53% $30" becomes "  Mill".
		return lines.stream().map(l -> l.substring(0, l.lastIndexOf(' ', l.lastIndexOf(' ', l.lastIndexOf(' ') - 1) - 1))).collect(Collectors.toList());
	}

	@Test
	void onTheClientItDrawsTheLotBorderWithBarrierParticles() throws Exception
	{
		TestGame.load();
		// A plain World rather than a WorldServer; the tool answers with particles recorded in
		// world.particles instead of chat lines.
		World world = new World(new WorldInfo(1L, WorldType.DEFAULT, true), 0, true);
		EntityPlayer player = new EntityPlayer(world, "Alex");
		player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(CitiesMod.SURVEYTOOL));
		// Ground at x 20, z 40 lies in chunk 1, 2.
		BlockPos ground = new BlockPos(20, 63, 40);
		// Stone is set so that the click lands on a real block.
		world.func_175656_a(ground, Blocks.field_150348_b.func_176223_P());
		// Chunk (1, 2) grows to the 32-aligned lot x 0..31, z 32..63; the ring runs one block outside it, 1.5 above the block over the ground.
		assertEquals("-1 33 31 65 136", border(world, player, ground));
		// 136 and 72 equal 4 x (32 + 2) and 4 x (16 + 2).
		player.setSneaking(true);
		// Sneaking keeps the chunk alone: x 16..31, z 32..47.
		assertEquals("15 33 31 49 72", border(world, player, ground));
	}

	/** Clicks the top of pos and gives the particles' min and max x, min and max z, and count, checking each is a barrier at y 65.5. */
	private static String border(World world, EntityPlayer player, BlockPos pos)
	{
		// Particles from an earlier click are cleared so that each result counts one click.
		world.particles.clear();
		assertEquals(EnumActionResult.SUCCESS, CitiesMod.SURVEYTOOL.func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
		// With no particles the extremes stay at their starting values and the count is 0.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minZ = Double.MAX_VALUE, maxZ = -Double.MAX_VALUE;
		for (Object[] p : world.particles)
		{
			assertSame(EnumParticleTypes.BARRIER, p[0]);
			// Ground at y 63, then the block over it at 64, plus 1.5, gives 65.5.
			assertEquals(65.5D, (Double)p[2]);
			minX = Math.min(minX, (Double)p[1]);
			maxX = Math.max(maxX, (Double)p[1]);
			minZ = Math.min(minZ, (Double)p[3]);
			maxZ = Math.max(maxZ, (Double)p[3]);
		}
		// The (int) casts truncate toward zero before the values are joined.
		return (int)minX + " " + (int)maxX + " " + (int)minZ + " " + (int)maxZ + " " + world.particles.size();
	}
}
