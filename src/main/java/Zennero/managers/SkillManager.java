package Zennero.managers;

import Zennero.Skill;
import Zennero.main;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class SkillManager 
{
	/**
	 * A skill equal to one already in the set is stored only once.
	 */
	public static Set<Skill> ActiveSkills = new HashSet<Skill>();
	
	//Adds & Removes skill, toggling its enabled state and listeners.
	public static void addSkill(Skill skill)
	{
		// A skill set to false under "Skills" in Config.yml is not registered; one without a flag is.
		if(!main.instance.settings.getBooleanValue("Skills."+skill.getName(), true))
		{
			return;
		}
		//Removes old skill
		removeSkill(skill);
		
		//Add skill
		if(ActiveSkills != null)
		{
		ActiveSkills.add(skill);
		}
		skill.setEnabled(true);
		skill.enableListeners();
	}
	public static void removeSkill(Skill skill)
	{
		// Listeners go off first and the enabled flag is cleared last, the reverse of addSkill.
		skill.disableListeners();
		
		if(ActiveSkills != null)
		{
		if(ActiveSkills.contains(skill))
		{
		ActiveSkills.remove(skill);
		}
		}
		skill.setEnabled(false);
	}
	
	public static boolean playerHasSkill(Player p, Skill s)
	{
		// For example, a skill named "Agility" needs "lcr.skill.agility".
		if(p.hasPermission("lcr.skill."+s.getName().toLowerCase()))
		{
			return true;
		} else return false;
	}
	public static void addSkills(ArrayList<Skill> skills)
	{
		for(Skill s:skills)
		{
			addSkill(s);
		}
	}
}
