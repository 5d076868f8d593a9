// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static access to the one running server; the console sets it.
 */
public final class Bukkit
{
	private static Server server;

	public static void setServer(Server s)
	{
		server = s;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
