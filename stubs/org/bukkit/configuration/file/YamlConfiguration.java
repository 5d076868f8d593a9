// Stand-in for the Bukkit API, written from the plug-in's callers: a YAML file's configuration on
// snakeyaml, keys in file order, saved in block style under its header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection
{
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();
	private String header;
	private boolean copyDefaults;

	public YamlConfiguration()
	{
		super(new LinkedHashMap<String, Object>());
	}

	/** A missing or empty file loads as an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			Object data = new Yaml().load(Files.readString(file.toPath()));
			if (data instanceof Map)
			{
				copy((Map<?, ?>) data, config.map);
			}
		}
		catch (IOException e)
		{
		}
		return config;
	}

	/** Keys become strings, as the paths name them. */
	private static void copy(Map<?, ?> from, Map<String, Object> to)
	{
		for (Map.Entry<?, ?> e : from.entrySet())
		{
			Object value = e.getValue();
			if (value instanceof Map)
			{
				Map<String, Object> section = new LinkedHashMap<String, Object>();
				copy((Map<?, ?>) value, section);
				value = section;
			}
			to.put(String.valueOf(e.getKey()), value);
		}
	}

	/** A default answers for a path the file lacks; with copyDefaults it is saved too. */
	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}

	@Override
	public Object get(String path, Object def)
	{
		Object value = super.get(path, null);
		// Defaults match only this exact path, and sections taken from this configuration ignore
		// them, unlike Bukkit, whose sections fall back to defaults.
		return value != null ? value : defaults.getOrDefault(path, def);
	}

	public Options options()
	{
		return options;
	}

	public void save(File file) throws IOException
	{
		if (copyDefaults)
		{
			for (Map.Entry<String, Object> e : defaults.entrySet())
			{
				if (super.get(e.getKey(), null) == null)
				{
					set(e.getKey(), e.getValue());
				}
			}
		}
		StringBuilder text = new StringBuilder();
		if (header != null)
		{
			for (String line : header.split("\n"))
			{
				text.append("# ").append(line).append('\n');
			}
		}
		if (!map.isEmpty())
		{
			DumperOptions dump = new DumperOptions();
			dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			text.append(new Yaml(dump).dump(map));
		}
		if (file.getParentFile() != null)
		{
			file.getParentFile().mkdirs();
		}
		Files.writeString(file.toPath(), text);
	}

	public class Options
	{
		public Options header(String text)
		{
			header = text;
			return this;
		}

		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}
}
