// Stand-in for a Bukkit server with Vault and a permissions plugin, and for the network proxy's
// /server command: it loads plugin jars and runs the lines that players and the console type.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer implements Server {
    private final PrintStream out;
    private final CommandSender console;
    private final Logger logger = Logger.getAnonymousLogger();
    private final ServicesManager services = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    private final Map<String, String> groupPrefixes = new HashMap<>();

    private StandInServer(PrintStream out) {
        this.out = out;
        console = message -> out.println("[console] " + message);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        services.register(Chat.class, new Chat() {
            @Override
            public String getGroupPrefix(String world, String group) {
                return groupPrefixes.getOrDefault(group, "");
            }

            @Override
            public String getPlayerPrefix(Player player) {
                return ((OnlinePlayer) player).prefix;
            }
        });
        services.register(Permission.class, new Permission() {
            @Override
            public String getPrimaryGroup(Player player) {
                return ((OnlinePlayer) player).group;
            }
        });
    }

    public static void main(String[] args) throws Exception {
        run(System.in, new PrintStream(System.out, true, StandardCharsets.UTF_8), new File("plugins"), args);
    }

    /** The same run for a test: one plugin, the input given as text, what is printed returned as text. */
    public static String run(File pluginsFolder, String plugin, String input) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        run(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, StandardCharsets.UTF_8), pluginsFolder, plugin);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Enables each plugin (a jar or a classes folder) with its data folder under pluginsFolder,
     * runs the input's lines, and disables the plugins at the input's end.
     */
    @SuppressWarnings("unchecked")
    public static void run(InputStream in, PrintStream out, File pluginsFolder, String... plugins) throws Exception {
        StandInServer server = new StandInServer(out);
        Bukkit.setServer(server);
        List<JavaPlugin> enabled = new ArrayList<>();
        for (String path : plugins) {
            URL[] urls = {new File(path).toURI().toURL()};
            URLClassLoader loader = new URLClassLoader(urls, StandInServer.class.getClassLoader());
            Map<String, Object> description;
            try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
                description = new Yaml().load(yml);
            }
            JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
                    .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
            plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
            for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
                server.commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
            }
            plugin.onEnable();
            enabled.add(plugin);
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            try {
                server.type(line.trim());
            } catch (RuntimeException e) {
                server.logger.severe("Could not run '" + line.trim() + "': " + e);
            }
        }
        for (JavaPlugin plugin : enabled) {
            plugin.onDisable();
        }
    }

    private void type(String line) {
        String[] words = line.split("\\s+");
        if (words[0].equals("join")) {
            join(words);
        } else if (line.startsWith("/")) {
            dispatchCommand(console, line.substring(1));
        } else if (players.containsKey(words[0]) && words.length > 1 && words[1].startsWith("/")) {
            dispatchCommand(players.get(words[0]), line.substring(line.indexOf('/') + 1));
        } else if (!line.isEmpty()) {
            out.println("Not understood (join NAME ..., NAME /COMMAND or /COMMAND): " + line);
        }
    }

    /** join NAME [op] [group=GROUP] [prefix=PREFIX] [PERMISSION ...] */
    private void join(String[] words) {
        String group = null;
        String prefix = null;
        boolean op = false;
        Set<String> permissions = new HashSet<>();
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            if (word.equals("op")) {
                op = true;
            } else if (word.startsWith("group=")) {
                group = word.substring("group=".length());
            } else if (word.startsWith("prefix=")) {
                prefix = word.substring("prefix=".length());
            } else {
                permissions.add(word.toLowerCase());
            }
        }
        if (group != null && prefix != null) {
            groupPrefixes.put(group, prefix);
        }
        players.put(words[1], new OnlinePlayer(words[1], op, permissions,
                group == null ? "default" : group, prefix == null ? "" : prefix));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public int getMaxPlayers() {
        // Always 20 here, while a real server reports its configured player limit.
        return 20;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (words[0].equalsIgnoreCase("server") && sender instanceof Player) {
            // The network proxy's command, answered in the proxy's place.
            out.println("[proxy] " + ((Player) sender).getName() + " sent to " + args[0]);
            return true;
        }
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], args);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ServicesManager getServicesManager() {
        return services;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    private final class OnlinePlayer implements Player {
        private final String name;
        private final boolean op;
        private final Set<String> permissions;
        private final String group;
        private final String prefix;

        OnlinePlayer(String name, boolean op, Set<String> permissions, String group, String prefix) {
            this.name = name;
            this.op = op;
            this.permissions = permissions;
            this.group = group;
            this.prefix = prefix;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String node) {
            // An op passes every check here; on Bukkit an op still lacks a permission whose
            // declared default is false.
            return op || permissions.contains(node.toLowerCase());
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public World getWorld() {
            // Every player is in a world named "world" here, and each call returns a new object.
            return () -> "world";
        }
    }
}
