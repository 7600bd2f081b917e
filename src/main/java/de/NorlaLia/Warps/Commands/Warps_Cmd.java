/*
 * Runs the admin command /warps. After the permission and enabled checks, the first argument picks
 * a subcommand: print help, reload the config and message files, switch and save the language, or
 * store the player's current location as a new warp. Its state lives in the static fields of
 * Config_Manager and Messages_Manager, and every branch reads LANGUAGE when it sends, so replies
 * come in English or German and any other value gets no reply. An unknown subcommand returns true
 * without a message.
 */
package de.NorlaLia.Warps.Commands;

import de.NorlaLia.Warps.Manager.Config_Manager;
import de.NorlaLia.Warps.Manager.Messages_Manager;
import de.NorlaLia.Warps.Methoden.Warp;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Warps_Cmd implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages_Manager.NOPLAYER);
            return true;
        }
        Player p = (Player) sender;

        if (cmd.getName().equalsIgnoreCase("warps")) {
            // The permission check comes before the enabled check, so while the plugin is disabled
            // a non-admin sees NOPERMISSION rather than the disabled notice.
            if (!p.hasPermission(Config_Manager.ADMIN_PERMISSION)) {
                p.sendMessage(Messages_Manager.NOPERMISSION);
                return true;
            }
            if (!Config_Manager.ENABLED) {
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
            // With no arguments the subcommand list is printed. args[0] is read only after this
            // check, so the later branches never index an empty array.
            if (args.length == 0) {
                if (Config_Manager.LANGUAGE.equalsIgnoreCase("english")) {
                    p.sendMessage("§7==================================");
                    p.sendMessage("§3/warps set <Warpname>");
                    p.sendMessage("§3/warps remove <Warpname> §7- §6is in development");
                    p.sendMessage("§3/warps modify <Warpname> <Modify> §7- §6is in development");
                    p.sendMessage("§3/warps reload §7- §6With this you can reload Warps");
                    p.sendMessage("§3/warps language <english | german> §7- §6With this you can change the language between English and German!");
                    p.sendMessage("§7==================================");
                    return true;
                }
                if (Config_Manager.LANGUAGE.equalsIgnoreCase("german")) {
                    p.sendMessage("§7==================================");
                    p.sendMessage("§3/warps set <Warpname>");
                    p.sendMessage("§3/warps remove <Warpname> §7- §6Ist in der entwicklung");
                    p.sendMessage("§3/warps modify <Warpname> <Modify> §7- §6Ist in der entwicklung");
                    p.sendMessage("§3/warps reload §7- §6Hiermit kannst du Warps neuladen!");
                    p.sendMessage("§3/warps language <english | german> §7- §6Hiermit kannst du die Sprache zwischen Englisch und Deutsch Ã¤ndern!");
                    p.sendMessage("§7==================================");
                    return true;
                }
                return true;
            }
            // Reload wants exactly one argument: "/warps reload" reloads, while "/warps reload
            // now" only prints the usage line.
            if (args[0].equalsIgnoreCase("reload")) {
                if (args.length == 1) {
                    // getConfigFile and getMessageFile only build File objects. The actual re-read
                    // happens in readConfig and readMessages, which load both files from disk
                    // again. Defaults are not written here, so a key deleted from a file is not
                    // restored by a reload.
                    Config_Manager.getConfigFile();
                    Config_Manager.readConfig();
                    Messages_Manager.getMessageFile();
                    Messages_Manager.readMessages();
                    if (Config_Manager.LANGUAGE.equalsIgnoreCase("english")) {
                        p.sendMessage("§aYou've successfully reloaded Warps.");
                        return true;
                    }
                    if (Config_Manager.LANGUAGE.equalsIgnoreCase("german")) {
                        p.sendMessage("§aDu hast Warps erfolgreich neugeladen.");
                        return true;
                    }
                    return true;
                } else {
                    p.sendMessage("§3/warps reload");
                    return true;
                }
            }
            if (args[0].equalsIgnoreCase("language")) {
                if (args.length == 2) {
                    // The config is loaded from disk, changed in memory and saved back. readConfig
                    // then refills the static fields, so LANGUAGE holds the new value for every
                    // later reply.
                    FileConfiguration cfg = Config_Manager.getConfigConfig();
                    // The argument is matched case-insensitively, but the stored value is always
                    // lowercase "english" or "german". Any other word leaves the file untouched
                    // and sends no reply.
                    if (args[1].equalsIgnoreCase("english")) {
                        cfg.set("LANGUAGE", "english");
                        try {
                            cfg.save(Config_Manager.getConfigFile());
                        } catch (IOException ignored) {
                        }
                        Config_Manager.readConfig();
                        p.sendMessage("§aYou have changed the language to English!");
                        return true;
                    }
                    if (args[1].equalsIgnoreCase("german")) {
                        cfg.set("LANGUAGE", "german");
                        try {
                            cfg.save(Config_Manager.getConfigFile());
                        } catch (IOException ignored) {
                        }
                        Config_Manager.readConfig();
                        p.sendMessage("§aDu hast die Sprache auf Deutsch umgestellt!");
                        return true;
                    }
                    return true;
                } else {
                    p.sendMessage("§3/warps language <english | german>");
                    return true;
                }
            }

            // "/warps set name" stores the sender's current location under args[1] through
            // Warp.setWarp, and the confirmation follows LANGUAGE. With any other language the
            // method reaches the return after this block and replies nothing.
            if (args[0].equalsIgnoreCase("set")) {
                if (args.length == 2) {
                    String warpname = args[1];
                    Warp.setWarp(warpname, p.getLocation());
                    if (Config_Manager.LANGUAGE.equalsIgnoreCase("english")) {
                        p.sendMessage("§aYou've created a new Warp.");
                        return true;
                    }
                    if (Config_Manager.LANGUAGE.equalsIgnoreCase("german")) {
                        p.sendMessage("§aDu hast einen neuen Warp erstellt.");
                        return true;
                    }
                } else {
                    p.sendMessage("§3/warps set <Warpname>");
                    return true;
                }
                return true;
            }
            if (args[0].equalsIgnoreCase("remove")) {
                if (args.length == 2) {
                    p.sendMessage("§3/warps remove <Warpname> §7- §6Ist in der entwicklung");
                    return true;
                }
                p.sendMessage("§3/warps remove <Warpname> §7- §6Ist in der entwicklung");
                return true;
            }
            if (args[0].equalsIgnoreCase("modify")) {
                if (args.length == 2) {
                    p.sendMessage("§3/warps modify <Warpname> <Modify> §7- §6Ist in der entwicklung");
                    return true;
                }
                p.sendMessage("§3/warps modify <Warpname> <Modify> §7- §6Ist in der entwicklung");
                return true;
            }
            // Any other first argument ends here without a reply.
            return true;
        }
        // false is returned only for a command name other than "warps", which lets Bukkit show
        // that command's usage.
        return false;
    }
}
