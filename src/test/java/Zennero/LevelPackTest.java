/*
 * Compiles a small level pack from Java source at test time, packs its classes into test.jar in
 * the LevelPacks folder, and starts the server once with a second jar that holds only text. The
 * test then expects three things from the pack's skill: it is among the active skills, it has a
 * TestingExp column in the data from DataManager.getAllData, and its help text answers a player's
 * /l tst.
 */
package Zennero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Zennero.managers.DataManager;
import Zennero.managers.SkillManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.ResultSetMetaData;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

class LevelPackTest extends PluginTest
{
	@Test
	void packJarAddsItsSkillAndBrokenJarIsSkipped() throws Exception
	{
		File src = new File(dir, "TestPack.java");
		Files.writeString(src.toPath(), "package pack;\n"
				+ "public class TestPack extends Zennero.util.LevelPack {\n"
				+ "public TestPack(Zennero.main m) { super(m, \"Test Pack\", new java.util.ArrayList<Zennero.Skill>()); }\n"
				+ "public void init() { skills.add(new TestSkill(k)); } }\n"
				+ "class TestSkill extends Zennero.Skill {\n"
				+ "TestSkill(Zennero.main m) { super(m, \"Testing\", new Zennero.ListenerData[0], \"Tester\");\n"
				+ "addCode(\"tst\"); setHelp(new String[] { \"Test skill help\" }); } }\n");
		File classes = new File(dir, "classes");
		// The class path is the folder or jar the main class was loaded from, so the generated
		// source can refer to Zennero types.
		String cp = new File(main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The compiler returns 0 on success, so any other value means the pack source no longer
		// compiles against the plug-in.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", cp, "-d", classes.getPath(), src.getPath()));
		File packs = new File(dir, "plugins/LevelCraftReborn/LevelPacks");
		packs.mkdirs();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(packs, "test.jar"))))
		{
			// Each class goes in under its package path, pack/, so the jar matches the package
			// declared in the source.
			for (File f : new File(classes, "pack").listFiles())
			{
				jar.putNextEntry(new JarEntry("pack/" + f.getName()));
				jar.write(Files.readAllBytes(f.toPath()));
			}
		}
		// The checks below pass only if startup got past the text-only broken.jar and still loaded
		// test.jar.
		start("LevelPacks/broken.jar", "not a jar");
		assertTrue(SkillManager.ActiveSkills.stream().anyMatch(s -> s.getName().equals("Testing")));
		// The storage has the pack skill's column.
		ResultSetMetaData meta = DataManager.getAllData().getMetaData();
		String columns = "";
		for (int i = 1; i <= meta.getColumnCount(); i++)
		{
			columns += meta.getColumnName(i) + " ";
		}
		assertTrue(columns.contains("TestingExp "), columns);
		c.run("join Ann");
		c.run("Ann: /l tst");
		assertTrue(c.player("Ann").getMessages().toString().contains("Test skill help"));
	}
}
