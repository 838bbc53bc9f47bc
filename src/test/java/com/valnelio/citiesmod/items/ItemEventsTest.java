/*
 * Checks item behaviour that runs through items and Forge events: the guide book's contents,
 * tooltip lines for the coin pouch, food quality and market price, and the crafter's name added to
 * lot items. Tooltips are built as the game builds them: the display name, then the item's own
 * lines, then an ItemTooltipEvent. Crafting is simulated by posting an ItemCraftedEvent. The tests
 * that flip the static switches Market.showPriceTooltip, CitiesFMLCommonHandler.nameAtCrafting and
 * CitiesMod.serverOnly restore them in finally blocks, because every test in the run shares those
 * statics.
 */
package com.valnelio.citiesmod.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.TestGame;
import com.valnelio.citiesmod.common.CitiesFMLCommonHandler;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.item.GuideBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

class ItemEventsTest
{
	/** The tooltip of the stack, its name first, after the item's own lines and the tooltip event, as the game builds it. */
	private static List<String> tooltip(ItemStack stack) throws Exception
	{
		// The name line goes first so that listeners see the list as the game gives it, then it is
		// cut off on return.
		List<String> lines = new ArrayList<>(Arrays.asList(stack.func_82833_r()));
		// The item adds its own lines with a null world and a flag lambda that answers false.
		stack.func_77973_b().func_77624_a(stack, null, lines, () -> false);
		// Listeners append their quality and price lines to this same list.
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, new EntityPlayer(TestGame.world(), "Alex"), lines, () -> false));
		return lines.subList(1, lines.size());
	}

	/** The stack after Alex crafts it. */
	private static ItemStack craft(ItemStack stack) throws Exception
	{
		// The event carries the stack itself, so any rename shows on the stack that is returned;
		// the crafting grid is a bare 3 x 3 inventory with no container.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(new EntityPlayer(TestGame.world(), "Alex"), stack, new InventoryCrafting(null, 3, 3)));
		return stack;
	}

	@Test
	void theGuideBookIsAWrittenBookWithItsTitleAuthorAndThirtyFourPages() throws Exception
	{
		TestGame.load();
		// A static stack that TestGame.load sets up; its title, author and pages live in its tag
		// compound.
		ItemStack book = GuideBook.guideBook;
		assertSame(Items.field_151164_bB, book.func_77973_b());
		assertEquals("City Planner", book.getTagCompound().getString("title"));
		assertEquals("Guide Writer", book.getTagCompound().getString("author"));
		assertEquals(34, book.getTagCompound().getTagList("pages").tagCount());
	}

	@Test
	void coinPouchTooltipShowsItsBalance() throws Exception
	{
		TestGame.load();
		List<String> lines = new ArrayList<>();
		// A pouch holding 250 adds the single line "$250".
		CitiesMod.COINPOUCH.func_77624_a(TestGame.pouch(250), null, lines, () -> false);
		assertEquals(Arrays.asList("$250"), lines);
	}

	@Test
	void tooltipsShowFoodQualityAndPrice() throws Exception
	{
		TestGame.load();
		// The label is localised, so the expected lines stay right under any language.
		String quality = I18n.func_74838_a("tooltip.quality") + ": ";
		// Cooked chicken: 6 + 2 * 6 * 0.6 = 13.2, priced 8; cooked beef: 8 + 2 * 8 * 0.8 = 20.8, priced 14.
		assertEquals(Arrays.asList(quality + "13.2", "$8"), tooltip(new ItemStack(Items.field_151077_bg)));
		assertEquals(Arrays.asList(quality + "20.8", "$14"), tooltip(new ItemStack(Items.field_151083_be)));
		// This block has no food line, only its price.
		assertEquals(Arrays.asList("$5"), tooltip(new ItemStack(Blocks.field_150348_b)));
	}

	@Test
	void noPriceLineForUnpricedItemsOrWhenShowPriceTooltipIsOff() throws Exception
	{
		TestGame.load();
		// A price of 0 counts as unpriced, so no price line is added.
		assertEquals(0, Market.getPrice(new ItemStack(Items.field_151111_aL)));
		assertEquals(Arrays.asList(), tooltip(new ItemStack(Items.field_151111_aL)));
		Market.showPriceTooltip = false;
		try
		{
			// Turning the price off still leaves the quality line.
			assertEquals(Arrays.asList(I18n.func_74838_a("tooltip.quality") + ": 13.2"), tooltip(new ItemStack(Items.field_151077_bg)));
			assertEquals(Arrays.asList(), tooltip(new ItemStack(Blocks.field_150348_b)));
		}
		finally
		{
			Market.showPriceTooltip = true;
		}
	}

	@Test
	void craftedLotIsNamedForItsCrafterWhenNameAtCraftingIsOn() throws Exception
	{
		TestGame.load();
		String farm = new ItemStack(CitiesMod.FARM).func_82833_r();
		// The setting is off by default, so the lot keeps its plain name.
		assertFalse(craft(new ItemStack(CitiesMod.FARM)).func_82837_s());
		CitiesFMLCommonHandler.nameAtCrafting = true;
		try
		{
			// The crafter's name is appended to the display name after " @".
			assertEquals(farm + " @Alex", craft(new ItemStack(CitiesMod.FARM)).func_82833_r());
			// Only lot blocks are renamed; the survey tool and a plain block stay unnamed.
			assertFalse(craft(new ItemStack(CitiesMod.SURVEYTOOL)).func_82837_s());
			assertFalse(craft(new ItemStack(Blocks.field_150348_b)).func_82837_s());
		}
		finally
		{
			CitiesFMLCommonHandler.nameAtCrafting = false;
		}
	}

	@Test
	void serverOnlyLeavesTooltipsAndCraftedLotsAlone() throws Exception
	{
		TestGame.load();
		// serverOnly turns off both the tooltip lines and the crafting name, even with
		// nameAtCrafting on.
		CitiesMod.serverOnly = true;
		CitiesFMLCommonHandler.nameAtCrafting = true;
		try
		{
			assertEquals(Arrays.asList(), tooltip(new ItemStack(Items.field_151077_bg)));
			assertFalse(craft(new ItemStack(CitiesMod.FARM)).func_82837_s());
		}
		finally
		{
			CitiesMod.serverOnly = false;
			CitiesFMLCommonHandler.nameAtCrafting = false;
		}
	}
}
