// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Extends Event directly here; Bukkit's extends InventoryClickEvent and also gives the recipe.
 */
public class CraftItemEvent extends Event implements Cancellable
{
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;
	private boolean cancelled;

	/**
	 * currentItem: the crafted result.
	 */
	public CraftItemEvent(HumanEntity whoClicked, ItemStack currentItem)
	{
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked()
	{
		return whoClicked;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
