// Stand-in for Minecraft's ICommandSender, written for this project: whoever runs a command.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender
{
    void func_145747_a(ITextComponent message);

    World func_130014_f_();

    BlockPos func_180425_c();

    String func_70005_c_();
}
