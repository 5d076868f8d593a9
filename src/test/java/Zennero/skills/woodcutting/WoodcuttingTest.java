/*
 * Starts one server whose Woodcutting.yml opens most tools and logs, superheat and chop tree at
 * level 0. It then checks log exp and placed logs, level refusals, chop tree and the superheated
 * gold axe, each with its own player. Expected exp comes from the loaded WoodcuttingConfiguration
 * fields, not fixed numbers. Blocks sit in column z 0 and are read back by at.
 */
package Zennero.skills.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WoodcuttingTest extends PluginTest
{
	static WoodcuttingSkill skill;
	static WoodcuttingConfiguration cfg;

	@BeforeAll
	static void setUp() throws Exception
	{
		// Everything opens at level 0 but the diamond axe and jungle logs (30 by default).
		start("Configs/Woodcutting.yml", "Level:\n  Tool:\n    IronAxe: 0\n    GoldAxe: 0\n"
				+ "  Block:\n    Spruce: 0\n    Birch: 0\nSuperheat:\n  Level: 0\nChopTree:\n  Level: 0\n");
		skill = (WoodcuttingSkill) skill("Woodcutting");
		cfg = skill.getConfig();
	}

	static Material at(int x, int y)
	{
		return c.world().getBlockAt(x, y, 0).getType();
	}

	@Test
	void aLogGivesItsKindsExperienceButNotWhenPlaced()
	{
		Player p = join("Steve", "Woodcutting", 0);
		c.run("hold Steve IRON_AXE");
		// The expected exp is spruceExp, so LOG:1 is the spruce log here.
		c.run("block 2 64 0 LOG:1");
		c.run("break Steve 2 64 0");
		assertEquals(Material.AIR, at(2, 64));
		assertEquals(cfg.spruceExp, ExperienceManager.getExpFast(p, skill));
		c.run("place Steve 2 64 0 LOG");
		// The same spot now holds a log the player placed, so breaking it must leave the total at
		// spruceExp.
		c.run("break Steve 2 64 0");
		assertEquals(cfg.spruceExp, ExperienceManager.getExpFast(p, skill));
	}

	@Test
	void aTooLowAxeOrLogIsRefused()
	{
		Player p = join("Alex", "Woodcutting", 0);
		c.run("hold Alex DIAMOND_AXE");
		c.run("block 3 64 0 LOG");
		c.run("break Alex 3 64 0");
		c.run("hold Alex IRON_AXE");
		c.run("block 4 64 0 LOG:3");
		c.run("break Alex 4 64 0");
		String told = String.join("\n", p.getMessages());
		assertTrue(told.contains("You must be level 30 to use DIAMOND_AXE"));
		assertTrue(told.contains("You must be level 30 to break Jungle Log"));
		assertEquals(Material.LOG, at(3, 64));
		// at returns only the material, so the unbroken jungle log still reads as plain LOG.
		assertEquals(Material.LOG, at(4, 64));
		assertEquals(0, ExperienceManager.getExpFast(p, skill));
	}

	@Test
	void chopTreeFellsTheColumnAbove()
	{
		Player p = join("Jack", "Woodcutting", 0);
		c.run("hold Jack IRON_AXE");
		c.run("block 5 64 0 LOG");
		c.run("block 5 65 0 LOG:2");
		c.run("block 5 66 0 LOG");
		c.run("block 5 67 0 DIRT");
		// The sneak and the click on the bottom log come before the break. The break is then
		// expected to fell the logs above, stopping at the dirt.
		c.run("sneak Jack on");
		c.run("click Jack 5 64 0");
		c.run("break Jack 5 64 0");
		assertEquals(Material.AIR, at(5, 66));
		assertEquals(Material.DIRT, at(5, 67));
		// Two plain logs and the LOG:2 log in between make up the column's exp, so LOG:2 counts as
		// birch.
		assertEquals(2 * cfg.oakExp + cfg.birchExp, ExperienceManager.getExpFast(p, skill));
		assertEquals(2, p.getItemInHand().getDurability());
	}

	@Test
	void aSuperheatedGoldAxeDropsCharcoal()
	{
		Player p = join("Hot", "Woodcutting", 0);
		c.run("hold Hot GOLD_AXE");
		c.run("block 6 64 0 BURNING_FURNACE");
		c.run("click Hot 6 64 0");
		c.run("block 7 64 0 LOG");
		int before = c.world().getDroppedItems().size();
		c.run("break Hot 7 64 0");
		List<ItemStack> dropped = c.world().getDroppedItems();
		assertEquals(before + 1, dropped.size());
		ItemStack last = dropped.get(before);
		assertEquals(Material.COAL, last.getType());
		// The dropped COAL must have durability 1, the data value the test takes as charcoal.
		assertEquals(1, last.getDurability());
		assertEquals(Material.AIR, at(7, 64));
		// The superheat changes the drop but not the exp, which stays the oak amount.
		assertEquals(cfg.oakExp, ExperienceManager.getExpFast(p, skill));
	}
}
