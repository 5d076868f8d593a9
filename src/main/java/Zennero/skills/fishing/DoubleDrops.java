/*
 * Gives a fishing player a chance at one extra item on each catch, using settings read once from
 * the fishing configuration in the constructor.
 */
package Zennero.skills.fishing;

import Zennero.managers.ExperienceManager;
import Zennero.managers.SkillManager;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DoubleDrops {
	public FishingSkill fs;
	public FishingListener fl;
	public FishingConfiguration fc;
	public boolean isEnabled;
	public double multiplier;
	public int reqLvl;
	public DoubleDrops(FishingSkill skill, FishingListener listener, FishingConfiguration config){
		fs = skill;
		fl = listener;
		fc = config;
		isEnabled = fc.getBooleanValue("DoubleDrops.Enabled", true);
		multiplier = fc.getDoubleValue("DoubleDrops.Multiplier",1.0);
		reqLvl = this.fc.getIntegerValue("DoubleDrops.Level",20);
	}
	public void doubleDrops(Player player) {
		int level = ExperienceManager.getLevel(player, fs);
		if(level >= reqLvl&&isEnabled&&SkillManager.playerHasSkill(player, fs)){
			Location loc = player.getLocation();
			
			ItemStack item = new ItemStack(349,1);
			int roll = new Random().nextInt(100)+1;
			// The chance is multiplier times level squared over 100, truncated: level 20 with
			// multiplier 1.0 gives 4, so rolls 1 to 4 drop the item; level 9 gives 0, so nothing
			// drops.
			int chance = (int) (multiplier * level * level / 100);
			if(roll<=chance){
				player.getWorld().dropItem(loc, item);
			}
		}
	}
}
