/*
 * Ties the excavation skill to three Bukkit events: placing a block, right-clicking a burning
 * furnace, and breaking a block. Placed blocks that appear in the exp table are recorded with
 * AntiBoost, and the break handler uses up those records so rebuilt blocks pay nothing. A survival
 * break by a player who has the skill passes the tool-level and block-level gates from the
 * configuration. It then either drops a smelted item, when the player's hplayers flag is set, or
 * goes through DoubleDrops, and finally adds exp. Every handler returns early in worlds where
 * MultiWorldManager reports the skill disabled, and for creative players.
 */
package Zennero.skills.excavation;

import Zennero.AntiBoost;
import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import java.util.HashMap;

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

/**
 * Holds the skill and its configuration, and owns the SuperHeat and DoubleDrops helpers, each of
 * which is given a reference back to this listener.
 */
public class ExcavationListener implements Listener{
	
	public ExcavationSkill es;
	public ExcavationConfiguration ec;
	
	public SuperHeat 									smelt;
	public DoubleDrops									drops;

	/**
	 * Per-player flag read in onBreak: only an entry holding true switches a break to the smelted
	 * drop, while a missing key or false falls through to double drops. Both maps are keyed by the
	 * Player object.
	 */
	public HashMap<Player,Boolean> hplayers 	= new HashMap<Player,Boolean>();
	public HashMap<Player,Boolean> dplayers 	= new HashMap<Player,Boolean>();
	MultiWorldManager worldManager						= new MultiWorldManager();

