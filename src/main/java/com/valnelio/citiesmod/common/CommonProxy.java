/*
 * Lifecycle and chat hooks that all do nothing here, so any call on this proxy has no effect.
 */
package com.valnelio.citiesmod.common;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;

public class CommonProxy
{
    public void preInit()
    {
    }

    public void postInit()
    {
    }
    
    public void clientChat(ITextComponent name, BlockPos pos, String translationKey, Object ... args)
    {
    }
}
