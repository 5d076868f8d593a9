/*
 * Handles the /l commands. doCommand picks a subcommand by its lowercased first argument and
 * treats any other word as a skill code, so help, stats, top and world take priority over a skill
 * with those codes. Skill lookups go through findSkill and page arguments through page. Both
 * report bad input to the player through wrong and return a sentinel, null or 0, which each caller
 * checks before going on. credits writes to any CommandSender, so the console can use it, while
 * every other path answers a Player through ChatManager.
 */
package Zennero.managers;

import Zennero.Permissions;
import Zennero.Skill;
import Zennero.SkilledPlayer;
import Zennero.datatypes.Unlock;
import Zennero.main;
import Zennero.util.Leaderboard;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /l commands: the about text, the console's credits and each player command.
 */
public class CommandManager
{
	private static MultiWorldManager mwm = new MultiWorldManager();

	public static void showAbout(Player p)
	{
		ChatManager.info(p, main.instance.getDescription().getName() + " version " + main.instance.getDescription().getVersion() + ". Type /l help for the commands.");
	}

	public static void credits(CommandSender sender)
	{
		sender.sendMessage(main.instance.getDescription().getName() + " version " + main.instance.getDescription().getVersion() + ", skills:");
		for (Skill s : SkillManager.ActiveSkills)
		{
			sender.sendMessage(s.getName() + " by " + s.getAuthor());
		}
	}

	public static void doCommand(Player p, String[] args)
	{
		// args[0] is read without a length check, so args must not be empty.
		String cmd = args[0].toLowerCase();
		if (cmd.equals("help"))
		{
			ChatManager.info(p, "/l <skill>: the skill's help, your level and experience");
			ChatManager.info(p, "/l <skill> exp: how the skill gives experience");
			ChatManager.info(p, "/l <skill> unlocks [page]: what each level unlocks");
			ChatManager.info(p, "/l stats: your level and experience in each skill");
			ChatManager.info(p, "/l top <skill|total> [page]: the leaderboard");
			ChatManager.info(p, "/l world <skill> on|off [all]: the skill in this world, or in all");
		}
		else if (cmd.equals("stats"))
		{
			stats(p);
		}
		else if (cmd.equals("top"))
		{
			top(p, args);
		}
		else if (cmd.equals("world"))
		{
			world(p, args);
		}
		else
		{
			// Any other word is taken as a skill code, so an unknown word ends in findSkill's
			// "Unknown skill or command" message.
			skill(p, args);
		}
	}

	private static void stats(Player p)
	{
		SkilledPlayer sp = SkilledPlayer.getPlayer(p);
		// This stays false when the player has none of the active skills, and then the single
		// fallback line is sent instead.
		boolean any = false;
		for (Skill s : SkillManager.ActiveSkills)
		{
			if (SkillManager.playerHasSkill(p, s))
			{
				ChatManager.info(p, s.getName() + ": level " + sp.getLvl(s) + ", " + sp.getExp(s) + " exp");
				any = true;
			}
		}
		if (!any)
		{
			ChatManager.info(p, "You have no skills.");
		}
	}

	private static void top(Player p, String[] args)
	{
		if (args.length < 2)
		{
			wrong(p, "Missing skill or total");
			return;
		}
		// Total is the board name unless a skill code is given, in which case the skill's own name
		// is used. For example, /l top mine looks up Mining.
		String name = "Total";
		if (!args[1].equalsIgnoreCase("total"))
		{
			Skill s = findSkill(p, args[1]);
			if (s == null)
			{
				return;
			}
			name = s.getName();
		}
		int page = page(p, args, 2);
		// A 0 means page has already told the player what was wrong, so nothing more is sent.
		if (page < 1)
		{
			return;
		}
		String[] lines = Leaderboard.retrieveInfo(name, page);
		// A null result means the board does not exist. A non-null array can still hold null slots
		// past its last entry, which the loop skips.
		if (lines == null)
		{
			ChatManager.info(p, "There is no leaderboard for " + name + ".");
			return;
		}
		ChatManager.info(p, "Top " + name + ", page " + page + ":");
		for (String line : lines)
		{
			if (line != null)
			{
				ChatManager.info(p, line);
			}
		}
	}

