// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * The held slot is 0; boots are kept apart from the 36 slots.
 */
public class PlayerInventory extends Inventory
{
	private ItemStack boots;

	/**
	 * Air when the hand is empty, as on a server.
	 */
	public ItemStack getItemInHand()
	{
		return items[0] == null ? new ItemStack(Material.AIR, 0) : items[0];
	}

	public int getHeldItemSlot()
	{
		// Always 0 in this stub; on a server this is the selected hotbar slot, 0 to 8.
		return 0;
	}

	public void setItemInHand(ItemStack item)
	{
		items[0] = item;
	}

	public ItemStack getBoots()
	{
		return boots;
	}

	public void setBoots(ItemStack boots)
	{
		this.boots = boots;
	}
}
