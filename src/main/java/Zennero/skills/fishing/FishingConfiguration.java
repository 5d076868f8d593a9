/*
 * Holds the fishing settings backed by a YAML file. load first runs checkConfig, which writes
 * defaults for any missing top-level section and saves the file. It then reads the fish experience
 * and the enabled random-loot categories into fields that the listener and skill use. Saving
 * writes to the skill's file field, so that field must be set before load is called.
 */
package Zennero.skills.fishing;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class FishingConfiguration extends Configuration {

	public FishingConfiguration(Skill skill, File file) {
		super(skill,YamlConfiguration.loadConfiguration(file),file);
		// Kept as the concrete fishing skill so that save can reach its file field.
		fs = (FishingSkill) skill;
	}
	public FishingSkill fs;
	
		//Experience
	
	public double exp;

	//RandomLoot
	
	public HashMap<String,Integer> itemTypes = new HashMap<String,Integer>();
	
	public void load(){
		checkConfig();
		//Experience
		exp = this.getDoubleValue("Experience.Fish", 10.0);
		
		//RandomLoot
		
		String[] categories = this.getConfig().getConfigurationSection("RandomLoot.ItemCategories").getKeys(false).toArray(new String[0]);
		// Reads each key directly under RandomLoot.ItemCategories, such as Dyes or Food from the
		// defaults.
		for(int i=0; i < categories.length; i++){
			String type = categories[i];
			if(this.getConfig().getBoolean("RandomLoot.ItemCategories."+type+".Enabled")){
				// Names are stored in lower case with their chance; disabled categories are left
				// out, so the listener never rolls for them.
				itemTypes.put(type.toLowerCase(), this.getIntegerValue("RandomLoot.ItemCategories."+type+".Chance", 0));
			}
		}
	}
	public void checkConfig(){
		// Each top-level section is checked on its own, so erasing one section restores only that
		// section's defaults on the next load.
		if(!this.getConfig().getConfigurationSection("").contains("Experience")){
			this.getConfig().set("Experience.Fish", 10);
		}
		if(!this.getConfig().getConfigurationSection("").contains("RandomLoot")){
			this.getConfig().set("RandomLoot.Enabled", true);
			this.getConfig().set("RandomLoot.Level", 10);
			this.getConfig().set("RandomLoot.Chance", 5.0);
			this.getConfig().set("RandomLoot.ItemCategories.Dyes.Enabled",true);
			this.getConfig().set("RandomLoot.ItemCategories.Dyes.Chance",25.0);
			this.getConfig().set("RandomLoot.ItemCategories.Food.Enabled",true);
			this.getConfig().set("RandomLoot.ItemCategories.Food.Chance",25.0);
			this.getConfig().set("RandomLoot.ItemCategories.Tools.Enabled",false);
			this.getConfig().set("RandomLoot.ItemCategories.Tools.Chance",20.0);
			this.getConfig().set("RandomLoot.ItemCategories.Armour.Enabled",false);
			this.getConfig().set("RandomLoot.ItemCategories.Armour.Chance",15.0);
			this.getConfig().set("RandomLoot.ItemCategories.Weapons.Enabled",false);
			this.getConfig().set("RandomLoot.ItemCategories.Weapons.Chance",15.0);
		}
		if(!this.getConfig().getConfigurationSection("").contains("DoubleDrops")){
			this.getConfig().set("DoubleDrops.Enabled",true);
			this.getConfig().set("DoubleDrops.Level",10);
			this.getConfig().set("DoubleDrops.Multiplier",1.0);
		}
		if(!this.getConfig().getConfigurationSection("").contains("EnabledInWorld")){
			// Marks each world loaded on the server at that moment as enabled.
			for(World world : main.instance.getServer().getWorlds().toArray(new World[0])){
				this.getConfig().set("EnabledInWorld."+world.getName(),true);
			}
		}
		// Saves even when nothing was missing, which also rewrites the header.
		save();
	}

	@Override
	public void save() {
		if(getConfig() == null){
			return;
		}
		getConfig().options().header("--------" + skill.getName() +" Configuration--------\n " +
				"As levels are gained, the chances of catching a fish increase.\n" +
				" RandomLoot will drop random items. Chance is the percentage of the times it could happen.\n" +
				" You can enable/disable specific kinds of items that can be dropped. Each with its own chance per RandomLoot bonus.\n " +
				"If a section needs to be reset to default, just erase it, save the file, then reload.");
		try {
			// Writes to the file held by the skill; an I/O failure is only printed.
			getConfig().save(fs.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
