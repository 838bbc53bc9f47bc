// Stand-in for Forge's IGenericEvent, written for this project: an event for one type, such as one registry's.
package net.minecraftforge.fml.common.eventhandler;

public interface IGenericEvent<T>
{
    Class<T> getGenericType();
}
