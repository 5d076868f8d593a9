package Zennero.skills.woodcutting;

import Zennero.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Tracks players in chop-tree mode. Each entry lasts one second after it is added.
 */
public class ChopTree {
	
	private ArrayList<Player> chopTree = new ArrayList<Player>();

	public ChopTree(WoodcuttingSkill wc) {
	}
	
	/**
	 * Returns the live list, so changes made by callers affect membership.
	 */
	public ArrayList<Player> getLumberjacks() {
		return chopTree;
	}
	
	public boolean isLumberjack(Player player) {
		return chopTree.contains(player); 
	}
	
	public void addPlayer(final Player player) {
		chopTree.add(player);
		// 20 ticks is one second at the server's 20 ticks per second. The task then removes one
		// occurrence of the player.
		Bukkit.getScheduler().scheduleSyncDelayedTask(main.instance, new Runnable() {

			@Override
			public void run() {
				chopTree.remove(player);
			}
			
		}, 20L);
	}

}
