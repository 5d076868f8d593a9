// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * plugin.yml: name, version, main and commands.
 */
public class PluginDescriptionFile
{
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Object> commands;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in)
	{
		// Nothing is checked here: a missing name or main gives null, where Bukkit throws
		// InvalidDescriptionException.
		Map<String, Object> map = new Yaml().load(in);
		name = (String) map.get("name");
		version = String.valueOf(map.get("version"));
		main = (String) map.get("main");
		commands = map.containsKey("commands") ? (Map<String, Object>) map.get("commands") : Collections.emptyMap();
	}

	public String getName()
	{
		return name;
	}

	public String getVersion()
	{
		return version;
	}

	public String getMain()
	{
		return main;
	}

	public Map<String, Object> getCommands()
	{
		return commands;
	}
}
