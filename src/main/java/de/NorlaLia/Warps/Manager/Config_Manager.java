/*
 * Holds the plugin's three settings (enabled flag, admin permission node and language) as static
 * fields loaded from plugins/Warps/config.yml. setStandartConfig writes missing defaults into the
 * file, then readConfig copies the file's values into the fields, and the other classes read only
 * the fields.
 */
package de.NorlaLia.Warps.Manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config_Manager {

    public static boolean ENABLED;
    public static String ADMIN_PERMISSION;
    public static String LANGUAGE;


    /**
     * The relative path is resolved against the server process's working directory, and a new File
     * is built on each call.
     */
    public static File getConfigFile() {
        return new File("plugins/Warps", "config.yml");
    }

    /**
     * Each call reads the file from disk again, so edits to it are picked up without a restart.
     */
    public static YamlConfiguration getConfigConfig() {
        return YamlConfiguration.loadConfiguration(getConfigFile());
    }


    public static void setStandartConfig() {
        FileConfiguration cfg = getConfigConfig();
        // With copyDefaults on, save writes the default keys the file lacks and keeps existing
        // values. For example, a file holding only LANGUAGE: german gains ENABLED and
        // ADMIN_PERMISSION.
        cfg.options().copyDefaults(true);
        cfg.addDefault("ENABLED", true);
        cfg.addDefault("ADMIN_PERMISSION", "warps.permissions.admin");
        cfg.addDefault("LANGUAGE", "english");
        try {
            cfg.save(getConfigFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void readConfig() {
        FileConfiguration cfg = getConfigConfig();
        ENABLED = cfg.getBoolean("ENABLED");
        ADMIN_PERMISSION = cfg.getString("ADMIN_PERMISSION");
        LANGUAGE = cfg.getString("LANGUAGE");

    }
}
