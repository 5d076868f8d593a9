/*
 * Keeps per-skill, per-world on/off flags under each skill's "EnabledInWorld.<world name>" config
 * keys. Checks read a flag, the single-world toggle writes it, tells the player the outcome and
 * saves, and the all-worlds toggle writes the flag for every loaded world without messaging
 * anyone.
 */
package Zennero.managers;

import Zennero.Skill;
import Zennero.main;

import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class MultiWorldManager
{
	public boolean isWorldEnabled(World w, Skill sk)
	{
				// A world with no flag counts as disabled, so a world created after the file was
				// written stays off until it is set.
				if(sk.getConfig().getBooleanValue("EnabledInWorld."+w.getName(), false))
				{
					return true;
				} else 
				{
					return false;
				}
			}
	public void toggleInWorld(World w, Skill sk, boolean set, Player p)
	{
		if(set)
		{
			if(!isWorldEnabled(w, sk))
			{
				sk.getConfig().getConfig().set("EnabledInWorld."+w.getName(), true);
				ChatManager.info(p, "Enabled skill: "+sk.getName()+" in world: "+w.getName());
			} else ChatManager.info(p, "The skill: "+sk.getName()+" is already enabled in: "+w.getName());
		} else
		{
			if(isWorldEnabled(w, sk)) 
			{
				sk.getConfig().getConfig().set("EnabledInWorld."+w.getName(), false);
				ChatManager.info(p, "Disabled skill: "+sk.getName()+" in world: "+w.getName());
			}
			else ChatManager.info(p, "The skill: "+sk.getName()+" is already disabled in: "+w.getName());
		}
		// Saves on every call, even when the flag was already in the requested state.
		sk.getConfig().save();

	}

	public void toggleInAllWorlds(boolean set, Skill sk)
	{
		// Only worlds loaded at this moment get a flag.
		List<World> worlds=main.instance.getServer().getWorlds();
		for(World w:worlds)
		{
			if(set)
			{
				sk.getConfig().getConfig().set("EnabledInWorld."+w.getName(), true);
			} else
			{
				sk.getConfig().getConfig().set("EnabledInWorld."+w.getName(), false);
			}
		}
		sk.getConfig().save();
		
	}

	
}
