// Stand-in for the Bukkit API, written from the plug-in's callers.
package org.bukkit;

public enum GameMode
{
	SURVIVAL, CREATIVE, ADVENTURE
}
