// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only the listener's own declared methods count here; Bukkit also registers public
        // handlers inherited from superclasses.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlerList(method.getParameterTypes()[0]).register(listener, plugin, method);
            }
        }
    }

    public void callEvent(Event event) {
        handlerList(event.getClass()).call(event);
    }

    private static HandlerList handlerList(Class<?> eventType) {
        try {
            return (HandlerList) eventType.getMethod("getHandlerList").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(eventType.getSimpleName() + " has no handler list", e);
        }
    }
}
