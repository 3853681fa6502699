package com.sk89q.worldedit.bukkit;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Stand-in for WorldEdit's BukkitUtil: the stand-in edit session works on Bukkit's own world and
 * locations, so these hand them on (the location as a copy).
 */
public class BukkitUtil {
    public static World getLocalWorld(World world) {
        return world;
    }

    public static Location toVector(Location loc) {
        return loc.clone();
    }
}
