// Stand-in for Forge: posts each event to the registered classes' static @SubscribeEvent methods that take it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Method> listeners = new ArrayList<>();

    public void register(Object target) {
        // Expects a Class and keeps only its public static handlers; Forge also accepts object
        // instances.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) { listeners.add(method); }
        }
    }
    public boolean post(Event event) {
        for (Method listener : listeners) {
            try {
                if (listener.getParameterTypes()[0].isInstance(event)) { listener.invoke(null, event); }
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Always false; Forge reports cancellation.
        return false;
    }
}
