/*
 * Awards and gates farming-skill experience for block placing, block breaking and right-clicks
 * with a hoe or bonemeal. Each handler first returns early when the player's world is not enabled
 * for the skill, the player is in creative mode, or the skill is disabled. It then compares the
 * player's level with a threshold from the skill's configuration: too low cancels the event and
 * sends a message, otherwise experience is added. When the antiBoost setting is on, placed blocks
 * of natural plant types are recorded with AntiBoost, so breaking them later gives no experience
 * and drops the record.
 */
package Zennero.skills.farming;

import Zennero.AntiBoost;
import Zennero.main;
import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class FarmingListener implements Listener {

	/**
	 * The skill whose enabled flag, configuration, level checks and messages every handler uses;
	 * the constructor sets it.
	 */
	private FarmingSkill skill;
	/**
	 * Asked at the start of every handler whether this skill is active in the player's current
	 * world.
	 */
	MultiWorldManager mwm = new MultiWorldManager();
	/**
	 * The blocks that bonemeal grows; on any other it is not used.
	 */
	private static final List<Material> GROWABLE = Arrays.asList(Material.SAPLING, Material.CROPS, Material.PUMPKIN_STEM,
			Material.MELON_STEM, Material.GRASS, Material.RED_MUSHROOM, Material.BROWN_MUSHROOM, Material.COCOA);
	
	public FarmingListener(FarmingSkill s) {
		setSkill(s);
	}

	public FarmingSkill getSkill() {
		return this.skill;
	}

	public void setSkill(FarmingSkill skill) {
		this.skill = skill;
	}

	/**
	 * This handler does not set ignoreCancelled, so it also runs for placements an earlier handler
	 * already cancelled.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent e) {
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), this.skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if (!getSkill().isEnabled()) {
			return;
		}
		Material m = e.getBlock().getType();
		// Saplings are gated by SaplingLevel, and cancelling the event stops the planting. Players
		// without the skill place them freely and gain nothing.
		if (m == Material.SAPLING) {
			if (!SkillManager.playerHasSkill(e.getPlayer(), getSkill())){
				return;
			}
			if (ExperienceManager.getLevel(e.getPlayer(), getSkill())<getSkill().getConfig().SaplingLevel){
				getSkill().customBad(e.getPlayer(), "You must be level " + getSkill().getConfig().SaplingLevel +" to plant saplings.");
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(e.getPlayer(), getSkill(), getSkill().getConfig().ExpPerSapling);
		} else if (m == Material.CROPS || m == Material.PUMPKIN_STEM || m == Material.MELON_STEM) {
			if (!SkillManager.playerHasSkill(e.getPlayer(), getSkill())){
				return;
			}
			// Wheat, pumpkin and melon seeds each have their own level and exp.
			FarmingConfiguration c = getSkill().getConfig();
			// Chooses the level by stem type. For example, a PUMPKIN_STEM uses SeedPlantLevelP,
			// and any block reaching the final branch must be MELON_STEM. The experience below
			// uses the same three-way choice.
			int seedLevel = m == Material.CROPS ? c.SeedPlantLevelW : m == Material.PUMPKIN_STEM ? c.SeedPlantLevelP : c.SeedPlantLevelM;
			if (ExperienceManager.getLevel(e.getPlayer(), getSkill())<seedLevel){
				getSkill().customBad(e.getPlayer(), "You must be level " + seedLevel +" to plant these seeds.");
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(e.getPlayer(), getSkill(), m == Material.CROPS ? c.ExpPerSeedPlantW : m == Material.PUMPKIN_STEM ? c.ExpPerSeedPlantP : c.ExpPerSeedPlantM);
		} else {
			// Placing these other blocks never grants experience; they are only tracked, and only
			// while antiBoost is on.
			if (!main.instance.settings.antiBoost){
				return;
			}
			if (m != Material.SUGAR_CANE_BLOCK &&
				m != Material.CACTUS &&
				m != Material.RED_ROSE &&
				m != Material.YELLOW_FLOWER &&
				m != Material.RED_MUSHROOM &&
				m != Material.BROWN_MUSHROOM &&
				m != Material.COCOA &&
				m != Material.PUMPKIN &&
				m != Material.MELON_BLOCK &&
				m != Material.NETHER_WARTS &&
				m != Material.WATER_LILY &&
				m != Material.VINE){
				return;
			}
			// Recorded so that onBlockBreak gives no experience when this player-placed block is
			// broken.
			AntiBoost.addBlock(e.getBlock());
		}
	}
	

	/**
	 * With ignoreCancelled, breaks that an earlier handler cancelled award nothing here.
	 */
	@EventHandler (priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), this.skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if (!getSkill().isEnabled()) {
			return;
		}
		Player p = e.getPlayer();
		if (!SkillManager.playerHasSkill(p, getSkill())){
			return;
		}
		// A recorded block gives no experience and is removed from the record, so each placement
		// blocks experience for one break only. Players without the skill return before this
		// point, so their recorded blocks stay recorded.
		if (main.instance.settings.antiBoost&&
				AntiBoost.getBlocks().contains(e.getBlock())){
			AntiBoost.removeBlock(e.getBlock());
			return;
		}
		// Read once and reused as the threshold check in every case below.
		int level = ExperienceManager.getLevel(p, getSkill());
		switch (e.getBlock().getType()){
		case YELLOW_FLOWER:
			if (level<getSkill().getConfig().YellowFlowerLevel){
				getSkill().badBlock(p, "Yellow Flower", getSkill().getConfig().YellowFlowerLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerYellowFlower);
			break;
		case RED_ROSE:
			if (level<getSkill().getConfig().RedRoseLevel){
				getSkill().badBlock(p, "Red Rose", getSkill().getConfig().RedRoseLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerRedRose);
			break;
		case BROWN_MUSHROOM:
			if (level<getSkill().getConfig().BMushroomLevel){
				getSkill().badBlock(p, "Brown Mushroom", getSkill().getConfig().BMushroomLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerBMushroom);
			break;
		case RED_MUSHROOM:
			if (level<getSkill().getConfig().RMushroomLevel){
				getSkill().badBlock(p, "Red Mushroom", getSkill().getConfig().RMushroomLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerRMushroom);
			break;
		case CROPS:
			// Only fully grown wheat (data 7) is a harvest.
			if (e.getBlock().getData() != 7){
				// Wheat that is not fully grown breaks normally, with no level check and no
				// experience.
				return;
			}
			if (level<getSkill().getConfig().HarvestLevel){
				getSkill().badBlock(p, "Wheat", getSkill().getConfig().HarvestLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerHarvest);
			break;
		case CACTUS:
			if (level<getSkill().getConfig().CactusLevel){
				getSkill().badBlock(p, "Cactus", getSkill().getConfig().CactusLevel);
				e.setCancelled(true);
				return;
			}
			// loc.add changes loc in place, so each pass of the loop checks one block higher,
			// stopping at the first block that is not cactus. For example, breaking the bottom of
			// a three-high cactus gives 3 × ExpPerCactus: the broken block plus the two above it.
			Location loc = e.getBlock().getLocation();
			double exp = getSkill().getConfig().ExpPerCactus;
			while(loc.add(0, 1, 0).getBlock().getType().equals(Material.CACTUS)){
				exp = exp + getSkill().getConfig().ExpPerCactus;				
			}
			ExperienceManager.addExpFast(p, getSkill(), exp);
			break;
		case SUGAR_CANE_BLOCK:
			if (level<getSkill().getConfig().SugarCaneLevel){
				getSkill().badBlock(p, "SugarCane", getSkill().getConfig().SugarCaneLevel);
				e.setCancelled(true);
				return;
			}
			// Counts the sugar cane column the same way as cactus, through l moving upward in
			// place. Breaking the middle block of a three-high cane gives 2 × ExpPerSugarCane.
			Location l = e.getBlock().getLocation();
			double ex = getSkill().getConfig().ExpPerSugarCane;
			while(l.add(0, 1, 0).getBlock().getType().equals(Material.SUGAR_CANE_BLOCK)){
				ex = ex + getSkill().getConfig().ExpPerSugarCane;				
			}
			ExperienceManager.addExpFast(p, getSkill(), ex);			
			break;
		case PUMPKIN:
			if (level<getSkill().getConfig().PumpkinLevel){
				getSkill().badBlock(p, "Pumkpin", getSkill().getConfig().PumpkinLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerPumpkin);
			break;
		case MELON_BLOCK:
			if (level<getSkill().getConfig().MelonLevel){
				getSkill().badBlock(p, "Melon", getSkill().getConfig().MelonLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerMelon);
			break;
		case VINE:
			if (level<getSkill().getConfig().VineLevel){
				getSkill().badBlock(p, "Vine", getSkill().getConfig().VineLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerVine);
			break;
		case WATER_LILY:
			if (level<getSkill().getConfig().WaterLilyLevel){
				getSkill().badBlock(p, "Water Lily", getSkill().getConfig().WaterLilyLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerWaterLily);
			break;
		case NETHER_WARTS:
			if (level<getSkill().getConfig().NetherwartLevel){
				getSkill().badBlock(p, "Nether Wart", getSkill().getConfig().NetherwartLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerNetherWart);
			break;
		case COCOA:
			if (level<getSkill().getConfig().CocoaBeansLevel){
				getSkill().badBlock(p, "Cocoa Beans", getSkill().getConfig().CocoaBeansLevel);
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerCocoaBeans);
			break;
		// Block types not listed earn no experience and are never cancelled.
		default:
			return;
		}
	}

	
	/**
	 * This handler does not set ignoreCancelled, so level checks and bonemeal use also run on
	 * already-cancelled interactions.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e){
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), this.skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if (!getSkill().isEnabled()){
			return;
		}
		Player p = e.getPlayer();
		if (!SkillManager.playerHasSkill(p, getSkill())){
			return;
		}
		// Only a right-click on a block continues, so the clicked block b below is present.
		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			return;
		}
		Block b = e.getClickedBlock();
		int lvl = ExperienceManager.getLevel(p, getSkill());
		// Tilling must pass two checks, the general TillLevel and then the level for the held
		// hoe's material. Failing either cancels the click.
		if (isHoe(p.getItemInHand()) && (b.getType().equals(Material.GRASS)||b.getType().equals(Material.DIRT))){
			if (lvl<getSkill().getConfig().TillLevel){
				getSkill().customBad(p, "You must be level " + getSkill().getConfig().TillLevel +" to till land.");
				e.setCancelled(true);
				return;
			}
			switch(p.getItemInHand().getType()){			
			case WOOD_HOE:
				if (lvl<getSkill().getConfig().woodHoe){
					getSkill().badTool(p, Material.WOOD_HOE, getSkill().getConfig().woodHoe);
					e.setCancelled(true);
					return;
				}
				break;
			case STONE_HOE:
				if (lvl<getSkill().getConfig().stoneHoe){
					getSkill().badTool(p, Material.STONE_HOE, getSkill().getConfig().stoneHoe);
					e.setCancelled(true);
					return;
				}
				break;
			case IRON_HOE:
				if (lvl<getSkill().getConfig().ironHoe){
					getSkill().badTool(p, Material.IRON_HOE, getSkill().getConfig().ironHoe);
					e.setCancelled(true);
					return;
				}
				break;
			case DIAMOND_HOE:
				if (lvl<getSkill().getConfig().diamondHoe){
					getSkill().badTool(p, Material.DIAMOND_HOE, getSkill().getConfig().diamondHoe);
					e.setCancelled(true);
					return;
				}
				break;
			case GOLD_HOE:
				if (lvl<getSkill().getConfig().goldHoe){
					getSkill().badTool(p, Material.GOLD_HOE, getSkill().getConfig().goldHoe);
					e.setCancelled(true);
					return;
				}
				break;
			// The five cases match the five materials isHoe accepts, so a hoe that passed isHoe
			// always reaches one of them.
			default:
				return;
			}
			// Experience is added for the till; turning the ground into farmland is left to the
			// game.
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerTill);
		} else if (p.getItemInHand().getType().equals(Material.INK_SACK) && p.getItemInHand().getDurability()==0x0f && GROWABLE.contains(b.getType())){
			if (lvl<getSkill().getConfig().BonemealLevel){
				getSkill().customBad(p, "You must be level " + getSkill().getConfig().BonemealLevel +" to use bonemeal.");
				e.setCancelled(true);
				return;
			}
			ExperienceManager.addExpFast(p, getSkill(), getSkill().getConfig().ExpPerBonemeal);
			// Replace the held bonemeal stack with one that has one item fewer; the last one leaves
			// the hand empty.
			PlayerInventory pinv = p.getInventory();
			ItemStack item = pinv.getItemInHand();
			// The replacement stack is built from the numeric item id and data 0x0f, so other
			// metadata on the held stack is not kept. A stack of 5 becomes 4, and a stack of 1
			// leaves the hand empty.
			pinv.setItemInHand(item.getAmount() > 1 ? new ItemStack(351, item.getAmount() -1, (short) 0x0f) : null);
		}
	}
	
	
	/**
	 * True for exactly the five hoe materials; any other item, including an empty hand, gives
	 * false.
	 */
	private boolean isHoe(ItemStack itemInHand) {
		Material m = itemInHand.getType();
		
		if(m.equals(Material.WOOD_HOE)||
				m.equals(Material.STONE_HOE)||
				m.equals(Material.IRON_HOE)||
				m.equals(Material.GOLD_HOE)||
				m.equals(Material.DIAMOND_HOE)){
			return true;
		}
		return false;
	}


}
