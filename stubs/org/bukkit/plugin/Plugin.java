// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin
{
	File getDataFolder();

	PluginDescriptionFile getDescription();

	Logger getLogger();

	Server getServer();
}
