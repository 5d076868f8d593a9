/*
 * Loads Agility.yml for the agility skill. It writes defaults for any missing top-level section
 * and saves, then copies the jump and run experience and the boot level thresholds into maps that
 * the listener and skill read. Saving always rewrites the file with a fixed explanatory header.
 */
package Zennero.skills.agility;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class AgilityConfiguration extends Configuration
{
	
	public AgilitySkill as;
	
	/**
	 * Keys are the names under Levels; with the defaults, "LeatherBoots" maps to 5 and
	 * "ChainBoots" to 40.
	 */
	public HashMap<String, Integer> levels=new HashMap<String, Integer>();
	public HashMap<String, Double> exp=new HashMap<String, Double>();
	
	public AgilityConfiguration(Skill skill, File f)
	{
		super(skill, YamlConfiguration.loadConfiguration(f), f);
		this.as=(AgilitySkill) skill;
	}
	
	public void load()
	{
		checkConfig();
		exp.put("Jump", getDoubleValue("Experience.Jump", 0));
		exp.put("Run", getDoubleValue("Experience.Run", 0));
		// Takes the first five keys of Levels in the order the section returns them, with 0 passed
		// as the fallback value; the defaults write exactly five keys.
		for(int i=0;i<5;i++)
		{
			String section=getConfig().getConfigurationSection("Levels").getKeys(false).toArray(new String[0])[i];
			levels.put(section, getIntegerValue("Levels."+section, 0));
		}
	}
	
	public void checkConfig()
	{
		// Each section is checked on its own, so deleting one section and reloading restores only
		// that section's defaults and keeps edits elsewhere.
		if(!getConfig().getConfigurationSection("").contains("Experience"))
		{
			getConfig().set("Experience.Jump", 2.0);
			getConfig().set("Experience.Run", 2.0);
		}
		if(!getConfig().getConfigurationSection("").contains("Levels"))
		{
			getConfig().set("Levels.LeatherBoots", 5);
			getConfig().set("Levels.IronBoots", 15);
			getConfig().set("Levels.GoldBoots", 20);
			getConfig().set("Levels.DiamondBoots", 30);
			getConfig().set("Levels.ChainBoots", 40);
		}
		if(!getConfig().getConfigurationSection("").contains("SuperJump"))
		{
			getConfig().set("SuperJump.Enabled", true);
			getConfig().set("SuperJump.Level", 10);
			getConfig().set("SuperJump.MustWearChainBoots", true);
		}
		if(!getConfig().getConfigurationSection("").contains("SuperSpeed"))
		{
			getConfig().set("SuperSpeed.Enabled", true);
			getConfig().set("SuperSpeed.Level", 10);
		}
		if(!getConfig().getConfigurationSection("").contains("EnabledInWorld"))
		{
			// Enables the skill in every world loaded when this section is first written.
			for(World w:main.instance.getServer().getWorlds().toArray(new World[0]))
			{
				getConfig().set("EnabledInWorld."+w.getName(), true);
			}
		}
		save();
	}
	
	@Override
	public void save()
	{
		if(getConfig()==null) return;
		
		getConfig().options().header("--------"+skill.getName()+" Configuration--------\n"
									+" As levels are gained, speed and height can be increased whilst moving/jumping.\n"
									+" The levels section determines at what level a player can use the boots power.\n"
									+" They can always wear the boots for armour purposes at any level.\n"
									+" SuperJump will allow players to jump higher.\n"
									+" SuperSpeed will allow players to run faster.\n"
									+" If a section needs to be reset to default, just erase it, save the file, then reload.");
		try
		{
			// Writes to the skill's file field, which setupConfig sets to the same file passed to
			// the constructor.
			getConfig().save(as.file);
		} catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
}
