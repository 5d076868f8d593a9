/*
 * Marks a player as a lumberjack for a short window: addPlayer adds them to a list and schedules
 * their removal 20 ticks (one second) later on the main thread, and isLumberjack reports whether
 * they are still listed.
 */
package Zennero.skills.woodcutting;

import Zennero.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChopTree {
	
	private ArrayList<Player> lumberjacks = new ArrayList<Player>();

	public ChopTree(WoodcuttingSkill wc) {
	}
	
	public ArrayList<Player> getLumberjacks() {
		return lumberjacks;
	}
	
	public boolean isLumberjack(Player player) {
		return lumberjacks.contains(player); 
	}
	
	public void addPlayer(final Player player) {
		lumberjacks.add(player);
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {

			@Override
			public void run() {
				lumberjacks.remove(player);
			}
			
		}, 20L);
	}

}
