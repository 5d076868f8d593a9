/*
 * Gives a chance to drop one extra item of the mined block's type at its location. The constructor
 * reads the enable flag, multiplier and level from the MiningConfiguration. doubleDrops returns
 * early below the level, when the feature is disabled or when the player lacks the skill;
 * otherwise it compares a roll from 1 to 100 with a threshold that grows with the square of the
 * level.
 */
package Zennero.skills.mining;

import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DoubleDrops {
	public MiningSkill ms;
	public MiningListener ml;
	public MiningConfiguration mc;
	public boolean isEnabled;
	public double multiplier;
	public int reqLvl;

	public DoubleDrops(MiningSkill skill, MiningListener listener, MiningConfiguration config)  {
		this.ms = skill;
		this.ml = listener;
		this.mc = config;
		isEnabled = mc.getBooleanValue("DoubleDrops.Enabled", true);
		multiplier = mc.getDoubleValue("DoubleDrops.Multiplier", 1.0);
		reqLvl = mc.getIntegerValue("DoubleDrops.Level", 20);
	}

	public void doubleDrops(Block b, Player p) {
		int level = ExperienceManager.getLevel(p, ms);
		if (level < reqLvl) {return;}
		if (!isEnabled)  {return;}
		if(!SkillManager.playerHasSkill(p, ms)) {return;}
		Location loc = new Location(b.getWorld(), b.getX(), b.getY(), b.getZ());
		ItemStack item = new ItemStack(b.getTypeId(), 1);
		// A roll from 1 to 100 against threshold t succeeds in t of 100 cases, so a threshold of 0
		// never drops and a threshold of 100 or more always drops.
		int roll = new Random().nextInt(100) + 1;
		// With multiplier 1 and level 20 the chance is 20*20/100 = 4 in 100, reaching certainty at
		// level 10*sqrt(100/multiplier).
		int threshold = (int) (multiplier * level * level / 100);
		if(roll<= threshold) {
			b.getWorld().dropItem(loc, item);
        	}
	}
}
