package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Forge's IEventBus, with its one implementation.
public interface IEventBus {

    // Registers a class's static @SubscribeEvent methods by their event parameter type
    void register(Object target);

    // Hands the event to every listener of its type; true when a listener cancelled it
    boolean post(Event event);

    static IEventBus create() {
        List<Method> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                for (Method method : ((Class<?>) target).getDeclaredMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                        listeners.add(method);
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                for (Method listener : listeners) {
                    if (!listener.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        listener.invoke(null, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return event.isCanceled();
            }
        };
    }
}
