/*
 * Runs one restart round trip for each DataType value. Each run writes a Config.yml naming that
 * storage kind, mines one obsidian block with a wooden pickaxe for 40 exp, then stops and starts a
 * fresh Console on the same folder and expects the 40 exp again. For MySQL it first drops
 * lcr_players on a local server reached with the written credentials. For every kind but FlatFile
 * it also reads the Mining leaderboard file.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Zennero.datatypes.DataTypes.DataType;
import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import standin.Console;

class StorageTest
{
	/** One server folder for every storage kind, as Leaderboard keeps its first folder. */
	@TempDir
	static File dir;

	/**
	 * All runs share the static folder, so each kind gets its own player name and cannot see
	 * another run's experience.
	 */
	@ParameterizedTest
	@EnumSource(DataType.class)
	void experienceSurvivesRestart(DataType kind) throws Exception
	{
		Path folder = dir.toPath().resolve("plugins/LevelCraftReborn");
		Files.createDirectories(folder);
		Files.writeString(folder.resolve("Config.yml"), "Data:\n  DataStorage: " + kind
				+ "\n  MySQL:\n    Directory: localhost:3306/lcr\n    Username: lcr\n    Password: lcr\n");
		if (kind == DataType.MySQL)
		{
			try (Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/lcr", "lcr", "lcr"))
			{
				// Dropping the table means the first start finds no rows left by an earlier run
				// against the same database.
				con.createStatement().execute("DROP TABLE IF EXISTS lcr_players");
			}
		}
		String name = "Miner" + kind;
		Console c = start();
		c.run("join " + name);
		c.run("perm " + name + " lcr.skill.mining");
		c.run("hold " + name + " WOOD_PICKAXE");
		c.run("block 0 64 1 OBSIDIAN");
		c.run("break " + name + " 0 64 1");
		assertEquals(40, ExperienceManager.getExpFast(c.player(name), mining()));
		assertEquals(1, ExperienceManager.getLevel(c.player(name), mining()));
		c.stop();

		c = start();
		c.run("join " + name);
		assertEquals(40, ExperienceManager.getExpFast(c.player(name), mining()));
		if (kind != DataType.FlatFile)
		{
			// The first leaderboard line is expected as name:exp, with the exp written as a
			// double, for example MinerSQLite:40.0.
			assertEquals(name + ":40.0", Files.readAllLines(folder.resolve("Leaderboards/Mining.leaderboard")).get(0));
		}
		c.stop();
	}

	private static Console start()
	{
		Console c = new Console(dir, new PrintStream(new ByteArrayOutputStream()));
		c.start();
		return c;
	}

	/** Experience is kept by skill name, so any start's Mining object serves. */
	private static Skill mining()
	{
		return SkillManager.ActiveSkills.stream().filter(s -> s.getName().equals("Mining")).findAny().get();
	}
}
