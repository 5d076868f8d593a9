// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/**
 * One position of a world with its type and data; equal to any block of the same world and
 * position.
 */
public class Block
{
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType()
	{
		return type;
	}

	public int getTypeId()
	{
		return type.getId();
	}

	public byte getData()
	{
		return data;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public boolean setTypeId(int id)
	{
		type = Material.getMaterial(id);
		return true;
	}

	public void setData(byte data)
	{
		this.data = data;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getZ()
	{
		return z;
	}

	public World getWorld()
	{
		return world;
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}

	/**
	 * Drops the block's own item and leaves air; false for air.
	 */
	public boolean breakNaturally()
	{
		// Here the block's own item drops; Bukkit drops what the block yields, such as cobblestone
		// for stone.
		if (type == Material.AIR)
		{
			return false;
		}
		world.dropItem(getLocation(), new ItemStack(type, 1, data));
		type = Material.AIR;
		data = 0;
		return true;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Block))
		{
			return false;
		}
		Block b = (Block) o;
		return b.world == world && b.x == x && b.y == y && b.z == z;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(world.getName(), x, y, z);
	}
}
