/*
 * Loads the Combat skill's YAML file into two lookup maps: tool names mapped to required levels,
 * and mob names mapped to experience. load first runs checkConfig, which writes default entries
 * for any missing top-level section and saves the file with a header. It then copies those
 * sections into the maps under lowercased keys, the form CombatSkill uses to look them up.
 */
package Zennero.skills.combat;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;

public class CombatConfiguration extends Configuration {
	/**
	 * Holds the skill cast to CombatSkill so save can reach its file field, which must already be
	 * set when save runs.
	 */
	CombatSkill cs;
	/**
	 * Keyed by lowercased tool name; with the defaults, WoodSword becomes woodsword with value 5.
	 */
	public HashMap<String, Integer> tools = new HashMap<String, Integer>();
	/**
	 * Holds Player from the top of Experience plus every Violent and Peaceful mob in one flat map;
	 * a name present in both sections keeps the Peaceful value because that loop runs last.
	 */
	public HashMap<String, Double> exp = new HashMap<String, Double>();

	public CombatConfiguration (Skill s, File f) {
		super(s, org.bukkit.configuration.file.YamlConfiguration.loadConfiguration(f), f);
		this.cs = (CombatSkill) s;
	}

	public void load() {
		// Must run before the reads below, because getConfigurationSection returns null for a
		// missing section and the getKeys calls would then fail.
		this.checkConfig();
		String[] toolNames = getConfig().getConfigurationSection("Level.Tool").getKeys(false).toArray(new String[0]);
		String[] exp = getConfig().getConfigurationSection("Experience").getKeys(false).toArray(new String[0]);
		String[] violent = getConfig().getConfigurationSection("Experience.Violent").getKeys(false).toArray(new String[0]);
		String[] peaceful = getConfig().getConfigurationSection("Experience.Peaceful").getKeys(false).toArray(new String[0]);
		for (String element : toolNames) 
			tools.put(element.toLowerCase(), getConfig().getInt("Level.Tool."+element));
		// Picks up entries stored directly under Experience, such as Player in the defaults; the
		// Violent and Peaceful section names are keys at this level too.
		for (String element : exp) 
			this.exp.put(element.toLowerCase(), getConfig().getDouble("Experience."+element));
		for (String element : violent)
			this.exp.put(element.toLowerCase(), getConfig().getDouble("Experience.Violent."+element));
		for (String element : peaceful)
			this.exp.put(element.toLowerCase(), getConfig().getDouble("Experience.Peaceful."+element));
	}

	public void checkConfig() {
		// getKeys(true) lists nested paths such as Level.Tool.WoodSword as well as Level.Tool
		// itself, so this only asks whether the section exists; a section with some entries
		// deleted is not refilled.
		if (!getConfig().getConfigurationSection("").getKeys(true).contains("Level.Tool")) {
			getConfig().set("Level.Tool.WoodSword", 5);
			getConfig().set("Level.Tool.StoneSword", 10);
			getConfig().set("Level.Tool.IronSword", 20);
			getConfig().set("Level.Tool.GoldSword", 30);
			getConfig().set("Level.Tool.DiamondSword", 40);
		}
		if (!getConfig().getConfigurationSection("").getKeys(true).contains("Experience")) {
			// Players
			getConfig().set("Experience.Player", 30);	
			// Peaceful
			getConfig().set("Experience.Peaceful.Cow", 5);
			getConfig().set("Experience.Peaceful.Chicken", 2);
			getConfig().set("Experience.Peaceful.Mooshroom", 5);
			getConfig().set("Experience.Peaceful.Ocelot", 7);
			getConfig().set("Experience.Peaceful.Pig", 4);
			getConfig().set("Experience.Peaceful.Sheep", 3);
			getConfig().set("Experience.Peaceful.Squid", 6);
			getConfig().set("Experience.Peaceful.Villager", 10);
			getConfig().set("Experience.Peaceful.Wolf", 10);
			// Violent
			getConfig().set("Experience.Violent.Blaze", 6);
			getConfig().set("Experience.Violent.Creeper", 9);
			getConfig().set("Experience.Violent.EnderDragon", 100);
			getConfig().set("Experience.Violent.Enderman", 10);
			getConfig().set("Experience.Violent.Ghast", 10);
			getConfig().set("Experience.Violent.Giant", 50);
			getConfig().set("Experience.Violent.IronGolem", 10);
			getConfig().set("Experience.Violent.MagmaCube", 5);
			getConfig().set("Experience.Violent.Silverfish", 8);
			getConfig().set("Experience.Violent.Spider", 9);
			getConfig().set("Experience.Violent.Skeleton", 10);
			getConfig().set("Experience.Violent.Snowman", 6);
			getConfig().set("Experience.Violent.Slime", 3);
			getConfig().set("Experience.Violent.Zombie", 8);
			getConfig().set("Experience.Violent.ZombiePigman", 10);
		}
		if (!getConfig().getConfigurationSection("").getKeys(true).contains("SuperHeatedSword")) {
			getConfig().set("SuperHeatedSword.Enabled", true);
			getConfig().set("SuperHeatedSword.Level", 50);
			getConfig().set("SuperHeatedSword.Duration", 60);
		}
		// Every world loaded at the time of the first check is enabled; worlds added later get no
		// entry until the EnabledInWorld section is removed.
		if (!getConfig().getConfigurationSection("").contains("EnabledInWorld")) {
			for (World w : main.instance.getServer().getWorlds().toArray(new World[0])) {
				getConfig().set("EnabledInWorld."+w.getName(), true);
			}
		}
		// Saving on every load rewrites the file, so the header and any defaults just added reach
		// disk.
		save();
	}
	@Override
	public void save() {
		if (getConfig() == null) return;
		getConfig().options().header("--------"+skill.getName()+" Configuration--------\n "
				+ "Level section determines the level required to use that weapon.\n "
				+ "Experience section determines how much exp is gained from breaking that block.\n "
				+ "Skill specific sections give options regarding the use of that skill.\n "
				+ "If a section needs to be reset to default, just erase it, save the file, then reload.");
		// Write errors are only printed, so the maps still load from the in-memory values even if
		// the file was not updated.
		try { getConfig().save(cs.file); } catch (IOException e) { e.printStackTrace(); }
	}
}
