/*
 * Handles fishing events for players who have the fishing skill, outside creative mode, and in
 * worlds where the skill is enabled. A cast stores the current time for that player. A catch
 * grants the configured experience and gives DoubleDrops a chance to add an item. A failed attempt
 * can drop random loot once enough time has passed since the cast. Other states are ignored.
 */
package Zennero.skills.fishing;

import Zennero.main;
import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import java.util.Random;
import java.util.WeakHashMap;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;

public class FishingListener implements Listener {

	public main plugin;
	public FishingSkill fs;
	public FishingConfiguration fc;
	public DoubleDrops drops;
	/**
	 * Time of each player's last cast; this class only adds or overwrites entries, and a player
	 * the server has let go of drops out.
	 */
	WeakHashMap<Player, Long> cooldown = new WeakHashMap<Player,Long>();
	MultiWorldManager multiWorldManager = new MultiWorldManager();

	public FishingListener(main plugin, FishingSkill skill, FishingConfiguration config) {
		this.plugin = plugin;
		fs = skill;
		fc = config;
		// DoubleDrops reads its settings only here, so later configuration changes reach it only
		// through a new listener.
		drops = new DoubleDrops(fs,this,fc);
	}
	@EventHandler
	public void onFish(PlayerFishEvent event){
		if(!multiWorldManager.isWorldEnabled(event.getPlayer().getLocation().getWorld(), fs))
			return;
		if(event.getPlayer().getGameMode()==GameMode.CREATIVE){
			return;
		}
		Player player = event.getPlayer();
		State state = event.getState();
		if(SkillManager.playerHasSkill(player, fs)&&fs.isEnabled()){
			if(state==State.FISHING){
				cooldown.put(player, System.currentTimeMillis());
				return;
			}
			if(state==State.IN_GROUND){
				return;
			}
			if(state==State.CAUGHT_ENTITY){
				return;
			}
			if(state==State.CAUGHT_FISH){
				ExperienceManager.addExpFast(player, fs, fc.exp);
				drops.doubleDrops(player);
				return;
			}
			// Loot needs random loot enabled, a level of at least RandomLoot.Level, a stored cast
			// time and 5000 ms since that cast: a cast at 1000 followed by a fail at 7000 passes,
			// but a fail at 5000 does not.
			if(state==State.FAILED_ATTEMPT){
				//Check if precond for item is met
				if(fc.getBooleanValue("RandomLoot.Enabled", false)&&fc.getIntegerValue("RandomLoot.Level", 10)<=ExperienceManager.getLevel(player, fs)){
					//Check for cooldown event
					if(cooldown.containsKey(player)&&System.currentTimeMillis()>=cooldown.get(player)+5000L){
						// The roll is 1 to 100 and passes when it is at most RandomLoot.Chance, so
						// the default of 5 passes on 5 of 100 rolls.
						int roll = new Random().nextInt(100)+1;
						if(roll <= fc.getIntegerValue("RandomLoot.Chance", 5)){
							//Check each item
							String[] itemsCanGet = new String[fc.itemTypes.size()];
							// Each enabled category is rolled separately, so several can pass at
							// once; passing names fill itemsCanGet from index 0, and numItems
							// counts them.
							int numItems = 0;
							for(int i=0; i < fc.itemTypes.size(); i++){
								int chance = fc.itemTypes.get(fc.itemTypes.keySet().toArray(new String[0])[i]);
								int success = new Random().nextInt(100)+1;
								// A category passes when the roll is at most its chance: chance
								// 25 passes on 25 of 100 rolls.
								if(success <= chance){
									//Add item
									itemsCanGet[numItems] = fc.itemTypes.keySet().toArray(new String[0])[i];
									numItems++;
								}
							}
							// With more than one passing category, one is picked uniformly; a
							// single category or none goes to the else branch.
							if(numItems>1){
								int next = new Random().nextInt(numItems);
								String item = itemsCanGet[next];
								player.getWorld().dropItem(player.getLocation(), getItem(item));
								ChatManager.info(player, "You don't catch a fish, but there is something else on your line...");
								return;
							}else{
								// no category selected: getItem(null) falls back to a fish
								String item = numItems > 0 ? itemsCanGet[0] : null;
								player.getWorld().dropItem(player.getLocation(), getItem(item));
								ChatManager.info(player, "You don't catch a fish, but there is something else on your line...");
								return;
							}
							
						}
					}else{
						return;
					}
				}else{
					return;
				}

			}
			
		}else{
			return;
		}
	}
	/**
	 * Matches the category name ignoring case and returns one random item of that category; null
	 * or an unknown name gives the same default stack.
	 */
	public ItemStack getItem(String id){
		if(id==null){
			return new ItemStack(350);
		}
		if(id.equalsIgnoreCase("dyes")){
			// Picks one of sixteen data values uniformly for a single stack.
			short[] data = new short[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
			int next = new Random().nextInt(data.length);
			return new ItemStack(351,1,data[next]);
		}
		if(id.equalsIgnoreCase("food")){
			int[] ids = new int[]{260,282,297,319,320,322,349,350,354,357,360,363,364,365,366,367,382};
			int next = new Random().nextInt(ids.length);
			return new ItemStack(ids[next],1);
		}
		if(id.equalsIgnoreCase("tools")){
			int[] ids = new int[]{256,257,258,269,270,271,273,274,275,277,278,279,284,285,286,290,291,292,293,294,346,359};
			int next = new Random().nextInt(ids.length);
			return new ItemStack(ids[next],1);
		}
		if(id.equalsIgnoreCase("armour")){
			int[] ids = new int[]{298,299,300,301,302,303,304,305,306,307,308,309,310,311,312,313,314,315,316,317};
			int next = new Random().nextInt(ids.length);
			return new ItemStack(ids[next],1);
		}
		if(id.equalsIgnoreCase("weapons")){
			int[] ids = new int[]{267,268,272,276,283,261};
			int next = new Random().nextInt(ids.length);
			return new ItemStack(ids[next],1);
		}
		return new ItemStack(350);
	}

}
