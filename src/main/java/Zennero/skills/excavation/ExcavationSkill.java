/*
 * Registers the Excavation skill with its command codes, its YAML configuration, one block
 * listener, and the help, experience and unlock text shown to players. The constructor order
 * matters: the config file and ExcavationConfiguration come first, because the listener is built
 * with ec and setupDoc reads ec's maps.
 */
package Zennero.skills.excavation;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;
import Zennero.managers.ChatManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ExcavationSkill extends Skill {

	// Fields
	public ExcavationListener el;
	public ExcavationConfiguration ec;
	public File file;
	public main plugin;
	
	public ExcavationSkill(main plugin){
		super(plugin,"Excavation","exampleauthor");
		this.plugin = plugin;
		this.addCode("e").addCode("exca").addCode("excavation");
		setupConfig();
		initializeListeners();
		setupDoc();
		setConfig(ec);
	}
	
	public void initializeListeners(){
		el = new ExcavationListener(this, ec);
		ListenerData listeners[] = new ListenerData[1];
		listeners[0] = new ListenerData(el);
		setListeners(listeners);
	}
	
	public void setupConfig(){
		// Points to Configs/Excavation.yml under the plugin's data folder. The file is assigned
		// before the configuration loads because the configuration's save writes to es.file.
		file = new File(plugin.getDataFolder()+"/Configs/","Excavation.yml");
		if(!file.exists()){
			try {
				// A new empty file gets its full default content from checkConfig during load. If
				// createNewFile throws, ec is never assigned and stays null.
				file.createNewFile();
				ec = new ExcavationConfiguration(this, file);
				ec.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			ec = new ExcavationConfiguration(this, file);
			ec.load();
		}
	}
	
	private void setupDoc(){
		// Help
		String help[] = {
				"Gain experience by digging blocks with shovels.",
				"Tools and Blocks unlocked at later levels.",
				"Skills also unlocked at later levels."
		};
		
		// Exp
		String exp[] = {
				"Dirt - "+ec.exp.get("dirt")+" Grass - "+ec.exp.get("grass")+" Sand - "+ec.exp.get("sand"),
				"Gravel - "+ec.exp.get("gravel")+" Soul Sand - "+ec.exp.get("soulsand")+" Snow - "+ec.exp.get("snow")+" Clay - "+ec.exp.get("clay")
		};
		
		// Unlocks
		Unlock unlocks[] = {	// Skill[0], Tool[1-5], Block[6-12]
			new Unlock(ec.getIntegerValue("SuperHeatedShovel.Level", 0),"SuperHeat"),
			// Tools
			new Unlock(ec.tools.get("woodspade"),"Wood Shovel"),
			new Unlock(ec.tools.get("stonespade"),"Stone Shovel"),
			new Unlock(ec.tools.get("ironspade"),"Iron Shovel"),
			new Unlock(ec.tools.get("goldspade"),"Gold Shovel"),
			new Unlock(ec.tools.get("diamondspade"),"Diamond Shovel"),
			// Blocks
			new Unlock(ec.blocks.get("dirt"),"Dirt"),
			new Unlock(ec.blocks.get("grass"),"Grass"),
			new Unlock(ec.blocks.get("sand"),"Sand"),
			new Unlock(ec.blocks.get("gravel"),"Gravel"),
			new Unlock(ec.blocks.get("snow"),"Snow"),
			new Unlock(ec.blocks.get("soulsand"),"Soul Sand"),
			new Unlock(ec.blocks.get("clay"),"Clay")
		};

		// Set values
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}
	
	/**
	 * Sends the player a red chat line naming the tool and the level it needs.
	 */
	public void badTool(Player player, Material toolBroken, int requiredLvl){
		ChatManager.info(player, "You must be level " + requiredLvl + " to use " + toolBroken.toString(), ChatColor.RED);
	}
	
	public void badBlock(Player player, String blockBroken, int requiredLvl){
		ChatManager.info(player, "You must be level " + requiredLvl + " to break " + blockBroken, ChatColor.RED);
	}
}
