/*
 * Lets a player turn on a timed heated-pickaxe state once they reach the configured level and have
 * the skill. The state lives in the listener's hplayers map: smelt sets the player's entry to true
 * and schedules a task on the server thread that sets it back to false after the duration, and
 * isActive reads that entry.
 */
package Zennero.skills.mining;

import Zennero.main;
import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SuperHeat {
	public MiningSkill ms;
	public MiningListener ml;
	public MiningConfiguration mc;
	public boolean isEnabled;
	public int reqLvl;
	public int time;

	public SuperHeat(MiningSkill skill, MiningListener listener, MiningConfiguration config)  {
		this.ms = skill;
		this.ml = listener;
		this.mc = config;
		isEnabled = mc.getBooleanValue("SuperHeatedPick.Enabled", true);
		reqLvl = mc.getIntegerValue("SuperHeatedPick.Level", 50);
		time = mc.getIntegerValue("SuperHeatedPick.Duration", 60);
	}

	public boolean isActive(Player player) {
		// A player with no entry, or with an entry of false, counts as inactive.
		if(ml.hplayers.containsKey(player) && ml.hplayers.get(player))
			return true;
		else
			return false;
	}

	public void smelt(final Player p) {
		int level = ExperienceManager.getLevel(p, ms);
		if(!isEnabled || level < reqLvl || !SkillManager.playerHasSkill(p, ms))
			return;
		// While the state is active, a second call only warns, so timers never stack.
		if(isActive(p)) {
			ChatManager.info(p, "You tools must cooldown before heating them up again.", ChatColor.RED);
			return;
		}
		ml.hplayers.put(p, true);
		ChatManager.info(p, "Your pickaxe is so hot, it will smelt ores for " + time + " seconds");
		// The delay is counted in ticks at 20 per second, so the default 60 seconds becomes 1200
		// ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {
			@Override
			public void run() {
				ml.hplayers.put(p, false);
				ChatManager.info(p, "Your tools have cooled down.");

			}
		}
		, time*20);
	}
}
