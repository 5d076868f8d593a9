package Zennero.managers;

import Zennero.Settings;
import Zennero.Skill;
import Zennero.main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class ExperienceManager
{
	/**
	 * Player name -> skill name -> experience. Concurrent, since SaveTask runs saveAll off the
	 * server thread.
	 */
	private static Map<String, Map<String, Double>> cache;

	public static void loadUpCache()
	{
		cache = new ConcurrentHashMap<String, Map<String, Double>>();
	}

	/**
	 * With Main.UseCache on, the stored experience is read once and then kept in the cache.
	 */
	public static double getExpFast(Player p, Skill s)
	{
		if (!main.instance.settings.UseCache)
		{
			return DataManager.getExp(p.getName(), s.getName());
		}
		// Storage is read only on the first miss for a player and skill; after that the value
		// lives in the cache until saveAll.
		return skills(p.getName()).computeIfAbsent(s.getName(), k -> DataManager.getExp(p.getName(), k));
	}

	public static void addExpFast(Player p, Skill s, double exp)
	{
		double total = getExpFast(p, s) + exp;
		if (main.instance.settings.UseCache)
		{
			// Reaches storage only at the next saveAll.
			skills(p.getName()).put(s.getName(), total);
		}
		else
		{
			DataManager.setExp(p.getName(), s.getName(), total);
		}
	}

	/**
	 * The largest level L with LevelConstant * L * L <= experience, no more than LevelCap while
	 * EnableLevelCap is on.
	 */
	public static int getLevel(Player p, Skill s)
	{
		Settings settings = main.instance.settings;
		// The int cast truncates; with LevelConstant 20, 79 exp gives sqrt(3.95) = 1.98, so level
		// 1, and 80 gives level 2.
		int level = (int) Math.sqrt(getExpFast(p, s) / settings.LevelConstant);
		if (settings.EnableLevelCap && level > settings.LevelCap)
		{
			return settings.LevelCap;
		}
		return level;
	}

	/**
	 * One save at a time: SaveTask's, off the server thread, and the last one at disable.
	 */
	public static synchronized void saveAll()
	{
		for (Map.Entry<String, Map<String, Double>> player : cache.entrySet())
		{
			for (Map.Entry<String, Double> skill : player.getValue().entrySet())
			{
				DataManager.setExp(player.getKey(), skill.getKey(), skill.getValue());
			}
		}
	}

	private static Map<String, Double> skills(String player)
	{
		return cache.computeIfAbsent(player, k -> new ConcurrentHashMap<String, Double>());
	}
}
