// Stand-in for the statistics service, which can't be reached here: it sends nothing.
package Zennero.util;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics
{
	public Metrics(Plugin plugin) throws IOException
	{
	}

	public boolean start()
	{
		return true;
	}
}
