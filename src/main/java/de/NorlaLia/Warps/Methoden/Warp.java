/*
 * Stores named warp locations in the YAML file plugins/Warps/warps.yml and reads them back as
 * Bukkit Locations. Each method reloads the file from disk and, when writing, saves it straight
 * back, so nothing is cached between calls. Each warp lives under "Warp.<name>" with world name,
 * coordinates, yaw, pitch and two flags, and the "warps" list records the names.
 */
package de.NorlaLia.Warps.Methoden;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Warp {

	
	public static File getWarpFile() {
		return new File("plugins/Warps", "warps.yml");
	}

	public static YamlConfiguration getWarpConfig() {
		return YamlConfiguration.loadConfiguration(getWarpFile());
	}

	public static void setStandartWarp() {
		final FileConfiguration cfg = getWarpConfig();
		cfg.options().copyDefaults(true);
		cfg.addDefault("Warp", null);
		
		// Uses the current list as the default, or an empty list if the key is absent, so saving
		// writes the key without changing existing entries.
		cfg.addDefault("warps", cfg.getStringList("warps"));		
		try {
			cfg.save(getWarpFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setzt einen Warp
	 * 
	 * @param name
	 *            Name des Warps
	 * @param loc
	 *            Location des Warps
	 */
	public static void setWarp(String name, Location loc) {
		final FileConfiguration cfg = getWarpConfig();
		cfg.set("Warp." + name + "." + "World", loc.getWorld().getName());
		cfg.set("Warp." + name + "." + "X", loc.getX());
		cfg.set("Warp." + name + "." + "Y", loc.getY());
		cfg.set("Warp." + name + "." + "Z", loc.getZ());
		cfg.set("Warp." + name + "." + "Yaw", loc.getYaw());
		cfg.set("Warp." + name + "." + "Pitch", loc.getPitch());
		// Setting an existing name overwrites its fields and resets both flags to false.
		cfg.set("Warp." + name + "." + "Sound", false);
		cfg.set("Warp." + name + "." + "Effect", false);
		
		// Appends the name only when it is missing, so repeated calls do not duplicate it.
		if (!cfg.getStringList("warps").contains(name)) {
			List<String> warps = cfg.getStringList("warps");
			warps.add(name);
			cfg.set("warps", warps);
		}
		
		try {
			cfg.save(getWarpFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteWarp(String name) {
		
	}
	
	/**
	 * @return Location des Warps
	 */
	public static Location getWarp(String name) {
		final FileConfiguration cfg = getWarpConfig();
		World w = Bukkit.getWorld(cfg.getString("Warp." + name + "." + "World"));
		// Missing keys read as 0.0, so an unknown name yields coordinates at the origin.
		double x = cfg.getDouble("Warp." + name + "." + "X");
		double y = cfg.getDouble("Warp." + name + "." + "Y");
		double z = cfg.getDouble("Warp." + name + "." + "Z");
		double yaw = cfg.getDouble("Warp." + name + "." + "Yaw");
		double pitch = cfg.getDouble("Warp." + name + "." + "Pitch");
		Location loc = new Location(w, x, y, z);
		// Yaw and pitch are saved as floats but read with getDouble, so they are cast back down.
		loc.setYaw((float)yaw);
		loc.setPitch((float)pitch);
		return loc;
	}
	
}
