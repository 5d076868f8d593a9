/*
 * Starts one server for the class with its console output kept in out. It then checks combat exp
 * by held item, the refusal of a sword above the player's level, and the superheated sword. Each
 * test joins its own player through join with a set starting exp and reads the total back from the
 * Combat skill.
 */
package Zennero.skills.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;

class CombatTest extends PluginTest
{
	static CombatSkill s;
	/**
	 * Static so that setUp can hand it to the Console before any test runs, and every test can
	 * search the whole log.
	 */
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** The console's output is kept, to see the cancelled event. */
	@BeforeAll
	static void setUp()
	{
		c = new Console(dir, new PrintStream(out, true));
		c.start();
		s = (CombatSkill) skill("Combat");
	}

	/** Bare hands and swords earn the mob's exp; any other item earns nothing. */
	@Test
	void killsWithSwordOrBareHandsGiveExp()
	{
		Player p = join("Fighter", "Combat", 0);
		c.run("kill Fighter COW");
		c.run("hold Fighter WOOD_SWORD");
		c.run("kill Fighter ZOMBIE");
		c.run("hold Fighter STICK");
		c.run("kill Fighter PIG");
		// The expected 13 is 5 for the cow plus 8 for the zombie; the pig killed while holding a
		// stick adds nothing.
		assertEquals(5 + 8, ExperienceManager.getExpFast(p, s));
	}

	@Test
	void swordAboveLevelLeavesTheHand()
	{
		Player p = join("Novice", "Combat", 0);
		c.run("hold Novice IRON_SWORD");
		c.run("hit Novice ZOMBIE");
		assertTrue(p.getMessages().toString().contains("You must be level 20 to use IRON_SWORD"));
		assertTrue(out.toString().contains("cancelled: EntityDamageByEntityEvent"));
		assertEquals(Material.AIR, p.getItemInHand().getType());
		// The refused sword is expected to move from the hand into inventory slot 1, leaving air
		// in the hand.
		assertEquals(Material.IRON_SWORD, p.getInventory().getItem(1).getType());
	}

	@Test
	void superheatedSwordDropsCookedMeat()
	{
		Player p = join("Cook", "Combat", 20 * 50 * 50);
		c.run("hold Cook DIAMOND_SWORD");
		c.run("block 1 64 0 BURNING_FURNACE");
		c.run("click Cook 1 64 0");
		List<ItemStack> drops = c.world().getDroppedItems();
		// The world keeps drops from earlier kills, so only entries after index n belong to this
		// cow.
		int n = drops.size();
		c.run("kill Cook COW");
		assertTrue(p.getMessages().toString().contains("Your sword is so hot, it will cook food for 60 seconds"));
		assertEquals(List.of(new ItemStack(Material.COOKED_BEEF, 1)), drops.subList(n, drops.size()));
		assertEquals(20 * 50 * 50 + 5, ExperienceManager.getExpFast(p, s));
	}
}
