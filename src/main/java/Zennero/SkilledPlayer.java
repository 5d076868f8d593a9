/*
 * Wraps a Player to read per-skill experience and level, returning 0 for skills the player lacks;
 * getPlayer caches one wrapper per player name in a static map.
 */
package Zennero;

import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class SkilledPlayer
{
	private Player p;

	public SkilledPlayer(Player player)
	{
		p = player;
	}

	public double getExp(Skill s)
	{
		if (!SkillManager.playerHasSkill(p, s))
		{
			return 0D;
		}
		return ExperienceManager.getExpFast(p, s);
	}

	public int getLvl(Skill s)
	{
		if (!SkillManager.playerHasSkill(p, s))
		{
			return 0;
		}
		return ExperienceManager.getLevel(p, s);
	}

	private static Map<String, SkilledPlayer> SkilledPlayers = new HashMap<String, SkilledPlayer>();

	/**
	 * A later call with the same name returns the first wrapper, which keeps the Player object
	 * passed at that time.
	 */
	public static SkilledPlayer getPlayer(Player player)
	{
		if (!SkilledPlayers.containsKey(player.getName()))
		{
			SkilledPlayers.put(player.getName(), new SkilledPlayer(player));
		}
		return SkilledPlayers.get(player.getName());
	}

}
