// Stand-in for the server API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface InventoryView {
	Inventory getTopInventory();

	HumanEntity getPlayer();

	String getTitle();
}