	/**
	 * The helpers are created after es and ec are assigned because both receive those fields;
	 * swapping the order would hand them nulls.
	 */
	public ExcavationListener(ExcavationSkill s, ExcavationConfiguration c){
		es = s;
		ec = c;
		
		smelt = new SuperHeat(es, this, ec);
		drops = new DoubleDrops(es, this, ec);
	}
    /**
     * Joins the first two underscore-separated parts and lowercases the result, so "SOUL_SAND"
     * becomes "soulsand" and "DIRT" becomes "dirt"; any parts after the second are dropped. These
     * are the keys looked up in ec.exp.
     */
    public String formatName (String input) {
        String name = "";
        if (input.contains("_")) {
            String[] parts = input.split("_");
            StringBuilder builder = new StringBuilder(parts[0]);
            builder.append(parts[1]);
            name = builder.toString();
        } else {
            name = input;
        }
        name = name.toLowerCase();
        return name;
    }
	
	
    /**
     * Runs at HIGHEST priority, after lower-priority listeners. Only blocks whose formatted name
     * has an exp entry are added, so AntiBoost receives just excavation blocks from here.
     */
    @EventHandler (priority = EventPriority.HIGHEST)
    public void onBlockPlace(BlockPlaceEvent e){
    	if (!worldManager.isWorldEnabled(e.getPlayer().getLocation().getWorld(), es))
    		return;
    	if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
    		return;
    	if (!es.isEnabled())
    		return;
    	if (!ec.exp.containsKey(formatName(e.getBlock().getType().name())))
    		return;
    	AntiBoost.addBlock(e.getBlock());
    }
	
	
	/**
	 * Right-clicking a burning furnace while holding one of the listed item ids runs the SuperHeat
	 * action instead of the normal use.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (!worldManager.isWorldEnabled(e.getPlayer().getLocation().getWorld(), es))
			return;
		Player p = e.getPlayer();
		if (!e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
			return;
		if (e.getClickedBlock().getType() != Material.BURNING_FURNACE)
			return;
    	if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
    		return;
		// The held item's numeric id must match one of these five, otherwise the click is left
		// untouched.
		if (p.getItemInHand().getTypeId() != 256 && p.getItemInHand().getTypeId() != 269 && p.getItemInHand().getTypeId() != 273 && p.getItemInHand().getTypeId() != 277 && p.getItemInHand().getTypeId() != 284)
			return;
		
		Block block = e.getClickedBlock();		
		switch (block.getType()) {
		case BURNING_FURNACE:
			smelt.smelt(p);
			// Cancelling stops the click from doing its usual furnace use once smelt has run.
			e.setCancelled(true);
			break;
		default:
			return;
		}
	}
	
	/**
	 * ignoreCancelled skips breaks that another listener has already cancelled. The gates run in
	 * this order: the AntiBoost check, skill enabled and owned, held tool, block type, and finally
	 * drops and exp.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e){
		if (!worldManager.isWorldEnabled(e.getPlayer().getLocation().getWorld(), es))
			return;
    	if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
    		return;

		
		Player p = e.getPlayer();
		Block b = e.getBlock();
		// A block placed by a survival player is recorded once and then ignored here, so
		// re-breaking it gives no exp. This runs before the skill and enabled checks, so the entry
		// is cleared whatever happens next; other skills' blocks are left for their listeners.
		if (AntiBoost.getBlocks().contains(b) && ec.exp.containsKey(formatName(b.getType().name()))) {
			AntiBoost.removeBlock(b);
			return;
		}
		// The level is read once and compared against both the tool and the block requirement
		// tables below.
		int level = ExperienceManager.getLevel(p, es);
		if (!es.isEnabled())
			return;
		if (!SkillManager.playerHasSkill(p, es)) {
			return;
		}

		String blockName = formatName(b.getType().name());
		// Only the five spade types continue; breaking with anything else, including an empty
		// hand, earns nothing and leaves the break alone.
		switch (p.getItemInHand().getType()) {
		case IRON_SPADE:
			break;
		case WOOD_SPADE:
			break;
		case STONE_SPADE:
			break;
		case DIAMOND_SPADE:
			break;
		case GOLD_SPADE:
			break;
		default:
			return;
		}
		
		
		// A configured requirement above the player's level blocks the break. With ironspade set
		// to 10, a level 5 player gets badTool and the event is cancelled, while a level 10 player
		// passes because the test is strictly greater. A tool with no entry has no requirement.
		if (p.getItemInHand().getType() == Material.IRON_SPADE) {
			if (ec.tools.containsKey("ironspade")) {
				if (ec.tools.get("ironspade") > level) {
					es.badTool(p, Material.IRON_SPADE, ec.tools.get("ironspade"));
					e.setCancelled(true);
					return;
				}
			}	
		} else if (p.getItemInHand().getType() == Material.WOOD_SPADE) {
			if (ec.tools.containsKey("woodspade")) {
				if (ec.tools.get("woodspade") > level) {
					es.badTool(p, Material.WOOD_SPADE, ec.tools.get("woodspade"));
					e.setCancelled(true);
					return;
				}
			}	
		} else if (p.getItemInHand().getType() == Material.STONE_SPADE) {
			if (ec.tools.containsKey("stonespade")) {
				if (ec.tools.get("stonespade") > level) {
					es.badTool(p, Material.STONE_SPADE, ec.tools.get("stonespade"));
					e.setCancelled(true);
					return;
				}
			}	
		} else if (p.getItemInHand().getType() == Material.DIAMOND_SPADE) {
			if (ec.tools.containsKey("diamondspade")) {
				if (ec.tools.get("diamondspade") > level) {
					es.badTool(p, Material.DIAMOND_SPADE, ec.tools.get("diamondspade"));
					e.setCancelled(true);
					return;
				}
			}	
		} else if (p.getItemInHand().getType() == Material.GOLD_SPADE) {
			if (ec.tools.containsKey("goldspade")) {
				if (ec.tools.get("goldspade") > level) {
					es.badTool(p, Material.GOLD_SPADE, ec.tools.get("goldspade"));
					e.setCancelled(true);
					return;
				}
			}	
		}
		
		// Limits exp and drops to these seven block types; any other block returns here with its
		// break unchanged.
		switch (b.getType()) {
		case GRASS:
			break;
		case DIRT:
			break;
		case SAND:
			break;
		case GRAVEL:
			break;
		case SNOW:
			break;
		case CLAY:
			break;
		case SOUL_SAND:
			break;
		default:
			return;
		}
		
		// Follows the same rule as the tools, keyed by the lowercase block name, with a readable
		// name passed to badBlock.
		if (b.getType() == Material.GRASS) {
			if (ec.blocks.containsKey("grass")) {
				if (ec.blocks.get("grass") > level) {
					es.badBlock(p, "Grass", ec.blocks.get("grass"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.DIRT) {
			if (ec.blocks.containsKey("dirt")) {
				if (ec.blocks.get("dirt") > level) {
					es.badBlock(p, "Dirt", ec.blocks.get("dirt"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.SAND) {
			if (ec.blocks.containsKey("sand")) {
				if (ec.blocks.get("sand") > level) {
					es.badBlock(p, "Sand", ec.blocks.get("sand"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.GRAVEL) {
			if (ec.blocks.containsKey("gravel")) {
				if (ec.blocks.get("gravel") > level) {
					es.badBlock(p, "Gravel", ec.blocks.get("gravel"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.SNOW) {
			if (ec.blocks.containsKey("snow")) {
				if (ec.blocks.get("snow") > level) {
					es.badBlock(p, "Snow", ec.blocks.get("snow"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.CLAY) {
			if (ec.blocks.containsKey("clay")) {
				if (ec.blocks.get("clay") > level) {
					es.badBlock(p, "Clay", ec.blocks.get("clay"));
					e.setCancelled(true);
					return;
				}
			} 
		} else if (b.getType() == Material.SOUL_SAND) {
			if (ec.blocks.containsKey("soulsand")) {
				if (ec.blocks.get("soulsand") > level) {
					es.badBlock(p, "Soul Sand", ec.blocks.get("soulsand"));
					e.setCancelled(true);
					return;
				}
			} 
		}
		
		
		// With the flag set, a block whose smelted id is 0 matches neither id, so it breaks
		// normally and gets no double drops.
		if (hplayers.containsKey(e.getPlayer()) && hplayers.get(e.getPlayer())) {
			Location loc = new Location(b.getWorld(), b.getX(), b.getY(), b.getZ());
			ItemStack item = new ItemStack(getItemStack(b), 1);
			if (item.getTypeId() == 20 || item.getTypeId() == 318) {
				b.getWorld().getBlockAt(loc).setTypeId(0);
				b.getWorld().dropItem(loc, item);
				// The block is cleared and one item is dropped by hand, and the event is cancelled
				// so the normal drop does not also happen.
				e.setCancelled(true);
			}
		}
		else {
			// Without the flag, DoubleDrops receives the block and the player, and what it drops
			// is decided there.
			drops.doubleDrops(b, e.getPlayer());
		}
		
		// The key comes from formatName, so the names in the exp table must use that joined
		// lowercase form; a block left out of the table gives none.
		double exp =  ec.exp.getOrDefault(blockName, 0.0);
		if (SkillManager.playerHasSkill(p, es) || p.isOp()) {
			ExperienceManager.addExpFast(p, es, exp);
		}
	}
	
	public int getItemStack(Block b) { // Id of the smelted drop: sand gives glass, gravel gives flint, anything else 0.
		if (b.getTypeId() == 12)
			return 20;
		else if (b.getTypeId() == 13)
			return 318;
		else
			return 0;
	}
}
