/*
 * Starts one server whose Crafting.yml opens torches and glass panes at level 0 and diamond blocks
 * at 50. It then checks that a craft pays the configured exp per item times the stack size, and
 * that a craft above the player's level pays nothing and says why.
 */
package Zennero.skills.crafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CraftingTest extends PluginTest
{
	static CraftingSkill skill;

	@BeforeAll
	static void setUp() throws Exception
	{
		// Glass panes open at level 0 here, so their experience can be told from iron fences'.
		start("Configs/Crafting.yml", "Level:\n  Torch: 0\n  GlassPane: 0\n  DiamondBlock: 50\n");
		skill = (CraftingSkill) skill("Crafting");
	}

	@Test
	void craftingGivesTheItemsExperienceTimesTheStack()
	{
		Player p = join("Steve", "Crafting", 0);
		c.run("craft Steve TORCH 4");
		// The expected amount is read from the loaded config under the key torch, so the check
		// follows whatever value the defaults give.
		double torches = 4 * skill.config.exp.get("torch");
		assertEquals(torches, ExperienceManager.getExpFast(p, skill));
		c.run("craft Steve THIN_GLASS 2");
		assertEquals(torches + 2 * skill.config.exp.get("glasspane"), ExperienceManager.getExpFast(p, skill));
	}

	@Test
	void anItemAboveTheLevelIsRefused()
	{
		Player p = join("Alex", "Crafting", 0);
		c.run("craft Alex DIAMOND_BLOCK 1");
		List<String> told = p.getMessages();
		assertTrue(told.get(told.size() - 1).contains("You must be level 50 to craft Diamond Blocks"));
		assertEquals(0, ExperienceManager.getExpFast(p, skill));
	}
}
