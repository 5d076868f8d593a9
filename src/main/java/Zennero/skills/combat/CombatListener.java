/*
 * Ties the combat skill to three Bukkit events: right-clicking a burning furnace with a sword
 * hands the player to SuperHeat, hitting something with a sword the player's combat level is too
 * low for cancels the hit and moves the sword out of the hand, and killing a mob grants combat
 * experience. Each handler checks that the skill is enabled and that MultiWorldManager allows the
 * skill in the player's world, and each ignores creative players. SuperHeat receives this listener
 * in the constructor, and the hplayers map decides whether a kill's drops are replaced by one
 * fixed item.
 */
package Zennero.skills.combat;

import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import java.util.HashMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CombatListener implements Listener
{
    CombatSkill skill;
    CombatConfiguration config;
    SuperHeat superHeat;
    /**
     * Only key presence is read in this class, in onDeath; the Boolean values are never consulted
     * here.
     */
    HashMap<Player, Boolean> hplayers = new HashMap<Player, Boolean>();
    MultiWorldManager multiWorldManager = new MultiWorldManager();
    public CombatListener(CombatSkill skill, CombatConfiguration config)
    {
        this.skill = skill;
        this.config = config;
        // SuperHeat gets a reference back to this listener, so it is built after skill and config
        // are assigned, once per listener.
        this.superHeat = new SuperHeat(skill, this, config);

    }
    /**
     * Joins the first two underscore-separated pieces and lowercases the result, so "IRON_SWORD"
     * becomes "ironsword", the same form as the literal config.tools keys used in onDamage; a name
     * without an underscore is only lowercased.
     */
    public String formatName(String name)
    {
        String formattedName = "";
        if(name.contains("_"))
        {
            String[] splitName = name.split("_");
            StringBuilder splitNameBuild = new StringBuilder(splitName[0]);
            splitNameBuild.append(splitName[1]);
            formattedName = splitNameBuild.toString();
        }
        else
        {
            formattedName = name;
        }
        formattedName = formattedName.toLowerCase();
        return formattedName;
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent event)
    {
        // The world test uses the player's current location and runs before any other check, so
        // disabled worlds skip all furnace handling.
        if(!multiWorldManager.isWorldEnabled(event.getPlayer().getLocation().getWorld(), skill))
        {
            return;
        }
        // The action test comes first, so getClickedBlock is only read for block clicks where a
        // block exists; creative players never trigger smelting.
        if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && skill.isEnabled() && SkillManager.playerHasSkill(event.getPlayer(), skill) &&
                event.getClickedBlock().getType() == Material.BURNING_FURNACE && event.getPlayer().getGameMode() != GameMode.CREATIVE)
        {
        	// Only swords (iron, wood, stone, diamond, gold) trigger smelting
        	if(event.getPlayer().getItemInHand().getTypeId() == 267 || event.getPlayer().getItemInHand().getTypeId() == 268 
        			|| event.getPlayer().getItemInHand().getTypeId() == 272 || event.getPlayer().getItemInHand().getTypeId() == 276 
        			|| event.getPlayer().getItemInHand().getTypeId() == 283)
	        {
	            superHeat.smelt(event.getPlayer());
	            // Cancelling stops the normal furnace interaction after SuperHeat has handled the
	            // click.
	            event.setCancelled(true);
        	}
        }
    }
    /**
     * HIGHEST priority runs after lower-priority listeners, so this cancel overrides what they
     * decided for the same hit.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDamage(EntityDamageByEntityEvent event)
    {
    	if(!skill.isEnabled())
        {
            return;
        }
    	// Only player attackers are restricted; mobs and projectiles pass through untouched.
    	if(event.getDamager() instanceof Player)
        {
			Player player = (Player) event.getDamager();
			if(!multiWorldManager.isWorldEnabled(player.getLocation().getWorld(), skill))
	        {
	            return;
	        }
			if(player.getGameMode() == GameMode.CREATIVE)
	        {
	            return;
	        }
			// The level is read once and compared against every sword's required level below.
			int level = ExperienceManager.getLevel(player, skill);
			ItemStack stack;
			Inventory inventory = player.getInventory();
			// Taken before any item moves; Bukkit's firstEmpty returns -1 when the inventory has
			// no free slot, which selects the swap branch.
			int emptySlot = inventory.firstEmpty();
			
			// A sword above the player's level is moved out of the hand: into a free slot, or swapped with the next slot
	        switch(player.getItemInHand().getType())
	        {
	        // With config ironsword = 10 and level 5, badTool is called with 10, the sword leaves
	        // the hand and the hit is cancelled; at level 10 or above, or with no ironsword key,
	        // the case breaks and the hit goes through.
	        case IRON_SWORD:
                if (config.tools.containsKey("ironsword") && level < config.tools.get("ironsword"))
                {
                	stack = player.getItemInHand();
                	// The slot the sword is held in.
                	int currentSlot = player.getInventory().getHeldItemSlot();
                	skill.badTool(player, Material.IRON_SWORD, config.tools.get("ironsword"));
                	// With a free slot the sword is copied there first and only then is the held
                	// slot cleared, so the item is never lost between the two calls.
                	if(emptySlot != -1)
                	{
                    	inventory.setItem(emptySlot, stack);
                		inventory.clear(currentSlot);
                	}
                	else
                	{
                		// With a full inventory the item from the next slot is moved into the hand
                		// slot and the sword takes its place, e.g. held slot 3 swaps with slot 4.
                		inventory.setItem(currentSlot, inventory.getItem(currentSlot+1));
                		inventory.setItem(currentSlot+1, stack);
                	}
                	// Cancelling and returning means a blocked sword deals no damage for this hit.
                	event.setCancelled(true);
                	return;
                }
                break;
	        // Same steps as the iron sword case; each sword case differs only in its config key
	        // and the Material passed to badTool.
	        case WOOD_SWORD:
                if (config.tools.containsKey("woodsword") && level < config.tools.get("woodsword"))
                {
                	stack = player.getItemInHand();
                	int currentSlot = player.getInventory().getHeldItemSlot();
                	skill.badTool(player, Material.WOOD_SWORD, config.tools.get("woodsword"));
                	if(emptySlot != -1)
                	{
                    	inventory.setItem(emptySlot, stack);
                		inventory.clear(currentSlot);
                	}
                	else
                	{
                		inventory.setItem(currentSlot, inventory.getItem(currentSlot+1));
                		inventory.setItem(currentSlot+1, stack);
                	}
                	event.setCancelled(true);
                	return;
                }
                break;
	        case STONE_SWORD:
                if (config.tools.containsKey("stonesword") && level < config.tools.get("stonesword"))
                {
                	stack = player.getItemInHand();
                	int currentSlot = player.getInventory().getHeldItemSlot();
                	skill.badTool(player, Material.STONE_SWORD, config.tools.get("stonesword"));
                	if(emptySlot != -1)
                	{
                    	inventory.setItem(emptySlot, stack);
                		inventory.clear(currentSlot);
                	}
                	else
                	{
                		inventory.setItem(currentSlot, inventory.getItem(currentSlot+1));
                		inventory.setItem(currentSlot+1, stack);
                	}
                	event.setCancelled(true);
                	return;
                }
                break;
	        case DIAMOND_SWORD:
                if (config.tools.containsKey("diamondsword") && level < config.tools.get("diamondsword"))
                {
                	stack = player.getItemInHand();
                	int currentSlot = player.getInventory().getHeldItemSlot();
                	skill.badTool(player, Material.DIAMOND_SWORD, config.tools.get("diamondsword"));
                	if(emptySlot != -1)
                	{
                    	inventory.setItem(emptySlot, stack);
                		inventory.clear(currentSlot);
                	}
                	else
                	{
                		inventory.setItem(currentSlot, inventory.getItem(currentSlot+1));
                		inventory.setItem(currentSlot+1, stack);
                	}
                	event.setCancelled(true);
                	return;
                }
                break;
	        case GOLD_SWORD:
                if (config.tools.containsKey("goldsword") && level < config.tools.get("goldsword"))
                {
                	stack = player.getItemInHand();
                	int currentSlot = player.getInventory().getHeldItemSlot();
                	skill.badTool(player, Material.GOLD_SWORD, config.tools.get("goldsword"));
                	if(emptySlot != -1)
                	{
                    	inventory.setItem(emptySlot, stack);
                		inventory.clear(currentSlot);
                	}
                	else
                	{
                		inventory.setItem(currentSlot, inventory.getItem(currentSlot+1));
                		inventory.setItem(currentSlot+1, stack);
                	}
                	event.setCancelled(true);
                	return;
                }
                break;
	        // Any other item in hand, including bare hands, is never level-checked and the hit
	        // proceeds.
	        default:
	        	break;
	        }
        }
    }
    @EventHandler
    public void onDeath(EntityDeathEvent event)
    {
        // getKiller is null unless a player made the kill, so environmental and mob kills are
        // ignored.
        if(event.getEntity().getKiller() != null && skill.isEnabled())
        {
            Player killer = event.getEntity().getKiller();
            if(!multiWorldManager.isWorldEnabled(killer.getLocation().getWorld(), skill))
            {
                return;
            }
            if(killer.getGameMode() == GameMode.CREATIVE)
            {
                return;
            }

            LivingEntity entity = event.getEntity();
            double exp = 0;
            ItemStack itemToDrop = null;
            Material toolType = killer.getItemInHand().getType();
            // Only a bare hand or one of the five swords counts as a combat kill; any other held
            // item returns before experience or drops are touched.
            if(toolType != Material.AIR &&
                    toolType != Material.WOOD_SWORD &&
                    toolType != Material.STONE_SWORD &&
                    toolType != Material.IRON_SWORD &&
                    toolType != Material.GOLD_SWORD &&
                    toolType != Material.DIAMOND_SWORD)
            {
                return;
            }
            // Each listed type looks up its own config.exp entry and some also choose one item to
            // drop; exp starts at 0 and itemToDrop at null for types not matched.
            switch(entity.getType())
            {
            case CREEPER:
            {
				exp = config.exp.get("creeper");
				itemToDrop = new ItemStack(322, 1);
                break;
            }
            case SKELETON:
            {
                exp = config.exp.get("skeleton");
                break;
            }
            case SPIDER:
            {
                exp = config.exp.get("spider");
                break;
            }
            case GIANT:
            {
                exp = config.exp.get("giant");
                itemToDrop = new ItemStack(364, 10);
                break;
            }
            case ZOMBIE:
            {
                exp = config.exp.get("zombie");
                itemToDrop = new ItemStack(364, 1);
                break;
            }
            case SLIME:
            {
                exp = config.exp.get("slime");
                break;
            }
            case GHAST:
            {
                exp = config.exp.get("ghast");
                break;
            }
            case PIG_ZOMBIE:
            {
				exp = config.exp.get("zombiepigman");
				itemToDrop = new ItemStack(320, 1);
				break;
            }
            
            case ENDERMAN:
            {
                exp = config.exp.get("enderman");
                break;
            }
			case CAVE_SPIDER:
			{
				// Cave spiders share the spider entry rather than having a key of their own.
				exp = config.exp.get("spider");
				break;
			}
			case SILVERFISH:
			{
				exp = config.exp.get("silverfish");
				itemToDrop = new ItemStack(350, 1);
				break;
			}
			case BLAZE:
			{
				exp = config.exp.get("blaze");
				break;
			}
			case MAGMA_CUBE:
			{
				exp = config.exp.get("magmacube");
				break;
			}
			case ENDER_DRAGON:
			{
				exp = config.exp.get("enderdragon");
				break;
			}
			case PIG:
			{
	            exp = config.exp.get("pig");
	            itemToDrop = new ItemStack(320,1);
				break;
			}
			case SHEEP:
			{
	            exp = config.exp.get("sheep");
	            itemToDrop = new ItemStack(364, 1);
				break;
			}
			case COW:
			{
                exp = config.exp.get("cow");
                itemToDrop = new ItemStack(364,1);
                break;
			}
			case CHICKEN:
			{
                exp = config.exp.get("chicken");
                itemToDrop = new ItemStack (366,1);
				break;
			}
			case SQUID:
			{
                exp = config.exp.get("squid");
                itemToDrop = new ItemStack(350, 1);
				break;
			}
			case WOLF:
			{
                exp = config.exp.get("wolf");
				break;
			}
			case MUSHROOM_COW:
			{
                exp = config.exp.get("mooshroom");
                itemToDrop = new ItemStack(282, 1);
				break;
			}
			case SNOWMAN:
			{
                exp = config.exp.get("snowman");
				break;
			}
			case OCELOT:
			{
                exp = config.exp.get("ocelot");
				break;
			}
			case IRON_GOLEM:
			{
	            exp = config.exp.get("irongolem");
				break;
			}
			case VILLAGER:
			{
                exp = config.exp.get("villager");
                itemToDrop = new ItemStack(282, 1);
				break;
			}
			case PLAYER:
			{
            	exp = config.exp.get("player");
            	itemToDrop = new ItemStack(322, 1);
            	break;
			}
            // Unlisted types keep exp at 0 and no drop item, so their drops are left alone while
            // addExpFast below is still called with 0.
            default:
            {
            	break;
            }
            }
            // Players in super heat mode get the cooked drop instead of the normal drops
            if(hplayers.containsKey(killer) && itemToDrop != null)
            {
                // The mob's normal drops are cleared and the single chosen item is dropped at the
                // killer's location, not where the mob died.
                event.getDrops().clear();
                Location loc = killer.getLocation();
                World world = loc.getWorld();
                world.dropItem(loc, itemToDrop);
            }
            // Experience goes to players who have the skill or are operators; this runs after and
            // independently of the drop replacement, so the drop swap happens even without the
            // skill.
            if(SkillManager.playerHasSkill(killer, skill) || killer.isOp())
            {
            	ExperienceManager.addExpFast(killer, skill, exp);
            }
            
        }
    }
}
