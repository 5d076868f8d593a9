/*
 * Holds the mining skill's YAML settings and turns three of its sections into lookup maps keyed by
 * lowercase names. load first runs checkConfig, which writes defaults for each missing section and
 * saves. It then copies Level.Tool into tools, Level.Block into blockLevels and Experience into
 * blocks; other sections are read through the inherited getters. save writes a header that
 * describes the sections and stores the file at the skill's file path, printing any IOException
 * instead of throwing it.
 */
package Zennero.skills.mining;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class MiningConfiguration extends Configuration {
	public MiningSkill ms;
	/**
	 * Keys are the lowercased section keys, so Experience.CoalOre is stored as coalore; the values
	 * are experience per block.
	 */
	public HashMap<String, Double> blocks = new HashMap<String, Double>();
	/**
	 * Required levels from Level.Block, keyed like blocks.
	 */
	public HashMap<String, Integer> blockLevels = new HashMap<String, Integer>();
	/**
	 * Required levels from Level.Tool, keyed like blocks, for example woodpickaxe.
	 */
	public HashMap<String, Integer> tools = new HashMap<String, Integer>();
	public boolean antiBoost;
	public int flush;

	public MiningConfiguration(Skill skill, File file) {
		// The YAML is read from the file at construction; a newly created empty file gives an
		// empty configuration that checkConfig then fills.
		super(skill, YamlConfiguration.loadConfiguration(file), file);
		ms = (MiningSkill)skill;
	}

	@Override
	public void save() {
		if(this.getConfig() == null) {
			return;
		}
		this.getConfig().options().header("--------" + skill.getName() + " Configuration--------\n " +
				"Level section determines the level required to use/break that item.\n " +
				"Experience section determines how much exp is gained from breaking that block.\n " +
				"Skill specific sections give options regarding the use of that skill.\n " +
				"If a section needs to be reset to default, just erase it, save the file, then reload.");
		try {
			// Writes to the skill's file field, which MiningSkill sets before it constructs this
			// object.
			this.getConfig().save(ms.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void load() {
		String[] toolSet = new String[0];
		String[] blockSet = new String[0];
		String[] blockUnAt = new String[0];
		// checkConfig must run first, because getConfigurationSection returns null for an absent
		// section and the three lookups below call getKeys on their results.
		this.checkConfig();
		toolSet = this.getConfig().getConfigurationSection("Level.Tool").getKeys(false).toArray(new String[0]);
		blockSet = this.getConfig().getConfigurationSection("Experience").getKeys(false).toArray(new String[0]);
		blockUnAt = this.getConfig().getConfigurationSection("Level.Block").getKeys(false).toArray(new String[0]);

		// The maps are added to and never cleared, so a later load keeps older keys and overwrites
		// matching ones.
		for(String s: toolSet) {
			tools.put(s.toLowerCase(), this.getConfig().getInt("Level.Tool." + s));
		}
		for(String s: blockUnAt) {
			blockLevels.put(s.toLowerCase(), this.getConfig().getInt("Level.Block." + s));
		}
		for(String s: blockSet) {
			blocks.put(s.toLowerCase(), this.getConfig().getDouble("Experience." + s));
		}
	}

	public void checkConfig() {
		// Each check looks for the section path among all nested keys of the root, so only a
		// section that is missing entirely is refilled; a section that lacks a single entry is
		// left as it is.
		if (!this.getConfig().getConfigurationSection("").getKeys(true).contains("Level.Tool")) {
			this.getConfig().set("Level.Tool.WoodPickaxe", 0);
			this.getConfig().set("Level.Tool.StonePickaxe", 5);
			this.getConfig().set("Level.Tool.IronPickaxe", 10);
			this.getConfig().set("Level.Tool.GoldPickaxe", 20);
			this.getConfig().set("Level.Tool.DiamondPickaxe", 40);
		}
		if (!this.getConfig().getConfigurationSection("").getKeys(true).contains("Level.Block")) {
			this.getConfig().set("Level.Block.CoalOre", 0);
			this.getConfig().set("Level.Block.IronOre", 5);
			this.getConfig().set("Level.Block.GoldOre", 10);
			this.getConfig().set("Level.Block.LapisOre", 15);
			this.getConfig().set("Level.Block.RedstoneOre", 15);
			this.getConfig().set("Level.Block.DiamondOre", 25);
			this.getConfig().set("Level.Block.EmeraldOre", 35);
		}
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("Experience")) {
			this.getConfig().set("Experience.Sandstone", 5);
			this.getConfig().set("Experience.Netherrack", 5);
			this.getConfig().set("Experience.Stone", 5);
			this.getConfig().set("Experience.Cobblestone", 5);
			this.getConfig().set("Experience.MossyCobblestone", 10);
			this.getConfig().set("Experience.CoalOre", 10);
			this.getConfig().set("Experience.IronOre", 15);
			this.getConfig().set("Experience.GoldOre", 15);
			this.getConfig().set("Experience.LapisOre", 20);
			this.getConfig().set("Experience.RedstoneOre", 20);
			this.getConfig().set("Experience.DiamondOre", 30);
			this.getConfig().set("Experience.EmeraldOre", 40);
			this.getConfig().set("Experience.Obsidian", 40);
		}
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("BlastMining")) {
			this.getConfig().set("BlastMining.Enabled", true);
			this.getConfig().set("BlastMining.Level", 0);
			this.getConfig().set("BlastMining.Radius", 3);
		}
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("SuperHeatedPick")) {
			this.getConfig().set("SuperHeatedPick.Enabled", true);
			this.getConfig().set("SuperHeatedPick.Level", 50);
			this.getConfig().set("SuperHeatedPick.Duration", 60);
		}
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("DoubleDrops")) {
			this.getConfig().set("DoubleDrops.Enabled", true);
			this.getConfig().set("DoubleDrops.Level", 20);
			this.getConfig().set("DoubleDrops.Multiplier", 1.0);
		}
		// This check calls contains on the root instead of searching the key list; every world
		// loaded on the server at that moment gets an EnabledInWorld entry set to true.
		if(!this.getConfig().getConfigurationSection("").contains("EnabledInWorld")) {
			for(World w: main.instance.getServer().getWorlds().toArray(new World[0])) {
				this.getConfig().set("EnabledInWorld." + w.getName(), true);
			}
		}

		// Saving here writes any added defaults back to the file, so the file shows every section
		// after the first load.
		this.save();
	}
}
