package Zennero.datatypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects leaderboard entries and gives them back ranked.
 */
public class Tree
{
	private List<PlayerExp> entries = new ArrayList<PlayerExp>();

	public void add(String name, double value)
	{
		entries.add(new PlayerExp(name, value));
	}

	/**
	 * Highest value first.
	 */
	public PlayerExp[] inOrder()
	{
		// b before a makes the order descending; List.sort is stable, so tied values keep the
		// order they were added in.
		entries.sort((a, b) -> Double.compare(b.statVal, a.statVal));
		return entries.toArray(new PlayerExp[0]);
	}
}
