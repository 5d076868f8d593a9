// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: its scheduler, plug-in manager and worlds (one, named "world").
 */
public class Server
{
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final List<World> worlds = new ArrayList<World>();

	/**
	 * out gets what the world prints (items dropped).
	 */
	public Server(PrintStream out)
	{
		worlds.add(new World("world", out));
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public List<World> getWorlds()
	{
		return worlds;
	}
}
