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

/**
 * The Combat skill: its command codes, configuration, listener and help text.
 */
public class CombatSkill extends Skill {
	
	public CombatListener el;
	public CombatConfiguration ec;
	public File file;
	public main plugin;
	
	public static ArrayList<Block> antiBoost = new ArrayList<Block>();
	
	public CombatSkill(main plugin) {
		super(plugin, "Combat", "PluginAuthor");
		this.plugin = plugin;
		this.addCode("co").addCode("com").addCode("combat");
		// Order matters: the listener and help text both read ec, which setupConfig creates.
		setupConfig();
		initializeListeners();
		setupDoc();
		this.setConfig(ec);
	}
	
	public void initializeListeners() {
		this.el = new CombatListener(this, ec);
		setListeners(new ListenerData[] { new ListenerData(el) });	
	}
	
	public void setupConfig() {
		this.file = new File(this.plugin.getDataFolder()+"/Configs/", "Combat.yml");
		// A new file starts empty; load then fills in and saves the defaults.
		if (!this.file.exists()) {
			try {
				this.file.createNewFile();
				this.ec = new CombatConfiguration(this, this.file);
				this.ec.load();
			} catch (IOException e) { e.printStackTrace(); }
		} else {
			this.ec = new CombatConfiguration(this, this.file);
			this.ec.load();
		}
	}
	
	private void setupDoc() {
		String[] help = new String[]{
				"Gain experience by killing players/mobs/animals.",
				"Better swords unlocked at later levels.",
				"Skills also unlocked at later levels."
		};
		// Lookups use lower-case keys because load lower-cases the config names; a name not in the
		// map prints as "null".
		String[] ex = new String[]{
				"Player - "+this.ec.exp.get("player")+" Cow - "+this.ec.exp.get("cow")+" Chicken - "+this.ec.exp.get("chicken"),
				"Mooshroom - "+this.ec.exp.get("mooshroom")+" Ocelot - "+this.ec.exp.get("ocelot")+" Pig - "+this.ec.exp.get("pig")+" Sheep - "+this.ec.exp.get("sheep"),
				"Squid - "+this.ec.exp.get("squid")+" Villager - "+this.ec.exp.get("villager")+" Wolf - "+this.ec.exp.get("wolf"),
				"Blaze - "+this.ec.exp.get("blaze")+" Creeper - "+this.ec.exp.get("creeper")+" Enderman - "+this.ec.exp.get("enderman")+" Ghast - "+this.ec.exp.get("ghast"),
				"Iron Golem - "+this.ec.exp.get("irongolem")+" Magma Cube - "+this.ec.exp.get("magmacube")+" Silverfish - "+this.ec.exp.get("silverfish")+" Spider - "+this.ec.exp.get("spider"),
				" Skeleton - "+this.ec.exp.get("skeleton")+" Snow Golem - "+this.ec.exp.get("snowman")+" Slime - "+this.ec.exp.get("slime"),
				"Zombie - "+this.ec.exp.get("zombie")+" Zombie Pigman - "+this.ec.exp.get("zombiepigman")+" Dragon - "+this.ec.exp.get("enderdragon")+" Giant - "+this.ec.exp.get("giant"),
		};
		Unlock[] unlocks = new Unlock[] {
				new Unlock(this.ec.getIntegerValue("SuperHeatedSword.Level", 0), "SuperHeat"),
				new Unlock(this.ec.tools.get("woodsword"), "Wood Sword"),
				new Unlock(this.ec.tools.get("stonesword"), "Stone Sword"),
				new Unlock(this.ec.tools.get("ironsword"), "Iron Sword"),
				new Unlock(this.ec.tools.get("goldsword"), "Gold Sword"),
				new Unlock(this.ec.tools.get("diamondsword"), "Diamond Sword")
		};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(ex);
	}
	
	public void badTool(Player p, Material m, int level) {
		// Shows the material's enum name, such as DIAMOND_SWORD.
		ChatManager.info(p, "You must be level "+level+" to use "+m.toString(), ChatColor.RED);
	}
	public void badBlock(Player p, String m, int level) {
		ChatManager.info(p, "You must be level "+level+" to break " + m, ChatColor.RED);
	}
}
