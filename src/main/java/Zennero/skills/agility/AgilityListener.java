/*
 * On every move by a player who has the skill permission, in a world where the skill is enabled,
 * it checks the block two below the player. On any block other than grass, air, water or lava, it
 * refreshes jump and speed effects that match the boots worn and the player's level. It also
 * grants jump experience when the move raises the block Y. Thresholds come from the
 * configuration's levels map.
 */
package Zennero.skills.agility;

import Zennero.main;
import Zennero.managers.ExperienceManager;
import Zennero.managers.MultiWorldManager;
import Zennero.managers.SkillManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AgilityListener implements Listener
{
	public main plugin;
	public AgilitySkill as;
	public AgilityConfiguration ac;
	
	MultiWorldManager mwm=new MultiWorldManager();
	
	public AgilityListener(main p, AgilitySkill skill, AgilityConfiguration c)
	{
		this.plugin=p;
		this.ac=c;
		this.as=skill;
	}
		@EventHandler
		public void onMove(PlayerMoveEvent e)
		{
			if(!mwm.isWorldEnabled(e.getPlayer().getWorld(), as)) return;
			if(!SkillManager.playerHasSkill(e.getPlayer(), as)) return;
			Player p=e.getPlayer();
			// The block two below the player's position, not the block at the feet.
			Block b=p.getWorld().getBlockAt(p.getLocation().subtract(0, 2, 0));
			// Grass, air, water and lava, flowing or still, under the player give no effects and no
			// experience.
			if(b.getType()==Material.GRASS||b.getType()==Material.AIR||b.getType()==Material.WATER||
					b.getType()==Material.LAVA||b.getType()==Material.STATIONARY_WATER||b.getType()==Material.STATIONARY_LAVA)
			{
				
			}else
			{
				jump(p);
				run(p);
				// A rise in block Y counts as a jump. From y 64.9 to 65.1 crosses from block 64 to
				// 65 and earns the "Jump" experience, while a rise inside one block earns nothing.
				if(e.getFrom().getBlockY()<e.getTo().getBlockY())
				{
					ExperienceManager.addExpFast(p, as, ac.exp.get("Jump"));
				}
			}
		}

		/**
		 * Each effect lasts 20 ticks, one second, and replaces any current effect of that type, so
		 * steady movement keeps it topped up. Leather and iron give amplifier 0, and gold, diamond
		 * and chainmail give 1.
		 */
		public void jump(Player p)
		{
			
			// Without boots, or with boots of another material, nothing is applied.
			if(p.getInventory().getBoots()!=null)
			{
			Material worn=p.getInventory().getBoots().getType();
			int lvl=ExperienceManager.getLevel(p, as);
			if(worn==Material.LEATHER_BOOTS)
			{
				if(lvl>=ac.levels.get("LeatherBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 0), true);
				}
			} else if(worn==Material.IRON_BOOTS)
			{
				if(lvl>=ac.levels.get("IronBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 0), true);
				}
			} else if(worn==Material.GOLD_BOOTS)
			{
				if(lvl>=ac.levels.get("GoldBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 1), true);
				}
			} else if(worn==Material.DIAMOND_BOOTS)
			{
				if(lvl>=ac.levels.get("DiamondBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 1), true);
				}
			} else if(worn==Material.CHAINMAIL_BOOTS)
			{
				if(lvl>=ac.levels.get("ChainBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 20, 1), true);
				}
			}
			}
		}
		/**
		 * Speed needs a level strictly above the threshold, while jump needs at or above it. With
		 * leather at 5, level 5 gets jump only and level 6 gets both. Amplifiers climb from 0 for
		 * leather to 4 for chainmail.
		 */
		public void run(Player p)
		{
			if(p.getInventory().getBoots()!=null)
			{
			Material worn=p.getInventory().getBoots().getType();
			int lvl=ExperienceManager.getLevel(p, as);
			if(worn==Material.LEATHER_BOOTS)
			{
				if(lvl>ac.levels.get("LeatherBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 0), true);
				}
			} else if(worn==Material.IRON_BOOTS)
			{
				if(lvl>ac.levels.get("IronBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 1), true);
				}
			} else if(worn==Material.GOLD_BOOTS)
			{
				if(lvl>ac.levels.get("GoldBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 2), true);
				}
			} else if(worn==Material.DIAMOND_BOOTS)
			{
				if(lvl>ac.levels.get("DiamondBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 3), true);
				}
			} else if(worn==Material.CHAINMAIL_BOOTS)
			{
				if(lvl>ac.levels.get("ChainBoots"))
				{
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20, 4), true);
				}
			}
			}
		}
}
