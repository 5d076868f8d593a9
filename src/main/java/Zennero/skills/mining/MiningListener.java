/*
 * Runs the mining skill's Bukkit event handlers: it records placed skill blocks, toggles explosion
 * and smelting actions on right-click, and on block break applies tool and ore level gates, drops
 * and experience. Each handler first checks that the world is enabled for the skill and that the
 * player is not in creative mode. The per-player maps bplayers and hplayers, filled on interact
 * and read on break, decide which break path runs. blast, smelt and drops are helper objects built
 * inside the handlers and kept in shared fields, so a break only reaches blast after some interact
 * has built it.
 */
package Zennero.skills.mining;

import Zennero.AntiBoost;
import Zennero.Permissions;
import Zennero.Skill;
import Zennero.managers.ChatManager;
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

public class MiningListener implements Listener
{
  
  /**
   * Set once through the constructor. Its mc object supplies the blocks, tools and blockLevels
   * maps keyed by formatName-style names.
   */
  private MiningSkill skill;
  
  /**
   * One shared instance for all players, replaced on every interact that passes the world,
   * creative and skill checks.
   */
  public BlastMining blast;
  
  /**
   * Replaced at the start of each break that passes the world, creative and enabled checks, before
   * the block name is looked up.
   */
  public DoubleDrops drops;
  
  public SuperHeat smelt;
  
  /**
   * A player with no entry counts as false in both maps. bplayers holds the explosion toggle and
   * hplayers selects the smelting path on break.
   */
  public HashMap<Player, Boolean> bplayers = new HashMap<Player, Boolean>();
  public HashMap<Player, Boolean> hplayers = new HashMap<Player, Boolean>();
  
  /**
   * Holds no per-event state here and is used only to ask whether the player's world is enabled
   * for this skill.
   */
  MultiWorldManager mwm = new MultiWorldManager();
  
  public MiningListener(MiningSkill m)
  {
    setSkill(m);
  
  }
  
  public Skill getSkill()
  {
    return skill;
  }
  
  public void setSkill(MiningSkill skill)
  {
    this.skill = skill;
  }
  
  /**
   * Builds the key used for the mc maps. An underscore name keeps only its first two parts, joined
   * and lowercased, so IRON_ORE becomes "ironore". A name with no underscore is only lowercased,
   * so TNT becomes "tnt".
   */
  public String formatName(String rawName)
  {
    
    String name = "";
    
    if (rawName.contains("_"))
    {
      String arr[] = rawName.split("_");
      StringBuilder sb = new StringBuilder(arr[0]);
      sb.append(arr[1]);
      name = sb.toString();
    } else
    {
      name = rawName;
    }
    
    name = name.toLowerCase();
    
    return name;
  }
  
  /**
   * Records a placed block only when its formatted name is a key in the skill's blocks map, so
   * onBlockBreak can recognise it later. Creative placements and disabled-skill placements are
   * never recorded.
   */
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onBlockPlace(BlockPlaceEvent e)
  {
    
    if (!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill))
      return;
    
    if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
      return;
    
    if (!skill.isEnabled())
      return;
    
    if (!skill.mc.blocks.containsKey(formatName(e.getBlock().getType().name())))
      return;
    
