/*
 * Starts one server with default farming settings and checks, each with its own player, tilling,
 * bonemeal use, sapling planting, cactus and sugar cane stacks, and the level refusals for hoe and
 * bonemeal. The exp helper looks up the Farming skill by name on every call. Blocks sit on row y
 * 64, z 0 at separate x values.
 */
package Zennero.skills.farming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FarmingTest extends PluginTest
{
	@BeforeAll
	static void setUp() throws Exception
	{
		start();
	}

	static double exp(Player p)
	{
		return ExperienceManager.getExpFast(p, skill("Farming"));
	}

	@Test
	void tillingGrassGivesExp()
	{
		Player p = join("Tiller", "Farming", 0);
		c.run("hold Tiller WOOD_HOE");
		c.run("block 1 64 0 GRASS");
		c.run("click Tiller 1 64 0");
		assertEquals(1, exp(p));
	}

	/** Only on what it grows; the last one leaves the hand empty. */
	@Test
	void bonemealUsesOneFromTheStack()
	{
		Player p = join("Gardener", "Farming", 20 * 10 * 10);
		// The text after the space is the stack size, so the hand starts with 3 bonemeal.
		c.run("hold Gardener INK_SACK:15 3");
		c.run("block 2 64 0 GRASS");
		c.run("click Gardener 2 64 0");
		assertEquals(20 * 10 * 10 + 7, exp(p));
		assertEquals(2, p.getItemInHand().getAmount());
		c.run("block 7 64 0 STONE");
		c.run("click Gardener 7 64 0");
		// The click on stone must change neither the 7 exp nor the count of 2 left from the grass
		// click.
		assertEquals(20 * 10 * 10 + 7, exp(p));
		assertEquals(2, p.getItemInHand().getAmount());
		c.run("hold Gardener INK_SACK:15 1");
		c.run("click Gardener 2 64 0");
		assertEquals(Material.AIR, p.getItemInHand().getType());
	}

	@Test
	void plantedSaplingGivesExp()
	{
		Player p = join("Forester", "Farming", 0);
		c.run("hold Forester SAPLING");
		c.run("place Forester 3 64 0 SAPLING");
		assertEquals(Material.SAPLING, c.world().getBlockAt(3, 64, 0).getType());
		assertEquals(2, exp(p));
	}

	/** Each cactus or sugar cane block stacked above the broken one counts too. */
	@Test
	void cactusAndSugarCaneCountTheStack()
	{
		Player p = join("Harvester", "Farming", 0);
		c.run("hold Harvester STICK");
		for (int y = 64; y < 67; y++)
		{
			c.run("block 4 " + y + " 0 CACTUS");
			c.run("block 5 " + y + " 0 SUGAR_CANE_BLOCK");
		}
		c.run("break Harvester 4 64 0");
		// Breaking the bottom of three cactus blocks counts all three at 3 exp each, for 9.
		// Breaking the cane at y 65 counts only the two blocks from there up, at 2 each, for 4
		// more.
		assertEquals(3 * 3, exp(p));
		c.run("break Harvester 5 65 0");
		assertEquals(3 * 3 + 2 * 2, exp(p));
	}

	@Test
	void levelsRefuseHoeAndBonemeal()
	{
		Player p = join("Novice", "Farming", 0);
		c.run("hold Novice IRON_HOE");
		c.run("block 6 64 0 GRASS");
		c.run("click Novice 6 64 0");
		c.run("hold Novice INK_SACK:15 3");
		c.run("click Novice 6 64 0");
		String said = p.getMessages().toString();
		assertTrue(said.contains("You must be level 10 to use IRON_HOE"));
		assertTrue(said.contains("You must be level 10 to use bonemeal."));
		// The refused bonemeal must leave all 3 items in the hand.
		assertEquals(3, p.getItemInHand().getAmount());
		assertEquals(0, exp(p));
	}
}
