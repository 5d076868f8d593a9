/*
 * Holds the Crafting skill's settings file and two maps built from it: the level each item needs
 * and the experience it gives, keyed by lowercased item name. load first runs checkConfig, which
 * writes the built-in defaults into any whole section that is absent, adds EnabledInWorld entries
 * when that key is missing, and saves the file. load then copies both sections into the maps. Keys
 * in the file that are not in DEFAULTS are loaded as well, while an item deleted from a section
 * that still exists gets no default back.
 */
package Zennero.skills.crafting;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class CraftingConfiguration extends Configuration {
	/**
	 * This is the same object as the inherited skill, cast so that save can reach the skill's file
	 * field.
	 */
	public CraftingSkill cs;
	/**
	 * Filled only by load. A repeated load adds and overwrites entries but never removes any.
	 */
	public HashMap<String, Integer> levels = new HashMap<String, Integer>();
	public HashMap<String, Double> exp = new HashMap<String, Double>();

	/**
	 * Default level and experience of every item CraftingListener.getExp reads; each name
	 * lowercased is the key getExp looks up, so none may be left out.
	 */
	private static final Object[][] DEFAULTS = {
		{"Wood", 0, 1}, {"LapisBlock", 25, 12}, {"Dispenser", 20, 8}, {"NoteBlock", 15, 6},
		{"PoweredRail", 25, 12}, {"DetectorRail", 20, 10}, {"StickyPiston", 30, 12}, {"Piston", 25, 10},
		{"GoldBlock", 30, 20}, {"IronBlock", 20, 15}, {"Step", 5, 1}, {"Brick", 10, 4},
		{"Tnt", 25, 10}, {"Bookshelf", 15, 6}, {"Torch", 0, 1}, {"WoodStairs", 0, 3},
		{"Chest", 0, 4}, {"DiamondBlock", 50, 40}, {"Workbench", 0, 2}, {"Furnace", 0, 4},
		{"Ladder", 0, 2}, {"Rails", 10, 5}, {"CobblestoneStairs", 5, 3}, {"Lever", 5, 2},
		{"StonePressurePlate", 5, 2}, {"WoodPressurePlate", 0, 2}, {"RedstoneTorch", 10, 3}, {"StoneButton", 5, 1},
		{"Jukebox", 30, 15}, {"Fence", 5, 3}, {"Glowstone", 20, 4}, {"TrapDoor", 5, 3},
		{"SmoothBrick", 10, 3}, {"IronFence", 15, 4}, {"GlassPane", 10, 2}, {"FenceGate", 5, 4},
		{"BrickStairs", 15, 5}, {"SmoothStairs", 15, 5}, {"NetherBrick", 20, 4}, {"NetherFence", 25, 5},
		{"NetherStairs", 25, 6}, {"EnchantmentTable", 45, 25}, {"RedstoneLamp", 30, 10}, {"WoodStep", 0, 1},
		{"SandstoneStairs", 10, 3}, {"EnderChest", 55, 30}, {"EmeraldBlock", 60, 45}, {"FlintAndSteel", 10, 3},
		{"IronIngot", 10, 3}, {"GoldIngot", 20, 3}, {"Stick", 0, 1}, {"Bowl", 0, 1},
		{"Painting", 10, 5}, {"Sign", 0, 3}, {"WoodDoor", 0, 3}, {"Bucket", 10, 5},
		{"Minecart", 10, 8}, {"Saddle", 20, 10}, {"IronDoor", 15, 8}, {"Boat", 5, 4},
		{"ClayBrick", 5, 2}, {"Paper", 5, 2}, {"Book", 10, 3}, {"StorageMinecart", 15, 10},
		{"PoweredMinecart", 15, 10}, {"Compass", 20, 10}, {"FishingRod", 5, 3}, {"Watch", 25, 12},
		{"Bed", 10, 5}, {"Diode", 25, 8}, {"Map", 25, 10}, {"Shears", 10, 4},
		{"GlassBottle", 20, 3}, {"MagmaCream", 30, 6}, {"BrewingStand", 35, 12}, {"Cauldron", 30, 10},
		{"SpeckledMelon", 35, 8}, {"ExpBottle", 40, 10}, {"Fireball", 40, 6}, {"BookAndQuill", 20, 5}
	};

	/**
	 * The file is only parsed here; defaults are written only once load runs.
	 */
	public CraftingConfiguration(Skill skill, File file) {
		super(skill, YamlConfiguration.loadConfiguration(file), file);
		cs = (CraftingSkill)skill;
	}

	@Override
	public void save() {
		// Without a parsed configuration, save does nothing.
		if(this.getConfig() == null) {
			return;
		}
		this.getConfig().options().header("--------" + skill.getName() + " Configuration--------\n " +
				"Level section determines the level required to craft that item.\n " +
				"Experience section determines how much exp is gained from crafting one of that item.\n " +
				"If a section needs to be reset to default, just erase it, save the file, then reload.");
		try {
			// The file is written to the skill's file field rather than the file given to the
			// constructor. CraftingSkill sets that field to the same path before it builds this
			// object.
			this.getConfig().save(cs.file);
		} catch (IOException e) {
			// A failed write is only printed, and the in-memory maps stay in use.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the level and experience maps from the file, keys lowercased to match getExp.
	 */
	public void load() {
		this.checkConfig();
		// getConfigurationSection gives null for an absent section, so checkConfig must run first
		// to make sure both sections exist.
		for(String s: this.getConfig().getConfigurationSection("Level").getKeys(false)) {
			// getInt and getDouble give 0 for a value that is not a number, so such an entry loads
			// as level 0 or 0 experience.
			levels.put(s.toLowerCase(), this.getConfig().getInt("Level." + s));
		}
		for(String s: this.getConfig().getConfigurationSection("Experience").getKeys(false)) {
			exp.put(s.toLowerCase(), this.getConfig().getDouble("Experience." + s));
		}
	}

	/**
	 * Writes defaults only for a whole section that is absent, as the other skills do.
	 */
	public void checkConfig() {
		// getKeys(true) on the root lists every path, so this tests for a top-level Level key. A
		// section that exists but holds no items still counts as present and gets no defaults.
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("Level")) {
			for(Object[] d: DEFAULTS) {
				this.getConfig().set("Level." + d[0], d[1]);
			}
		}
		if(!this.getConfig().getConfigurationSection("").getKeys(true).contains("Experience")) {
			for(Object[] d: DEFAULTS) {
				this.getConfig().set("Experience." + d[0], d[2]);
			}
		}
		// Only worlds loaded at this moment get an entry, each set to true. Worlds loaded later
		// get none here.
		if(!this.getConfig().getConfigurationSection("").contains("EnabledInWorld")) {
			for(World w: main.instance.getServer().getWorlds().toArray(new World[0])) {
				this.getConfig().set("EnabledInWorld." + w.getName(), true);
			}
		}
		// The file is saved even when nothing was added, which also rewrites the header.
		this.save();
	}
}
