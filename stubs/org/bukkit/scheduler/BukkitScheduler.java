// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/**
 * Sync tasks run on the one server thread, async tasks on another; a tick is 50 ms of real time.
 */
public class BukkitScheduler
{
	private final ScheduledExecutorService sync = Executors.newSingleThreadScheduledExecutor(r -> thread(r, "Server thread"));
	private final ScheduledExecutorService async = Executors.newSingleThreadScheduledExecutor(r -> thread(r, "Async tasks"));
	private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<Integer, Future<?>>();
	private final Map<Integer, Plugin> owners = new ConcurrentHashMap<Integer, Plugin>();
	private int lastId;

	private static Thread thread(Runnable r, String name)
	{
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/**
	 * A task that throws is logged and, if repeating, keeps its schedule.
	 */
	private synchronized int add(Plugin plugin, ScheduledExecutorService on, Runnable task, long delay, long period)
	{
		Runnable logged = () ->
		{
			try
			{
				task.run();
			}
			catch (RuntimeException e)
			{
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Task " + task + " threw", e);
			}
		};
		// The plugin is only recorded for cancelTasks; Bukkit also throws for a disabled plugin.
		tasks.put(++lastId, period > 0 ? on.scheduleAtFixedRate(logged, delay * 50, period * 50, TimeUnit.MILLISECONDS) : on.schedule(logged, delay * 50, TimeUnit.MILLISECONDS));
		owners.put(lastId, plugin);
		return lastId;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		return add(plugin, sync, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		return add(plugin, sync, task, delay, period);
	}

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		return add(plugin, async, task, delay, period);
	}

	public void cancelTask(int id)
	{
		owners.remove(id);
		Future<?> f = tasks.remove(id);
		if (f != null)
		{
			f.cancel(false);
		}
	}

	/**
	 * Runs of the plug-in's tasks that have started are not waited for.
	 */
	public void cancelTasks(Plugin plugin)
	{
		for (Map.Entry<Integer, Plugin> task : owners.entrySet())
		{
			if (task.getValue() == plugin)
			{
				cancelTask(task.getKey());
			}
		}
	}

	/**
	 * Runs the call on the server thread; the console hands its lines over this way.
	 */
	public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> call)
	{
		// The plugin argument is ignored here.
		return sync.submit(call);
	}

	/**
	 * Stand-in: also ends both threads once a running task is done.
	 */
	public void cancelAllTasks()
	{
		sync.shutdownNow();
		async.shutdownNow();
	}
}
