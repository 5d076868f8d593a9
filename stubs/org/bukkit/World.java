// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks by position (air where nothing is set) and the items dropped into the world.
 */
public class World
{
	private final String name;
	private final PrintStream out;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<ItemStack> dropped = new ArrayList<ItemStack>();

	public World(String name, PrintStream out)
	{
		this.name = name;
		this.out = out;
	}

	public String getName()
	{
		return name;
	}

	public Block getBlockAt(int x, int y, int z)
	{
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location loc)
	{
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/**
	 * Returns nothing here; Bukkit's dropItem spawns the item as an entity and returns it.
	 */
	public void dropItem(Location loc, ItemStack item)
	{
		dropped.add(item);
		out.println("dropped " + item.getAmount() + " " + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " at " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
	}

	/**
	 * Stand-in only: every item dropped so far, in order.
	 */
	public List<ItemStack> getDroppedItems()
	{
		return dropped;
	}
}
