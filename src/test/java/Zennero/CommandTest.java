/*
 * Runs /l commands through a Console and checks what players and the console are told. The console
 * output is kept in a buffer so credits can be searched. said runs one command for a player and
 * returns only the messages that command added. The tests cover the about and help text, skill
 * help, exp and unlock pages, stats, the top command against hand-written leaderboard files, the
 * admin-only world toggle and its effect on mining experience, and a single help-pointing line for
 * each kind of wrong input. setUp runs once, so players joined by one test remain for the rest.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.managers.ExperienceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;

class CommandTest extends PluginTest
{
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** The console's output is kept, to see what /l tells it. */
	@BeforeAll
	static void setUp()
	{
		c = new Console(dir, new PrintStream(out, true));
		c.start();
	}

	/** What the player is told in answer to the command, one message a line. */
	static String said(String name, String command)
	{
		// Messages already held are counted first, so the result holds only this command's
		// replies.
		int n = c.player(name).getMessages().size();
		c.run(name + ": " + command);
		List<String> m = c.player(name).getMessages();
		return String.join("\n", m.subList(n, m.size()));
	}

	@Test
	void aboutHelpAndCredits()
	{
		c.run("join Ann");
		assertTrue(said("Ann", "/l").contains("LevelCraftReborn version"));
		String help = said("Ann", "/lvl help");
		// The help text is expected to be exactly six lines.
		assertEquals(6, help.split("\n").length);
		assertTrue(help.contains("/l top <skill|total> [page]"));
		// A bare /l from the console is expected to list the credits, which land in out.
		c.run("/l");
		assertTrue(out.toString().contains("Mining by skillauthor"));
	}

	@Test
	void skillStatsAndUnlocks()
	{
		join("Bob", "Mining", 0);
		String mine = said("Bob", "/l mine");
		assertTrue(mine.contains("Gain experience by breaking ores"));
		assertTrue(mine.contains("Your level: 0, experience: 0.0"));
		assertTrue(said("Bob", "/level m exp").contains("Diamond - "));
		String page2 = said("Bob", "/l mining unlocks 2");
		// The header plus five unlock lines are expected.
		assertEquals(6, page2.split("\n").length);
		assertTrue(page2.contains(": Emerald Ore"));
		assertFalse(page2.contains("BlastMining"));
		String stats = said("Bob", "/l stats");
		assertTrue(stats.contains("Mining: level 0, 0.0 exp"));
		assertFalse(stats.contains("Fishing"));
	}

	@Test
	void topShowsLeaderboardLines() throws Exception
	{
		c.run("join Dee");
		File total = null;
		File mining = null;
		// Board file names are matched ignoring case.
		for (File f : new File(dir, "plugins/LevelCraftReborn/Leaderboards").listFiles())
		{
			if (f.getName().equalsIgnoreCase("total.leaderboard"))
			{
				total = f;
			}
			if (f.getName().equalsIgnoreCase("mining.leaderboard"))
			{
				mining = f;
			}
		}
		assertNotNull(total);
		// Lines of name:value written by hand are expected back unchanged.
		Files.writeString(total.toPath(), "Ann:30.0\r\nBob:20.0\r\n");
		String top = said("Dee", "/l top total");
		assertTrue(top.contains("Ann:30.0") && top.contains("Bob:20.0"));
		// With the Mining board file gone, the command is expected to report that there is no
		// leaderboard.
		mining.delete();
		assertTrue(said("Dee", "/l top mine").contains("no leaderboard"));
	}

	@Test
	void worldTogglesNeedAdminAndStopExperience()
	{
		join("Cy", "Mining", 0);
		c.run("hold Cy WOOD_PICKAXE");
		// Without lcr.admin, only the permission message comes back.
		assertTrue(said("Cy", "/l world mine off").contains("You don't have permission"));
		c.run("perm Cy lcr.admin");
		said("Cy", "/l world mine off");
		Skill mining = skill("Mining");
		c.run("block 1 64 0 STONE");
		c.run("break Cy 1 64 0");
		// With Mining off in this world, breaking stone gives no experience.
		assertEquals(0D, ExperienceManager.getExpFast(c.player("Cy"), mining));
		assertTrue(said("Cy", "/l world mine on all").contains("Enabled Mining in all worlds"));
		c.run("block 1 64 0 STONE");
		c.run("break Cy 1 64 0");
		assertTrue(ExperienceManager.getExpFast(c.player("Cy"), mining) > 0);
	}

	@Test
	void wrongInputIsOneLinePointingAtHelp()
	{
		c.run("join Eve");
		c.run("op Eve");
		// Each command reaches wrong by a different path: an unknown skill, a missing top
		// argument, a bad page, an unknown option and a bad on/off word. op lets the world command
		// get past its permission check.
		for (String cmd : new String[] { "/l dig", "/l top", "/l mine unlocks two", "/l mine foo", "/l world mine maybe" })
		{
			String answer = said("Eve", cmd);
			assertFalse(answer.contains("\n"), cmd);
			assertTrue(answer.endsWith("See /l help."), cmd);
		}
	}
}
