// A stand-in for the Bukkit server, not the real server: it loads plugins/*.jar, has one world "world" and one
// online player, Steve, and reads lines from standard input: "/<command>" is Steve typing in chat (a trailing Tab
// asks for completion), "op Steve", "deop Steve", "tp Steve <x> <y> <z> [<yaw> <pitch>]", "stop", and any other
// line is a command typed at the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements PluginManager {

    public final Map<String, World> worlds = new HashMap<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    public final Player steve;
    private final CommandSender console = message -> System.out.println(message);

    public ConsoleServer() {
        worlds.put("world", new World("world"));
        steve = new Player("Steve", new Location(worlds.get("world"), 0.5, 64, 0.5));
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        ConsoleServer server = new ConsoleServer();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    /**
     * Creates the main class that the loader's plugin.yml names, binds its commands to it and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand(name, plugin));
        }
        plugins.add(plugin);
        plugin.enabled = true;
        plugin.onEnable();
        return plugin;
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        boolean steveNamed = words.length > 1 && words[1].equals(steve.name);
        if (line.startsWith("/")) {
            dispatch(steve, line.substring(1));
        } else if (steveNamed && words.length == 2 && (words[0].equals("op") || words[0].equals("deop"))) {
            steve.op = words[0].equals("op");
            System.out.println(steve.name + (steve.op ? " is now an operator" : " is no longer an operator"));
        } else if (steveNamed && words[0].equals("tp") && (words.length == 5 || words.length == 7)) {
            Location loc = new Location(steve.getLocation().getWorld(), Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            if (words.length == 7) {
                loc.setYaw(Float.parseFloat(words[5]));
                loc.setPitch(Float.parseFloat(words[6]));
            }
            steve.teleport(loc);
        } else {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String text) {
        boolean tab = text.endsWith("\t");
        String[] words = tab ? text.substring(0, text.length() - 1).split(" ", -1) : text.split(" ");
        PluginCommand cmd = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // A disabled plugin's commands count as unknown here; Bukkit keeps them registered and
        // refuses them because the plugin is disabled.
        if (cmd == null || cmd.executor == null) {
            System.out.println("Unknown command. Type \"/help\" for help.");
        } else if (tab) {
            List<String> completions = cmd.completer == null ? null : cmd.completer.onTabComplete(sender, cmd, words[0], args);
            // Bukkit's fallback lists online players whose names start with the last word; here
            // Steve is printed whatever was typed.
            System.out.println(completions == null ? Collections.singletonList(steve.name) : completions);
        } else {
            cmd.executor.onCommand(sender, cmd, words[0], args);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : plugins) {
            disablePlugin(plugin);
        }
    }

    @Override
    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.enabled) {
            plugin.enabled = false;
            plugin.onDisable();
            for (PluginCommand cmd : commands.values()) {
                if (cmd.plugin == plugin) {
                    cmd.setExecutor(null);
                    cmd.setTabCompleter(null);
                }
            }
        }
    }
}
