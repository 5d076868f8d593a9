/*
 * Sets up the woodcutting skill and decides when its two right-click abilities start. The
 * constructor registers a WoodcuttingListener, loads the configuration, registers command codes,
 * and fills the help text and unlocks from config values. checkSuperheat and checkChopTree run a
 * chain of early returns over the action, the held item, the clicked block, the current state and
 * the level. Only when every check passes do they cancel the event and hand the player to the
 * Superheat or ChopTree tracker. The badTool, badBlock and customBad methods send red chat
 * messages.
 */
package Zennero.skills.woodcutting;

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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class WoodcuttingSkill extends Skill{
	
	private WoodcuttingConfiguration config; 
	private main plugin;
	public Superheat sh = new Superheat(this);
	public ChopTree ct = new ChopTree(this);
	/**
	 * Static, so shared by all instances; filled by setupLists.
	 */
	public static ArrayList<Material> tools = new ArrayList<Material>();
	public static ArrayList<Material> blocks = new ArrayList<Material>();

	public WoodcuttingSkill(main plugin) {
		super(plugin, "Woodcutting", "Zennero");
		initializeListeners();
		// plugin must be assigned before setupConfig, which builds the file path from it. setupDoc
		// must follow setupConfig because it reads config fields.
		this.plugin = plugin;
		setupConfig();
		addCode("w").addCode("wc").addCode("woodcutting").addCode("wood");
		setupDoc();
		setupLists();
		setConfig(config);
	}
	
	private void setupLists() {
		tools.add(Material.WOOD_AXE);
		tools.add(Material.STONE_AXE);
		tools.add(Material.IRON_AXE);
		tools.add(Material.GOLD_AXE);
		tools.add(Material.DIAMOND_AXE);
		
		blocks.add(Material.LOG);
	}

	private void setupDoc() {
		String[] help = {
				"To gain experience in woodcutting you must cut logs",
				"using an axe. As you level up you will",
				"unlock more log types gaining more experience."
		};
		String[] exp = {
				"Oak Log - " + config.oakExp,
				"Birch Log - " + config.birchExp,
				"Spruce Log - " + config.spruceExp,
				"Jungle Log - " + config.jungleExp
		};
		Unlock[] unlocks = {
				new Unlock(config.woodAxe, "Wooden Axe"),
				new Unlock(config.stoneAxe, "Stone Axe"),
				new Unlock(config.ironAxe, "Iron Axe"),
				new Unlock(config.goldAxe, "Gold Axe"),
				new Unlock(config.diamondAxe, "Diamond Axe"),
				new Unlock(config.oak, "Oak Log"),
				new Unlock(config.birch, "Birch Log"),
				new Unlock(config.spruce, "Spruce Log"),
				new Unlock(config.jungle, "Jungle Log")
		};
		setHelp(help);
		setUnlocks(unlocks);
		setExp(exp);
	}

	public void initializeListeners() {
		ListenerData[] listeners = {
				new ListenerData(new WoodcuttingListener(this))
		};
		setListeners(listeners);
	}

	public void setupConfig() {
		config = new WoodcuttingConfiguration(this, new File(plugin.getDataFolder() + "/Configs/Woodcutting.yml"));
		config.load();
	}
	
	@Override
	public WoodcuttingConfiguration getConfig() {
		return config;
	}

	public void badTool(Player player, Material material, int level) {
		ChatManager.info(player, "You must be level " + level + " to use " + material.toString(), ChatColor.RED);
	}

	public void badBlock(Player player, String name, int level) {
		ChatManager.info(player, "You must be level " + level + " to break " + name, ChatColor.RED);
	}

	public void checkSuperheat( Player player, PlayerInteractEvent event, int level) {
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		// Only a gold axe right-clicked on a lit furnace can start superheat.
		if (!player.getItemInHand().getType().equals(Material.GOLD_AXE)) {
			return;
		}
		if (!event.getClickedBlock().getType().equals(Material.BURNING_FURNACE)) {
			return;
		}
		if (sh.isSuperheated(player)) {
			return;
		}
		// With the default level of 50, a level 49 player is ignored and the click goes through
		// uncancelled.
		if (level < getConfig().superheatlevel) {
			return;
		}
		
		event.setCancelled(true);
		ChatManager.info(player, "Your gold axe has been superheated and will now smelt blocks for " + getConfig().superheatTime + " seconds.");
		sh.addPlayer(player);
	}
	
	public void checkChopTree(Player player, PlayerInteractEvent event, int level) {
		if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		if (!player.isSneaking()) {
			return;
		}
		// A gold axe is excluded here so it stays with superheat; any other listed axe
		// right-clicked on a log qualifies.
		if (player.getItemInHand().getType().equals(Material.GOLD_AXE)) {
			return;
		}
		if (!tools.contains(player.getItemInHand().getType())) {
			return;
		}
		if (!blocks.contains(event.getClickedBlock().getType())) {
			return;
		}
		if (ct.isLumberjack(player)) {
			return;
		}
		// The default threshold is 75. Because ChopTree drops the player after one second, the
		// mode lasts only that long after this check passes.
		if (level < getConfig().chopTreeLevel) {
			return;
		}
		
		event.setCancelled(true);
		ChatManager.info(player, "Chop tree mode enabled!");
		ct.addPlayer(player);
	}

	public void customBad(Player player, String message) {
		ChatManager.info(player, message, ChatColor.RED);
	}
}