    AntiBoost.addBlock(e.getBlock());
    
  }
  
  /**
   * Requires the player to have the skill, unlike onBlockBreak, which only needs the skill
   * enabled. Only right-clicks on TNT or a burning furnace while holding an item whose type id
   * passes the check below do anything.
   */
  @EventHandler
  public void onInteract(PlayerInteractEvent e)
  {
    
    if (!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill))
      return;
    
    if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
      return;
    
    if (!SkillManager.playerHasSkill(e.getPlayer(), skill))
      return;
    
    // Building these before the click checks means any qualifying interact, even a left-click,
    // refreshes the shared helpers.
    blast = new BlastMining(skill);
    smelt = new SuperHeat(skill, this, skill.mc);
    
    Player p = e.getPlayer();
    if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK))
    {
      
      if (e.getClickedBlock().getType() != Material.TNT && e.getClickedBlock().getType() != Material.BURNING_FURNACE)
        return;
      
      // The held item's type id must be one of the five listed, otherwise the click is ignored and
      // the event is not cancelled.
      if (p.getItemInHand().getTypeId() != 257 && p.getItemInHand().getTypeId() != 270 && p.getItemInHand().getTypeId() != 274 && p.getItemInHand().getTypeId() != 278 && p.getItemInHand().getTypeId() != 285)
        return;
      
      switch (e.getClickedBlock().getType())
      {
        case TNT:
          
          // A missing entry counts as off, so the first TNT click turns explosions on and the next
          // turns them off. Cancelling keeps the click from acting on the TNT block itself.
          if (bplayers.containsKey(p) && bplayers.get(p))
          {
            bplayers.put(p, false);
            e.setCancelled(true);
            ChatManager.info(p, "Your pickaxe will no longer cause explosions.");
            return;
          } else
          {
            bplayers.put(p, true);
            e.setCancelled(true);
            ChatManager.info(p, "Your pickaxe now causes mining explosions! Be careful.");
            ChatManager.info(p, "Right-click tnt again to stop. Exp gaining is disabled.");
            return;
          }
        // Hands the player to smelt, which was built with this listener and the skill config, then
        // cancels the click on the furnace.
        case BURNING_FURNACE:
          smelt.smelt(p);
          e.setCancelled(true);
          break;
      }
    }
  }
  
  /**
   * HIGHEST priority with ignoreCancelled means this runs after lower-priority handlers and is
   * skipped if one of them cancelled the break.
   */
  @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
  public void onBlockBreak(BlockBreakEvent e)
  {
    
    if (!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill))
      return;
    
    if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
      return;
    
    if (!getSkill().isEnabled())
      return;
    
    drops = new DoubleDrops(skill, this, skill.mc);
    
    Block block = e.getBlock();
    String blockName = formatName(block.getType().name());
    
    if (!skill.mc.blocks.containsKey(blockName))
      return;
    
    // Blocks placed by players are recorded on place. Breaking one only stops tracking it and
    // returns before tool checks, drops and exp, so placing and re-mining a block earns nothing.
    // Other skills' blocks are left recorded for their own listeners.
    if (AntiBoost.getBlocks().contains(block))
    {
      AntiBoost.removeBlock(block);
      return;
    }
    
    int level = ExperienceManager.getLevel(e.getPlayer(), getSkill());
    
    // The blast path returns before the tool and ore level checks and before exp is added. This is
    // why the toggle message says exp gaining is disabled. The toggle is read before blast, which
    // is built on the first interact and so is set for any player whose toggle is on.
    if (Permissions.hasNode(e.getPlayer(), "lcr.mining.blast") && bplayers.containsKey(e.getPlayer()) && bplayers.get(e.getPlayer()) && blast.isEnabled)
    {
      blast.blastAll(e.getBlock(), e.getPlayer());
      return;
    }
    
    // Compares the player's level with the configured minimum for the held pickaxe. A tool missing
    // from the tools map has no minimum, so it passes.
    switch (e.getPlayer().getItemInHand().getType())
    {
    
      case IRON_PICKAXE:
        if (skill.mc.tools.containsKey("ironpickaxe") && skill.mc.tools.get("ironpickaxe") > level)
        {
          skill.badTool(e.getPlayer(), Material.IRON_PICKAXE, skill.mc.tools.get("ironpickaxe"));
          e.setCancelled(true);
          return;
        }
        break;
      case WOOD_PICKAXE:
        if (skill.mc.tools.containsKey("woodpickaxe") && skill.mc.tools.get("woodpickaxe") > level)
        {
          skill.badTool(e.getPlayer(), Material.WOOD_PICKAXE, skill.mc.tools.get("woodpickaxe"));
          e.setCancelled(true);
          return;
        }
        break;
      case STONE_PICKAXE:
        if (skill.mc.tools.containsKey("stonepickaxe") && skill.mc.tools.get("stonepickaxe") > level)
        {
          skill.badTool(e.getPlayer(), Material.STONE_PICKAXE, skill.mc.tools.get("stonepickaxe"));
          e.setCancelled(true);
          return;
        }
        break;
      case DIAMOND_PICKAXE:
        if (skill.mc.tools.containsKey("diamondpickaxe") && skill.mc.tools.get("diamondpickaxe") > level)
        {
          skill.badTool(e.getPlayer(), Material.DIAMOND_PICKAXE, skill.mc.tools.get("diamondpickaxe"));
          e.setCancelled(true);
          return;
        }
        break;
      case GOLD_PICKAXE:
        if (skill.mc.tools.containsKey("goldpickaxe") && skill.mc.tools.get("goldpickaxe") > level)
        {
          skill.badTool(e.getPlayer(), Material.GOLD_PICKAXE, skill.mc.tools.get("goldpickaxe"));
          e.setCancelled(true);
          return;
        }
        break;
      // Any held item other than these five pickaxes ends the handler here, so such a break gets
      // no extra drops and no exp.
      default:
        return;
    }
    
    // Block types not listed here, and listed ores with no blockLevels entry, skip the level gate.
    switch (e.getBlock().getType())
    {
      case GOLD_ORE:
        if (skill.mc.blockLevels.containsKey("goldore") && skill.mc.blockLevels.get("goldore") > level)
        {
          skill.badBlock(e.getPlayer(), "Gold Ore", skill.mc.blockLevels.get("goldore"));
          e.setCancelled(true);
          return;
        }
        break;
      case IRON_ORE:
        if (skill.mc.blockLevels.containsKey("ironore") && skill.mc.blockLevels.get("ironore") > level)
        {
          skill.badBlock(e.getPlayer(), "Iron Ore", skill.mc.blockLevels.get("ironore"));
          e.setCancelled(true);
          return;
        }
        break;
      case COAL_ORE:
        if (skill.mc.blockLevels.containsKey("coalore") && skill.mc.blockLevels.get("coalore") > level)
        {
          skill.badBlock(e.getPlayer(), "Coal Ore", skill.mc.blockLevels.get("coalore"));
          e.setCancelled(true);
          return;
        }
        break;
      case LAPIS_ORE:
        if (skill.mc.blockLevels.containsKey("lapisore") && skill.mc.blockLevels.get("lapisore") > level)
        {
          skill.badBlock(e.getPlayer(), "Lapis Ore", skill.mc.blockLevels.get("lapisore"));
          e.setCancelled(true);
          return;
        }
        break;
      case DIAMOND_ORE:
        if (skill.mc.blockLevels.containsKey("diamondore") && skill.mc.blockLevels.get("diamondore") > level)
        {
          skill.badBlock(e.getPlayer(), "Diamond Ore", skill.mc.blockLevels.get("diamondore"));
          e.setCancelled(true);
          return;
        }
        break;
      case REDSTONE_ORE:
        if (skill.mc.blockLevels.containsKey("redstoneore") && skill.mc.blockLevels.get("redstoneore") > level)
        {
          skill.badBlock(e.getPlayer(), "Redstone Ore", skill.mc.blockLevels.get("redstoneore"));
          e.setCancelled(true);
          return;
        }
        break;
      case EMERALD_ORE:
        
        if (skill.mc.blockLevels.containsKey("emeraldore") && skill.mc.blockLevels.get("emeraldore") > level)
        {
          skill.badBlock(e.getPlayer(), "Emerald Ore", skill.mc.blockLevels.get("emeraldore"));
          e.setCancelled(true);
          return;
        }
        break;
    
    }
    // With the hplayers entry on, doubleDrops is skipped. Only a block that getItemStack maps to a
    // non-zero id is replaced and dropped by hand. For any other block the event is not cancelled,
    // so the normal break goes ahead.
    if (hplayers.containsKey(e.getPlayer()) && hplayers.get(e.getPlayer()))
    {
      Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
      ItemStack item = new ItemStack(getItemStack(block), 1);
      if (item.getTypeId() == 265 || item.getTypeId() == 266)
      {
        // Cancelling the event means the block is not removed by the break itself, so it is
        // cleared here by setting its type id to 0 before one item is dropped at its position.
        block.getWorld().getBlockAt(loc).setTypeId(0);
        block.getWorld().dropItem(loc, item);
        e.setCancelled(true);
      }
    } else
    {
      drops.doubleDrops(block, e.getPlayer());
      
    }
    
    // Safe to unbox because containsKey on blockName was checked at the start of the handler. Exp
    // is added on both the smelt and double-drop paths.
    double value = skill.mc.blocks.get(blockName);
    
    // Operators earn exp even without the skill, while other players must have it.
    if (SkillManager.playerHasSkill(e.getPlayer(), getSkill()) || e.getPlayer().isOp())
    {
      ExperienceManager.addExpFast(e.getPlayer(), skill, value);
    }
  }
  
  /**
   * Maps a block type id to the item type id dropped on the smelting path: 15 gives 265 and 14
   * gives 266. Every other block gives 0, which fails the check in onBlockBreak, so nothing is
   * dropped.
   */
  public int getItemStack(Block block)
  {
    if (block.getTypeId() == 15)
    {
      return 265;
    }
    if (block.getTypeId() == 14)
    {
      return 266;
    }
    return 0;
    
  }
  
}
