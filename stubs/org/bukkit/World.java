package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Bukkit world: flat, stone at and below the ground height and air above it,
 * except for the blocks that were set.
 */
public class World {
    private final String name;
    private final int groundHeight;
    private final Map<String, Material> blocks = new HashMap<>();

    public World(String name, int groundHeight) {
        this.name = name;
        this.groundHeight = groundHeight;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, groundHeight + 1, 0.5);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + " " + y + " " + z, y <= groundHeight ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(x + " " + y + " " + z, type);
    }
}
