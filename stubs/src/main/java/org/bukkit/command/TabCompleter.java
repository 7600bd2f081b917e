// A stand-in for the Bukkit server API, not the real server.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
