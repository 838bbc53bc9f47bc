// Stand-in for Forge's ModelRegistryEvent, written for this project: posted on the client when models may be registered.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event
{
}
