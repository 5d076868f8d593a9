/*
 * Tracks players whose tools are superheated: addPlayer lists them and schedules, on the main
 * thread, their removal plus a cool-down chat message, and isSuperheated checks the list.
 */
package Zennero.skills.woodcutting;

import Zennero.main;
import Zennero.managers.ChatManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Superheat {
	
	private ArrayList<Player> superheaters = new ArrayList<Player>();
	private WoodcuttingSkill wcs;
	
	public Superheat(WoodcuttingSkill wc) {
		wcs = wc;
	}
	
	public ArrayList<Player> getSuperheaters() {
		return superheaters;
	}
	
	public boolean isSuperheated(Player player) {
		return superheaters.contains(player);
	}
	
	public void addPlayer(final Player player) {
		superheaters.add(player);
		// The delay is in ticks, 20 per second, read from the config when addPlayer runs: the
		// default 60-second duration gives 1200 ticks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {

			@Override
			public void run() {
				superheaters.remove(player);
				ChatManager.info(player, "Your tools have cooled down.");
			}
			
		}, (wcs.getConfig().superheatTime * 20));
	}

}
