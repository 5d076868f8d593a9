/*
 * Starts a server in an empty temporary folder with its output captured. It then checks the
 * Config.yml defaults written on enable, that each of the eight skill files has content, that /l
 * answers with a message naming LevelCraftReborn, and that the enable line was printed.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class StartTest
{
	@Test
	void enablingWritesTheConfigsAndLReachesTheCommands(@TempDir File dir)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console c = new Console(dir, new PrintStream(out, true));
		c.start();
		File data = new File(dir, "plugins/LevelCraftReborn");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "Config.yml"));
		assertEquals("SQLite", config.getString("Data.DataStorage"));
		assertEquals(30, config.getInt("Main.IntervalSave"));
		for (String skill : new String[] {"Mining", "Woodcutting", "Excavation", "Combat", "Farming", "Crafting", "Fishing", "Agility"})
		{
			// File.length gives 0 for a file that does not exist, so this fails for both a missing
			// and an empty file.
			assertTrue(new File(data, "Configs/" + skill + ".yml").length() > 0, skill);
		}
		c.run("join Steve");
		c.run("Steve: /l");
		assertTrue(c.player("Steve").getMessages().get(0).contains("LevelCraftReborn"));
		c.stop();
		assertTrue(out.toString().contains("LevelCraftReborn has been enabled."));
	}
}
