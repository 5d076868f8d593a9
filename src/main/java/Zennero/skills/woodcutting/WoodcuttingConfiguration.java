/*
 * Holds the woodcutting settings as public fields read by the skill. The constructor loads the
 * YAML file, and load copies each key into its field and then writes the file back. The fields are
 * only filled once load has run, so callers such as WoodcuttingSkill must call it before reading
 * them.
 */
package Zennero.skills.woodcutting;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class WoodcuttingConfiguration extends Configuration {

	public int superheatTime;
	public int woodAxe;
	public int stoneAxe;
	public int ironAxe;
	public int goldAxe;
	public int diamondAxe;
	public int superheatlevel;
	public int chopTreeLevel;
	public int doubleDropslevel;
	public int oak;
	public int spruce;
	public int birch;
	public int jungle;
	public double oakExp;
	public double spruceExp;
	public double birchExp;
	public double jungleExp;
	public boolean superheat;
	public boolean doubleDrops;
	public boolean chopTree;
	public double doubleDropsMultiplier;
	public boolean damageTools;

	public WoodcuttingConfiguration(Skill skill, File f) {
		super(skill, YamlConfiguration.loadConfiguration(f), f);
	}

	public void load() {
		// Each call names a YAML key and a fallback value. The Level fields gate tools and log
		// types, and the Exp fields give experience per log.
		woodAxe = getIntegerValue("Level.Tool.WoodenAxe", 0);
		stoneAxe = getIntegerValue("Level.Tool.StoneAxe", 0);
		ironAxe = getIntegerValue("Level.Tool.IronAxe", 10);
		goldAxe = getIntegerValue("Level.Tool.GoldAxe", 20);
		diamondAxe = getIntegerValue("Level.Tool.DiamondAxe", 30);
		oak = getIntegerValue("Level.Block.Oak", 0);
		spruce = getIntegerValue("Level.Block.Spruce", 20);
		birch = getIntegerValue("Level.Block.Birch", 10);
		jungle = getIntegerValue("Level.Block.Jungle", 30);
		
		oakExp = getDoubleValue("Experience.Block.Oak", 5);
		spruceExp = getDoubleValue("Experience.Block.Spruce", 15);
		birchExp = getDoubleValue("Experience.Block.Birch", 10);
		jungleExp = getDoubleValue("Experience.Block.Jungle", 20);
		
		superheatTime = getIntegerValue("Superheat.Duration", 60);
		superheat = getBooleanValue("Superheat.Enable", true);
		superheatlevel = getIntegerValue("Superheat.Level", 50);
		
		doubleDrops = getBooleanValue("DoubleDrops.Enable", true);
		doubleDropslevel = getIntegerValue("DoubleDrops.Level", 20);

		chopTree = getBooleanValue("ChopTree.Enable", true);
		damageTools = getBooleanValue("ChopTree.DamageTools", true);
		chopTreeLevel = getIntegerValue("ChopTree.Level", 75);
		doubleDropsMultiplier = getDoubleValue("DoubleDrops.Multiplier", 1);
		
		// An EnabledInWorld entry is written only when the file has none yet, with one true entry
		// per loaded world. An existing section is left untouched, so worlds loaded later are not
		// added to it here.
		if (!getConfig().getConfigurationSection("").contains("EnabledInWorld")) {
			for (World world : main.instance.getServer().getWorlds().toArray(new World[0])) {
				getConfig().set("EnabledInWorld." + world.getName(), true);
			}
		}
		
		// Saving after every load persists any world entries written above to the file.
		save();
	}

}
