// Stand-in for Forge's Event, written for this project: the base of everything posted on an event bus.
package net.minecraftforge.fml.common.eventhandler;

public class Event
{
    private boolean canceled;

    /** An event is cancelable when its class carries @Cancelable. */
    public boolean isCancelable() { return getClass().isAnnotationPresent(Cancelable.class); }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel)
    {
        if (!isCancelable())
            throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        canceled = cancel;
    }
}
