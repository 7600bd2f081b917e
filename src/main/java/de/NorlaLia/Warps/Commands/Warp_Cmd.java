/*
 * Handles /warp for players: it checks the plugin's enabled flag and the stored list of warp
 * names, then lists every name, teleports the player to one named warp, or prints help. The
 * enabled flag, permission string and language come from static fields in Config_Manager, and the
 * message texts from Messages_Manager, so both must be read before the command runs. Warp names
 * come from the "warps" string list of the warp configuration, and the target location comes from
 * Warp.getWarp.
 */
package de.NorlaLia.Warps.Commands;

import de.NorlaLia.Warps.Manager.Config_Manager;
import de.NorlaLia.Warps.Manager.Messages_Manager;
import de.NorlaLia.Warps.Methoden.Warp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warp_Cmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Consoles and other non-player senders only get the NOPLAYER message, because teleporting
        // needs a Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages_Manager.NOPLAYER);
            return true;
        }
        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("warp")) {
            // While the plugin is disabled, players without the admin permission get no reply at
            // all. Admins get a notice in the configured language, and a language other than
            // english or german sends nothing.
            if (!Config_Manager.ENABLED) {
                if (!p.hasPermission(Config_Manager.ADMIN_PERMISSION)) {
                    return true;
                }
                if (Config_Manager.LANGUAGE.equalsIgnoreCase("english")) {
                    p.sendMessage("§cWarps is disabled!");
                    return true;
                }
                if (Config_Manager.LANGUAGE.equalsIgnoreCase("german")) {
                    p.sendMessage("§cWarps ist deaktiviert!");
                    return true;
                }
                return true;
            }
            if (Warp.getWarpConfig().getStringList("warps").isEmpty()) {
                p.sendMessage(Messages_Manager.NOWARPSEXISTS);
                return true;
            }
            // With no arguments each name is sent on its own line after the WARPSLIST prefix. One
            // argument is looked up with a case-sensitive contains, so "Spawn" does not match a
            // stored "spawn". Two or more arguments show the help lines.
            if (args.length == 0) {
                for (String s : Warp.getWarpConfig().getStringList("warps")) {
                    p.sendMessage(Messages_Manager.WARPSLIST + s);
                }
                return true;
            } else if (args.length == 1) {
                if (Warp.getWarpConfig().getStringList("warps").contains(args[0])) {
                    p.teleport(Warp.getWarp(args[0]));
                    return true;
                } else {
                    p.sendMessage(Messages_Manager.THATWARPNOEXISTS);
                    return true;
                }
            }  else {
                p.sendMessage(Messages_Manager.WARPHELP_1);
                p.sendMessage(Messages_Manager.WARPHELP_2);
                return true;
            }
        }
        // Returning false makes Bukkit print the command's usage, and that happens only for a
        // command name other than "warp".
        return false;
    }
}