	private static void world(Player p, String[] args)
	{
		// The permission is checked before the arguments, so a player without lcr.admin only ever
		// gets the permission message.
		if (!Permissions.hasNode(p, "lcr.admin"))
		{
			Permissions.badPerm(p);
			return;
		}
		// Accepted forms are a skill with on or off, optionally followed by all. For example, /l
		// world mine maybe fails on the on/off word and gets the usage line.
		if (args.length < 3 || !(args[2].equalsIgnoreCase("on") || args[2].equalsIgnoreCase("off")) || (args.length > 3 && !args[3].equalsIgnoreCase("all")))
		{
			wrong(p, "Usage: /l world <skill> on|off [all]");
			return;
		}
		Skill s = findSkill(p, args[1]);
		if (s == null)
		{
			return;
		}
		boolean set = args[2].equalsIgnoreCase("on");
		// A fourth argument has already been checked to be all. Without it, only the player's
		// current world is switched, and this method prints nothing itself.
		if (args.length > 3)
		{
			mwm.toggleInAllWorlds(set, s);
			ChatManager.info(p, (set ? "Enabled " : "Disabled ") + s.getName() + " in all worlds.");
		}
		else
		{
			mwm.toggleInWorld(p.getWorld(), s, set, p);
		}
	}

	/**
	 * /l <code> [exp | unlocks [page]]
	 */
	private static void skill(Player p, String[] args)
	{
		Skill s = findSkill(p, args[0]);
		if (s == null)
		{
			return;
		}
		if (args.length == 1)
		{
			for (String line : s.getHelp())
			{
				ChatManager.info(p, line);
			}
			SkilledPlayer sp = SkilledPlayer.getPlayer(p);
			ChatManager.info(p, "Your level: " + sp.getLvl(s) + ", experience: " + sp.getExp(s));
		}
		else if (args[1].equalsIgnoreCase("exp"))
		{
			for (String line : s.getExp())
			{
				ChatManager.info(p, line);
			}
		}
		else if (args[1].equalsIgnoreCase("unlocks"))
		{
			int page = page(p, args, 2);
			if (page < 1)
			{
				return;
			}
			int per = main.instance.settings.ItemsPerPage;
			Unlock[] unlocks = s.getUnlocks();
			ChatManager.info(p, s.getName() + " unlocks, page " + page + ":");
			// Page k covers unlock indexes (k-1)*per up to k*per, cut off at the array's end. With
			// ItemsPerPage 5, page 2 shows indexes 5 to 9. A page past the end prints only its
			// header.
			for (int i = (page - 1) * per; i < unlocks.length && i < page * per; i++)
			{
				ChatManager.info(p, "Level " + unlocks[i].level + ": " + unlocks[i].name);
			}
		}
		else
		{
			wrong(p, "Unknown option: " + args[1]);
		}
	}

	/**
	 * The active skill with this code, or null after telling the player.
	 */
	private static Skill findSkill(Player p, String code)
	{
		for (Skill s : SkillManager.ActiveSkills)
		{
			// The code is lowercased before the lookup, so only lowercase stored codes can match.
			// The first active skill holding the code wins.
			if (s.getCodes().contains(code.toLowerCase()))
			{
				return s;
			}
		}
		wrong(p, "Unknown skill or command: " + code);
		return null;
	}

	/**
	 * The page number in args[i], 1 when missing, or 0 after telling the player it is not a
	 * whole number above 0.
	 */
	private static int page(Player p, String[] args, int i)
	{
		if (args.length <= i)
		{
			return 1;
		}
		try
		{
			// Zero, negatives and non-numbers all reach the same message. For example, "two"
			// throws and "0" fails the check.
			int page = Integer.parseInt(args[i]);
			if (page >= 1)
			{
				return page;
			}
		}
		catch (NumberFormatException e)
		{
		}
		wrong(p, "Not a page number: " + args[i]);
		return 0;
	}

	private static void wrong(Player p, String what)
	{
		ChatManager.info(p, what + ". See /l help.");
	}
}
