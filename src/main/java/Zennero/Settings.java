/*
 * Loads the plugin-wide Config.yml. loadSettings reads the file, fills in any missing keys with
 * defaults and writes it back. getSettings then copies the values into this object's fields and
 * into static fields of MySqlDB and DataManager. loadSettings must run first, because getSettings
 * and the getters read the yaml it loads; until getSettings runs, the fields keep their initial
 * values.
 */
package Zennero;

import Zennero.datatypes.DataTypes;
import Zennero.managers.DataManager;
import Zennero.util.MySqlDB;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Settings
{
	public Settings(main plugin)
	{
		this.plugin = plugin;
	}

	private main plugin;
	private YamlConfiguration yaml;

	public int IntervalSave = 30;
	public boolean Prefix;
	public int LevelCap = 100;
	public boolean EnableLevelCap = true;
	public int LevelConstant = 20;
	public boolean UseCache = true;
	public boolean antiBoost;
	/**
	 * Hours between anti-boost clears, passed to AntiBoost.start; it stays 0 until getSettings
	 * runs.
	 */
	public double duration;
	public int ItemsPerPage = 10;

	public void loadSettings()
	{
		File f = new File(plugin.getDataFolder() + "/Config.yml");
		yaml = YamlConfiguration.loadConfiguration(f);
		yaml.addDefault("Skills.Crafting", true);
		yaml.addDefault("Skills.Combat", true);
		yaml.addDefault("Skills.Excavation", true);
		yaml.addDefault("Skills.Farming", true);
		yaml.addDefault("Skills.Fishing", true);
		yaml.addDefault("Skills.Mining", true);
		yaml.addDefault("Skills.Woodcutting", true);
		yaml.addDefault("Main.AutoUpdate", false);
		yaml.addDefault("Main.UseCache", true);
		yaml.addDefault("Main.ItemsPerPage", 10);
		yaml.addDefault("Main.IntervalSave", 30);
		yaml.addDefault("Main.Prefix", true);
		yaml.addDefault("Main.Leveling.EnableLevelCap", true);
		yaml.addDefault("Main.Leveling.LevelCap", 100);
		yaml.addDefault("Main.Leveling.LevelConstant", 20);
		yaml.addDefault("Main.AntiBoost.Enable", true);
		yaml.addDefault("Main.AntiBoost.Interval", 5);
		yaml.addDefault("Data.DataStorage", "SQLite");
		yaml.addDefault("Data.MySQL.Directory", "localhost:3306/minecraft");
		yaml.addDefault("Data.MySQL.Username", "root");
		yaml.addDefault("Data.MySQL.Password", "");
		// copyDefaults(true) copies each default only where the key is missing, so the save below
		// adds new keys to an existing file and keeps the values the user set.
		yaml.options().copyDefaults(true);
		try
		{
			// A failed save is ignored; the loaded values stay usable in memory.
			yaml.save(f);
		}
		catch (IOException e)
		{
		}
	}

	public void getSettings()
	{
		UseCache = yaml.getBoolean("Main.UseCache");
		IntervalSave = yaml.getInt("Main.IntervalSave");
		Prefix = yaml.getBoolean("Main.Prefix");
		MySqlDB.MySqlDir = yaml.getString("Data.MySQL.Directory");
		MySqlDB.MySqlUser = yaml.getString("Data.MySQL.Username");
		MySqlDB.MySqlPass = yaml.getString("Data.MySQL.Password");
		String t = yaml.getString("Data.DataStorage");
		// valueOf needs the exact enum constant name, case included; any other string throws
		// IllegalArgumentException and stops getSettings here, leaving the fields after it unread.
		DataManager.data = DataTypes.DataType.valueOf(t);
		EnableLevelCap = yaml.getBoolean("Main.Leveling.EnableLevelCap");
		LevelCap = yaml.getInt("Main.Leveling.LevelCap");
		LevelConstant = yaml.getInt("Main.Leveling.LevelConstant");
		antiBoost = yaml.getBoolean("Main.AntiBoost.Enable");
		duration = yaml.getDouble("Main.AntiBoost.Interval");
		ItemsPerPage = yaml.getInt("Main.ItemsPerPage");
	}

	/**
	 * A missing key gets def stored in the in-memory yaml only; loadSettings's save has already
	 * run, so this class does not write it to the file.
	 */
	public Object getValue(String path, Object def)
	{
		if (!yaml.contains(path))
		{
			yaml.set(path, def);

		}
		return yaml.get(path, def);
	}

	public Integer getIntegerValue(String path, Integer def)
	{
		Object value = getValue(path, def);
		// Only an Integer passes, so a key stored as 2.5 returns def rather than 2.
		return value instanceof Integer ? (Integer) value : def;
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
}
