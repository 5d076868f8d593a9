// Stand-in for the Bukkit server/API, written from the plug-in's callers.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerFishEvent extends Event implements Cancellable
{
	public enum State
	{
		FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT
	}

	/**
	 * No getCaught here; Bukkit's event also gives the caught entity, if any.
	 */
	private final Player player;
	private final State state;
	private boolean cancelled;

	public PlayerFishEvent(Player player, State state)
	{
		this.player = player;
		this.state = state;
	}

	public Player getPlayer()
	{
		return player;
	}

	public State getState()
	{
		return state;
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
