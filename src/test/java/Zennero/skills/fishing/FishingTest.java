/*
 * Starts one server with default fishing settings and checks the exp for a caught fish, then the
 * timing and level rules for random loot on a failed attempt. Loot is detected by growth of the
 * world's dropped item list.
 */
package Zennero.skills.fishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FishingTest extends PluginTest
{
	static FishingSkill s;

	@BeforeAll
	static void setUp() throws Exception
	{
		start();
		s = (FishingSkill) skill("Fishing");
	}

	@Test
	void caughtFishGivesExp()
	{
		Player p = join("Angler", "Fishing", 0);
		c.run("fish Angler CAUGHT_FISH");
		assertEquals(10, ExperienceManager.getExpFast(p, s));
	}

	/**
	 * With RandomLoot.Chance 100, loot comes on a failed attempt 5 s after the cast, from the
	 * RandomLoot level on.
	 */
	@Test
	void failedAttemptGivesLootFiveSecondsAfterTheCast()
	{
		// Set on the loaded configuration at run time, since setUp starts with no Fishing.yml of
		// its own.
		s.fc.getConfig().set("RandomLoot.Chance", 100);
		Player p = join("Lucky", "Fishing", 20 * 10 * 10);
		Player low = join("Low", "Fishing", 20 * 9 * 9);
		List<ItemStack> drops = c.world().getDroppedItems();
		int n = drops.size();
		c.run("fish Lucky FISHING");
		c.run("fish Low FISHING");
		c.run("fish Lucky FAILED_ATTEMPT");
		// A failed attempt right after the cast must drop nothing, because fewer than 5 seconds
		// have passed.
		assertEquals(n, drops.size());
		c.run("wait 5");
		c.run("fish Lucky FAILED_ATTEMPT");
		c.run("fish Low FAILED_ATTEMPT");
		// Only Lucky's attempt after the wait adds an item. Low, with 20 * 9 * 9 exp instead of 20
		// * 10 * 10, gets neither loot nor a message.
		assertEquals(n + 1, drops.size());
		assertEquals(1, p.getMessages().size());
		assertTrue(p.getMessages().get(0).contains("You don't catch a fish, but there is something else on your line..."));
		assertTrue(low.getMessages().isEmpty());
	}
}
