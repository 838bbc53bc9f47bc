// Stand-in for Forge's EventBus, written for this project. register takes an object (its instance
// @SubscribeEvent methods) or a class (its static ones); post hands the event to every method whose
// parameter type it is, and says whether the event was canceled. A generic event (RegistryEvent.Register)
// reaches only the methods whose parameter names the same type argument.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target)
    {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>)target : target.getClass();
        for (Method method : type.getMethods())
        {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1)
                continue;
            if (Modifier.isStatic(method.getModifiers()) != isClass)
                continue;
            listeners.add(new Object[] { isClass ? null : target, method });
        }
    }

    public void unregister(Object target)
    {
        listeners.removeIf(l -> l[0] == target || (target instanceof Class && ((Method)l[1]).getDeclaringClass() == target));
    }

    public boolean post(Event event)
    {
        // Listeners run in registration order, and all run even after one cancels the event. Forge
        // orders them by priority and skips canceled events for listeners not marked to receive
        // them.
        for (Object[] listener : new ArrayList<>(listeners))
        {
            Method method = (Method)listener[1];
            if (!method.getParameterTypes()[0].isInstance(event) || !matchesGeneric(method, event))
                continue;
            try
            {
                method.invoke(listener[0], event);
            }
            catch (InvocationTargetException e)
            {
                if (e.getCause() instanceof RuntimeException)
                    throw (RuntimeException)e.getCause();
                throw new RuntimeException(e.getCause());
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static boolean matchesGeneric(Method method, Event event)
    {
        if (!(event instanceof IGenericEvent))
            return true;
        Type param = method.getGenericParameterTypes()[0];
        if (!(param instanceof ParameterizedType))
            return true;
        Type arg = ((ParameterizedType)param).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType)
            arg = ((ParameterizedType)arg).getRawType();
        return arg == ((IGenericEvent<?>)event).getGenericType();
    }
}
