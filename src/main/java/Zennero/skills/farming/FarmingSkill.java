/*
 * Defines the farming skill. The constructor registers one FarmingListener, loads Farming.yml into
 * a FarmingConfiguration, registers the command codes, builds the help, experience and unlock text
 * from the loaded values, fills the shared tool and block lists, and hands the configuration to
 * the base Skill. setupDoc reads config fields, so setupConfig has to run before it. badTool,
 * badBlock and customBad send red chat messages to a player.
 */
package Zennero.skills.farming;

import Zennero.ListenerData;
import Zennero.Skill;
import Zennero.datatypes.Unlock;
import Zennero.main;
import Zennero.managers.ChatManager;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class FarmingSkill extends Skill {
	/**
	 * Set by setupConfig and null until then, so anything that reads it in the constructor must
	 * come after that call.
	 */
	private FarmingConfiguration config;
	private main plugin;
	/**
	 * These are static, so both lists are shared by every FarmingSkill and filled by setupLists
	 * during construction.
	 */
	public static ArrayList<Material> tools = new ArrayList<Material>();
	public static ArrayList<Material> blocks = new ArrayList<Material>();
	
	public FarmingSkill(main plugin){
		super(plugin, "Farming","PluginAuthor");
		initializeListeners();
		// This must be set before setupConfig, which builds the file path from the plugin's data
		// folder.
		this.plugin = plugin;
		setupConfig();
		addCode("f").addCode("farm").addCode("farming").addCode("fm");
		setupDoc();
		setupLists();
		setConfig(config);
	}
	/**
	 * Adds the five hoe materials to tools and thirteen plant block materials to blocks.
	 */
	private void setupLists(){
		tools.add(Material.WOOD_HOE);
		tools.add(Material.STONE_HOE);
		tools.add(Material.IRON_HOE);
		tools.add(Material.GOLD_HOE);
		tools.add(Material.DIAMOND_HOE);
		blocks.add(Material.SUGAR_CANE_BLOCK);
		blocks.add(Material.CACTUS);
		blocks.add(Material.RED_MUSHROOM);
		blocks.add(Material.BROWN_MUSHROOM);
		blocks.add(Material.YELLOW_FLOWER);
		blocks.add(Material.RED_ROSE);
		blocks.add(Material.COCOA);
		blocks.add(Material.PUMPKIN);
		blocks.add(Material.MELON_BLOCK);
		blocks.add(Material.NETHER_WARTS);
		blocks.add(Material.WATER_LILY);
		blocks.add(Material.CROPS);
		blocks.add(Material.VINE);
	}
	private void setupDoc(){
		String[] help = new String[]{"To gain experience in farming you must farm",
				"using a hoe. As you level up you will",
				"unlock more things to farm and gain benefits in farming."};
		// Each entry pairs a label with the experience value as loaded at construction, so 'Cactus
		// - ' is followed by whatever ExpPerCactus held then.
		String[] exp = new String[]{"Harvest Crop - "+config.ExpPerHarvest,
				"Tilling Soil - "+config.ExpPerTill,
				"Bonemeal - " +config.ExpPerBonemeal,
				"Planting Wheat Seeds - "+config.ExpPerSeedPlantW,
				"Planting Melon Seeds - "+config.ExpPerSeedPlantM,
				"Planting Pumpkin Seeds - "+config.ExpPerSeedPlantP,
				"Sugarcane - "+config.ExpPerSugarCane,
				"Cactus - "+config.ExpPerCactus,
				"Plant Sapling - "+config.ExpPerSapling,
				"Red Rose - "+config.ExpPerRedRose,
				"Yellow Flower - "+config.ExpPerYellowFlower,
				"Red Mushroom - "+config.ExpPerRMushroom,
				"Brown Mushroom - "+config.ExpPerBMushroom,
				"Cocoa Plant - "+config.ExpPerCocoaBeans,
				"Pumpkin - "+config.ExpPerPumpkin,
				"Melon - "+config.ExpPerMelon,
				"NetherWart - "+config.ExpPerNetherWart,
				"Water Lily - "+config.ExpPerWaterLily,
				"Vine - "+config.ExpPerVine};
		// Each Unlock pairs a level read from the configuration with the name shown for it.
		Unlock[] unlocks = new Unlock[]{new Unlock(config.woodHoe,"Wooden Hoe"),
				new Unlock(config.stoneHoe,"Stone Hoe"),
				new Unlock(config.ironHoe,"Iron Hoe"),
				new Unlock(config.goldHoe,"Gold Hoe"),
				new Unlock(config.diamondHoe,"Diamond Hoe"),
				new Unlock(config.TillLevel,"Tilling"),
				new Unlock(config.HarvestLevel,"Harvest Wheat"),
				new Unlock(config.SeedPlantLevelW,"Plant Wheat Seeds"),
				new Unlock(config.SeedPlantLevelM,"Plant Melon Seeds"),
				new Unlock(config.SeedPlantLevelP,"Plant Pumpkin Seeds"),
				new Unlock(config.SugarCaneLevel,"Sugarcane"),
				new Unlock(config.SaplingLevel,"Plant Sapling"),
				new Unlock(config.RedRoseLevel,"Red Rose"),
				new Unlock(config.CactusLevel,"Cactus"),
				new Unlock(config.YellowFlowerLevel,"Yellow Flower"),
				new Unlock(config.BMushroomLevel,"Brown Mushroom"),
				new Unlock(config.RMushroomLevel,"Red Mushroom"),
				new Unlock(config.BonemealLevel,"Bonemeal"),
				new Unlock(config.CocoaBeansLevel,"Cocoa Beans"),
				new Unlock(config.PumpkinLevel,"Pumpkin"),
				new Unlock(config.MelonLevel,"Melon"),
				new Unlock(config.NetherwartLevel,"Nether Wart"),
				new Unlock(config.WaterLilyLevel,"Water Liy"),
				new Unlock(config.VineLevel,"Vine"),
		};
		this.setHelp(help);
		this.setUnlocks(unlocks);
		this.setExp(exp);
	}
	public void initializeListeners() {
		ListenerData[] listeners = new ListenerData[1];
		listeners[0] = new ListenerData(new FarmingListener(this));
		setListeners(listeners);
	}
	public void setupConfig(){
		// The file is Configs/Farming.yml under the plugin data folder; load must finish before
		// any config field is read.
		config = new FarmingConfiguration(this,new File(plugin.getDataFolder()+"/Configs/Farming.yml"));
		config.load();
	}
	@Override
	public FarmingConfiguration getConfig(){
		return config;
	}
	/**
	 * Uses the material's enum name in the message.
	 */
	public void badTool(Player player, Material tool,int level){
		ChatManager.info(player,"You must be level " +level+" to use "+tool.toString(),ChatColor.RED);
	}
	public void badBlock(Player player, String block,int level){
		ChatManager.info(player,"You must be level " +level+" to break "+block,ChatColor.RED);
	}
	public void customBad(Player player, String message){
		ChatManager.info(player,message,ChatColor.RED);
	}
}
