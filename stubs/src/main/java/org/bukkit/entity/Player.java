// A stand-in for the Bukkit server API, not the real server: the console server's one online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    public final String name;
    public boolean op;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    /**
     * An operator holds every permission, anyone else none.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Unlike Bukkit, this prints the place and returns nothing.
     */
    public void teleport(Location loc) {
        location = loc;
        System.out.println(name + " stands at " + (loc.getWorld() == null ? null : loc.getWorld().getName())
                + " " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + " " + loc.getYaw() + " " + loc.getPitch());
    }
}
