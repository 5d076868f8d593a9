/*
 * Loads the excavation skill's YAML settings into lower-cased lookup maps of tool levels, block
 * levels and experience per block, after filling in default sections for anything missing. load
 * runs checkConfig first, which writes defaults and saves; only then does it read the Level.Tool,
 * Level.Block and Experience sections, since reading a section that does not exist yields null.
 * Saving writes to the skill's file field, so the skill must set that field before load is called.
 */
package Zennero.skills.excavation;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class ExcavationConfiguration extends Configuration {
	ExcavationSkill es;
	public int flush;
	public boolean antiBoost;
	/**
	 * Keys are config names lower-cased, e.g. WoodSpade becomes woodspade; values are required
	 * levels.
	 */
	HashMap<String, Integer> tools = new HashMap<String, Integer>();
	HashMap<String, Integer> blocks = new HashMap<String, Integer>();
	/**
	 * Experience gained per block, keyed the same way as blocks.
	 */
	HashMap<String, Double> exp = new HashMap<String, Double>();
	
	public ExcavationConfiguration(Skill skill, File f){
		super(skill, YamlConfiguration.loadConfiguration(f), f);
		this.es = (ExcavationSkill) skill;
	}
	
	public void load(){
		checkConfig();
		// Make arrays with needed data
		String[] toolNames = getConfig().getConfigurationSection("Level.Tool").getKeys(false).toArray(new String[0]);
		String[] blockNames = getConfig().getConfigurationSection("Level.Block").getKeys(false).toArray(new String[0]);
		String[] expNames = getConfig().getConfigurationSection("Experience").getKeys(false).toArray(new String[0]);
		
		// Each tool loaded
		for(String element:toolNames){
			// Because of the lower-casing, callers must look names up in lower case, as the
			// skill's help text does.
			tools.put(element.toLowerCase(), getConfig().getInt("Level.Tool."+element));
		}
		// Each block loaded
		for(String element:blockNames){
			blocks.put(element.toLowerCase(), getConfig().getInt("Level.Block."+element));
		}
		// Each experience value loaded
		for(String element:expNames){
			exp.put(element.toLowerCase(), getConfig().getDouble("Experience."+element));
		}
	}
	
	public void checkConfig(){
		// ==== Check whether config has necessary sections ==== //
		if(!getConfig().getConfigurationSection("").getKeys(true).contains("Level.Tool")){
			getConfig().set("Level.Tool.WoodSpade", 0);
			getConfig().set("Level.Tool.StoneSpade", 5);
			getConfig().set("Level.Tool.IronSpade", 10);
			getConfig().set("Level.Tool.GoldSpade", 20);
			getConfig().set("Level.Tool.DiamondSpade", 40);
		}
		if(!getConfig().getConfigurationSection("").getKeys(true).contains("Level.Block")){
			getConfig().set("Level.Block.Dirt", 0);
			getConfig().set("Level.Block.Grass", 0);
			getConfig().set("Level.Block.Sand", 0);
			getConfig().set("Level.Block.Gravel", 0);
			getConfig().set("Level.Block.Snow", 0);
			getConfig().set("Level.Block.SoulSand", 0);
			getConfig().set("Level.Block.Clay", 0);
		}
		if(!getConfig().getConfigurationSection("").getKeys(true).contains("Experience")){
			getConfig().set("Experience.Dirt", 1);
			getConfig().set("Experience.Grass", 3);
			getConfig().set("Experience.Sand", 1);
			getConfig().set("Experience.Gravel", 6);
			getConfig().set("Experience.Snow", 4);
			getConfig().set("Experience.SoulSand", 10);
			getConfig().set("Experience.Clay", 10);
		}
		if(!getConfig().getConfigurationSection("").getKeys(true).contains("SuperHeatedShovel")){
			getConfig().set("SuperHeatedShovel.Enabled", true);
			getConfig().set("SuperHeatedShovel.Level", 50);
			getConfig().set("SuperHeatedShovel.Duration", 60);
		}
		if(!getConfig().getConfigurationSection("").getKeys(true).contains("DoubleDrops")){
			getConfig().set("DoubleDrops.Enabled", true);
			getConfig().set("DoubleDrops.Level", 20);
			getConfig().set("DoubleDrops.Multiplier", 1.0);
		}
		// Adds one true entry per world loaded at this moment; worlds loaded later get no entry.
		if(!getConfig().getConfigurationSection("").contains("EnabledInWorld")){
			for(World w:main.instance.getServer().getWorlds().toArray(new World[0])){
				getConfig().set("EnabledInWorld." + w.getName(), true);
			}
		}
		// Persists any defaults just added, so a fresh empty file ends up holding the full default
		// layout.
		save();
	}

	@Override
	public void save() {
		if(this.getConfig() == null) { return; }
		this.getConfig().options()
			.header("--------" + skill.getName() + " Configuration--------\n" +
					" Level section determines the level required to use/break that item.\n" +
					" Experience section determines how much exp is gained from breaking that block.\n" +
					" Skill specific sections give options regarding the use of that skill.\n" +
					" If a section needs to be reset to default, just erase it, save the file, then reload.");
		try {
			// Writes to the skill's file, not the one passed to the constructor. An IOException is
			// only printed, so a failed save leaves the in-memory values in use.
			this.getConfig().save(es.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
