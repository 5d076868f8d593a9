// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity
{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;

	public HumanEntity(EntityType type, String name, Location location)
	{
		// getKiller is always null here; Bukkit gives the player who killed this human.
		super(type, location, null);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item)
	{
		inventory.setItemInHand(item);
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setGameMode(GameMode mode)
	{
		gameMode = mode;
	}
}
