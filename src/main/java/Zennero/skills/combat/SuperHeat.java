/*
 * Runs the timed super-heated sword ability, using the listener's hplayers map as a shared on/off
 * flag for each player. smelt sets the flag to true, and a scheduled task sets it back to false
 * after the configured number of seconds.
 */
package Zennero.skills.combat;

import Zennero.main;
import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SuperHeat {
	
	public CombatSkill cs;
	public CombatListener cl;
	public CombatConfiguration cc;
	public boolean isEnabled;
	public int reqLvl;
	public int time;
	
	public SuperHeat(CombatSkill s, CombatListener l, CombatConfiguration c) {
		this.cs = s;
		this.cl = l;
		this.cc = c;
		// These fallbacks match the defaults that checkConfig writes.
		this.isEnabled = cc.getBooleanValue("SuperHeatedSword.Enabled", true);
		this.reqLvl = cc.getIntegerValue("SuperHeatedSword.Level", 50);
		this.time = cc.getIntegerValue("SuperHeatedSword.Duration", 60);
	}
	
	/**
	 * A player with no entry or a false entry counts as inactive.
	 */
	public boolean isActive(final Player p) {
		if (cl.hplayers.containsKey(p))
			if (cl.hplayers.get(p))
				return true;
		return false;
	}

	public void smelt(final Player p) {
		int level = ExperienceManager.getLevel(p, cs);
		// Returns silently when the ability is off, the level is too low or the player lacks the
		// skill; only a second use while the ability is active gets a message.
		if (!isEnabled || level < this.reqLvl || !SkillManager.playerHasSkill(p, cs)) return;
		if (isActive(p)) {
			ChatManager.info(p, "You tools must cooldown before heating them up again.", ChatColor.RED);
			return;
		}
		cl.hplayers.put(p, true);
		ChatManager.info(p, "Your sword is so hot, it will cook food for "+time+" seconds");
		// The delay is in server ticks at 20 per second, so the default 60 seconds becomes 1200
		// ticks; the entry is set to false rather than removed, so the player can heat the sword
		// again right after.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {
			@Override
			public void run() {
				cl.hplayers.put(p, false);
				ChatManager.info(p, "Your swords have cooled down.");
			}
		}, time*20);
	}
	
}
