package com.valnelio.citiesmod.industry;

import static org.junit.jupiter.api.Assertions.*;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import org.junit.jupiter.api.Test;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;

class MiningTest
{
	/** The mineshaft stands at y 13 on a chunk of stone from y 2 to 12 over bedrock at y 1. */
	private static final BlockPos SHAFT_POS = new BlockPos(3, 13, 3);
	private static final BlockPos QUARRY_POS = new BlockPos(8, 64, 8);

	/**
	 * A 16 x 16 chunk, so each stone level from y 2 to 12 holds 256 blocks.
	 */
	private static Industry chunk() throws Exception
	{
		Industry game = new Industry();
		game.fill(0, 1, 0, 15, 1, 15, Blocks.field_150357_h);
		game.fill(0, 2, 0, 15, 12, 15, Blocks.field_150348_b);
		return game;
	}

	@Test
	void mineshaftDigsAShaftOfCraftedLaddersTorchesAndPlanksAndTunnelsUntilComplete() throws Exception
	{
		Industry game = chunk();
		// Opens the wall beside the shaft column at y 6, for the mine to fill.
		game.set(8, 6, 7, Blocks.field_150350_a);
		TileEntityFounder mine = game.lot(SHAFT_POS, CitiesMod.MINESHAFT, new ItemStack(Items.field_151046_w), new ItemStack(Blocks.field_150364_r, 16),
				new ItemStack(Items.field_151044_h, 8));

		// 30 ticks are enough to finish, as the completion message shows.
		for (int tick = 0; tick < 30; tick++)
			TestGame.tick(game.world, SHAFT_POS, 0.5F);

		assertNotNull(game.said("tile.founder.msg.complete"));
		// Ladders fill x 8, z 8; torches stand at x 7, z 8 where 14 - y is a multiple of 5.
		assertEquals(11, game.count(Blocks.field_150468_ap, 8, 2, 8, 8, 12, 8));
		assertSame(Blocks.field_150478_aa, game.block(7, 9, 8));
		assertSame(Blocks.field_150478_aa, game.block(7, 4, 8));
		// Of the 11 blocks in the torch column, the torches at y 9 and 4 leave 9 of air.
		assertEquals(9, game.count(Blocks.field_150350_a, 7, 2, 8, 7, 12, 8));
		// The wall beside the shaft is filled where it was open.
		assertSame(Blocks.field_150347_e, game.block(8, 6, 7));
		// A plank ring on the level under the lot block.
		assertEquals(12, game.count(Blocks.field_150344_f, 6, 12, 6, 9, 12, 9));
		// Tunnels on the level pairs 9/8 and 4/3 along x 9 and z 1, 5, 9 and 13: 76 blocks each.
		for (int y : new int[] {9, 8, 4, 3})
			assertEquals(256 - 76 - 2, game.count(Blocks.field_150348_b, 0, y, 0, 15, y, 15), "stone left on level " + y);
		// As on the tunnel levels, the 2 are the ladder and torch columns. Level 10 has no tunnel.
		assertEquals(256 - 2, game.count(Blocks.field_150348_b, 0, 10, 0, 15, 10, 15));
		// Made from 11 logs and 8 coal: 24 ladders, 12 planks and 32 torches, the rest kept.
		assertEquals(5, Industry.held(mine, Item.func_150898_a(Blocks.field_150364_r), -1));
		assertEquals(0, Industry.held(mine, Items.field_151044_h, -1));
		// 24 ladders made, 11 placed.
		assertEquals(13, Industry.held(mine, Item.func_150898_a(Blocks.field_150468_ap), -1));
		// 32 torches made, 2 placed.
		assertEquals(30, Industry.held(mine, Item.func_150898_a(Blocks.field_150478_aa), -1));
	}

