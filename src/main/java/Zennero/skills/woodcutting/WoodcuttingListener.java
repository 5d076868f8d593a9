/*
 * Gives Woodcutting experience for breaking logs and enforces the skill's level requirements.
 * onBlockPlace records logs placed by players in AntiBoost, so that breaking them later gives
 * nothing. onPlayerInteract hands interactions to the skill's superheat and chop-tree checks when
 * those are switched on. onBlockBreak checks the required levels for the held axe and the log's
 * kind and cancels the break if the player is below either. It then handles charcoal, double drops
 * and felling the logs above before adding the experience in one call. Every handler first returns
 * when the skill is off in the player's world, the player is in creative mode, or the skill is
 * disabled.
 */
package Zennero.skills.woodcutting;

import Zennero.AntiBoost;
import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class WoodcuttingListener implements Listener {

	private WoodcuttingSkill skill;
	/**
	 * Used only to ask whether the skill is enabled in a world.
	 */
	MultiWorldManager mwm = new MultiWorldManager();

	/**
	 * Log names by kind, the data value's low two bits: 0 oak, 1 spruce, 2 birch, 3 jungle.
	 */
	private static final String[] NAMES = {"Oak Log", "Spruce Log", "Birch Log", "Jungle Log"};

	/**
	 * The skill builds its listener before it loads its configuration, so the configuration is
	 * read from the skill at each event.
	 */
	public WoodcuttingListener(WoodcuttingSkill s) {
		skill = s;
	}

	@EventHandler (priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent e) {
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if(!skill.isEnabled()){
			return;
		}
		// Only placed blocks of the skill's log types are recorded.
		if(!WoodcuttingSkill.blocks.contains(e.getBlock().getType())){
			return;
		}
		AntiBoost.addBlock(e.getBlock());
	}

	@EventHandler (priority = EventPriority.HIGHEST)
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if(!skill.isEnabled()){
			return;
		}
		Player p = e.getPlayer();
		if(!SkillManager.playerHasSkill(p, skill)){
			return;
		}
		int level = ExperienceManager.getLevel(p, skill);
		if(skill.getConfig().superheat){
			skill.checkSuperheat(p, e, level);
		}
		if(skill.getConfig().chopTree){
			skill.checkChopTree(p, e, level);
		}
	}

	/**
	 * With ignoreCancelled, breaks already cancelled by another listener never reach this handler.
	 */
	@EventHandler (priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		if(!mwm.isWorldEnabled(e.getPlayer().getLocation().getWorld(), skill)){
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE){
			return;
		}
		if(!skill.isEnabled()){
			return;
		}
		Player p = e.getPlayer();
		if(!SkillManager.playerHasSkill(p, skill)){
			return;
		}
		Block b = e.getBlock();
		if(!WoodcuttingSkill.blocks.contains(b.getType())){
			return;
		}
		// A player-placed log gives no experience and is dropped from AntiBoost, so it counts only
		// once. The break itself still goes ahead.
		if(AntiBoost.getBlocks().contains(b)){
			AntiBoost.removeBlock(b);
			return;
		}
		Material tool = p.getItemInHand().getType();
		// Breaking a log with anything not listed in tools gives no experience and skips the level
		// checks.
		if(!WoodcuttingSkill.tools.contains(tool)){
			return;
		}
		WoodcuttingConfiguration c = skill.getConfig();
		int level = ExperienceManager.getLevel(p, skill);
		// Any listed tool not matched by name here is held to the diamondAxe level.
		int toolLevel = tool == Material.WOOD_AXE ? c.woodAxe : tool == Material.STONE_AXE ? c.stoneAxe
				: tool == Material.IRON_AXE ? c.ironAxe : tool == Material.GOLD_AXE ? c.goldAxe : c.diamondAxe;
		if(level < toolLevel){
			skill.badTool(p, tool, toolLevel);
			e.setCancelled(true);
			return;
		}
		// The higher data bits only give the log's direction.
		int kind = b.getData() & 3;
		// Both arrays are indexed by kind, 0 to 3, in the same order as NAMES.
		int[] levels = {c.oak, c.spruce, c.birch, c.jungle};
		if(level < levels[kind]){
			skill.badBlock(p, NAMES[kind], levels[kind]);
			e.setCancelled(true);
			return;
		}
		double[] exps = {c.oakExp, c.spruceExp, c.birchExp, c.jungleExp};
		double exp = exps[kind];
		Location loc = b.getLocation();
		// This check comes first, so a superheated break never double-drops. Experience is still
		// given.
		if(skill.sh.isSuperheated(p)){
			// Charcoal replaces the log's own drop.
			b.setTypeId(0);
			b.getWorld().dropItem(loc, new ItemStack(Material.COAL, 1, (short) 1));
			e.setCancelled(true);
		}
		else if(c.doubleDrops && level >= c.doubleDropslevel && new Random().nextInt(100) + 1 <= (int) (c.doubleDropsMultiplier * level * level / 100)){
			// The extra log keeps the broken log's kind as its data value.
			b.getWorld().dropItem(loc, new ItemStack(Material.LOG, 1, (short) kind));
		}
		if(skill.ct.isLumberjack(p)){
			// Walks straight up from the broken block, breaking each log and adding its kind's
			// experience, and stops at the first block that is not a log.
			int y = b.getY() + 1;
			Block up = b.getWorld().getBlockAt(b.getX(), y, b.getZ());
			while(WoodcuttingSkill.blocks.contains(up.getType())){
				exp += exps[up.getData() & 3];
				up.breakNaturally();
				up = b.getWorld().getBlockAt(b.getX(), ++y, b.getZ());
			}
			// With three logs above, y ends at b.getY() + 4, so extra is 3 and the axe loses 3
			// durability points.
			int extra = y - b.getY() - 1;
			if(c.damageTools && extra > 0){
				ItemStack axe = p.getItemInHand();
				axe.setDurability((short) (axe.getDurability() + extra));
				p.setItemInHand(axe);
			}
		}
		ExperienceManager.addExpFast(p, skill, exp);
	}
}
