// Stand-in for the server's inventory: a title and its slots.
package standin;

import java.util.Arrays;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HostInventory implements Inventory {
	final String title;
	private final ItemStack[] items;

	public HostInventory(String title, int size) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	/** The title, then each slot's item. */
	@Override
	public String toString() {
		return title + " " + Arrays.toString(items);
	}
}
