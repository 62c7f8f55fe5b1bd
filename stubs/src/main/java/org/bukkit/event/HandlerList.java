// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** The handlers of one event type, each an @EventHandler method of a registered listener. */
public class HandlerList {
    private static final List<HandlerList> ALL = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    private record Handler(Listener listener, Plugin plugin, Method method) {
    }

    public HandlerList() {
        ALL.add(this);
    }

    public static void unregisterAll() {
        ALL.forEach(list -> list.handlers.clear());
    }

    public static void unregisterAll(Listener listener) {
        ALL.forEach(list -> list.unregister(listener));
    }

    public void register(Listener listener, Plugin plugin, Method method) {
        handlers.add(new Handler(listener, plugin, method));
    }

    public void unregister(Listener listener) {
        handlers.removeIf(handler -> handler.listener() == listener);
    }

    public void unregister(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    public void call(Event event) {
        // Handlers run in registration order here; Bukkit sorts them by EventPriority and skips
        // cancelled events for ignoreCancelled handlers.
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName()
                            + " to " + handler.plugin().getName(), cause);
                }
            }
        }
    }
}
