// A stand-in for the Bukkit server API, not the real server.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {

    /**
     * Calls the plugin's onDisable once and leaves its commands unbound.
     */
    void disablePlugin(JavaPlugin plugin);
}
