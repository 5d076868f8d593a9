/*
 * Registers the Mining skill. Its constructor builds the listener, loads Mining.yml, adds the
 * command codes and fills the help, unlock and experience text from the loaded values. The order
 * matters: setupDoc reads mc's maps and getters, so setupConfig must have loaded mc before it
 * runs, and setConfig then hands the same configuration to the base Skill. badTool and badBlock
 * send red messages that state a level requirement.
 */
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
	private main plugin;
	public MiningConfiguration mc;
	public File file;

	public MiningSkill(main p) {
		super(p,"Mining","skillauthor");
		// initializeListeners runs before plugin is assigned; it needs only this, while
		// setupConfig below uses plugin for the data folder.
		initializeListeners();
		this.plugin = p;
		setupConfig();
		addCode("m").addCode("mine").addCode("mining");
		setupDoc();
		setConfig(mc);
	}

	private void setupDoc() {
		String[] help = {"Gain experience by breaking ores and certain blocks.", "Tools and Ores unlocked at later levels.", "Skills also unlocked at later levels."};
		// Values are read from the blocks map by lowercased key; a key absent from Experience
		// appears as null in the text.
		String[] exp = {"Sandstone - " + mc.blocks.get("sandstone") + " Netherrack - " + mc.blocks.get("netherrack") + " Stone - " + mc.blocks.get("stone"),
				"Cobble - " + mc.blocks.get("cobblestone") + " MossyCobble - " + mc.blocks.get("mossycobblestone") + " Coal - " + mc.blocks.get("coalore") + " Iron - " + mc.blocks.get("ironore"),
				"Gold - " + mc.blocks.get("goldore") + " Lapis - " + mc.blocks.get("lapisore") + " Redstone - " + mc.blocks.get("redstoneore"),
				"Diamond - " + mc.blocks.get("diamondore") + " Emerald - " + mc.blocks.get("emeraldore") + " Obsidian - " + mc.blocks.get("obsidian")};
		// The skill unlock levels fall back to 0 when their keys are missing, while the tool and
		// ore levels come from the maps that load filled.
		Unlock[] unlocks = {new Unlock(mc.getIntegerValue("BlastMining.Level", 0), "BlastMining"), new Unlock(mc.getIntegerValue("DoubleDrops.Level", 0), "DoubleDrops"),
				new Unlock(mc.getIntegerValue("SuperHeatedPick.Level", 0), "SuperHeat"), new Unlock(mc.tools.get("woodpickaxe"), "Wood Pick"),
				new Unlock(mc.tools.get("stonepickaxe"), "Stone Pick"), new Unlock(mc.tools.get("ironpickaxe"), "Iron Pick"),
				new Unlock(mc.tools.get("goldpickaxe"), "Gold Pick"), new Unlock(mc.tools.get("diamondpickaxe"), "Diamond Pick"),
				new Unlock(mc.blockLevels.get("coalore"), "Coal Ore"), new Unlock(mc.blockLevels.get("ironore"), "Iron Ore"),
				new Unlock(mc.blockLevels.get("goldore"), "Gold Ore"), new Unlock(mc.blockLevels.get("lapisore"), "Lapis Ore"),
				new Unlock(mc.blockLevels.get("redstoneore"), "Redstone Ore"), new Unlock(mc.blockLevels.get("diamondore"), "Diamond Ore"),
				new Unlock(mc.blockLevels.get("emeraldore"), "Emerald Ore")};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}

	public void initializeListeners() {
		ListenerData[] listeners = new ListenerData[1];
		// A single ListenerData is registered, wrapping a MiningListener bound to this skill.
		listeners[0] = new ListenerData(new MiningListener(this));
		this.setListeners(listeners);
	}

	public void setupConfig() {
		file = new File(plugin.getDataFolder() + "/Configs/","Mining.yml");
		// A missing file is created empty first, so the checkConfig call inside load writes every
		// default section into it.
		if(!file.exists()) {
			try {
				file.createNewFile();
				mc = new MiningConfiguration(this, file);
				mc.load();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			mc = new MiningConfiguration(this, file);
			mc.load();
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
		return mc;
	}
}
