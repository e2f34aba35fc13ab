// Stand-in for the server's player: prints what the player is shown, as "[NAME] text".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HostPlayer implements Player {
	private final String name;
	final Set<String> permissions = new HashSet<>();
	boolean online;
	Location location = new Location(Server.host.world, 0, 64, 0, 0, 0);
	private final View crafting = new View(this, new HostInventory("Crafting", 0));
	private View view = crafting;

	record View(HostPlayer getPlayer, HostInventory getTopInventory) implements InventoryView {
		@Override
		public String getTitle() {
			return getTopInventory.title;
		}
	}

	HostPlayer(String name) {
		this.name = name;
	}

	void show(String text) {
		Server.host.print("[" + name + "] " + text);
	}

	void quit() {
		closeInventory();
		Server.host.callEvent(new PlayerQuitEvent(this));
		online = false;
	}

	@Override
	public String getName() {
		return name;
	}

	/** As an offline-mode server makes it, so that a player who joins again is the same player. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		show(message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Only names added with "perm" count here; Bukkit also grants permissions by their
		// declared defaults and to operators.
		return permissions.contains(name);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		if (!online) {
			return null;
		}
		closeInventory();
		view = new View(this, (HostInventory) inventory);
		show("open " + inventory);
		return view;
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != crafting) {
			InventoryView closed = view;
			view = crafting;
			Server.host.callEvent(new InventoryCloseEvent(closed));
		}
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		// No PlayerTeleportEvent is called and the teleport is never refused, unlike Bukkit.
		this.location = location;
		show("teleport " + location);
		return true;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	@Override
	public void kickPlayer(String message) {
		// Bukkit calls PlayerKickEvent before the player leaves; this stub skips it.
		show("kicked: " + message);
		quit();
	}
}
