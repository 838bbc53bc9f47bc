/*
 * Checks the city-map trade that is registered for the librarian, career 1, at level 4. offers()
 * applies that trade entry to an anonymous merchant that reports only a world and a position, and
 * returns what it added to a fresh recipe list. One test checks the items to buy, the price range
 * over 60 seeds, and the sold map's name, marker, scale and centre. The other checks that a world
 * without cities gets no offer.
 */
package com.valnelio.citiesmod.city;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.TestGame;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.IMerchant;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMap;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.MapData;
import net.minecraft.world.storage.MapDecoration;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

class CityMapTradeTest
{
	/** The single trade entry the start adds to the cartographer (librarian career 1) at level 4. */
	private static EntityVillager.ITradeList cityMapTrade() throws Exception
	{
		TestGame.load();
		// Takes entry 0 of the level-4 list, so the city-map trade must be the first entry there.
		return ForgeRegistries.VILLAGER_PROFESSIONS.getValue(new ResourceLocation("minecraft:librarian")).getCareer(1).getTrades(4).get(0);
	}

	private static MerchantRecipeList offers(World world, BlockPos pos, Random random) throws Exception
	{
		MerchantRecipeList list = new MerchantRecipeList();
		// The world and the block position are the only merchant data these tests supply.
		cityMapTrade().func_190888_a(new IMerchant()
		{
			@Override
			public World func_190670_t_()
			{
				return world;
			}

			@Override
			public BlockPos func_190671_u_()
			{
				return pos;
			}
		}, list, random);
		return list;
	}

	@Test
	void theCartographerSellsAMapMarkingTheNearestCity() throws Exception
	{
		WorldServer world = TestGame.world();
		Set<Integer> prices = new TreeSet<>();
		// 60 seeds are enough for every price from 12 to 17 to appear; the TreeSet keeps the
		// distinct prices sorted.
		for (int seed = 0; seed < 60; seed++)
		{
			MerchantRecipeList list = offers(world, new BlockPos(0, 64, 0), new Random(seed));
			assertEquals(1, list.size());
			MerchantRecipe recipe = list.get(0);
			assertSame(Items.field_151166_bC, recipe.getItemToBuy().func_77973_b());
			prices.add(recipe.getItemToBuy().func_190916_E());
			assertSame(Items.field_151111_aL, recipe.getSecondItemToBuy().func_77973_b());
			assertEquals(1, recipe.getSecondItemToBuy().func_190916_E());
		}
		assertEquals(new TreeSet<>(java.util.Arrays.asList(12, 13, 14, 15, 16, 17)), prices);

		// Seed 1: the nearest city to the origin is the spawn city, its centre chunk (-38, 59).
		ItemStack map = offers(world, new BlockPos(0, 64, 0), new Random(0)).get(0).getItemToSell();
		assertSame(Items.FILLED_MAP, map.func_77973_b());
		assertEquals("filled_map.abandonedcity", map.getTagCompound().getCompoundTag("display").getString("LocName"));
		NBTTagCompound marker = (NBTTagCompound)map.getTagCompound().getTagList("Decorations").get(0);
		// The marker is the centre chunk's middle block: -38 * 16 + 8 = -600 and 59 * 16 + 8 =
		// 952.
		assertEquals(-600, marker.getInteger("x"));
		assertEquals(952, marker.getInteger("z"));
		assertEquals(MapDecoration.Type.MANSION.getIcon(), marker.getInteger("type"));
		MapData data = ItemMap.getMapData(map);
		assertEquals(2, data.getScale());
		assertEquals(MapDecoration.Type.MANSION, data.getDecorations().get("+").getType());
		// The map may be centred anywhere within 256 blocks of the marker on each axis.
		assertTrue(Math.abs(-600 - data.getXCenter()) <= 256 && Math.abs(952 - data.getZCenter()) <= 256);
	}

	@Test
	void noMapIsOfferedWhereThereAreNoCities() throws Exception
	{
		WorldServer nether = new WorldServer(new MinecraftServer(), new WorldInfo(1L, WorldType.DEFAULT, true), -1);

		// A dimension -1 world gets an empty list, not an offer with no map.
		assertTrue(offers(nether, new BlockPos(0, 64, 0), new Random(0)).isEmpty());
	}
}
