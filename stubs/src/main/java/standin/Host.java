// Stand-in for the Paper server that hosts WildLife, not the real server: loads it, lets players join, runs commands, ticks.
package standin;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.ServerTickManager;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One server with one flat world. Start: java standin.Host [player...]; each console line is a command,
 * and "stop" or the end of input ends it. Tests make a fresh Host each.
 */
public class Host {
    static {
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
            System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        }
    }

    public final File pluginsFolder;
    public final World world = new World();
    public final List<Player> players = new ArrayList<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final AsyncScheduler asyncScheduler = new AsyncScheduler();
    public final ServerTickManager tickManager = new ServerTickManager();
    public final PluginManager pluginManager = new PluginManager();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    /** Minecraft's own commands: recorded, not run. */
    public final List<String> commands = new ArrayList<>();
    private final Map<String, String> usages = new HashMap<>();
    private JavaPlugin plugin;

    public Host(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
    }

    /** Loads the plug-in that plugin.yml on the class path names, and enables it. */
    public JavaPlugin load() throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(Host.class.getClassLoader().getResourceAsStream("plugin.yml")));
        for (String command : description.getConfigurationSection("commands").getKeys(false)) {
            usages.put(command, description.getString("commands." + command + ".usage"));
        }
        String name = description.getString("name");
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(pluginsFolder, name));
        Bukkit.getLogger().info("Enabling " + name + " " + description.getString("version"));
        plugin.onEnable();
        return plugin;
    }

    public Player join(String name) {
        Player player = new Player(name);
        // Each player starts at one fixed spot above the ground, unlike a real server, which uses
        // the saved position or world spawn.
        player.teleport(new Location(world, 0.5, World.GROUND + 1, 0.5));
        players.add(world.addEntity(player));
        Bukkit.getLogger().info(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** A plug-in's command goes to its onCommand, and a false answer shows the usage; any other is recorded. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        String usage = usages.get(words[0].toLowerCase());
        if (usage == null) {
            commands.add(commandLine);
            Bukkit.getLogger().info("Not run here: " + commandLine);
            return false;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // The label keeps the case it was typed in, unlike Bukkit's command map, which lowercases
        // it before onCommand.
        if (!plugin.onCommand(sender, new Command(words[0], usage), words[0], args)) {
            // The usage goes out as written, unlike Bukkit, which replaces <command> with the
            // label and sends nothing for an empty usage.
            sender.sendMessage(usage);
        }
        return true;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void stop() {
        Bukkit.getLogger().info("Disabling " + plugin.getName());
        plugin.onDisable();
        asyncScheduler.shutdown();
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException, InterruptedException {
        Host host = new Host(new File("plugins"));
        host.load();
        for (String name : args) {
            host.join(name);
        }
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread server = new Thread(() -> host.run(lines), "Server thread");
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            lines.add(line);
        }
        lines.add("stop");
        server.join();
    }

    /** The server thread: console lines between ticks, at the tick rate that the tick manager holds. */
    private void run(BlockingQueue<String> lines) {
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals("stop")) {
                    stop();
                    return;
                }
                try {
                    if (!line.isBlank()) {
                        dispatch(console, line);
                    }
                } catch (RuntimeException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not run " + line, e);
                }
            }
            tick(1);
            try {
                // Sleeps a whole interval after the tick's work, so ticks come slower than the set
                // rate, unlike Paper, which times each tick from when the last was due.
                Thread.sleep((long) (1000 / tickManager.getTickRate()));
            } catch (InterruptedException e) {
                stop();
                return;
            }
        }
    }
}
