package Zennero.datatypes;

/**
 * One leaderboard entry: a player's name and value.
 */
public class PlayerExp
{
	public String name;
	/**
	 * Tree ranks by this as a double, so values like 1.5 keep their fraction.
	 */
	public double statVal;

	public PlayerExp(String name, double statVal)
	{
		this.name = name;
		this.statVal = statVal;
	}
}
