// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity
{
	private final Player killer;

	/**
	 * killer: the player who killed it, or null.
	 */
	public LivingEntity(EntityType type, Location location, Player killer)
	{
		super(type, location);
		this.killer = killer;
	}

	public Player getKiller()
	{
		return killer;
	}
}
