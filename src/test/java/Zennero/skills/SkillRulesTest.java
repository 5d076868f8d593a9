/*
 * Starts one server with the level cap off, double drops at multiplier 0.9 from level 0 for mining
 * and fishing, fishing loot that can only pick dyes, and a level 5 requirement for planting
 * melons. Each test joins fresh players through join, which grants the skill node and sets the
 * starting experience.
 */
package Zennero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Skill rules: loot chances, double drops, combat keys, farming crops.
 */
class SkillRulesTest extends PluginTest
{
	@BeforeAll
	static void setUp() throws Exception
	{
		// 0.9 x 110 x 110 / 100 is a certain double drop; cut to an int first, 0.9 never drops.
		String drops = "DoubleDrops:\n  Enabled: true\n  Level: 0\n  Multiplier: 0.9\n";
		// Of the listed loot categories, Dyes has chance 100, Food has 0 and the rest are off,
		// which is why the loot test expects an ink sack.
		start("Config.yml", "Main:\n  Leveling:\n    EnableLevelCap: false\n", "Configs/Mining.yml", drops,
				"Configs/Fishing.yml", drops + "RandomLoot:\n  Enabled: true\n  Level: 0\n  Chance: 100\n  ItemCategories:\n"
				+ "    Dyes:\n      Enabled: true\n      Chance: 100\n    Food:\n      Enabled: true\n      Chance: 0\n"
				+ "    Tools:\n      Enabled: false\n    Armour:\n      Enabled: false\n    Weapons:\n      Enabled: false\n",
				"Configs/Farming.yml", "Level:\n  Action:\n    PlantMelon: 5\n");
	}

	static long dropped(Material m)
	{
		// Counts every dropped item of that type in the shared world, so drops from earlier tests
		// in the class count too.
		return c.world().getDroppedItems().stream().filter(i -> i.getType() == m).count();
	}

	@Test
	void aLootCategoryPassesOnRollsUpToItsChance()
	{
		join("Finn", "Fishing", 0);
		c.run("fish Finn FISHING");
		// FishingTest shows that loot comes only on a failed attempt at least 5 seconds after the
		// cast, so the wait is just past that.
		c.run("wait 5.2");
		c.run("fish Finn FAILED_ATTEMPT");
		List<ItemStack> drops = c.world().getDroppedItems();
		assertEquals(Material.INK_SACK, drops.get(drops.size() - 1).getType());
	}

	@Test
	void doubleDropsUseTheWholeMultiplier()
	{
		join("Mia", "Mining", 242000);
		c.run("hold Mia IRON_PICKAXE");
		c.run("block 3 64 3 COAL_ORE");
		c.run("break Mia 3 64 3");
		assertEquals(2, dropped(Material.COAL_ORE));
		join("Fred", "Fishing", 242000);
		c.run("fish Fred CAUGHT_FISH");
		assertEquals(1, dropped(Material.RAW_FISH));
	}

	@Test
	void combatKnowsEveryMobItNames()
	{
		for (String line : skill("Combat").getExp())
		{
			assertFalse(line.contains("null"), line);
		}
		Player p = join("Cole", "Combat", 0);
		c.run("kill Cole GIANT");
		c.run("kill Cole ENDER_DRAGON");
		// The loop fails on any exp line that reads null; the giant and dragon kills must then add
		// up to 150 exp.
		assertEquals(150.0, ExperienceManager.getExpFast(p, skill("Combat")));
	}

	@Test
	void farmingGivesHarvestAndSeedExperience()
	{
		Player p = join("Faye", "Farming", 0);
		c.run("block 5 64 5 CROPS:7");
		c.run("block 6 64 5 CROPS:3");
		c.run("break Faye 5 64 5");
		c.run("break Faye 6 64 5");
		c.run("place Faye 7 64 5 CROPS");
		// Two crops at different growth stages are broken and one is planted; together these must
		// pay 10 exp.
		assertEquals(10.0, ExperienceManager.getExpFast(p, skill("Farming")));
		c.run("place Faye 8 64 5 MELON_STEM");
		// Faye has only the exp from the crops, below PlantMelon level 5, so the stem is expected
		// to be refused, leaving air, with a last message naming level 5.
		assertEquals(Material.AIR, c.world().getBlockAt(8, 64, 5).getType());
		assertTrue(p.getMessages().get(p.getMessages().size() - 1).contains("level 5"));
	}
}
