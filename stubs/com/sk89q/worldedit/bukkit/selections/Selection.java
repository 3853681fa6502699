package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Stand-in for WorldEdit's cuboid selection between two corners of one world.
 */
public class Selection {
    private final Location min;
    private final Location max;

    /**
     * In WorldEdit's Bukkit API Selection is an interface; this stub is a class built straight
     * from two corners.
     */
    public Selection(Location a, Location b) {
        min = new Location(a.getWorld(), Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        max = new Location(a.getWorld(), Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
    }

    public Location getMinimumPoint() {
        return min;
    }

    public Location getMaximumPoint() {
        return max;
    }

    public World getWorld() {
        return min.getWorld();
    }
}
