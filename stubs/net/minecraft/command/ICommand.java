// Stand-in for Minecraft's ICommand, written for this project: a chat command, known by its name.
package net.minecraft.command;

public interface ICommand
{
    String func_71517_b();
}
