// Stand-in for the Bukkit API, written from the plug-in's callers: a section of a configuration,
// a map whose nested maps are its subsections, addressed by dotted paths ("Level.Tool.WoodPickaxe").
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map)
	{
		this.map = map;
	}

	/** This section's own keys, or with deep every path below it, sections included, in file order. */
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		addKeys(keys, map, "", deep);
		return keys;
	}

	private static void addKeys(Set<String> keys, Map<?, ?> m, String prefix, boolean deep)
	{
		for (Map.Entry<?, ?> e : m.entrySet())
		{
			keys.add(prefix + e.getKey());
			if (deep && e.getValue() instanceof Map)
			{
				addKeys(keys, (Map<?, ?>) e.getValue(), prefix + e.getKey() + ".", true);
			}
		}
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public Object get(String path)
	{
		return get(path, null);
	}

	public Object get(String path, Object def)
	{
		Object value = map;
		for (String key : path.split("\\."))
		{
			if (!(value instanceof Map))
			{
				return def;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value == null ? def : value;
	}

	/** "" is this section; null when the path holds no section. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		if (path.isEmpty())
		{
			return this;
		}
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** Makes the sections on the path; a null value removes the path. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> m = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(m.get(keys[i]) instanceof Map))
			{
				if (value == null)
				{
					return;
				}
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		if (value == null)
		{
			m.remove(keys[keys.length - 1]);
		}
		else
		{
			m.put(keys[keys.length - 1], value);
		}
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		// A numeric string such as "5" gives 0 here, where Bukkit parses it to 5.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
}
