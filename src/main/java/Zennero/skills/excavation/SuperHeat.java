/*
 * Runs a timed superheat ability. smelt sets a player's entry in the listener's hplayers map to
 * true and schedules a task that sets it back to false after the configured duration. isActive
 * reads that same map, so the listener and this class share the per-player on/off state.
 */
package Zennero.skills.excavation;

import Zennero.main;
import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SuperHeat {
	// Fields
	public ExcavationSkill es;
	public ExcavationListener el;
	public ExcavationConfiguration ec;
	public boolean isEnabled;
	public int reqLvl;
	public int time;
	
	public SuperHeat(ExcavationSkill skill, ExcavationListener listener, ExcavationConfiguration config){
		this.es = skill;
		this.el = listener;
		this.ec = config;

		this.isEnabled = config.getBooleanValue("SuperHeatedShovel.Enabled", true);
		this.reqLvl = config.getIntegerValue("SuperHeatedShovel.Level", 50);
		this.time = config.getIntegerValue("SuperHeatedShovel.Duration", 60);
	}
	
	public boolean isActive(Player player){
		// A player with no entry, or an entry of false, counts as inactive.
		if(el.hplayers.containsKey(player)){
			if(el.hplayers.get(player)){
				return true;
			}
		}
		return false;
	}
	
	public void smelt(final Player player){
		int level = ExperienceManager.getLevel(player, es);
		if(!isEnabled || level < reqLvl || !SkillManager.playerHasSkill(player, es)){ return;}
		if(isActive(player)){
			ChatManager.info(player, "You tools must cooldown before heating them up again.", ChatColor.RED);
		}else{
			el.hplayers.put(player, true);
			ChatManager.info(player, "Your shovel is so hot, it will smelt sand/gravel for " + time + " seconds");
			// Delay is in server ticks at 20 per second, so the default 60 seconds gives 1200
			// ticks. The task runs on the main server thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable(){
				@Override
				public void run() {
					el.hplayers.put(player, false);
					ChatManager.info(player, "Your tools have cooled down.");
				}}, time * 20);
		}
	}

}
