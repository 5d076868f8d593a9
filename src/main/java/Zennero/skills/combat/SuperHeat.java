package Zennero.skills.combat;

import Zennero.main;
import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Per-player timed heat state, kept in the listener's hplayers map.
 */
public class SuperHeat {
	
	public CombatSkill ms;
	public CombatListener ml;
	public CombatConfiguration mc;
	public boolean isEnabled;
	public int reqLvl;
	public int time;
	
	public SuperHeat(CombatSkill s, CombatListener l, CombatConfiguration c) {
		this.ms = s;
		this.ml = l;
		this.mc = c;
		this.isEnabled = mc.getBooleanValue("SuperHeatedSword.Enabled", true);
		this.reqLvl = mc.getIntegerValue("SuperHeatedSword.Level", 50);
		this.time = mc.getIntegerValue("SuperHeatedSword.Duration", 60);
	}
	
	/**
	 * A missing entry and a false entry both mean inactive.
	 */
	public boolean isActive(final Player p) {
		if (ml.hplayers.containsKey(p))
			if (ml.hplayers.get(p))
				return true;
		return false;
	}

	public void smelt(final Player p) {
		int level = ExperienceManager.getLevel(p, ms);
		// Returns without any message when the feature is off, the level is too low or the skill
		// is missing.
		if (!isEnabled || level < this.reqLvl || !SkillManager.playerHasSkill(p, ms)) return;
		if (isActive(p)) {
			ChatManager.info(p, "You tools must cooldown before heating them up again.", ChatColor.RED);
			return;
		}
		// Marked before scheduling, so a second call inside the window gets the cooldown message.
		ml.hplayers.put(p, true);
		ChatManager.info(p, "Your sword is so hot, it will cook food for "+time+" seconds");
		// Runs on the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {
			@Override
			public void run() {
				// Keeps the entry and sets it to false instead of removing it.
				ml.hplayers.put(p, false);
				ChatManager.info(p, "Your swords have cooled down.");
			}
		}, time*20);
	}
	
}
