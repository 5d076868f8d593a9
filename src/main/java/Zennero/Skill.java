/*
 * Describes one skill: its owning plugin, name, author, event listeners, an enabled flag, code
 * strings, help and experience text, unlocks and a Configuration. Every constructor starts the
 * skill enabled. Only the third constructor sets listeners, so a skill built with the other two
 * needs setListeners before enableListeners. Getters return the stored arrays and list themselves,
 * so a caller that changes them changes the skill.
 */
package Zennero;

import Zennero.datatypes.Unlock;

import java.util.ArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Skill
{
	private Plugin plugin;
	private String name;
	private String author;
	private ListenerData[] listeners;
	private boolean Enabled;
	/**
	 * Starts as an empty list, while the arrays stay null until they are set.
	 */
	private ArrayList<String> codes = new ArrayList<String>();
	private String[] help;
	private Unlock[] unlocks;
	private String[] exp;
	private Configuration config;

	public Skill(Plugin plugin)
	{
		this.setPlugin(plugin);
		this.setEnabled(true);
	}

	public Skill(Plugin plugin, String name, String author)
	{
		this.setPlugin(plugin);
		this.setName(name);
		this.setEnabled(true);
		this.author = author;
	}

	public Skill(Plugin plugin, String name, ListenerData[] listeners, String author)
	{
		this.setPlugin(plugin);
		this.setName(name);
		this.setListeners(listeners);
		this.setEnabled(true);
		this.author = author;
	}

	public Plugin getPlugin()
	{
		return plugin;
	}

	public void setPlugin(Plugin p)
	{
		this.plugin = p;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public ListenerData[] getListeners()
	{
		return listeners;
	}

	public void setListeners(ListenerData[] listeners)
	{
		this.listeners = listeners;
	}

	/**
	 * Only clears the flag; listeners already registered with Bukkit stay registered.
	 */
	public void disableListeners()
	{
		setEnabled(false);
	}

	/**
	 * Registers every listener with the plugin manager under this skill's plugin. Each call
	 * registers them again, and a null listeners array throws NullPointerException at the loop.
	 */
	public void enableListeners()
	{
		this.setEnabled(true);
		PluginManager pm = getPlugin().getServer().getPluginManager();
		for (ListenerData listener : listeners)
		{
			pm.registerEvents(listener.getListener(), getPlugin());
		}
	}

	public boolean isEnabled()
	{
		return Enabled;
	}

	public void setEnabled(boolean enabled)
	{
		Enabled = enabled;
	}

	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public ArrayList<String> getCodes()
	{
		return codes;
	}

	public void setCodes(ArrayList<String> codes)
	{
		this.codes = codes;
	}

	/**
	 * Returns this so calls can be chained, as in skill.addCode("a").addCode("b"); duplicate codes
	 * are kept.
	 */
	public Skill addCode(String code)
	{
		codes.add(code);
		return this;
	}

	public String[] getHelp()
	{
		return help;
	}

	public void setHelp(String[] help)
	{
		this.help = help;
	}

	public Unlock[] getUnlocks()
	{
		return unlocks;
	}

	public void setUnlocks(Unlock[] unlocks)
	{
		this.unlocks = unlocks;
	}

	public String[] getExp()
	{
		return exp;
	}

	public void setExp(String[] exp)
	{
		this.exp = exp;
	}

	public Configuration getConfig()
	{
		return config;
	}

	public void setConfig(Configuration c)
	{
		this.config = c;
	}
}
