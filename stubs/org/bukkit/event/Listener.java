// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.event;

public interface Listener
{
}
