package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.managers.ExperienceManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.Test;

class SharedChecksTest extends PluginTest
{
	/** Each skill's name and the lines of a job that gives it exp; @ is the player. */
	static final String[][] JOBS = {
		{"Mining", "hold @ WOOD_PICKAXE", "block 5 64 0 STONE", "break @ 5 64 0"},
		{"Excavation", "hold @ WOOD_SPADE", "block 5 64 0 DIRT", "break @ 5 64 0"},
		{"Combat", "kill @ COW"},
		{"Fishing", "fish @ CAUGHT_FISH"},
		{"Farming", "hold @ WOOD_HOE", "block 5 64 0 GRASS", "click @ 5 64 0"},
		{"Agility", "move @ 0 65 0"}};

	/** The jobs that break a block. */
	static final String[][] BREAKS = {JOBS[0], JOBS[1],
		{"Woodcutting", "hold @ WOOD_AXE", "block 5 64 0 LOG", "break @ 5 64 0"},
		{"Farming", "block 5 64 0 CACTUS", "break @ 5 64 0"}};

	/** The exp a new player gains in the job after the setup lines. */
	double gain(String[] job, String name, String... setup)
	{
		c.run("join " + name);
		// job[0] is the skill name, not a command, so setup and job run as setup.length +
		// job.length - 1 lines. One perm line and the four-entry Mining job give 4 commands: perm,
		// hold, block, break.
		for (int i = 0; i < setup.length + job.length - 1; i++)
		{
			c.run((i < setup.length ? setup[i] : job[i - setup.length + 1]).replace("@", name));
		}
		return ExperienceManager.getExpFast(c.player(name), skill(job[0]));
	}

	@Test
	void nothingGainedInDisabledWorldInCreativeWithoutTheNodeOrFromACancelledBreak() throws Exception
	{
		start();
		c.run("block 0 62 0 STONE");
		c.run("join Admin");
		c.run("op Admin");
		// Another plug-in cancels the breaks of players named Guarded... before the skills see them.
		main.instance.getServer().getPluginManager().registerEvents(new Listener()
		{
			// LOWEST handlers run first, so the cancel is already set when the skill listeners see
			// the break.
			@EventHandler(priority = EventPriority.LOWEST)
			public void onBreak(BlockBreakEvent e)
			{
				// Players with any other name get their break explicitly set to not cancelled.
				e.setCancelled(e.getPlayer().getName().startsWith("Guarded"));
			}
		}, main.instance);
		// Each check joins a fresh name, so exp from an earlier job or check never carries over.
		for (String[] job : BREAKS)
		{
			String node = "perm @ lcr.skill." + job[0].toLowerCase();
			assertTrue(gain(job, "Free" + job[0], node) > 0, job[0]);
			assertEquals(0, gain(job, "Guarded" + job[0], node), job[0]);
		}
		for (String[] job : JOBS)
		{
			String node = "perm @ lcr.skill." + job[0].toLowerCase();
			assertTrue(gain(job, "With" + job[0], node) > 0, job[0]);
			// AgilityListener never had a creative-mode check.
			if (!job[0].equals("Agility"))
			{
				// The creative-mode switch is a setup line, so it runs before the job's own lines.
				assertEquals(0, gain(job, "Creative" + job[0], node, "mode @ creative"), job[0]);
			}
			assertEquals(0, gain(job, "Without" + job[0]), job[0]);
			// The world stays off for this skill afterwards, so the Off check must come after the
			// other checks of the same job.
			c.run("Admin: /l world " + job[0] + " off");
			assertEquals(0, gain(job, "Off" + job[0], node), job[0]);
		}
	}
}
