// Stand-in for the Minecraft server: loads the jars in plugins/, calls the @EventHandler methods of
// registered listeners, runs tasks at 20 ticks a second and reads one player action per console line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements PluginManager, BukkitScheduler {
	public static Server host;
	public final World world = () -> "world";
	public final BlockingQueue<String> input = new LinkedBlockingQueue<>();
	public final Map<String, HostPlayer> players = new LinkedHashMap<>();
	final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final List<Task> tasks = new CopyOnWriteArrayList<>();
	private final AtomicInteger ids = new AtomicInteger();
	private volatile long tick;

	public final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	record Task(int id, long due, Runnable run, boolean async) implements BukkitTask {
	}

	public Server(PrintStream out) {
		this.out = out;
		host = this;
	}

	/** Working folder: the current one; fed the console's lines; optional argument: the folder of ApiServer's files. */
	public static void main(String[] args) throws Exception {
		if (args.length > 0) {
			ApiServer.start(new File(args[0]));
		}
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		Thread console = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(server.input::add);
			server.input.add("stop");
		});
		console.setDaemon(true);
		console.start();
		server.run();
		System.exit(0);
	}

	/** Loads and enables the plug-in whose plugin.yml that class loader holds. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File("plugins", description.getName()));
		plugins.add(plugin);
		plugin.setEnabled(true);
	}

	/** The main thread: console lines and due tasks every tick, until "stop"; then the plug-ins are disabled. */
	public void run() throws InterruptedException {
		for (long next = System.nanoTime();; next += 50_000_000) {
			for (String line; (line = input.poll()) != null;) {
				if (line.equals("stop")) {
					plugins.forEach(plugin -> plugin.setEnabled(false));
					return;
				}
				String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
				safely(() -> act(words));
			}
			tick++;
			for (Task task : tasks) {
				if (task.due <= tick) {
					tasks.remove(task);
					if (task.async) {
						new Thread(() -> safely(task.run)).start();
					} else {
						safely(task.run);
					}
				}
			}
			TimeUnit.NANOSECONDS.sleep(next + 50_000_000 - System.nanoTime());
		}
	}

	private void act(String[] words) {
		HostPlayer player = players.computeIfAbsent(words[1], HostPlayer::new);
		switch (words[0]) {
		case "join" -> {
			player.online = true;
			callEvent(new PlayerJoinEvent(player));
		}
		case "perm" -> player.permissions.add(words[2]);
		case "cmd", "tab" -> {
			String[] args = Arrays.copyOfRange(words, 3, words.length);
			for (JavaPlugin plugin : plugins) {
				PluginCommand command = plugin.getCommand(words[2]);
				if (command != null) {
					if (words[0].equals("cmd")) {
						command.execute(words[1].equals("CONSOLE") ? console : player, words[2], args);
					} else {
						player.show("completions " + command.tabComplete(player, words[2], args));
					}
					return;
				}
			}
			player.show("Unknown command");
		}
		case "click" -> callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2])));
		case "close" -> player.closeInventory();
		case "move" -> {
			Location from = player.getLocation();
			player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
			// A cancelled move is not undone here; Bukkit would put the player back at the old
			// location.
			callEvent(new PlayerMoveEvent(player, from, player.location));
		}
		case "drop" -> {
			if (callEvent(new PlayerDropItemEvent(player)).isCancelled()) {
				player.show("drop cancelled");
			}
		}
		case "quit" -> player.quit();
		default -> print("unknown action: " + String.join(" ", words));
		}
	}

	void print(String line) {
		out.println(line);
	}

	private void safely(Runnable run) {
		try {
			run.run();
		} catch (Throwable e) {
			e.printStackTrace(out);
		}
	}

	public int broadcast(String message) {
		// Prints one line rather than messaging each online player and the console as Bukkit does;
		// the count returned is still the number of online players.
		print("[broadcast] " + message);
		return online().size();
	}

	public List<HostPlayer> online() {
		return players.values().stream().filter(player -> player.online).toList();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, and one listener is kept per method, so a second
		// instance of the same listener class replaces the first; Bukkit also registers non-public
		// handlers and keeps every registered instance.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	/** Hands the event to every handler that takes its type; a handler's exception is printed. */
	public <T extends Event> T callEvent(T event) {
		// Handlers run in registration order, ignoring the priority and ignoreCancelled settings
		// of @EventHandler, which Bukkit honours.
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace(out);
				} catch (IllegalAccessException e) {
					e.printStackTrace(out);
				}
			}
		});
		return event;
	}

	private Task add(Runnable run, long delay, boolean async) {
		Task task = new Task(ids.incrementAndGet(), tick + Math.max(delay, 1), run, async);
		tasks.add(task);
		return task;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, false).id;
	}

	@Override
	public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, true).id;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return add(task, 0, false);
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return add(task, 0, true);
	}
}
