/*
 * Holds one Bukkit Listener so a Skill can register it through enableListeners.
 */
package Zennero;

import org.bukkit.event.Listener;

public class ListenerData
{
	private Listener listener;

	public Listener getListener()
	{
		return listener;
	}

	public void setListener(Listener l)
	{
		this.listener = l;
	}

	public ListenerData(Listener l)
	{
		setListener(l);
	}

}
