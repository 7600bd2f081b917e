// A stand-in for the Bukkit server API, not the real server.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
