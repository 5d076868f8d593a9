/*
 * Operators pass every node check; anyone else goes through the player's own permission check.
 * badPerm sends the standard refusal message.
 */
package Zennero;

import Zennero.managers.ChatManager;

import org.bukkit.entity.Player;

public class Permissions {
	public static boolean hasNode(Player p, String node){
		if(p.isOp()) return true;
		if(p.hasPermission(node)) return true;
		else return false;
	}
	public static void badPerm(Player p){
		ChatManager.info(p, "You don't have permission for this command.");
	}
}
