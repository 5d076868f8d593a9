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
	public DoubleDrops(FishingSkill FishingSkill, FishingListener FishingListener, FishingConfiguration FishingConfiguration){
		fs = FishingSkill;
		fl = FishingListener;
		fc = FishingConfiguration;
		isEnabled = fc.getBooleanValue("DoubleDrops.Enabled", true);
		multiplier = fc.getDoubleValue("DoubleDrops.Multiplier",1.0);
		reqLvl = this.fc.getIntegerValue("DoubleDrops.Level",20);
	}
	public void doubleDrops(Player player) {
		int plevel = ExperienceManager.getLevel(player, fs);
		if(plevel >= reqLvl&&isEnabled&&SkillManager.playerHasSkill(player, fs)){
			Location loc = player.getLocation();
			
			ItemStack item = new ItemStack(349,1);
			// Uniform roll from 1 to 100 inclusive.
			int cat = new Random().nextInt(100)+1;
			// Example: multiplier 1.0 at level 20 gives 1*20*20/100 = 4, so a 4% chance; from
			// level 100 the chance reaches 100%.
			int dchance = (int) (multiplier * plevel * plevel / 100);
			if(cat<=dchance){
				player.getWorld().dropItem(loc, item);
			}
		}
	}
}
