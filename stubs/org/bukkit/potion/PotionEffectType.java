// Stand-in for the Bukkit API, written from the plug-in's callers: the effect types the agility
// skill gives.
package org.bukkit.potion;

public class PotionEffectType
{
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");

	private final String name;

	private PotionEffectType(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
