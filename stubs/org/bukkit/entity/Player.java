// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

/**
 * A joined player; prints what it is told and the potion effects it gets.
 */
public class Player extends HumanEntity implements CommandSender
{
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private boolean op;
	private boolean sneaking;

	public Player(String name, Location location, PrintStream out)
	{
		super(EntityType.PLAYER, name, location);
		this.out = out;
	}

	/**
	 * Kept and printed with colour codes stripped.
	 */
	@Override
	public void sendMessage(String message)
	{
		message = message.replaceAll("\u00a7.", "");
		messages.add(message);
		out.println("[" + getName() + "] " + message);
	}

	/**
	 * Stand-in only: what the player was told, in order.
	 */
	public List<String> getMessages()
	{
		return messages;
	}

	public boolean isOp()
	{
		return op;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	/**
	 * True for an operator or a granted node, as for a node that no plug-in declares.
	 */
	public boolean hasPermission(String node)
	{
		return op || permissions.contains(node);
	}

	/**
	 * Stand-in only: grants a permission node.
	 */
	public void addPermission(String node)
	{
		permissions.add(node);
	}

	public boolean isSneaking()
	{
		return sneaking;
	}

	public void setSneaking(boolean sneaking)
	{
		this.sneaking = sneaking;
	}

	/**
	 * Replaces an effect of the same type.
	 */
	public boolean addPotionEffect(PotionEffect effect, boolean force)
	{
		// The force flag is ignored and an effect of the same type is always replaced; Bukkit
		// without force keeps the old one and returns false.
		effects.removeIf(e -> e.getType() == effect.getType());
		effects.add(effect);
		out.println(getName() + " gets " + effect.getType().getName() + " " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks");
		return true;
	}

	public List<PotionEffect> getActivePotionEffects()
	{
		return effects;
	}
}
