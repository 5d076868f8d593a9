package Zennero.managers;

import Zennero.datatypes.DataTypes.DataType;
import Zennero.main;
import Zennero.util.MySqlDB;

import java.io.File;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stores each player's experience as "<Skill>Exp": a row of the SQL table (SQLite or MySQL, both
 * through MySqlDB) or a key of Data/<player>.yml (FlatFile).
 */
public class DataManager
{
	/**
	 * Left null, every method takes the SQLite path, since only FlatFile and MySQL are tested for.
	 */
	public static DataType data;

	/**
	 * Opens the SQL storage and adds missing skill columns; FlatFile needs nothing.
	 */
	public static void loadUpData()
	{
		if (data == DataType.FlatFile)
		{
			return;
		}
		try
		{
			// The SQLite file is Data/Players.db under the plugin's folder.
			MySqlDB.connection = data == DataType.MySQL ? MySqlDB.createConnection() : DriverManager.getConnection("jdbc:sqlite:" + folder() + "/Players.db");
		}
		catch (SQLException e)
		{
			// A failed connection stops loading with an unchecked exception.
			throw new IllegalStateException("Could not open " + folder() + "/Players.db", e);
		}
		// Runs only after the connection is set, since it works through it.
		MySqlDB.prepare();
	}

	/**
	 * Every player's row, for Leaderboard (SQL storage only).
	 */
	public static ResultSet getAllData()
	{
		return MySqlDB.getAll();
	}

	public static double getExp(String player, String skill)
	{
		if (data == DataType.FlatFile)
		{
			// A missing file or key reads as 0.
			return YamlConfiguration.loadConfiguration(file(player)).getDouble(skill + "Exp");
		}
		return MySqlDB.getDouble(player, skill + "Exp");
	}

	/**
	 * A player without a row gets one first.
	 */
	public static void setExp(String player, String skill, double exp)
	{
		if (data == DataType.FlatFile)
		{
			// Each call loads, changes and rewrites the whole file; a failed save is only logged
			// and that value is not stored.
			YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file(player));
			yaml.set(skill + "Exp", exp);
			try
			{
				yaml.save(file(player));
			}
			catch (IOException e)
			{
				main.instance.log("Could not save " + file(player) + ": " + e, Level.SEVERE);
			}
			return;
		}
		// The row must exist before update writes a column of it.
		if (!MySqlDB.contains(player))
		{
			MySqlDB.newPlayer(player);
		}
		MySqlDB.update(player, skill + "Exp", exp);
	}

	/**
	 * Stops SaveTask, saves the cache, then closes the SQL connection. A save of SaveTask that has
	 * started is waited for (saveAll is synchronized); one that enters late finds the cache emptied.
	 */
	public static void disable()
	{
		// Cancels every task of this plugin, not only SaveTask.
		main.instance.getServer().getScheduler().cancelTasks(main.instance);
		synchronized (ExperienceManager.class)
		{
			// Save, then replace the cache with an empty one, both under the lock saveAll holds.
			ExperienceManager.saveAll();
			ExperienceManager.loadUpCache();
		}
		if (data == DataType.FlatFile)
		{
			return;
		}
		try
		{
			MySqlDB.connection.close();
		}
		catch (SQLException e)
		{
			main.instance.log("Could not close the database: " + e, Level.SEVERE);
		}
	}

	private static File folder()
	{
		return new File(main.instance.getDataFolder(), "Data");
	}

	private static File file(String player)
	{
		return new File(folder(), player + ".yml");
	}
}
