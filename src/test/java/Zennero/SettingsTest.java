/*
 * Starts one server for the class with a Config.yml and two skill files that set only a few keys.
 * It then checks that the running plug-in reflects them: an updater exists, Mining is not
 * registered while other skills are, and the farming and fishing configuration objects hold the
 * written numbers.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import Zennero.skills.farming.FarmingConfiguration;
import Zennero.skills.fishing.FishingConfiguration;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The settings that the files hold are the ones the plug-in uses.
 */
class SettingsTest extends PluginTest
{
	@BeforeAll
	static void setUp() throws Exception
	{
		start("Config.yml", "Main:\n  AutoUpdate: true\nSkills:\n  Mining: false\n",
				"Configs/Farming.yml", "Experience:\n  Action:\n    Till: 15\nLevel:\n  Action:\n    Bonemeal: 2.0\n",
				"Configs/Fishing.yml", "RandomLoot:\n  ItemCategories:\n    Dyes:\n      Enabled: true\n      Chance: 25.0\n");
	}

	@Test
	void autoUpdateIsReadFromMain()
	{
		assertNotNull(main.instance.updater);
	}

	@Test
	void aSkillSetToFalseIsNotRegistered()
	{
		assertNull(skill("Mining"));
		assertNotNull(skill("Woodcutting"));
		assertNotNull(skill("Agility"));
	}

	@Test
	void numbersAreReadInEitherForm()
	{
		// The file gives Till as 15 and Bonemeal as 2.0, yet the checks expect 15.0 and 2, so an
		// integer must load into a double field and a decimal into an int one.
		FarmingConfiguration farming = (FarmingConfiguration) skill("Farming").getConfig();
		assertEquals(15.0, farming.ExpPerTill);
		assertEquals(2, farming.BonemealLevel);
		assertEquals(25, ((FishingConfiguration) skill("Fishing").getConfig()).itemTypes.get("dyes"));
	}

	@Test
	void fewerLootCategoriesLoad()
	{
		assertEquals(Map.of("dyes", 25), ((FishingConfiguration) skill("Fishing").getConfig()).itemTypes);
	}
}
