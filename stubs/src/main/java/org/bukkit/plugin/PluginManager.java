// Stand-in for the Minecraft server: hands each event to the @EventHandler methods of the registered listeners that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			// Only public handlers are found, and priority and ignoreCancelled go unapplied,
			// unlike Bukkit, which also registers declared non-public ones.
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				listeners.add(listener);
				handlers.add(m);
			}
		}
	}

	public void unregisterEvents(Listener listener) {
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (listeners.get(i) == listener) {
				listeners.remove(i);
				handlers.remove(i);
			}
		}
	}

	public void callEvent(Event event) {
		List<Listener> to = new ArrayList<>(listeners);
		List<Method> by = new ArrayList<>(handlers);
		for (int i = 0; i < to.size(); i++) {
			if (by.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					by.get(i).invoke(to.get(i), event);
				} catch (InvocationTargetException e) {
					Bukkit.getServer().report(e.getCause());
				} catch (IllegalAccessException e) {
					Bukkit.getServer().report(e);
				}
			}
		}
	}
}
