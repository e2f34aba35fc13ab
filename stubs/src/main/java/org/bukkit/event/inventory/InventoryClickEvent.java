// Stand-in for the server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private final int slot;
	private boolean cancel;

	public InventoryClickEvent(InventoryView view, int slot) {
		super(view);
		this.slot = slot;
	}

	/**
	 * Always the top inventory here; Bukkit gives the one actually clicked, top, bottom or null.
	 */
	public Inventory getClickedInventory() {
		return getInventory();
	}

	public ItemStack getCurrentItem() {
		return getInventory().getItem(slot);
	}

	public final HumanEntity getWhoClicked() {
		return getView().getPlayer();
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
