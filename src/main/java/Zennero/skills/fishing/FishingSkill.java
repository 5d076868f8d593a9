/*
 * Sets up the fishing skill: it registers command codes, loads Fishing.yml, creates the listener
 * with that configuration, and builds the help, experience and unlock text. setupConfig must run
 * before initializeListeners and setupDoc, because both read fc. file must be set before the
 * configuration loads, because saving writes to it.
 */
package Zennero.skills.fishing;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;

import java.io.File;
import java.io.IOException;

public class FishingSkill extends Skill {

	public FishingSkill(main plugin) {
		super(plugin, "Fishing","FishingAuthor");
		this.addCode("fishing").addCode("fish").addCode("f");
		// This must be set before setupConfig, which builds the path from the plugin's data
		// folder.
		this.plugin = plugin;
		setupConfig();
		initializeListeners();
		setupDoc();
		this.setConfig(fc);
	}
	public main plugin;
	public FishingConfiguration fc;
	public FishingListener fl;
	public File file;
	public void setupDoc(){
		String[] help = new String[]{"Gain experience by catching fish.",
				"Higher catch rate as levels increase.",
				"/l 'fishing' -or- 'fish' -or- 'f'"};
		String[] exp = new String[]{
				"Fish " + fc.exp
		};
		Unlock[] unlocks = new Unlock[]{
				new Unlock(fc.getIntegerValue("RandomLoot.Level", 10), "Random Loot"),
				new Unlock(fc.getIntegerValue("DoubleDrops.Level", 10), "Double Drops")
		};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}

	public void setupConfig() {
		file = new File(plugin.getDataFolder()+"/Configs/","Fishing.yml");
		// A missing file is first created empty; load then fills in the defaults and saves them.
		if(!file.exists()){
			try {
				file.createNewFile();
				fc = new FishingConfiguration(this,file);
				fc.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			fc = new FishingConfiguration(this,file);
			fc.load();
		}
	}
	public void initializeListeners() {
		fl = new FishingListener(plugin,this,fc);
		ListenerData[] listeners = new ListenerData[1];
		listeners[0] = new ListenerData(fl);
		this.setListeners(listeners);
	}

}