	@Test
	void mineshaftMinesOresWithAPickaxeOfTheirLevelOrAsksForOne() throws Exception
	{
		Industry game = chunk();
		// Both ores sit on the top level, y 12, at opposite corners.
		game.set(2, 12, 2, Blocks.field_150366_p);
		game.set(12, 12, 12, Blocks.field_150352_o);
		TileEntityFounder mine = game.lot(SHAFT_POS, CitiesMod.MINESHAFT, new ItemStack(Items.field_151050_s), new ItemStack(Blocks.field_150344_f, 64),
				new ItemStack(Blocks.field_150468_ap, 64));

		TestGame.tick(game.world, SHAFT_POS, 0.5F);

		// A stone pickaxe takes iron ore but not gold ore, which needs an iron one.
		assertSame(Blocks.field_150350_a, game.block(2, 12, 2));
		assertSame(Blocks.field_150352_o, game.block(12, 12, 12));
		assertNotNull(game.said("tile.founder.mine.msg.tools"));

		// A better pickaxe in slot 3 lets the next tick take the ore that was left.
		mine.func_70299_a(3, new ItemStack(Items.field_151035_b));
		TestGame.tick(game.world, SHAFT_POS, 0.5F);

		assertSame(Blocks.field_150350_a, game.block(12, 12, 12));
		// Damage above zero shows the slot-3 pickaxe did the mining.
		assertTrue(mine.func_70301_a(3).func_77960_j() > 0);
	}

	@Test
	void quarryMinesItsLotButTheColumnOfItsOwnBlock() throws Exception
	{
		Industry game = new Industry();
		// 18 stone blocks around and under the lot block: 3 x 3 over y 62 to 63.
		game.fill(7, 62, 7, 9, 63, 9, Blocks.field_150348_b);
		TileEntityFounder quarry = game.lot(QUARRY_POS, CitiesMod.QUARRY, new ItemStack(Items.field_151046_w));

		TestGame.tick(game.world, QUARRY_POS, 0.5F);

		// 16 are mined, and the 2 in the lot block's own column are kept.
		assertEquals(2, game.count(Blocks.field_150348_b, 7, 62, 7, 9, 63, 9));
		assertSame(Blocks.field_150348_b, game.block(8, 62, 8));
		assertSame(Blocks.field_150348_b, game.block(8, 63, 8));
		// One damage on the pickaxe per block mined.
		assertEquals(16, quarry.func_70301_a(0).func_77960_j());
		assertNotNull(game.said("tile.founder.msg.complete"));

		TestGame.tick(game.world, QUARRY_POS, 0.5F);

		// The second tick gathers the 16 drops.
		assertEquals(16, Industry.held(quarry, Item.func_150898_a(Blocks.field_150347_e), 0));
	}

	@Test
	void quarryStopsAtWaterOrAtABlockBelowItThatItCannotMine() throws Exception
	{
		Industry game = new Industry();
		game.set(5, 63, 5, Blocks.field_150343_Z);
		game.set(6, 62, 6, Blocks.field_150348_b);
		game.set(3, 60, 3, Blocks.field_150355_j);
		game.set(5, 58, 5, Blocks.field_150348_b);
		game.lot(QUARRY_POS, CitiesMod.QUARRY, new ItemStack(Items.field_151046_w));

		TestGame.tick(game.world, QUARRY_POS, 0.5F);

		// Obsidian beside the lot block's layer is passed over; the stone under it is mined.
		assertSame(Blocks.field_150343_Z, game.block(5, 63, 5));
		assertSame(Blocks.field_150350_a, game.block(6, 62, 6));
		// The stone at y 58 lies below the water at y 60, where the quarry stops.
		assertSame(Blocks.field_150348_b, game.block(5, 58, 5));
		Object[] stop = game.said("tile.founder.mine.msg.stop");
		// The stop message gives the level and the block's name key.
		assertArrayEquals(new Object[] {60, "tile.water.name"}, new Object[] {stop[0], ((TextComponentTranslation)stop[1]).getKey()});

		// Cleared so the next lookup finds the new stop message, not the old one.
		game.player.messages.clear();
		game.set(3, 60, 3, Blocks.field_150350_a);
		// With the water gone, obsidian at y 61 stops the quarry one level higher.
		game.set(5, 61, 5, Blocks.field_150343_Z);
		TestGame.tick(game.world, QUARRY_POS, 0.5F);

		assertSame(Blocks.field_150348_b, game.block(5, 58, 5));
		stop = game.said("tile.founder.mine.msg.stop");
		assertArrayEquals(new Object[] {61, "tile.obsidian.name"}, new Object[] {stop[0], ((TextComponentTranslation)stop[1]).getKey()});
	}
}
