/*
 * Plugin entry point. On enable it prepares and reads the config, message and warp files, then
 * either registers the two commands or disables itself when the config's ENABLED flag is false.
 * The file setup has to run first, because the ENABLED check and the command handlers read the
 * static fields that readConfig and readMessages fill.
 */
package de.NorlaLia.Warps.Main;

import de.NorlaLia.Warps.Commands.Warp_Cmd;
import de.NorlaLia.Warps.Commands.Warps_Cmd;
import de.NorlaLia.Warps.Manager.Config_Manager;
import de.NorlaLia.Warps.Manager.Messages_Manager;
import de.NorlaLia.Warps.Manager.TabComplete_Manager;
import de.NorlaLia.Warps.Methoden.Warp;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        registerFiles();
        if (Config_Manager.ENABLED) {
            System.out.println("[Warps] Activate!");
            System.out.println("[Warps] Coded by ExampleDev!");
            registerCommands();
        } else {
            // With ENABLED false the plugin turns itself off and no executors are attached, so
            // this code never handles /warp or /warps.
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {
        System.out.println("[Warps] Disable!");
        System.out.println("[Warps] Coded by ExampleDev!");
    }

    private void registerFiles() {
        // Each manager writes its defaults into the file before reading it. That way keys missing
        // on first start are already present when the fields are filled.
        Config_Manager.getConfigFile();
        Config_Manager.setStandartConfig();
        Config_Manager.readConfig();

        Messages_Manager.getMessageFile();
        Messages_Manager.setStandartMessages();
        Messages_Manager.readMessages();

        // getWarpFile and setStandartWarp prepare the warp file, just as the config and message
        // files are prepared above.
        Warp.getWarpFile();
        Warp.setStandartWarp();

    }


    private void registerCommands() {
        // Each command gets its own tab completer and executor. Both names have to be declared as
        // plugin commands for getPluginCommand to return them.
        Bukkit.getPluginCommand("warps").setTabCompleter(new TabComplete_Manager());
        Bukkit.getPluginCommand("warps").setExecutor(new Warps_Cmd());
        Bukkit.getPluginCommand("warp").setTabCompleter(new TabComplete_Manager());
        Bukkit.getPluginCommand("warp").setExecutor(new Warp_Cmd());
    }


}
