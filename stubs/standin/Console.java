// Stand-in for the Bukkit server/API, written from the plug-in's callers: the console start.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the plug-in of plugin.yml into a stand-in server and acts out console lines, one action
 * each, on the server thread. Prints what players are told, items dropped, potion effects given,
 * cancelled events and the "Minecraft" log.
 */
public class Console
{
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private final File serverFolder;
	private final PrintStream out;
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender sender = new CommandSender()
	{
		public void sendMessage(String message)
		{
			out.println(message.replaceAll("\u00a7.", ""));
		}

		public String getName()
		{
			return "CONSOLE";
		}
	};
	private Server server;
	private JavaPlugin plugin;

	public Console(File serverFolder, PrintStream out)
	{
		this.serverFolder = serverFolder;
		this.out = out;
	}

	/**
	 * Reads plugin.yml from the classpath, creates its main class and enables it.
	 */
	public void start()
	{
		server = new Server(out);
		Bukkit.setServer(server);
		for (Handler h : LOG.getHandlers())
		{
			LOG.removeHandler(h);
		}
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler()
		{
			public void publish(LogRecord r)
			{
				out.println("[" + r.getLevel() + "] " + r.getMessage());
				if (r.getThrown() != null)
				{
					r.getThrown().printStackTrace(out);
				}
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
		onServer(() ->
		{
			PluginDescriptionFile d = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
			Class<?> main = Class.forName(d.getMain());
			plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
			plugin.init(server, d, new File(serverFolder, "plugins/" + d.getName()), new File(main.getProtectionDomain().getCodeSource().getLocation().toURI()));
			plugin.onEnable();
			return null;
		});
	}

	/**
	 * Disables the plug-in and ends the scheduler.
	 */
	public void stop()
	{
		onServer(() ->
		{
			plugin.onDisable();
			return null;
		});
		server.getScheduler().cancelAllTasks();
	}

	public Player player(String name)
	{
		Player p = players.get(name);
		if (p == null)
		{
			throw new IllegalArgumentException("No player " + name);
		}
		return p;
	}

	public World world()
	{
		return server.getWorlds().get(0);
	}

	/**
	 * One console line; returns when it is done. wait sleeps here while the server thread runs
	 * the scheduler.
	 */
	public void run(String line)
	{
		String[] w = line.trim().split("\\s+");
		if (w[0].equals("wait"))
		{
			try
			{
				Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			}
			catch (InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
		if (w[0].equals("stop"))
		{
			stop();
			return;
		}
		onServer(() ->
		{
			act(line.trim(), w);
			return null;
		});
	}

	private void onServer(Callable<Object> job)
	{
		try
		{
			server.getScheduler().callSyncMethod(plugin, job).get();
		}
		catch (ExecutionException e)
		{
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	private void act(String line, String[] w)
	{
		if (line.isEmpty() || w[0].equals("wait"))
		{
			return;
		}
		if (line.startsWith("/"))
		{
			command(sender, line.substring(1));
			return;
		}
		if (w[0].endsWith(":"))
		{
			command(player(w[0].substring(0, w[0].length() - 1)), line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (w[0])
		{
			case "join" -> players.put(w[1], new Player(w[1], new Location(world(), 0, 64, 0), out));
			case "op" -> player(w[1]).setOp(true);
			case "perm" -> player(w[1]).addPermission(w[2]);
			case "mode" -> player(w[1]).setGameMode(GameMode.valueOf(w[2].toUpperCase()));
			case "sneak" -> player(w[1]).setSneaking(w[2].equals("on"));
			case "hold" -> player(w[1]).setItemInHand(item(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1));
			case "wear" -> player(w[1]).getInventory().setBoots(item(w[2], 1));
			case "block" -> set(block(w, 1), w[4]);
			case "break" ->
			{
				Block b = block(w, 2);
				if (!call(new PlayerInteractEvent(player(w[1]), Action.LEFT_CLICK_BLOCK, b)) && !call(new BlockBreakEvent(b, player(w[1]))))
				{
					b.breakNaturally();
				}
			}
			case "place" ->
			{
				Block b = block(w, 2);
				Material type = b.getType();
				byte data = b.getData();
				set(b, w[5]);
				if (call(new BlockPlaceEvent(b, player(w[1]))))
				{
					b.setType(type);
					b.setData(data);
				}
			}
			case "click" -> call(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			case "craft" -> call(new CraftItemEvent(player(w[1]), item(w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1)));
			case "hit" -> call(new EntityDamageByEntityEvent(player(w[1]), mob(w, null)));
			case "kill" ->
			{
				LivingEntity mob = mob(w, player(w[1]));
				List<ItemStack> drops = new ArrayList<ItemStack>();
				// The drops list starts empty, unlike on a server, which fills it with the mob's
				// usual loot, so only the items that handlers add are dropped.
				call(new EntityDeathEvent(mob, drops));
				for (ItemStack drop : drops)
				{
					world().dropItem(mob.getLocation(), drop);
				}
			}
			case "fish" -> call(new PlayerFishEvent(player(w[1]), PlayerFishEvent.State.valueOf(w[2].toUpperCase())));
			case "move" ->
			{
				Location to = new Location(world(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
				if (!call(new PlayerMoveEvent(player(w[1]), player(w[1]).getLocation(), to)))
				{
					player(w[1]).teleport(to);
				}
			}
			default -> out.println("Unknown line: " + line);
		}
	}

	/**
	 * Runs the event's handlers; true (and printed) when it ends cancelled.
	 */
	private boolean call(Event e)
	{
		server.getPluginManager().callEvent(e);
		if (e instanceof Cancellable && ((Cancellable) e).isCancelled())
		{
			out.println("cancelled: " + e.getClass().getSimpleName());
			return true;
		}
		return false;
	}

	private void command(CommandSender s, String text)
	{
		String[] a = text.trim().split("\\s+");
		// Only the commands in this plug-in's plugin.yml are found, by their exact names; unlike a
		// server's command dispatch, aliases and other plug-ins' commands are not looked up.
		PluginCommand c = plugin.getCommand(a[0]);
		if (c == null)
		{
			s.sendMessage("Unknown command: " + a[0]);
			return;
		}
		c.execute(s, a[0], Arrays.copyOfRange(a, 1, a.length));
	}

	private Block block(String[] w, int at)
	{
		return world().getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
	}

	/**
	 * MATERIAL[:data]
	 */
	private static ItemStack item(String spec, int amount)
	{
		String[] s = spec.split(":");
		return new ItemStack(Material.valueOf(s[0].toUpperCase()), amount, s.length > 1 ? Short.parseShort(s[1]) : 0);
	}

	private static void set(Block b, String spec)
	{
		ItemStack item = item(spec, 1);
		b.setType(item.getType());
		b.setData((byte) item.getDurability());
	}

	private LivingEntity mob(String[] w, Player killer)
	{
		return new LivingEntity(EntityType.valueOf(w[2].toUpperCase()), player(w[1]).getLocation(), killer);
	}

	/**
	 * args[0]: the server folder, "server" by default. Reads lines from standard input until its
	 * end or "stop".
	 */
	public static void main(String[] args) throws IOException
	{
		Console c = new Console(new File(args.length > 0 ? args[0] : "server"), System.out);
		c.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			try
			{
				c.run(line);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace(System.out);
			}
		}
		c.stop();
	}
}
