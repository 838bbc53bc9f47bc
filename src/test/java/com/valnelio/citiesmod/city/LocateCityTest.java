/*
 * Tests a handler that answers the "locate" command for abandoned cities from the Forge event bus.
 * Each run call builds a sender that records every reply into a shared list, posts a CommandEvent
 * and reports whether a listener cancelled it. The first test checks that an exact "AbandonedCity"
 * request is cancelled and answered with a translated success message carrying the structure name
 * and block x and z. The second checks that requests the handler does not own pass through
 * uncancelled and unanswered.
 */
package com.valnelio.citiesmod.city;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.TestGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

class LocateCityTest
{
	/**
	 * run appends each message the sender receives, and assertLocated removes replies from the
	 * front. A test ends by checking the list is empty, which proves no extra reply was sent.
	 */
	private final List<ITextComponent> replies = new ArrayList<>();

	/** Runs the command as a sender standing at pos; true when the event was cancelled. */
	private boolean run(World world, BlockPos pos, String command, String... args)
	{
		// The handler measures distance from this sender's world and position. Its message method
		// is the only way a reply reaches the test.
		ICommandSender sender = new ICommandSender()
		{
			@Override
			public void func_145747_a(ITextComponent message)
			{
				replies.add(message);
			}

			@Override
			public World func_130014_f_()
			{
				return world;
			}

			@Override
			public BlockPos func_180425_c()
			{
				return pos;
			}

			@Override
			public String func_70005_c_()
			{
				return "Steve";
			}
		};
		// post returns true only when a listener cancelled the event, which is how the handler
		// keeps the command from the vanilla one.
		return MinecraftForge.EVENT_BUS.post(new CommandEvent(() -> command, sender, args));
	}

	private void assertLocated(int x, int z)
	{
		// Takes the oldest reply, so assertLocated calls must follow the order of the run calls;
		// the cast throws if the reply is not a translation.
		TextComponentTranslation reply = (TextComponentTranslation)replies.remove(0);
		assertEquals("commands.locate.success", reply.getKey());
		// The coordinates are compared as boxed Integers, so the handler must pass ints, not longs
		// or strings, for the arrays to match.
		assertArrayEquals(new Object[] { "AbandonedCity", x, z }, reply.getFormatArgs());
	}

	@Test
	void locateAnswersTheNearestCityFromTwoPlaces() throws Exception
	{
		WorldServer world = TestGame.world();

		// Seed 1: the spawn city's centre chunk is (-38, 59), measured from its middle.
		assertTrue(run(world, new BlockPos(0, 64, 0), "locate", "AbandonedCity"));
		// Worked: -38 * 16 + 8 = -600 and 59 * 16 + 8 = 952.
		assertLocated(-38 * 16 + 8, 59 * 16 + 8);
		// City1's corner chunk is (-174, -87), measured 216 blocks in from it.
		assertTrue(run(world, new BlockPos(-2500, 70, -1000), "locate", "AbandonedCity"));
		// Worked: -2784 + 216 = -2568 and -1392 + 216 = -1176; from this far west the nearest city
		// is City1, not the spawn city.
		assertLocated(-174 * 16 + 216, -87 * 16 + 216);
		assertTrue(replies.isEmpty());
	}

	@Test
	void anotherArgumentOrAWorldWithoutCitiesGoesToTheVanillaCommand() throws Exception
	{
		WorldServer world = TestGame.world();
		// These two worlds differ from the test world only in the arguments shown, and the handler
		// must leave both to the vanilla command.
		WorldServer nether = new WorldServer(new MinecraftServer(), new WorldInfo(1L, WorldType.DEFAULT, true), -1);
		WorldServer noFeatures = new WorldServer(new MinecraftServer(), new WorldInfo(1L, WorldType.DEFAULT, false), 0);
		BlockPos pos = new BlockPos(0, 64, 0);

		assertFalse(run(world, pos, "locate", "Village"));
		// The structure name is matched case-sensitively.
		assertFalse(run(world, pos, "locate", "abandonedcity"));
		// Exactly one argument is accepted; a second one hands the command on.
		assertFalse(run(world, pos, "locate", "AbandonedCity", "extra"));
		assertFalse(run(world, pos, "tp", "AbandonedCity"));
		assertFalse(run(nether, pos, "locate", "AbandonedCity"));
		assertFalse(run(noFeatures, pos, "locate", "AbandonedCity"));
		assertTrue(replies.isEmpty());
	}
}
