/*
 * Defines the Crafting skill: its codes cr, craft and crafting, its Configs/Crafting.yml settings,
 * one CraftingListener, and the help, experience and unlock texts. The constructor loads the
 * configuration before anything else, because the listener is handed it and the texts are built
 * from its maps. After that, the configuration is passed on to Skill. badBlock sends the red
 * refusal used when a player's level is below an item's requirement.
 */
package Zennero.skills.crafting;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;
import Zennero.managers.ChatManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CraftingSkill extends Skill {
	private main p;
	public CraftingConfiguration config;
	public File file;

	/**
	 * Order matters: the listener and the help text both read config, which setupConfig creates.
	 */
	public CraftingSkill(main p) {
		super(p, "Crafting", "skillauthor");
		this.p = p;
		setupConfig();
		initializeListeners();
		addCode("cr").addCode("craft").addCode("crafting");
		setupDoc();
		setConfig(config);
	}

	/**
	 * Exp and unlock lines list the items under the names the file gives them, four exp values to
	 * a line.
	 */
	private void setupDoc() {
		String[] help = {"Gain experience by crafting items.", "Each item in the crafted stack gives its experience.", "Items unlocked at later levels."};
		ArrayList<String> exp = new ArrayList<String>();
		String line = "";
		int n = 0;
		for(String s: config.getConfig().getConfigurationSection("Experience").getKeys(false)) {
			// The shown name keeps the file's spelling, while the value comes from the lowercased
			// map. For example, Wood with 1 shows as "Wood - 1.0".
			line += s + " - " + config.exp.get(s.toLowerCase()) + " ";
			// n counts items, so every fourth item closes a line. Nine items give lines of 4, 4
			// and 1.
			if(++n % 4 == 0) {
				exp.add(line.trim());
				line = "";
			}
		}
		// The last, partial line is kept as well.
		if(!line.isEmpty()) {
			exp.add(line.trim());
		}
		ArrayList<Unlock> unlocks = new ArrayList<Unlock>();
		for(String s: config.getConfig().getConfigurationSection("Level").getKeys(false)) {
			// Unlocks follow the file's order and spelling. Each level is looked up by the
			// lowercased key that load stored from the same section.
			unlocks.add(new Unlock(config.levels.get(s.toLowerCase()), s));
		}
		this.setHelp(help);
		this.setUnlocks(unlocks.toArray(new Unlock[0]));
		this.setExp(exp.toArray(new String[0]));
	}

	public void initializeListeners() {
		ListenerData[] listeners = new ListenerData[1];
		// config must already be loaded here, because the listener keeps this reference.
		listeners[0] = new ListenerData(new CraftingListener(this, config));
		this.setListeners(listeners);
	}

	/**
	 * A missing file is created empty and then filled with defaults by load.
	 */
	public void setupConfig() {
		file = new File(p.getDataFolder() + "/Configs/", "Crafting.yml");
		// Both branches build and load the configuration the same way. A new file starts empty, so
		// load writes every default section into it.
		if(!file.exists()) {
			try {
				file.createNewFile();
				config = new CraftingConfiguration(this, file);
				config.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			config = new CraftingConfiguration(this, file);
			config.load();
		}
	}

	public void badBlock(Player p, String blockName, int lvl) {
		ChatManager.info(p, "You must be level " + lvl + " to craft " + blockName, ChatColor.RED);
	}

	@Override
	public CraftingConfiguration getConfig() {
		return config;
	}
}
