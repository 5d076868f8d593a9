// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.inventory;

/**
 * 36 slots; an empty slot holds null.
 */
public class Inventory
{
	protected final ItemStack[] items = new ItemStack[36];

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	public void clear(int slot)
	{
		items[slot] = null;
	}

	public int firstEmpty()
	{
		return first(null);
	}

	/**
	 * The first slot holding an equal stack, or -1.
	 */
	public int first(ItemStack item)
	{
		for (int i = 0; i < items.length; i++)
		{
			if (item == null ? items[i] == null : item.equals(items[i]))
			{
				return i;
			}
		}
		return -1;
	}
}
