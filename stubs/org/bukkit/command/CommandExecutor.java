// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
