/*
 * Starts one server with default excavation settings and checks, each with its own player, three
 * things: exp for gravel, refusal of a spade or block above the player's level, and a superheated
 * shovel turning sand and gravel into glass and flint. Blocks are set and read on row y 64, z 0,
 * each test at its own x values, so tests do not disturb each other's blocks.
 */
package Zennero.skills.excavation;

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

class ExcavationTest extends PluginTest
{
	static ExcavationSkill s;

	@BeforeAll
	static void setUp() throws Exception
	{
		start();
		s = (ExcavationSkill) skill("Excavation");
	}

	static Material at(int x)
	{
		return c.world().getBlockAt(x, 64, 0).getType();
	}

	@Test
	void gravelGivesExp()
	{
		Player p = join("Digger", "Excavation", 0);
		c.run("hold Digger WOOD_SPADE");
		c.run("block 1 64 0 GRAVEL");
		c.run("break Digger 1 64 0");
		assertEquals(Material.AIR, at(1));
		assertEquals(6, ExperienceManager.getExpFast(p, s));
	}

	/** Block levels are 0 by default; sand is set to 5 here. */
	@Test
	void levelsRefuseSpadeAndBlock()
	{
		// The level goes straight into the loaded config map, so the change also holds for later
		// tests in this class.
		s.ec.blocks.put("sand", 5);
		Player p = join("Novice", "Excavation", 0);
		c.run("hold Novice IRON_SPADE");
		c.run("block 2 64 0 DIRT");
		c.run("break Novice 2 64 0");
		c.run("hold Novice WOOD_SPADE");
		c.run("block 3 64 0 SAND");
		c.run("break Novice 3 64 0");
		String said = p.getMessages().toString();
		assertTrue(said.contains("You must be level 10 to use IRON_SPADE"));
		assertTrue(said.contains("You must be level 5 to break Sand"));
		// Both refused blocks stay in place and no exp is counted, so a refusal blocks the break
		// as well as the payout.
		assertEquals(Material.DIRT, at(2));
		assertEquals(Material.SAND, at(3));
		assertEquals(0, ExperienceManager.getExpFast(p, s));
	}

	@Test
	void superheatedShovelSmeltsSandAndGravel()
	{
		Player p = join("Smelter", "Excavation", 20 * 50 * 50);
		c.run("hold Smelter IRON_SPADE");
		c.run("block 4 64 0 BURNING_FURNACE");
		c.run("click Smelter 4 64 0");
		c.run("block 5 64 0 SAND");
		c.run("block 6 64 0 GRAVEL");
		List<ItemStack> drops = c.world().getDroppedItems();
		int n = drops.size();
		c.run("break Smelter 5 64 0");
		c.run("break Smelter 6 64 0");
		assertTrue(p.getMessages().toString().contains("Your shovel is so hot, it will smelt sand/gravel for 60 seconds"));
		assertEquals(Material.AIR, at(5));
		assertEquals(Material.AIR, at(6));
		assertEquals(List.of(new ItemStack(Material.GLASS, 1), new ItemStack(Material.FLINT, 1)), drops.subList(n, drops.size()));
		// Breaking the sand and the gravel together must add 7 exp on top of the starting amount.
		assertEquals(20 * 50 * 50 + 7, ExperienceManager.getExpFast(p, s));
	}
}
