// A stand-in for the Bukkit server API, not the real server: a command from a plugin's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    public final JavaPlugin plugin;
    public CommandExecutor executor;
    public TabCompleter completer;

    public PluginCommand(String name, JavaPlugin plugin) {
        super(name);
        this.plugin = plugin;
    }

    /**
     * Bukkit swaps a null executor for the plugin; this keeps null.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }
}
