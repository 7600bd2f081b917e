// A stand-in for the Bukkit server API, not the real server: it hands the plugin the console server's parts.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

import standin.ConsoleServer;

public class Bukkit {

    public static ConsoleServer server;

    public static PluginManager getPluginManager() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }

    /**
     * @return the loaded world of that name, or null
     */
    public static World getWorld(String name) {
        return server.worlds.get(name);
    }
}
