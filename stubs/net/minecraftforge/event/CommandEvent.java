// Stand-in for Forge's CommandEvent, written for this project: posted before a command runs;
// cancelling it stops the command.
package net.minecraftforge.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class CommandEvent extends Event
{
    /**
     * Final here, unlike Forge, whose handlers can replace the command.
     */
    private final ICommand command;
    private final ICommandSender sender;
    private final String[] parameters;

    public CommandEvent(ICommand command, ICommandSender sender, String[] parameters)
    {
        this.command = command;
        this.sender = sender;
        this.parameters = parameters;
    }

    public ICommand getCommand() { return command; }

    public ICommandSender getSender() { return sender; }

    public String[] getParameters() { return parameters; }
}
