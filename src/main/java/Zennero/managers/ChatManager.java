/*
 * Sends a player a message, green unless another colour is given, behind the optional "[LCR] "
 * prefix.
 */
package Zennero.managers;

import Zennero.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatManager
{
	public static void info(Player p, String msg)
	{
		info(p, msg, ChatColor.GREEN);
	}

	/**
	 * Main.Prefix puts "[LCR] " before the coloured message.
	 */
	public static void info(Player p, String msg, ChatColor color)
	{
		p.sendMessage((main.instance.settings.Prefix ? "[LCR] " : "") + color + msg);
	}
}
