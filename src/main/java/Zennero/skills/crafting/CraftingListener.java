/*
 * Awards crafting-skill experience when a player takes an item from a crafting result slot. Bukkit
 * calls onCraftItem, which returns early for worlds where the skill is disabled, for non-player
 * clickers, for creative mode and for players without the skill. It then asks getExp for the
 * per-item value of the result's material, multiplies that by the result's stack size, and adds
 * any non-zero total through ExperienceManager. getExp maps each listed Material to a hand-written
 * config key, compares the player's level with config.levels for that key, and reads config.exp
 * only when the level is high enough. The skill and configuration are supplied once at
 * construction and shared by every event this listener handles.
 */
package Zennero.skills.crafting;

import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit event listener for crafting tasks
 */
public class CraftingListener implements Listener
{

	/**
	 * Skill checked for world enablement, ownership and level; its badBlock receives each level
	 * shortfall found in getExp.
	 */
	CraftingSkill skill;
	
	/**
	 * Source of both lookup tables used by getExp: levels holds the minimum level per key and exp
	 * holds the experience per crafted item; every key named in getExp is expected in both.
	 */
	CraftingConfiguration config;
	
	/**
	 * Created with the listener and consulted only to decide whether the skill is active in the
	 * clicker's world.
	 */
	MultiWorldManager mwm = new MultiWorldManager();
	
	/**
	 * Listener constructor that assigns variables upon instance creation
	 * @param s Instance of CraftingSkill class
	 * @param c Instance of CraftingConfiguration class
	 */
	public CraftingListener(CraftingSkill s, CraftingConfiguration c)
	{
		// Only references are stored, so the listener reads whatever the configuration object
		// holds at event time, not a snapshot taken here.
		skill=s;
		config=c;
	}
	
	/**
	 * This method joins the first two underscore-separated parts of the passed in String and lowercases the result
	 * @param rawName A String to format
	 * @return The formatted string
	 */
	public String formatName(String rawName)
	{
		// Builds a lowercase lookup-style name from a raw enum-like name; getExp writes its keys
		// out by hand and does not call this.
		String name="";
		// Only the first two underscore parts are kept, so "STONE_PRESSURE_PLATE" splits into
		// three parts and becomes "stonepressure", not the "stonepressureplate" key getExp uses.
		if(rawName.contains("_")){
			 // A leading underscore yields an empty first part, so "_WOOD" becomes "wood".
			 String[] arr = rawName.split("_");
			 StringBuilder sb= new StringBuilder(arr[0]);
			 sb.append(arr[1]);
			 name=sb.toString();
		 }
		else{
			 // Names without an underscore are only lowercased, e.g. "TNT" becomes "tnt".
			 name= rawName;
		}
		// toLowerCase without an argument follows the JVM's default locale.
		name= name.toLowerCase();
		return name;
	}
	
