/*
 * Keeps the chat messages used by the warp commands in static fields loaded from
 * plugins/Warps/messages.yml. setStandartMessages adds the defaults the file lacks and saves it,
 * and readMessages then loads the file and turns each '&' colour code into the form chat uses.
 * Messages have to be read before any command runs, because the command classes send these fields
 * directly.
 */
package de.NorlaLia.Warps.Manager;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages_Manager {

    public static String NOPLAYER;
    public static String NOPERMISSION;
    public static String NOWARPSEXISTS;
    public static String THATWARPNOEXISTS;
    /**
     * WARPSLIST is a prefix rather than a full message: Warp_Cmd appends each warp name to it.
     */
    public static String WARPSLIST;
    public static String WARPHELP_1;
    public static String WARPHELP_2;

    public static File getMessageFile() {
        return new File("plugins/Warps", "messages.yml");
    }

    public static YamlConfiguration getMessageConfig() {
        return YamlConfiguration.loadConfiguration(getMessageFile());
    }

    public static void setStandartMessages(){
        FileConfiguration cfg = getMessageConfig();
        // copyDefaults together with save adds only missing keys, so texts an admin has edited
        // stay as they are.
        cfg.options().copyDefaults(true);
        cfg.addDefault("NOPLAYER", "&7[&6Warps&7] &cYou are not a player!");
        cfg.addDefault("NOPERMISSION", "&7[&6Warps&7] &cYou dont have permission to do that!");
        cfg.addDefault("NOWARPSEXISTS", "&7[&6Warps&7] &cThere are no warps!");
        cfg.addDefault("THATWARPNOEXISTS", "&7[&6Warps&7] &cThis warp no exists!");
        cfg.addDefault("WARPSLIST", "&7- &6");
        cfg.addDefault("WARPHELP_1", "&7[&6Warps&7] &3/warp Â§7- You can see all warps!");
        cfg.addDefault("WARPHELP_2", "&7[&6Warps&7] &3/warp <Warpname> Â§7- You can teleport to the warp!");
        try {
        cfg.save(getMessageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readMessages(){
        // A key missing from the file keeps its field's previous value; the other keys are still read.
        try {
            FileConfiguration cfg = getMessageConfig();
            // Each lookup falls back to the field's current value, so after one successful read a
            // deleted key keeps the earlier text. Colour codes are translated: "&7[&6Warps&7]"
            // becomes the same brackets and word with their grey and gold formatting applied.
            NOPLAYER = ChatColor.translateAlternateColorCodes('&', cfg.getString("NOPLAYER", NOPLAYER));
            NOPERMISSION = ChatColor.translateAlternateColorCodes('&', cfg.getString("NOPERMISSION", NOPERMISSION));
            NOWARPSEXISTS = ChatColor.translateAlternateColorCodes('&', cfg.getString("NOWARPSEXISTS", NOWARPSEXISTS));
            THATWARPNOEXISTS = ChatColor.translateAlternateColorCodes('&', cfg.getString("THATWARPNOEXISTS", THATWARPNOEXISTS));
            WARPSLIST = ChatColor.translateAlternateColorCodes('&', cfg.getString("WARPSLIST", WARPSLIST));
            WARPHELP_1 = ChatColor.translateAlternateColorCodes('&', cfg.getString("WARPHELP_1", WARPHELP_1));
            WARPHELP_2 = ChatColor.translateAlternateColorCodes('&', cfg.getString("WARPHELP_2", WARPHELP_2));
        }catch(NullPointerException ignored){}
    }

}
