/*
 * Registers the Combat skill: it creates or opens Combat.yml in the plugin's Configs folder and
 * loads it through CombatConfiguration. It then builds the listener with that configuration and
 * turns the loaded values into help, experience and unlock text. The constructor's call order
 * follows from cc being filled only by setupConfig. Two helpers send red chat messages when a
 * player's level is too low for a tool or block.
 */
package Zennero.skills.combat;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;
import Zennero.managers.ChatManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class CombatSkill extends Skill {
	
	public CombatListener cl;
	public CombatConfiguration cc;
	/**
	 * Path of Combat.yml; CombatConfiguration.save writes through this field, so it is assigned
	 * before the configuration is built.
	 */
	public File file;
	public main plugin;
	
	public static ArrayList<Block> antiBoost = new ArrayList<Block>();
	
	public CombatSkill(main plugin) {
		super(plugin, "Combat", "PluginAuthor");
		this.plugin = plugin;
		this.addCode("co").addCode("com").addCode("combat");
		// Order matters: the listener and help text both read cc, which setupConfig creates.
		setupConfig();
		initializeListeners();
		setupDoc();
		this.setConfig(cc);
	}
	
	public void initializeListeners() {
		this.cl = new CombatListener(this, cc);
		setListeners(new ListenerData[] { new ListenerData(cl) });	
	}
	
	public void setupConfig() {
		this.file = new File(this.plugin.getDataFolder()+"/Configs/", "Combat.yml");
		// A new file is empty, so load's checkConfig writes every default section into it.
		if (!this.file.exists()) {
			try {
				this.file.createNewFile();
				this.cc = new CombatConfiguration(this, this.file);
				this.cc.load();
			} catch (IOException e) { e.printStackTrace(); }
		} else {
			this.cc = new CombatConfiguration(this, this.file);
			this.cc.load();
		}
	}
	
	private void setupDoc() {
		String[] help = new String[]{
				"Gain experience by killing players/mobs/animals.",
				"Better swords unlocked at later levels.",
				"Skills also unlocked at later levels."
		};
		// Values come from the lowercased keys built by CombatConfiguration.load and are Doubles,
		// so with the defaults the first line reads "Player - 30.0 Cow - 5.0 Chicken - 2.0"; a key
		// missing from the file prints as null.
		String[] exp = new String[]{
				"Player - "+this.cc.exp.get("player")+" Cow - "+this.cc.exp.get("cow")+" Chicken - "+this.cc.exp.get("chicken"),
				"Mooshroom - "+this.cc.exp.get("mooshroom")+" Ocelot - "+this.cc.exp.get("ocelot")+" Pig - "+this.cc.exp.get("pig")+" Sheep - "+this.cc.exp.get("sheep"),
				"Squid - "+this.cc.exp.get("squid")+" Villager - "+this.cc.exp.get("villager")+" Wolf - "+this.cc.exp.get("wolf"),
				"Blaze - "+this.cc.exp.get("blaze")+" Creeper - "+this.cc.exp.get("creeper")+" Enderman - "+this.cc.exp.get("enderman")+" Ghast - "+this.cc.exp.get("ghast"),
				"Iron Golem - "+this.cc.exp.get("irongolem")+" Magma Cube - "+this.cc.exp.get("magmacube")+" Silverfish - "+this.cc.exp.get("silverfish")+" Spider - "+this.cc.exp.get("spider"),
				" Skeleton - "+this.cc.exp.get("skeleton")+" Snow Golem - "+this.cc.exp.get("snowman")+" Slime - "+this.cc.exp.get("slime"),
				"Zombie - "+this.cc.exp.get("zombie")+" Zombie Pigman - "+this.cc.exp.get("zombiepigman")+" Dragon - "+this.cc.exp.get("enderdragon")+" Giant - "+this.cc.exp.get("giant"),
		};
		// Unlock levels are read from the loaded configuration rather than fixed, so the list
		// shows whatever Combat.yml holds.
		Unlock[] unlocks = new Unlock[] {
				new Unlock(this.cc.getIntegerValue("SuperHeatedSword.Level", 0), "SuperHeat"),
				new Unlock(this.cc.tools.get("woodsword"), "Wood Sword"),
				new Unlock(this.cc.tools.get("stonesword"), "Stone Sword"),
				new Unlock(this.cc.tools.get("ironsword"), "Iron Sword"),
				new Unlock(this.cc.tools.get("goldsword"), "Gold Sword"),
				new Unlock(this.cc.tools.get("diamondsword"), "Diamond Sword")
		};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}
	
	public void badTool(Player p, Material m, int level) {
		// Material.toString gives the enum constant name, such as DIAMOND_SWORD.
		ChatManager.info(p, "You must be level "+level+" to use "+m.toString(), ChatColor.RED);
	}
	public void badBlock(Player p, String m, int level) {
		ChatManager.info(p, "You must be level "+level+" to break " + m, ChatColor.RED);
	}
}
