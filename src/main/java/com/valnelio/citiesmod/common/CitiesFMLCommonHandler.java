/*
 * Forge event listeners for the mod's shared side. Crafting can stamp the player's name on founder
 * blocks, tooltips gain a food quality figure and an optional market price, a config change for
 * this mod reruns the config sync, and a locate command for AbandonedCity is answered from the
 * city generator. The crafting and tooltip listeners return at once when serverOnly is set, while
 * the config and locate listeners run either way.
 */
package com.valnelio.citiesmod.common;

import com.valnelio.citiesmod.CitiesMod;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import java.util.List;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class CitiesFMLCommonHandler
{
    /**
     * Filled from the industry category by syncConfig and false until then.
     */
    public static boolean nameAtCrafting = false;

    @SubscribeEvent
    public void craftItem(PlayerEvent.ItemCraftedEvent event)
    {
        if(CitiesMod.serverOnly)
        	return;

        // Appends to the current display name, so a crafted block shown as Farm by a player named
        // P becomes Farm @P.
        if(nameAtCrafting && CitiesMod.founderItemBlocks.contains(event.crafting.func_77973_b()))
            event.crafting.func_151001_c(event.crafting.func_82833_r() + " @" + event.player.func_70005_c_());
    }

    @SubscribeEvent
    public void itemTooltip(ItemTooltipEvent event)
    {
    	if(CitiesMod.serverOnly)
    		return;
    	
        ItemStack stack = event.getItemStack();

        if(stack.func_77973_b() instanceof ItemFood)
        {
            ItemFood food = (ItemFood) stack.func_77973_b();
            List<String> tooltips = event.getToolTip();
            // Quality is hunger plus twice hunger times saturation, rounded to one decimal: hunger
            // 6 with saturation 0.6 gives 6 + 7.2 = 13.2.
            double quality = Math.round((food.func_150905_g(stack) + food.func_150905_g(stack) * food.func_150906_h(stack) * 2.0F) * 10.0F) / 10.0D;
            tooltips.add(I18n.func_74838_a("tooltip.quality") + ": " + quality);
        }

        // Only a price above zero is shown, and nothing is added while the tooltip option is off.
        if(Market.showPriceTooltip && Market.getPrice(stack) > 0)
        {
            List<String> tooltips = event.getToolTip();
            tooltips.add("$" + Market.getPrice(stack));
        }
    }

    @SubscribeEvent
    public void onConfigChanged(ConfigChangedEvent.OnConfigChangedEvent event)
    {
        if(event.getModID().equals(CitiesMod.MODID))
            ConfigHandler.syncConfig();
    }
    
    @SubscribeEvent
    public void onCommandEvent(CommandEvent event)
    {
    	// Handles only the exact form with one argument equal to AbandonedCity, matched
    	// case-sensitively.
    	if("locate".equals(event.getCommand().func_71517_b()) && event.getParameters().length == 1 && "AbandonedCity".equals(event.getParameters()[0]))
    	{
    		String structureName = event.getParameters()[0];
    		// Searches from the sender's own position in the sender's world.
    		BlockPos blockpos = WorldGenCity.getClosestAbandonedCityPos(event.getSender().func_130014_f_(), event.getSender().func_180425_c());
    		
    		if(blockpos != null)
    		{
    			event.getSender().func_145747_a(new TextComponentTranslation("commands.locate.success", new Object[] {structureName, blockpos.func_177958_n(), blockpos.func_177952_p()}));
    			
    			// Cancelling only after a city is found means that when the lookup returns null
    			// the command is left to run as normal.
    			if(event.isCancelable())
    				event.setCanceled(true);
    		}
    	}
    }
}
