package Zennero.datatypes;

/**
 * Something a skill unlocks and the level it needs.
 */
public class Unlock
{
	/**
	 * Shown as given, in the order of the skill's unlock array.
	 */
	public int level;
	public String name;

	public Unlock(int level, String name)
	{
		this.level = level;
		this.name = name;
	}
}
