/*
 * Sets up the Agility skill with its command codes. It then loads its config, builds its single
 * listener and fills in the help, unlock and experience text, in that order. The config must come
 * first because the listener and the docs both read it.
 */
package Zennero.skills.agility;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;

import java.io.File;
import java.io.IOException;

public class AgilitySkill extends Skill
{
	public main plugin;
	
	public AgilityConfiguration ac;
	public AgilityListener al;
	
	public File file;
	
	public AgilitySkill(main p)
	{
		super(p, "Agility", "skillwriter");
		addCode("agility").addCode("ag").addCode("agil");
		this.plugin=p;
		setupConfig();
		initializeListeners();
		setupDoc();
		setConfig(ac);
	}
	
	public void setupDoc()
	{
	String[] help={"Gain experience by jumping.", "Boot levels allow you to use their powers.","You can still use boots normally if your level is too low.", "Higher levels increase speed/height.", "/l 'agility' -or- 'agil' -or- 'ag'"};
	String[] exp={"Jumping "+ac.exp.get("Jump")};
	// Unlock levels are read straight from the file with their own fallbacks, apart from the
	// levels map the listener uses; the SuperSpeed and SuperJump levels are used only here.
	Unlock[] unlocks={new Unlock(ac.getIntegerValue("Levels.LeatherBoots", 5), "Leather Boots"),
			new Unlock(ac.getIntegerValue("Levels.IronBoots", 15), "Iron Boots"),
			new Unlock(ac.getIntegerValue("Levels.GoldBoots", 20), "Gold Boots"),
			new Unlock(ac.getIntegerValue("Levels.DiamondBoots", 30), "Diamond Boots"),
			new Unlock(ac.getIntegerValue("Levels.ChainBoots", 40), "Chain Boots"),
			new Unlock(ac.getIntegerValue("SuperSpeed.Level", 10), "Super Speed"),
			new Unlock(ac.getIntegerValue("SuperJump.Level", 10), "Super Jump")};

	setHelp(help);
	setUnlocks(unlocks);
	setExp(exp);
	}
	
	public void setupConfig()
	{
		// The file sits in a Configs folder under the data folder. An existing file is loaded as
		// it is, and a newly created empty one gets its defaults written by load.
		file=new File(plugin.getDataFolder()+"/Configs/", "Agility.yml");
		if(!file.exists())
		{
			try
			{
				file.createNewFile();
				ac=new AgilityConfiguration(this, file);
				ac.load();
			} catch(IOException e1)
			{
				e1.printStackTrace();
			}
		} else
		{
			ac=new AgilityConfiguration(this, file);
			ac.load();
		}
	}

	public void initializeListeners()
	{
		al=new AgilityListener(plugin, this, ac);
		ListenerData[] listeners=new ListenerData[1];
		listeners[0]=new ListenerData(al);
		setListeners(listeners);
	}
}
