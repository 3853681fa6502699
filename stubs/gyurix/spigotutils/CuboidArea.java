package gyurix.spigotutils;

import com.sk89q.worldedit.bukkit.selections.Selection;

import gyurix.protocol.utils.BlockLocation;

import org.bukkit.Location;

/**
 * Stand-in for SpigotLib's CuboidArea: a box of blocks in a named world, pos1 its lowest corner
 * and pos2 its highest.
 */
public class CuboidArea {
    public String world;
    public BlockLocation pos1;
    public BlockLocation pos2;

    CuboidArea() {
    }

    public CuboidArea(Selection sel, boolean fromSelection) {
        world = sel.getWorld().getName();
        pos1 = new BlockLocation(sel.getMinimumPoint().getBlock());
        pos2 = new BlockLocation(sel.getMaximumPoint().getBlock());
    }

    /**
     * True for a location of this world whose block lies within the corners, both included.
     */
    public boolean contains(Location loc) {
        return loc.getWorld().getName().equals(world)
                && loc.getBlockX() >= pos1.x && loc.getBlockX() <= pos2.x
                && loc.getBlockY() >= pos1.y && loc.getBlockY() <= pos2.y
                && loc.getBlockZ() >= pos1.z && loc.getBlockZ() <= pos2.z;
    }

    @Override
    public String toString() {
        return world + " " + pos1.x + " " + pos1.y + " " + pos1.z + " - " + pos2.x + " " + pos2.y + " " + pos2.z;
    }
}
