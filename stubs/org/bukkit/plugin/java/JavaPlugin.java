// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin, CommandExecutor
{
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/**
	 * Stand-in only: what the server's plug-in loader gives a plug-in before onEnable; one
	 * command for each that plugin.yml names.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		for (String name : description.getCommands().keySet())
		{
			// Keys are kept exactly as plugin.yml writes them, and aliases are not added, so a
			// command name with capitals is never found by getCommand.
			commands.put(name, new PluginCommand(this));
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Its records go to the server's "Minecraft" logger.
	 */
	public Logger getLogger()
	{
		return Logger.getLogger("Minecraft." + description.getName());
	}
}
