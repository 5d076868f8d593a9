/*
 * Breaks a ball of blocks around a target block for a player who has reached the configured mining
 * level. The constructor reads the enable flag, radius and level from the skill's
 * MiningConfiguration and builds its own MiningListener. blastAll checks the flag and level, marks
 * the player in that listener's bplayers map, then passes the block's coordinates to makeSphere,
 * which breaks every block whose scaled offset lies inside the unit sphere.
 */
package Zennero.skills.mining;

import Zennero.managers.ChatManager;
import Zennero.managers.ExperienceManager;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlastMining {
	public MiningSkill ms;
	public MiningListener ml;
	public boolean isEnabled;
	public int blastRadius;
	public int reqLvl;

	@SuppressWarnings("static-access")
	public BlastMining(MiningSkill instance)  {
		ms = instance;
		// This listener is a separate instance from the one MiningSkill registers, so the bplayers
		// entries made by blastAll land in this object's map.
		ml = new MiningListener(ms);
		// The defaults apply only when a key is absent; checkConfig writes BlastMining.Level as 0
		// whenever the whole section is missing.
		isEnabled = ms.mc.getBooleanValue("BlastMining.Enabled", false);
		blastRadius = ms.mc.getIntegerValue("BlastMining.Radius", 3);
		reqLvl = ms.mc.getIntegerValue("BlastMining.Level", 5 );
	}

	public void blastAll(Block b, Player p) {
		if (!isEnabled) {return;}
		if(ExperienceManager.getLevel(p, ms) < reqLvl)
		{
			ChatManager.info(p, "You need to be level " + reqLvl + " to use Blast Mining.", ChatColor.RED);
			return;
		}			
		// The player is flagged in bplayers before any block is broken.
		ml.bplayers.put(p, true);
		makeSphere(b.getX(), b.getY(), b.getZ(), b.getWorld(), blastRadius);
	}

	public void makeSphere(int cx, int cy, int cz, World w, double radius){
		// With the default radius 3 this gives radius 2.5, invRadius 0.4 and ceilRadius 3, so
		// offsets 0 to 3 are tried; an axis offset of 2 is inside (0.8 squared is 0.64) but 3 is
		// not (1.2 squared is 1.44).
		radius -= 0.5;
		double invRadius = 1/radius;

		int ceilRadius = (int) Math.ceil(radius);
		double distanceSq = 0;

		double nextXn = 0;
		// Each loop computes the scaled value one step ahead in its next variable, so xn, yn and
		// zn equal x, y and z times invRadius.
		forX: for (int x = 0; x <= ceilRadius; ++x) {
			double xn = nextXn;
			nextXn = (x + 1) * invRadius;

			double nextYn = 0;
			forY: for (int y = 0; y <= ceilRadius; ++y) {
				double yn = nextYn;
				nextYn = (y + 1) * invRadius;

				double nextZn = 0;
				forZ: for (int z = 0; z <= ceilRadius; ++z) {
					double zn = nextZn;
					nextZn = (z + 1) * invRadius;

					distanceSq = lengthSq(xn, yn, zn);
					// Distance only grows with z, so the first miss ends the z loop. A miss at z 0
					// means every larger y also misses for this x, and a miss at y 0 and z 0 means
					// every larger x misses, which ends the whole search.
					if (distanceSq > 1) {
						if (z == 0) {
							if (y == 0) {
								break forX;
							}
							break forY;              
						}
						break forZ;
					}

					// Only the positive octant is scanned, and these eight calls mirror it across
					// each axis; when a coordinate is 0, some of the calls name the same block.
					w.getBlockAt(cx + x, cy + y, cz + z).breakNaturally();
					w.getBlockAt(cx - x, cy + y, cz + z).breakNaturally();
					w.getBlockAt(cx + x, cy - y, cz + z).breakNaturally();
					w.getBlockAt(cx + x, cy + y, cz - z).breakNaturally();
					w.getBlockAt(cx - x, cy - y, cz + z).breakNaturally();
					w.getBlockAt(cx + x, cy - y, cz - z).breakNaturally();
					w.getBlockAt(cx - x, cy + y, cz - z).breakNaturally();
					w.getBlockAt(cx - x, cy - y, cz - z).breakNaturally();
				}
			}
		}
	}

	/**
	 * Squared length avoids a square root and is compared with 1 because the coordinates are
	 * already divided by the radius.
	 */
	private double lengthSq(double x, double y, double z){
		return (x * x) + (y * y) + (z * z);
	}
}
