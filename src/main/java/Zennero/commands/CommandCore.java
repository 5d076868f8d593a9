package Zennero.commands;

import Zennero.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /level, /lvl and /l; main.onCommand decides what each one does.
 */
public class CommandCore implements CommandExecutor
{
	/**
	 * Returns main's result, so a false there makes Bukkit show the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		return main.instance.onCommand(sender, cmd, commandLabel, args);
	}
}
