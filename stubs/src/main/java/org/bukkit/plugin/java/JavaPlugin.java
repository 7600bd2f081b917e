// A stand-in for the Bukkit server API, not the real server.
package org.bukkit.plugin.java;

public abstract class JavaPlugin {

    public boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }
}
