// Stand-in for the server API.
package org.bukkit.event.inventory;

public enum InventoryType {
	DROPPER(9);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
