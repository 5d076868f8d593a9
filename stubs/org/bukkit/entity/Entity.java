// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity
{
	private final EntityType type;
	private Location location;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType()
	{
		return type;
	}

	/**
	 * A copy, as on a server.
	 */
	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public boolean teleport(Location to)
	{
		location = to.clone();
		return true;
	}
}
