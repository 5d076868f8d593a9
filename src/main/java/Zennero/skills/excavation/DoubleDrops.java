/*
 * Gives a player who digs a block a chance at one extra item of that block's type. The chance
 * grows with the square of the player's excavation level. Settings are read once in the
 * constructor, so config changes need a new instance.
 */
package Zennero.skills.excavation;

import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DoubleDrops {
	// Fields
	public ExcavationSkill es;
	public ExcavationListener el;
	public ExcavationConfiguration ec;
	public boolean isEnabled;
	public double multiplier;
	public int reqLvl;
	

	public DoubleDrops(ExcavationSkill skill, ExcavationListener listener, ExcavationConfiguration config){
		this.es = skill;
		this.el = listener;
		this.ec = config;

		this.isEnabled = config.getBooleanValue("DoubleDrops.Enabled", true);
		this.multiplier = config.getDoubleValue("DoubleDrops.Multiplier", 1);
		this.reqLvl = config.getIntegerValue("DoubleDrops.Level", 20);
	}
	
	public void doubleDrops(Block block, Player player) {
		int level = ExperienceManager.getLevel(player, es);
		// Leaves with no drop if the player is under the level, the feature is off, or the player
		// lacks the skill.
		if(level < reqLvl || !isEnabled || !SkillManager.playerHasSkill(player, es)){ return; }
			Location loc = new Location(block.getWorld(), block.getX(), block.getY(), block.getZ());
			ItemStack item = new ItemStack(block.getTypeId(), 1);
			int roll = new Random().nextInt(100) + 1;
			// The chance is a whole percent, truncated by the cast. With multiplier 1 at level 20,
			// 1*20*20/100 = 4, so rolls 1-4 out of 1-100 succeed. At level 5 it is 0.25, cast to
			// 0, so it never succeeds. From level 100 on, every roll succeeds.
			int threshold = (int) (multiplier * level * level / 100);
			if(roll <= threshold){
				block.getWorld().dropItem(loc, item);
			}
	}
}
