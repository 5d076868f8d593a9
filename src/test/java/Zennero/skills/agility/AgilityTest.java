package Zennero.skills.agility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Zennero.PluginTest;
import Zennero.managers.ExperienceManager;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Players join at 0 64 0, standing on stone, and wear leather boots (level 5). */
class AgilityTest extends PluginTest
{
	static AgilitySkill s;

	@BeforeAll
	static void setUp() throws Exception
	{
		start();
		s = (AgilitySkill) skill("Agility");
		c.run("block 0 62 0 STONE");
	}

	static List<String> effects(Player p)
	{
		return p.getActivePotionEffects().stream().map(e -> e.getType() + " " + e.getAmplifier()).collect(Collectors.toList());
	}

	@Test
	void steppingUpWithBootsGivesEffectsAndExp()
	{
		// 20 x 6 x 6 is level 6, one above the boots' level 5, so both jump and speed apply.
		Player p = join("Runner", "Agility", 20 * 6 * 6);
		c.run("wear Runner LEATHER_BOOTS");
		c.run("move Runner 0 65 0");
		assertEquals(List.of("JUMP 0", "SPEED 0"), effects(p));
		// One step up onto stone adds 2 exp.
		assertEquals(20 * 6 * 6 + 2, ExperienceManager.getExpFast(p, s));
	}

	/**
	 * Jump comes at the boots' level, speed above it; only solid ground and a step up count, and
	 * still water is no ground.
	 */
	@Test
	void levelsGroundAndStepRules()
	{
		// 20 x 5 x 5 is level 5, equal to the boots' level, so jump comes but speed does not.
		Player p = join("Walker", "Agility", 20 * 5 * 5);
		c.run("wear Walker LEATHER_BOOTS");
		c.run("move Walker 1 64 0");
		// A flat move still applies the boots' effect without any exp.
		assertEquals(List.of("JUMP 0"), effects(p));
		c.run("block 1 62 0 GRASS");
		c.run("move Walker 1 65 0");
		c.run("block 1 63 0 STATIONARY_WATER");
		c.run("move Walker 1 66 0");
		assertEquals(20 * 5 * 5, ExperienceManager.getExpFast(p, s));
	}
}
