package Zennero.managers;

import Zennero.main;
import Zennero.util.LevelPack;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

/**
 * Loads the level pack jars in the LevelPacks folder and registers their skills.
 */
public class ExternalLevelManager
{
	private main plugin;

	public ExternalLevelManager(main plugin)
	{
		this.plugin = plugin;
	}

	/**
	 * A jar that fails is logged and skipped; the others still load.
	 */
	public void enableAllPacks()
	{
		File dir = new File(plugin.getDataFolder(), "LevelPacks");
		if (!dir.exists())
		{
			// A new folder is empty, so the loop finds nothing on a first start.
			dir.mkdirs();
		}
		for (File jar : dir.listFiles())
		{
			if (!jar.getName().endsWith(".jar"))
			{
				continue;
			}
			try
			{
				enablePacks(jar);
			}
			catch (Exception | LinkageError e)
			{
				plugin.log("Could not load level pack jar " + jar.getName() + ": " + e, Level.WARNING);
			}
		}
	}

	/**
	 * Builds every concrete LevelPack subclass in the jar through its constructor taking main.
	 * The class loader stays open, since the packs' classes keep loading from it.
	 */
	private void enablePacks(File jar) throws Exception
	{
		// The plugin's loader is the parent, so pack classes can see main and LevelPack.
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, plugin.getClass().getClassLoader());
		try (JarFile file = new JarFile(jar))
		{
			for (Enumeration<JarEntry> entries = file.entries(); entries.hasMoreElements();)
			{
				String name = entries.nextElement().getName();
				if (!name.endsWith(".class"))
				{
					continue;
				}
				// Drops the 6 characters of ".class" and turns the path into a class name; false
				// defers static initialisation.
				Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
				if (!LevelPack.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers()))
				{
					continue;
				}
				// A pack without a public constructor taking main throws, ending this jar's loop;
				// packs already built stay registered.
				LevelPack pack = (LevelPack) c.getConstructor(main.class).newInstance(plugin);
				// init runs before pack.skills is read.
				pack.init();
				SkillManager.addSkills(pack.skills);
				plugin.log("Enabled level pack: " + pack.getName(), Level.INFO);
			}
		}
	}
}
