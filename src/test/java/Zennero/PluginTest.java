package Zennero;

import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * One server per test class, started by the class's @BeforeAll and stopped after its tests.
 */
public abstract class PluginTest
{
	@TempDir
	protected static File dir;
	protected static Console c;

	/** Writes each file (a path under plugins/LevelCraftReborn/, then its text) and starts the server. */
	protected static void start(String... pathsAndYaml) throws Exception
	{
		// Paths and texts come in pairs, so an odd count throws at i + 1.
		for (int i = 0; i < pathsAndYaml.length; i += 2)
		{
			Path file = dir.toPath().resolve("plugins/LevelCraftReborn/" + pathsAndYaml[i]);
			Files.createDirectories(file.getParent());
			Files.writeString(file, pathsAndYaml[i + 1]);
		}
		// Each call replaces c, and stop() stops only the console last assigned to it.
		c = new Console(dir, System.out);
		c.start();
	}

	@AfterAll
	protected static void stop()
	{
		c.stop();
	}

	/** The active skill of that name, or null. */
	protected static Skill skill(String name)
	{
		return SkillManager.ActiveSkills.stream().filter(s -> s.getName().equals(name)).findFirst().orElse(null);
	}

	/** A joined player with the skill's node and that much experience in it. */
	protected static Player join(String player, String skillName, double exp)
	{
		c.run("join " + player);
		// The node uses the lower-cased skill name, e.g. Mining gives lcr.skill.mining.
		c.run("perm " + player + " lcr.skill." + skillName.toLowerCase());
		ExperienceManager.addExpFast(c.player(player), skill(skillName), exp);
		return c.player(player);
	}
}
