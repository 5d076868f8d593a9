// Stand-in for the Bukkit API, written from the plug-in's callers: a stack of items by id,
// amount and durability (the data value, e.g. 15 for bonemeal).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack implements Cloneable
{
	private int type;
	private int amount;
	private short durability;

	public ItemStack(int type)
	{
		this(type, 1);
	}

	public ItemStack(int type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short damage)
	{
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(Material type)
	{
		this(type, 1);
	}

	public ItemStack(Material type, int amount)
	{
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage)
	{
		this(type.getId(), amount, damage);
	}

	/** Null for an id the stand-in's Material does not hold. */
	public Material getType()
	{
		return Material.getMaterial(type);
	}

	public int getTypeId()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type.getId();
	}

	public int getAmount()
	{
		return amount;
	}

	public short getDurability()
	{
		return durability;
	}

	public void setDurability(short durability)
	{
		this.durability = durability;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ItemStack))
		{
			return false;
		}
		ItemStack s = (ItemStack) o;
		return type == s.type && amount == s.amount && durability == s.durability;
	}

	@Override
	public int hashCode()
	{
		return (type * 31 + durability) * 31 + amount;
	}

	@Override
	public ItemStack clone()
	{
		return new ItemStack(type, amount, durability);
	}

	@Override
	public String toString()
	{
		Material m = getType();
		return "ItemStack{" + (m == null ? String.valueOf(type) : m.name()) + (durability == 0 ? "" : ":" + durability) + " x " + amount + "}";
	}
}
