// Stand-in for the server API.
package org.bukkit;

public enum Sound {
	ENTITY_ITEM_BREAK, ENTITY_LIGHTNING_BOLT_THUNDER, ENTITY_PLAYER_LEVELUP
}
