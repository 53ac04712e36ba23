// Stand-in: Forge's MinecraftForge and its event bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.HashMap;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// One listener a class, as Forge makes each mod once
public class MinecraftForge extends HashMap<Class<?>, Object> {

    public static final MinecraftForge EVENT_BUS = new MinecraftForge();

    public void register(Object listener) {
        put(listener.getClass(), listener);
    }

    public void post(Object event) {
        // Listeners run in hash and reflection order, ignoring priority, unlike Forge, which
        // orders them by EventPriority.
        for (Object listener : values()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
