/*
 * Starts one server with default mining settings and checks, each with its own player, six cases:
 * exp for stone, a break before any interact, the level refusals for pickaxe and ore, placed
 * blocks, the superheated pickaxe, and blast mining. Blocks sit on row y 64, z 0 at separate x
 * values, and said searches all of a player's messages.
 */
package Zennero.skills.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.main;
import Zennero.managers.ExperienceManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MiningTest extends PluginTest
{
	static MiningSkill s;

	@BeforeAll
	static void setUp() throws Exception
	{
		start();
		s = (MiningSkill) skill("Mining");
	}

	static Material at(int x)
	{
		return c.world().getBlockAt(x, 64, 0).getType();
	}

	static boolean said(Player p, String text)
	{
		return p.getMessages().toString().contains(text);
	}

	@Test
	void stoneGivesExp()
	{
		Player p = join("Miner", "Mining", 0);
		c.run("hold Miner WOOD_PICKAXE");
		c.run("block 1 64 0 STONE");
		c.run("break Miner 1 64 0");
		assertEquals(Material.AIR, at(1));
		assertEquals(5, ExperienceManager.getExpFast(p, s));
	}

	/** Blast mining is built at the first interact; a break that comes before still counts. */
	@Test
	void breakBeforeAnyInteractGivesExp()
	{
		Player p = join("Early", "Mining", 0);
		c.run("perm Early lcr.mining.blast");
		c.run("hold Early WOOD_PICKAXE");
		c.run("block 7 64 0 STONE");
		((MiningListener) s.getListeners()[0].getListener()).blast = null;
		main.instance.getServer().getPluginManager().callEvent(new BlockBreakEvent(c.world().getBlockAt(7, 64, 0), p));
		assertEquals(5, ExperienceManager.getExpFast(p, s));
	}

	@Test
	void levelsRefusePickaxeAndOre()
	{
		Player p = join("Novice", "Mining", 0);
		c.run("hold Novice IRON_PICKAXE");
		c.run("block 2 64 0 STONE");
		c.run("break Novice 2 64 0");
		c.run("hold Novice WOOD_PICKAXE");
		c.run("block 3 64 0 IRON_ORE");
		c.run("break Novice 3 64 0");
		assertTrue(said(p, "You must be level 10 to use IRON_PICKAXE"));
		assertTrue(said(p, "You must be level 5 to break Iron Ore"));
		assertEquals(Material.STONE, at(2));
		assertEquals(Material.IRON_ORE, at(3));
		assertEquals(0, ExperienceManager.getExpFast(p, s));
	}

	@Test
	void placedBlockGivesNothing()
	{
		Player p = join("Builder", "Mining", 0);
		c.run("hold Builder WOOD_PICKAXE");
		c.run("place Builder 4 64 0 STONE");
		c.run("break Builder 4 64 0");
		assertEquals(Material.AIR, at(4));
		// A block the player placed is expected to break normally but pay no exp.
		assertEquals(0, ExperienceManager.getExpFast(p, s));
	}

	@Test
	void superheatedPickSmeltsIronOreFromItsLevel()
	{
		Player cold = join("Cold", "Mining", 0);
		c.run("hold Cold IRON_PICKAXE");
		Player p = join("Smelter", "Mining", 20 * 50 * 50);
		c.run("hold Smelter IRON_PICKAXE");
		c.run("block 5 64 0 BURNING_FURNACE");
		// Cold clicks the same furnace with the same pickaxe but has 0 exp, and is expected to get
		// no message at all.
		c.run("click Cold 5 64 0");
		c.run("click Smelter 5 64 0");
		c.run("block 6 64 0 IRON_ORE");
		List<ItemStack> drops = c.world().getDroppedItems();
		int n = drops.size();
		c.run("break Smelter 6 64 0");
		assertTrue(cold.getMessages().isEmpty());
		assertTrue(said(p, "Your pickaxe is so hot, it will smelt ores for 60 seconds"));
		assertEquals(Material.AIR, at(6));
		// Only drops after index n come from this break, and the iron ore must yield exactly one
		// iron ingot.
		assertEquals(List.of(new ItemStack(Material.IRON_INGOT, 1)), drops.subList(n, drops.size()));
	}

	@Test
	void blastMiningBreaksTheSphere()
	{
		Player p = join("Blaster", "Mining", 0);
		c.run("hold Blaster WOOD_PICKAXE");
		c.run("perm Blaster lcr.mining.blast");
		c.run("block 20 64 0 TNT");
		c.run("click Blaster 20 64 0");
		for (int x = 10; x < 14; x++)
		{
			c.run("block " + x + " 64 0 STONE");
		}
		// Stones fill x 10 to 13 and the TNT was at x 20. Breaking x 10 must clear x 12 but leave
		// x 13, and must pay no exp.
		c.run("break Blaster 10 64 0");
		assertTrue(said(p, "Your pickaxe now causes mining explosions!"));
		assertEquals(Material.AIR, at(12));
		assertEquals(Material.STONE, at(13));
		assertEquals(0, ExperienceManager.getExpFast(p, s));
	}
}
