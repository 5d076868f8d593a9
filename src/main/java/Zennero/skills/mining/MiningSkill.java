package Zennero.skills.mining;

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

public class MiningSkill extends Skill {
	private main p;
	public MiningConfiguration m;
	public File file;

	/**
	 * Listeners are built before the configuration is loaded. setupDoc reads the loaded maps, so
	 * it must run after setupConfig.
	 */
	public MiningSkill(main p) {
		super(p,"Mining","skillauthor");
		initializeListeners();
		this.p = p;
		setupConfig();
		addCode("m").addCode("mine").addCode("mining");
		setupDoc();
		setConfig(m);
	}

	private void setupDoc() {
		String[] help = {"Gain experience by breaking ores and certain blocks.", "Tools and Ores unlocked at later levels.", "Skills also unlocked at later levels."};
		// Values come from the lowercased experience map; a key missing from the file shows as
		// null in the text.
		String[] exp = {"Sandstone - " + m.blocks.get("sandstone") + " Netherrack - " + m.blocks.get("netherrack") + " Stone - " + m.blocks.get("stone"),
				"Cobble - " + m.blocks.get("cobblestone") + " MossyCobble - " + m.blocks.get("mossycobblestone") + " Coal - " + m.blocks.get("coalore") + " Iron - " + m.blocks.get("ironore"),
				"Gold - " + m.blocks.get("goldore") + " Lapis - " + m.blocks.get("lapisore") + " Redstone - " + m.blocks.get("redstoneore"),
				"Diamond - " + m.blocks.get("diamondore") + " Emerald - " + m.blocks.get("emeraldore") + " Obsidian - " + m.blocks.get("obsidian")};
		// Tool and block levels are looked up from Integer maps; a missing key gives null, which
		// fails if Unlock takes an int.
		Unlock[] unlocks = {new Unlock(m.getIntegerValue("BlastMining.Level", 0), "BlastMining"), new Unlock(m.getIntegerValue("DoubleDrops.Level", 0), "DoubleDrops"),
				new Unlock(m.getIntegerValue("SuperHeatedPick.Level", 0), "SuperHeat"), new Unlock(m.tools.get("woodpickaxe"), "Wood Pick"),
				new Unlock(m.tools.get("stonepickaxe"), "Stone Pick"), new Unlock(m.tools.get("ironpickaxe"), "Iron Pick"),
				new Unlock(m.tools.get("goldpickaxe"), "Gold Pick"), new Unlock(m.tools.get("diamondpickaxe"), "Diamond Pick"),
				new Unlock(m.blockLevels.get("coalore"), "Coal Ore"), new Unlock(m.blockLevels.get("ironore"), "Iron Ore"),
				new Unlock(m.blockLevels.get("goldore"), "Gold Ore"), new Unlock(m.blockLevels.get("lapisore"), "Lapis Ore"),
				new Unlock(m.blockLevels.get("redstoneore"), "Redstone Ore"), new Unlock(m.blockLevels.get("diamondore"), "Diamond Ore"),
				new Unlock(m.blockLevels.get("emeraldore"), "Emerald Ore")};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}

	public void initializeListeners() {
		ListenerData[] listeners = new ListenerData[1];
		listeners[0] = new ListenerData(new MiningListener(this));
		this.setListeners(listeners);
	}

	/**
	 * A missing file is created empty and then filled with defaults by load. If creating it fails,
	 * the configuration stays null and later reads of it fail.
	 */
	public void setupConfig() {
		file = new File(p.getDataFolder() + "/Configs/","Mining.yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
				m = new MiningConfiguration(this, file);
				m.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			m = new MiningConfiguration(this, file);
			m.load();
		}
	}

	public void badTool(Player p, Material t, int lvl) {
		ChatManager.info(p, "You must be level " + lvl + " to use " + t.toString(), ChatColor.RED);
	}

	public void badBlock(Player p, String blockName,int lvl) {
		ChatManager.info(p, "You must be level " + lvl + " to break " + blockName, ChatColor.RED);
	}

	@Override
	public MiningConfiguration getConfig() {
		return m;
	}
}
