// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A plugin.yml command; typed, it goes to its executor (the plug-in until one is set).
 */
public class PluginCommand extends Command
{
	private CommandExecutor executor;

	public PluginCommand(Plugin owner)
	{
		executor = (CommandExecutor) owner;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return executor.onCommand(sender, this, label, args);
	}
}
