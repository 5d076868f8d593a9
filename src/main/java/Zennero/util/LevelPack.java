/*
 * Abstract base holding a name, the plugin and a skill list; subclasses supply their setup in
 * init.
 */
package Zennero.util;

import Zennero.Skill;
import Zennero.main;

import java.util.ArrayList;

public abstract class LevelPack {
	
	public main k;
	public ArrayList<Skill> skills;
	private String name;

	public LevelPack(main plugin, String name, ArrayList<Skill> skills) {
		this.name = name;
		this.k = plugin;
		this.skills = skills;
	}
	
	public String getName() {
		return name;
	}
	
	public abstract void init();

}