	/**
	 * This method will listen for a craft item event, and award crafting experience
	 * @param e The CraftItemEvent listened for
	 */
	@EventHandler(priority = EventPriority.HIGHEST) 
	public void onCraftItem(CraftItemEvent e)
	{
		// The world test runs before the player cast and uses the clicker's current world. HIGHEST
		// priority means this handler runs after handlers registered at lower priorities.
		if(!mwm.isWorldEnabled(e.getWhoClicked().getLocation().getWorld(), skill)){
			return;
		}
		// The result-slot stack; its type picks the experience entry and its amount scales it.
		ItemStack item=e.getCurrentItem();
		HumanEntity he=e.getWhoClicked();
		// Only players earn experience; any other HumanEntity clicker gets nothing.
		if(he instanceof Player){
			Player p=(Player)he;
			// Creative-mode crafting never earns experience, and getExp is not reached, so no
			// level message is produced.
			if(p.getGameMode()==GameMode.CREATIVE){return;}
			if(!SkillManager.playerHasSkill(p, skill)){return;}
			// The level is read once and passed in, so every requirement in getExp is compared
			// against this value.
			int level=ExperienceManager.getLevel(p, skill);
			double exp=getExp(level, item.getType(), p);
			// Experience scales with the result stack: a per-item value of 2.0 and a result of 4
			// torches gives 8.0.
			exp*=item.getAmount();
				// Zero arrives for unlisted materials, for a level below the requirement, or for a
				// configured value of zero; nothing is added in any of these cases.
				if(exp==0){return;}
				if(SkillManager.playerHasSkill(p, skill)||p.isOp()){
						ExperienceManager.addExpFast(p, skill, exp);
					}//end of has skill
			}//end of player check
	}

/**
 * Returns the experience for crafting one of the given item, or 0 if the item
 * gives none or the player's level is too low (the player is then notified)
 */
public double getExp(int level, Material item, Player p) 
{
// Each case below follows one pattern: read the minimum level for its key, and if the player is
// below it, pass badBlock a display name and that minimum and return 0; otherwise copy the
// configured per-item value into exp.
double exp=0.0;
switch(item)
{
//WOOD BLOCK
	case WOOD:
	// The test is strictly less-than, so a player whose level equals the configured minimum may
	// earn experience. Example: level 4 against a "wood" minimum of 5 calls badBlock(p, "Wood", 5)
	// and returns 0.
	if(level<config.levels.get("wood"))
		{
			skill.badBlock(p,"Wood", config.levels.get("wood"));
			return 0;
		}
	exp=config.exp.get("wood");
	break;
//LAPIS_BLOCK
	case LAPIS_BLOCK:
	// Each key here matches formatName of the enum name, e.g. LAPIS_BLOCK gives "lapisblock", but
	// later keys do not always follow that rule.
	if(level<config.levels.get("lapisblock"))
		{
			skill.badBlock(p,"Lapis Blocks", config.levels.get("lapisblock"));
			return 0;
		}
	exp=config.exp.get("lapisblock");
	break;
//DISPENSER
	case DISPENSER:
	if(level<config.levels.get("dispenser"))
		{
			skill.badBlock(p,"Dispensers", config.levels.get("dispenser"));
			return 0;
		}
	exp=config.exp.get("dispenser");
	break;
//NOTE BLOCK
	case NOTE_BLOCK:
	if(level<config.levels.get("noteblock"))
		{
			skill.badBlock(p,"Note Blocks", config.levels.get("noteblock"));
			return 0;
		}
	exp=config.exp.get("noteblock");
	break;
//POWERED RAIL
	case POWERED_RAIL:
	if(level<config.levels.get("poweredrail"))
		{
			skill.badBlock(p,"Powered Rails", config.levels.get("poweredrail"));
			return 0;
		}
	exp=config.exp.get("poweredrail");
	break;
//DETECTOR RAIL
	case DETECTOR_RAIL:
	if(level<config.levels.get("detectorrail"))
		{
			skill.badBlock(p,"Detector Rails", config.levels.get("detectorrail"));
			return 0;
		}
	exp=config.exp.get("detectorrail");
	break;
//STICKY PISTON
	case PISTON_STICKY_BASE:
	// This key is written by hand; formatName("PISTON_STICKY_BASE") would give "pistonsticky", not
	// "stickypiston".
	if(level<config.levels.get("stickypiston"))
		{
			skill.badBlock(p,"Sticky Pistons", config.levels.get("stickypiston"));
			return 0;
		}
	exp=config.exp.get("stickypiston");
	break;
//PISTON
	case PISTON_BASE:
	if(level<config.levels.get("piston"))
		{
			skill.badBlock(p,"Pistons", config.levels.get("piston"));
			return 0;
		}
	exp=config.exp.get("piston");
	break;
// GOLD BLOCK
	case GOLD_BLOCK:
	if(level<config.levels.get("goldblock"))
		{
			skill.badBlock(p,"Gold Blocks", config.levels.get("goldblock"));
			return 0;
		}
	exp=config.exp.get("goldblock");
	break;
//IRON BLOCK
	case IRON_BLOCK:
	if(level<config.levels.get("ironblock"))
		{
			skill.badBlock(p,"Iron Blocks", config.levels.get("ironblock"));
			return 0;
		}
	exp=config.exp.get("ironblock");
	break;
//STEP
	case STEP:
	// The switch looks only at the Material, so every STEP stack shares the "step" entry whatever
	// its data value.
	if(level<config.levels.get("step"))
		{
			skill.badBlock(p,"Steps", config.levels.get("step"));
			return 0;
		}
	exp=config.exp.get("step");
	break;
//BRICK BLOCK
	case BRICK:
	// BRICK is the placed block with key "brick"; the single brick item is the separate CLAY_BRICK
	// case with key "claybrick".
	if(level<config.levels.get("brick"))
		{
			skill.badBlock(p,"Brick Blocks", config.levels.get("brick"));
			return 0;
		}
	exp=config.exp.get("brick");
	break;
//TNT BLOCK
	case TNT:
	if(level<config.levels.get("tnt"))
		{
			skill.badBlock(p,"TNT", config.levels.get("tnt"));
			return 0;
		}
	exp=config.exp.get("tnt");
	break;
//BOOKSHELF
	case BOOKSHELF:
	if(level<config.levels.get("bookshelf"))
		{
			skill.badBlock(p,"Bookshelves", config.levels.get("bookshelf"));
			return 0;
		}
	exp=config.exp.get("bookshelf");
	break;
//TORCH ITEM
	case TORCH:
	if(level<config.levels.get("torch"))
		{
			skill.badBlock(p,"Torches", config.levels.get("torch"));
			return 0;
		}
	exp=config.exp.get("torch");
	break;
//WOOD STAIRS
	case WOOD_STAIRS:
	if(level<config.levels.get("woodstairs"))
		{
			skill.badBlock(p,"Wood Stairs", config.levels.get("woodstairs"));
			return 0;
		}
	exp=config.exp.get("woodstairs");
	break;
//CHEST ITEM
	case CHEST:
	if(level<config.levels.get("chest"))
		{
			skill.badBlock(p,"Chests", config.levels.get("chest"));
			return 0;
		}
	exp=config.exp.get("chest");
	break;
// DIAMOND BLOCK
	case DIAMOND_BLOCK:
	if(level<config.levels.get("diamondblock"))
		{
			skill.badBlock(p,"Diamond Blocks", config.levels.get("diamondblock"));
			return 0;
		}
	exp=config.exp.get("diamondblock");
	break;
//WORKBENCH
	case WORKBENCH:
	if(level<config.levels.get("workbench"))
		{
			skill.badBlock(p,"Workbenches", config.levels.get("workbench"));
			return 0;
		}
	exp=config.exp.get("workbench");
	break;
//FURNACE
	case FURNACE:
	if(level<config.levels.get("furnace"))
		{
			skill.badBlock(p,"Furnaces", config.levels.get("furnace"));
			return 0;
		}
	exp=config.exp.get("furnace");
	break;
//LADDER
	case LADDER:
	if(level<config.levels.get("ladder"))
		{
			skill.badBlock(p,"Ladders", config.levels.get("ladder"));
			return 0;
		}
	exp=config.exp.get("ladder");
	break;
//RAILS
	case RAILS:
	if(level<config.levels.get("rails"))
		{
			skill.badBlock(p,"Rails", config.levels.get("rails"));
			return 0;
		}
	exp=config.exp.get("rails");
	break;
//COBBLESTONE STAIRS
	case COBBLESTONE_STAIRS:
	if(level<config.levels.get("cobblestonestairs"))
		{
			skill.badBlock(p,"Cobblestone Stairs", config.levels.get("cobblestonestairs"));
			return 0;
		}
	exp=config.exp.get("cobblestonestairs");
	break;
//LEVER
	case LEVER:
	if(level<config.levels.get("lever"))
		{
			skill.badBlock(p,"Levers", config.levels.get("lever"));
			return 0;
		}
	exp=config.exp.get("lever");
	break;
//STONE PRESSURE PLATE
	case STONE_PLATE:
	// The three-word key "stonepressureplate" cannot come from formatName, which keeps only two
	// parts.
	if(level<config.levels.get("stonepressureplate"))
		{
			skill.badBlock(p,"Stone Pressure Plates", config.levels.get("stonepressureplate"));
			return 0;
		}
	exp=config.exp.get("stonepressureplate");
	break;
//WOODEN PRESSURE PLATE
	case WOOD_PLATE:
	if(level<config.levels.get("woodpressureplate"))
		{
			skill.badBlock(p,"Wooden Pressure Plates", config.levels.get("woodpressureplate"));
			return 0;
		}
	exp=config.exp.get("woodpressureplate");
	break;
//REDSTONE TORCH
	case REDSTONE_TORCH_ON:
	// Only REDSTONE_TORCH_ON is listed; any other torch material reaches default and earns
	// nothing.
	if(level<config.levels.get("redstonetorch"))
		{
			skill.badBlock(p,"Redstone Torches", config.levels.get("redstonetorch"));
			return 0;
		}
	exp=config.exp.get("redstonetorch");
	break;
//STONE BUTTON
	case STONE_BUTTON:
	if(level<config.levels.get("stonebutton"))
		{
			skill.badBlock(p,"Stone Buttons", config.levels.get("stonebutton"));
			return 0;
		}
	exp=config.exp.get("stonebutton");
	break;
//JUKEBOX
	case JUKEBOX:
	if(level<config.levels.get("jukebox"))
		{
			skill.badBlock(p,"Jukeboxes", config.levels.get("jukebox"));
			return 0;
		}
	exp=config.exp.get("jukebox");
	break;
//FENCE
	case FENCE:
	if(level<config.levels.get("fence"))
		{
			skill.badBlock(p,"Fences", config.levels.get("fence"));
			return 0;
		}
	exp=config.exp.get("fence");
	break;
//GLOWSTONE
	case GLOWSTONE:
	if(level<config.levels.get("glowstone"))
		{
			skill.badBlock(p,"Glowstone", config.levels.get("glowstone"));
			return 0;
		}
	exp=config.exp.get("glowstone");
	break;
//TRAP DOOR
	case TRAP_DOOR:
	if(level<config.levels.get("trapdoor"))
		{
			skill.badBlock(p,"Trap Doors", config.levels.get("trapdoor"));
			return 0;
		}
	exp=config.exp.get("trapdoor");
	break;
//SMOOTH BRICK ITEM
	case SMOOTH_BRICK:
	if(level<config.levels.get("smoothbrick"))
		{
			skill.badBlock(p,"Smooth Bricks", config.levels.get("smoothbrick"));
			return 0;
		}
	exp=config.exp.get("smoothbrick");
	break;
//IRON FENCE ITEM
	case IRON_FENCE:
	if(level<config.levels.get("ironfence"))
		{
			skill.badBlock(p,"Iron Fences", config.levels.get("ironfence"));
			return 0;
		}
	exp=config.exp.get("ironfence");
	break;
//THIN GLASS ITEM
	case THIN_GLASS:
	// The key is "glasspane" rather than a name derived from THIN_GLASS, so config files must use
	// this spelling.
	if(level<config.levels.get("glasspane"))
		{
			skill.badBlock(p,"Glass Panes", config.levels.get("glasspane"));
			return 0;
		}
	exp=config.exp.get("glasspane");
	break;
//FENCE GATE
	case FENCE_GATE:
	if(level<config.levels.get("fencegate"))
		{
			skill.badBlock(p,"Fence Gates", config.levels.get("fencegate"));
			return 0;
		}
	exp=config.exp.get("fencegate");
	break;
//BRICK STAIR
	case BRICK_STAIRS:
	if(level<config.levels.get("brickstairs"))
		{
			skill.badBlock(p,"Brick Stairs", config.levels.get("brickstairs"));
			return 0;
		}
	exp=config.exp.get("brickstairs");
	break;
//SMOOTH STAIRS
	case SMOOTH_STAIRS:
	if(level<config.levels.get("smoothstairs"))
		{
			skill.badBlock(p,"Smooth Stairs", config.levels.get("smoothstairs"));
			return 0;
		}
	exp=config.exp.get("smoothstairs");
	break;
//NETHER BRICK
	case NETHER_BRICK:
	if(level<config.levels.get("netherbrick"))
		{
			skill.badBlock(p,"Nether Bricks", config.levels.get("netherbrick"));
			return 0;
		}
	exp=config.exp.get("netherbrick");
	break;
//NETHER FENCE
	case NETHER_FENCE:
	if(level<config.levels.get("netherfence"))
		{
			skill.badBlock(p,"Nether Fences", config.levels.get("netherfence"));
			return 0;
		}
	exp=config.exp.get("netherfence");
	break;
//NETHER BRICK STAIRS
	case NETHER_BRICK_STAIRS:
	// NETHER_BRICK_STAIRS reads the shortened key "netherstairs".
	if(level<config.levels.get("netherstairs"))
		{
			skill.badBlock(p,"Nether Stairs", config.levels.get("netherstairs"));
			return 0;
		}
	exp=config.exp.get("netherstairs");
	break;
//ENCHANTMENT TABLE
	case ENCHANTMENT_TABLE:
	if(level<config.levels.get("enchantmenttable"))
		{
			skill.badBlock(p,"Enchantment Tables", config.levels.get("enchantmenttable"));
			return 0;
		}
	exp=config.exp.get("enchantmenttable");
	break;
//REDSTONE LAMP
	case REDSTONE_LAMP_OFF:
	// As with the redstone torch, only the OFF lamp material is matched here.
	if(level<config.levels.get("redstonelamp"))
		{
			skill.badBlock(p,"Redstone Lamps", config.levels.get("redstonelamp"));
			return 0;
		}
	exp=config.exp.get("redstonelamp");
	break;
//WOOD STEP
	case WOOD_STEP:
	if(level<config.levels.get("woodstep"))
		{
			skill.badBlock(p,"Wood Steps", config.levels.get("woodstep"));
			return 0;
		}
	exp=config.exp.get("woodstep");
	break;
//SANDSTONE STAIRS
	case SANDSTONE_STAIRS:
	if(level<config.levels.get("sandstonestairs"))
		{
			skill.badBlock(p,"Sandstone Stairs", config.levels.get("sandstonestairs"));
			return 0;
		}
	exp=config.exp.get("sandstonestairs");
	break;
//ENDER CHEST
	case ENDER_CHEST:
	if(level<config.levels.get("enderchest"))
		{
			skill.badBlock(p,"Ender Chests", config.levels.get("enderchest"));
			return 0;
		}
	exp=config.exp.get("enderchest");
	break;
//EMERALD BLOCKS
	case EMERALD_BLOCK:
	if(level<config.levels.get("emeraldblock"))
		{
			skill.badBlock(p,"Emerald Blocks", config.levels.get("emeraldblock"));
			return 0;
		}
	exp=config.exp.get("emeraldblock");
	break;
//FLINT AND STEEL
	case FLINT_AND_STEEL:
	// Tools and items from here on use the same level-then-experience pattern as the blocks above.
	if(level<config.levels.get("flintandsteel"))
		{
			skill.badBlock(p,"Flint and Steel", config.levels.get("flintandsteel"));
			return 0;
		}
	exp=config.exp.get("flintandsteel");
	break;
//IRON INGOT
	case IRON_INGOT:
	if(level<config.levels.get("ironingot"))
		{
			skill.badBlock(p,"Iron Ingots", config.levels.get("ironingot"));
			return 0;
		}
	exp=config.exp.get("ironingot");
	break;
//GOLD INGOT
	case GOLD_INGOT:
	if(level<config.levels.get("goldingot"))
		{
			skill.badBlock(p,"Gold Ingots", config.levels.get("goldingot"));
			return 0;
		}
	exp=config.exp.get("goldingot");
	break;
//STICKS
	case STICK:
	if(level<config.levels.get("stick"))
		{
			skill.badBlock(p,"Stick", config.levels.get("stick"));
			return 0;
		}
	exp=config.exp.get("stick");
	break;
//BOWL
	case BOWL:
	if(level<config.levels.get("bowl"))
		{
			skill.badBlock(p,"Bowls", config.levels.get("bowl"));
			return 0;
		}
	exp=config.exp.get("bowl");
	break;
//PAINTING
	case PAINTING:
	if(level<config.levels.get("painting"))
		{
			skill.badBlock(p,"Paintings", config.levels.get("painting"));
			return 0;
		}
	exp=config.exp.get("painting");
	break;
//SIGN
	case SIGN:
	if(level<config.levels.get("sign"))
		{
			skill.badBlock(p,"Signs", config.levels.get("sign"));
			return 0;
		}
	exp=config.exp.get("sign");
	break;
//WOOD DOOR
	case WOOD_DOOR:
	if(level<config.levels.get("wooddoor"))
		{
			skill.badBlock(p,"Wood Doors", config.levels.get("wooddoor"));
			return 0;
		}
	exp=config.exp.get("wooddoor");
	break;
//BUCKET
	case BUCKET:
	if(level<config.levels.get("bucket"))
		{
			skill.badBlock(p,"Buckets", config.levels.get("bucket"));
			return 0;
		}
	exp=config.exp.get("bucket");
	break;
//MINECART
	case MINECART:
	if(level<config.levels.get("minecart"))
		{
			skill.badBlock(p,"Minecarts", config.levels.get("minecart"));
			return 0;
		}
	exp=config.exp.get("minecart");
	break;
//SADDLE
	case SADDLE:
	if(level<config.levels.get("saddle"))
		{
			skill.badBlock(p,"Saddles", config.levels.get("saddle"));
			return 0;
		}
	exp=config.exp.get("saddle");
	break;
//IRON DOOR
	case IRON_DOOR:
	if(level<config.levels.get("irondoor"))
		{
			skill.badBlock(p,"Iron Doors", config.levels.get("irondoor"));
			return 0;
		}
	exp=config.exp.get("irondoor");
	break;
//BOAT
	case BOAT:
	if(level<config.levels.get("boat"))
		{
			skill.badBlock(p,"Boats", config.levels.get("boat"));
			return 0;
		}
	exp=config.exp.get("boat");
	break;
//CLAY BRICKS
	case CLAY_BRICK:
	if(level<config.levels.get("claybrick"))
		{
			skill.badBlock(p,"Clay Bricks", config.levels.get("claybrick"));
			return 0;
		}
	exp=config.exp.get("claybrick");
	break;
//PAPER
	case PAPER:
	if(level<config.levels.get("paper"))
		{
			skill.badBlock(p,"Paper", config.levels.get("paper"));
			return 0;
		}
	exp=config.exp.get("paper");
	break;
//BOOK
	case BOOK:
	if(level<config.levels.get("book"))
		{
			skill.badBlock(p,"Books", config.levels.get("book"));
			return 0;
		}
	exp=config.exp.get("book");
	break;
//STORAGE MINECART
	case STORAGE_MINECART:
	if(level<config.levels.get("storageminecart"))
		{
			skill.badBlock(p,"Storage Minecarts", config.levels.get("storageminecart"));
			return 0;
		}
	exp=config.exp.get("storageminecart");
	break;
//POWERED MINECART
	case POWERED_MINECART:
	if(level<config.levels.get("poweredminecart"))
		{
			skill.badBlock(p,"Powered Minecarts", config.levels.get("poweredminecart"));
			return 0;
		}
	exp=config.exp.get("poweredminecart");
	break;
//COMPASS
	case COMPASS:
	if(level<config.levels.get("compass"))
		{
			skill.badBlock(p,"Compasses", config.levels.get("compass"));
			return 0;
		}
	exp=config.exp.get("compass");
	break;
//FISHING ROD
	case FISHING_ROD:
	if(level<config.levels.get("fishingrod"))
		{
			skill.badBlock(p,"Fishing Rods", config.levels.get("fishingrod"));
			return 0;
		}
	exp=config.exp.get("fishingrod");
	break;
//WATCH
	case WATCH:
	if(level<config.levels.get("watch"))
		{
			skill.badBlock(p,"Watches", config.levels.get("watch"));
			return 0;
		}
	exp=config.exp.get("watch");
	break;
//BED
	case BED:
	if(level<config.levels.get("bed"))
		{
			skill.badBlock(p,"Beds", config.levels.get("bed"));
			return 0;
		}
	exp=config.exp.get("bed");
	break;
//DIODE
	case DIODE:
	if(level<config.levels.get("diode"))
		{
			skill.badBlock(p,"Diodes", config.levels.get("diode"));
			return 0;
		}
	exp=config.exp.get("diode");
	break;
//MAP
	case MAP:
	if(level<config.levels.get("map"))
		{
			skill.badBlock(p,"Maps", config.levels.get("map"));
			return 0;
		}
	exp=config.exp.get("map");
	break;
//SHEARS
	case SHEARS:
	if(level<config.levels.get("shears"))
		{
			skill.badBlock(p,"Shears", config.levels.get("shears"));
			return 0;
		}
	exp=config.exp.get("shears");
	break;
//GLASS BOTTLE
	case GLASS_BOTTLE:
	if(level<config.levels.get("glassbottle"))
		{
			skill.badBlock(p,"Glass Bottles", config.levels.get("glassbottle"));
			return 0;
		}
	exp=config.exp.get("glassbottle");
	break;
//MAGMA CREAM
	case MAGMA_CREAM:
	if(level<config.levels.get("magmacream"))
		{
			skill.badBlock(p,"Magma Cream", config.levels.get("magmacream"));
			return 0;
		}
	exp=config.exp.get("magmacream");
	break;
//BREWING STAND
	case BREWING_STAND_ITEM:
	// BREWING_STAND_ITEM and CAULDRON_ITEM are the item forms of these materials; only these forms
	// are listed.
	if(level<config.levels.get("brewingstand"))
		{
			skill.badBlock(p,"Brewing Stands", config.levels.get("brewingstand"));
			return 0;
		}
	exp=config.exp.get("brewingstand");
	break;
//CAULDRON
	case CAULDRON_ITEM:
	if(level<config.levels.get("cauldron"))
		{
			skill.badBlock(p,"Cauldrons", config.levels.get("cauldron"));
			return 0;
		}
	exp=config.exp.get("cauldron");
	break;
//SPECKLED MELON
	case SPECKLED_MELON:
	if(level<config.levels.get("speckledmelon"))
		{
			skill.badBlock(p,"Speckled Melons", config.levels.get("speckledmelon"));
			return 0;
		}
	exp=config.exp.get("speckledmelon");
	break;
//EXP BOTTLE
	case EXP_BOTTLE:
	if(level<config.levels.get("expbottle"))
		{
			skill.badBlock(p,"Exp Bottles", config.levels.get("expbottle"));
			return 0;
		}
	exp=config.exp.get("expbottle");
	break;
//FIREBALL
	case FIREBALL:
	if(level<config.levels.get("fireball"))
		{
			skill.badBlock(p,"Fireballs", config.levels.get("fireball"));
			return 0;
		}
	exp=config.exp.get("fireball");
	break;
//BOOK AND QUILL
	case BOOK_AND_QUILL:
	if(level<config.levels.get("bookandquill"))
		{
			skill.badBlock(p,"Book and Quills", config.levels.get("bookandquill"));
			return 0;
		}
	exp=config.exp.get("bookandquill");
	break;
//DEFAULT
	default:
		// Materials with no case return 0 without calling badBlock, so crafting them gives no
		// message and no experience.
		return 0;
}//end of switch
// The value is per single item; onCraftItem multiplies it by the stack amount.
return exp;
}
}
