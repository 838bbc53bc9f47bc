/*
 * Checks the mod's language lines. Lot messages reach players with their arguments filled in.
 * Every block, item, tab, map, tooltip and config name the game shows has its own line. Each
 * message key takes exactly as many arguments as its callers pass. A key with no line comes back
 * from I18n unchanged, and that is the check used throughout. texts() drains a player's collected
 * messages so that each step sees only its own output.
 */
package com.valnelio.citiesmod.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.client.gui.CitiesConfigGui;
import com.valnelio.citiesmod.client.gui.CitiesGuiFactory;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.client.config.IConfigElement;

class LangTest
{
	/**
	 * The messages are cleared after reading, so the next call returns only what came later.
	 */
	private static List<String> texts(EntityPlayerMP player)
	{
		List<String> texts = new ArrayList<>();
		for (ITextComponent message : player.messages)
			texts.add(message.getUnformattedText());
		player.messages.clear();
		return texts;
	}

	@Test
	void aLotsMessagesShowTheFileTextWithTheirArguments() throws Exception
	{
		WorldServer world = TestGame.world();
		EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
		// The player is added to the list held by the world's server, so that lot messages
		// broadcast to players reach him.
		world.func_73046_m().func_184103_al().add(player);

		// An empty world has none of the 64 blocks a farm needs.
		BlockPos farm = new BlockPos(16, 64, 16);
		// Placement fails and reports 0 of the 64 blocks it needs.
		assertFalse(CitiesMod.FARM.func_176196_c(world, farm));
		assertTrue(texts(player).contains("<Farm> Not enough watered, lit dirt or grass: 0 of 64 blocks"));

		// A hungry farm with no one to sell food: msg.low around the sender and food.eat.
		TestGame.place(world, farm, CitiesMod.FARM);
		// A tick with chance 0.05 yields exactly the one hunger message.
		TestGame.tick(world, farm, 0.05F);
		assertEquals("[<Farm> Needs food to eat]", texts(player).toString());

		// A bakery with an idle furnace asks a distributor for each food it cooks; the distributor
		// has them all, but the bakery has no pouch to pay: msg.afford.
		TileEntityFounder distributor = TestGame.place(world, new BlockPos(40, 64, 16), CitiesMod.DISTRIBUTOR);
		// Eight foods go into slots 0 to 7; slot 4 repeats slot 3's item with damage 1.
		Item[] foods = {Items.field_151147_al, Items.field_151082_bd, Items.field_151076_bf, Items.field_151115_aP,
				Items.field_151115_aP, Items.field_151174_bG, Items.field_179561_bm, Items.field_179558_bo};
		for (int i = 0; i < foods.length; i++)
			distributor.func_70299_a(i, new ItemStack(foods[i], 64, i == 4 ? 1 : 0));
		// The distributor holds a pouch with 0 in slot 8; the bakery has no pouch at all, so it
		// cannot pay.
		distributor.func_70299_a(8, TestGame.pouch(0));
		BlockPos bakery = new BlockPos(48, 64, 48);
		TestGame.place(world, bakery, CitiesMod.BAKERY);
		// A furnace one block diagonal from the bakery gives it something to cook in.
		world.func_175656_a(bakery.func_177982_a(1, 0, 1), Blocks.field_150460_al.func_176223_P());
		TestGame.tick(world, bakery, 0.5F);
		assertEquals("[<Bakery> Cannot afford food to cook]", texts(player).toString());
	}

	@Test
	void everyNameTheGameShowsHasALine() throws Exception
	{
		TestGame.load();
		List<String> keys = new ArrayList<>();
		// Only public fields of a Block type are counted; adding a block field changes the
		// expected 27.
		for (Field field : CitiesMod.class.getFields())
			if (Block.class.isAssignableFrom(field.getType()))
				keys.add(((Block)field.get(null)).func_149739_a() + ".name");
		assertEquals(27, keys.size());
		keys.add(CitiesMod.COINPOUCH.func_77658_a() + ".name");
		keys.add(CitiesMod.SURVEYTOOL.func_77658_a() + ".name");
		keys.add("itemGroup." + CitiesMod.citiesTab.getTabLabel());
		keys.add("filled_map.abandonedcity");
		keys.add("tooltip.quality");
		// The config screen is built with a null parent only to read its element tree.
		CitiesConfigGui gui = (CitiesConfigGui)new CitiesGuiFactory().createConfigGui(null);
		for (IConfigElement category : gui.configElements)
		{
			keys.add(category.getLanguageKey());
			// The prices are labelled by their item names, which have no key of the mod's.
			if (!category.getName().equals("priceSettings"))
				for (IConfigElement property : category.getChildElements())
					keys.add(property.getLanguageKey());
		}
		for (String key : keys)
			assertNotEquals(key, I18n.func_74838_a(key));
	}

	@Test
	void everyMessageTakesTheArgumentsItsCallersGive() throws Exception
	{
		TestGame.load();
		// Each entry is a key, a space, and the number of arguments its callers pass.
		String[] messages = {
			"tile.founder.msg.low 2", "tile.founder.msg.afford 2", "tile.founder.msg.occupied 0", "tile.founder.msg.full 0",
			"tile.founder.msg.complete 0", "tile.founder.msg.disaster 0", "tile.founder.food.eat 0", "tile.founder.food.cook 0",
			"tile.founder.sapling 0", "tile.founder.farm.msg.noPlace 2", "tile.founder.fishery.msg.noPlace 2",
			"tile.founder.lumbermill.msg.noPlace 2", "tile.founder.garden.msg.noPlace 2", "tile.founder.ranch.msg.noPlace 2",
			"tile.founder.farm.msg.tools 1", "tile.founder.lumbermill.msg.tools 1", "tile.founder.mine.msg.tools 1",
			"tile.founder.mine.msg.stop 2", "tile.founder.farm.msg.disaster 0", "tile.founder.garden.msg.disaster 0",
			"tile.founder.lumbermill.msg.disaster 0", "tile.founder.tower.msg.disaster 0", "tile.founder.building.msg.stone 0",
			"tile.founder.building.msg.floor 0", "tile.founder.building.msg.slab 0", "tile.founder.building.msg.glass 0",
			"tile.founder.building.msg.light 1", "tile.founder.building.msg.security 0", "tile.founder.building.msg.carpet 0",
			"tile.founder.building.msg.export 2", "tile.founder.building.msg.import 2", "tile.founder.building.msg.noExport 1",
			"tile.founder.building.msg.noImport 1", "item.surveytool.msg1 1", "item.surveytool.msg2 0"};
		for (String message : messages)
		{
			String key = message.split(" ")[0];
			Object[] args = new Object[Integer.parseInt(message.split(" ")[1])];
			for (int i = 0; i < args.length; i++)
				args[i] = "ARG" + i;
			// A line with more %s than arguments fails to render; one with fewer drops an argument.
			String text = new TextComponentTranslation(key, args).getUnformattedText();
			// Text equal to the key means the line is missing or failed to render.
			assertNotEquals(key, text);
			for (Object arg : args)
				assertTrue(text.contains((String)arg), text);
		}
	}
}
