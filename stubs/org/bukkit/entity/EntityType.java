// Stand-in for the Bukkit API, written from the plug-in's callers: the entity types its combat
// skill switches on.
package org.bukkit.entity;

public enum EntityType
{
	CREEPER, SKELETON, SPIDER, GIANT, ZOMBIE, SLIME, GHAST, PIG_ZOMBIE, ENDERMAN, CAVE_SPIDER,
	SILVERFISH, BLAZE, MAGMA_CUBE, ENDER_DRAGON, PIG, SHEEP, COW, CHICKEN, SQUID, WOLF, MUSHROOM_COW,
	SNOWMAN, OCELOT, IRON_GOLEM, VILLAGER, PLAYER
}
