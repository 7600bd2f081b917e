/*
 * Supplies tab completions for both commands. For /warp the first argument offers every stored
 * warp name. For /warps the first argument offers the five subcommands, and later arguments after
 * modify or language offer their fixed choices. All lists are rebuilt on each call, and warp names
 * are read fresh from the warp configuration.
 */
package de.NorlaLia.Warps.Manager;

import de.NorlaLia.Warps.Methoden.Warp;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabComplete_Manager implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> warps = new ArrayList<>();
        List<String> warpsoptions = new ArrayList<>();
        List<String> modifys = new ArrayList<>();
        List<String> language = new ArrayList<>();

        if (cmd.getName().equalsIgnoreCase("warp")) {
            for (String s : Warp.getWarpConfig().getStringList("warps")) {
                warps.add(s);
            }
            if (args.length == 1)
                return warps;

        } else if (cmd.getName().equalsIgnoreCase("warps")) {
            warpsoptions.add("set");
            warpsoptions.add("remove");
            warpsoptions.add("modify");
            warpsoptions.add("reload");
            warpsoptions.add("language");
            modifys.add("effect");
            modifys.add("sound");
            language.add("english");
            language.add("german");
            // args[0] is checked only past this point, when at least two arguments exist. A third
            // or later argument after modify or language still gets the same list, for example
            // "/warps language english " again offers english and german.
            if (args.length == 1)
                return warpsoptions;

            if(args[0].equalsIgnoreCase("modify"))
                return modifys;

            if(args[0].equalsIgnoreCase("language"))
                return language;


        }
// Reached for /warp past the first argument and for /warps subcommands without fixed choices, such
// as set. Returning null lets Bukkit fall back to its default suggestions.
return null;
    }


}
