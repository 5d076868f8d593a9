/*
 * Wraps one skill's YAML configuration and its file. The typed getters fall back to a default when
 * a key is missing or holds the wrong type, and write any missing default into memory. save writes
 * everything back under a header built from the skill's name.
 */
package Zennero;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration
{
	public Skill skill;
	public Configuration(Skill skill, YamlConfiguration yaml, File configFile)
	{
		this.skill = skill;
		setConfig(yaml);
		file = configFile;
	}

	public void save()
	{
		if (getConfig() == null)
		{
			return;
		}
		getConfig().options().header("--------" + skill.getName() + " Configuration--------");

		try
		{
			getConfig().save(file);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public Object getValue(String path, Object def)
	{
		// A missing key gets def stored in memory, so the next save writes it to the file.
		if (!getConfig().contains(path))
		{
			getConfig().set(path, def);
		}
		return getConfig().get(path, def);
	}

	public Integer getIntegerValue(String path, Integer def)
	{
		Object value = getValue(path, def);
		// Any Number is accepted and truncated, so a stored 2.7 returns 2; a non-number returns
		// def.
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getStringValue(String path, String def)
	{
		Object value = getValue(path, def);
		return value instanceof String ? (String) value : def;
	}

	public Boolean getBooleanValue(String path, Boolean def)
	{
		Object value = getValue(path, def);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public double getDoubleValue(String path, double def)
	{
		Object value = getValue(path, def);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public YamlConfiguration getConfig()
	{
		return config;
	}

	public void setConfig(YamlConfiguration c)
	{
		this.config = c;
	}

	protected YamlConfiguration config;

	File file;
}
