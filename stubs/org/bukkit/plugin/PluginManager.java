// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Runs the @EventHandler methods of the registered listeners by priority, LOWEST first; one with
 * ignoreCancelled skips an event that is cancelled by then.
 */
public class PluginManager
{
	private record Handler(EventPriority priority, boolean ignoreCancelled, Listener listener, Method method)
	{
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	/**
	 * Each method with @EventHandler and one parameter handles events of that parameter's type.
	 */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// The plugin argument is ignored here, while Bukkit throws for a disabled plugin.
		for (Method m : listener.getClass().getDeclaredMethods())
		{
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null && m.getParameterCount() == 1)
			{
				m.setAccessible(true);
				handlers.add(new Handler(h.priority(), h.ignoreCancelled(), listener, m));
			}
		}
	}

	/**
	 * A handler that throws is logged and the others still run, as on a server.
	 */
	public void callEvent(Event event)
	{
		for (EventPriority priority : EventPriority.values())
		{
			for (Handler h : handlers)
			{
				if (h.priority() != priority || !h.method().getParameterTypes()[0].isInstance(event)
						|| (h.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()))
				{
					continue;
				}
				try
				{
					h.method().invoke(h.listener(), event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + h.listener().getClass().getName(), cause);
				}
			}
		}
	}
}
