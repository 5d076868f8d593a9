/*
 * Holds a static list of blocks that callers record with addBlock and test with hasBlock; start
 * empties it on a repeating Bukkit timer, so a block stays recorded only until the next clear.
 */
package Zennero;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;

public class AntiBoost
{
	private static ArrayList<Block> blocks = new ArrayList<Block>();
	private static int id = -1;

	public static void start(double duration)
	{
		// Delay and period are both duration*72000 ticks, and the cast truncates duration before
		// multiplying: 5 gives 360000 ticks (5 hours at 20 ticks per second), and 2.5 acts as 2.
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.instance, new Runnable()
		{
			@Override
			public void run()
			{
				blocks.clear();
			}
		}, (long) duration * 60L * 20L * 60L, (long) duration * 60L * 20L * 60L);
	}

	public static void stop()
	{
		Bukkit.getScheduler().cancelTask(id);
	}

	public static ArrayList<Block> getBlocks()
	{
		return blocks;
	}

	public static void setBlocks(ArrayList<Block> blocks)
	{
		AntiBoost.blocks = blocks;
	}

	public static void addBlock(Block block)
	{
		blocks.add(block);
	}

	public static void removeBlock(Block block)
	{
		if (blocks.contains(block))
		{
			blocks.remove(block);
		}
	}

	public static boolean hasBlock(Block block)
	{
		return blocks.contains(block);
	}
}
