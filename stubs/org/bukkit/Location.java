// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Holds no yaw or pitch here, unlike Bukkit's Location, which keeps and clones both.
 */
public class Location
{
	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	public Block getBlock()
	{
		return world.getBlockAt(this);
	}

	/**
	 * Changes this location and returns it.
	 */
	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z)
	{
		return add(-x, -y, -z);
	}

	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
