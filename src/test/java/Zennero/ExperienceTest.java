/*
 * Checks the level formula and the level cap, writes made without the cache, and leaderboard
 * ranking and paging. All tests share one started plugin and change its settings in place, so each
 * test that changes a setting resets it before ending. The leaderboard test gives thirteen players
 * Fishing experience, saves the cache, and rebuilds the boards from storage.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.managers.DataManager;
import Zennero.managers.ExperienceManager;
import Zennero.util.Leaderboard;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExperienceTest extends PluginTest
{
	@BeforeAll
	static void setUp() throws Exception
	{
		start();
	}

	@Test
	void levelIsCappedWhileTheCapIsOn()
	{
		Player p = join("Leveller", "Mining", 79);
		// Level 2 needs 4 * LevelConstant experience, which is reached here at 80 but not at 79.
		assertEquals(1, ExperienceManager.getLevel(p, skill("Mining")));
		ExperienceManager.addExpFast(p, skill("Mining"), 1);
		assertEquals(2, ExperienceManager.getLevel(p, skill("Mining")));
		Settings settings = main.instance.settings;
		// A cap below the computed level applies only while EnableLevelCap is on.
		settings.LevelCap = 1;
		assertEquals(1, ExperienceManager.getLevel(p, skill("Mining")));
		settings.EnableLevelCap = false;
		assertEquals(2, ExperienceManager.getLevel(p, skill("Mining")));
		settings.LevelCap = 100;
		settings.EnableLevelCap = true;
	}

	@Test
	void withoutCacheExperienceGoesStraightToStorage()
	{
		c.run("join Uncached");
		Player p = c.player("Uncached");
		// The cache is off only for this one add, so the write goes straight to
		// DataManager.setExp.
		main.instance.settings.UseCache = false;
		ExperienceManager.addExpFast(p, skill("Mining"), 7);
		main.instance.settings.UseCache = true;
		assertEquals(7, DataManager.getExp("Uncached", "Mining"));
	}

	@Test
	void leaderboardsRankHighestFirstAndPage() throws Exception
	{
		for (int i = 1; i <= 12; i++)
		{
			// P1 to P12 get 10 to 120 Fishing experience.
			join("P" + i, "Fishing", i * 10);
		}
		join("Half", "Fishing", 1.5);
		// Half ends with 1.5 each in Fishing and Agility, 3.0 in total.
		ExperienceManager.addExpFast(c.player("Half"), skill("Agility"), 1.5);
		// Cached experience has to be saved before the boards are rebuilt from storage.
		ExperienceManager.saveAll();
		File boards = new File(dir, "plugins/LevelCraftReborn/Leaderboards");
		// A file that does not exist yet gets its entries at once.
		Files.delete(new File(boards, "Fishing.leaderboard").toPath());
		Leaderboard.makeLeaderboards();

		List<String> lines = Files.readAllLines(new File(boards, "Fishing.leaderboard").toPath());
		assertEquals(List.of("P12:120.0", "P11:110.0"), lines.subList(0, 2));
		assertEquals("Half:1.5", lines.get(12));
		assertTrue(Files.readAllLines(new File(boards, "Total.leaderboard").toPath()).contains("Half:3.0"));
		// Page 2 starts at the eleventh entry, so a page here holds ten entries: P2, P1, Half,
		// then empty slots.
		String[] page = Leaderboard.retrieveInfo("Fishing", 2);
		assertEquals("P2:20.0", page[0]);
		assertEquals("Half:1.5", page[2]);
		assertNull(page[3]);
	}
}
