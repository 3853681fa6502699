package gyurix.spigotutils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Stand-in for SpigotLib's LocationData: coordinates, and the world's name when there is one.
 */
public class LocationData {
    public String world;
    public double x;
    public double y;
    public double z;

    LocationData() {
    }

    public LocationData(Location loc) {
        this(loc.getX(), loc.getY(), loc.getZ());
        world = loc.getWorld().getName();
    }

    public LocationData(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(world == null ? null : Bukkit.getWorld(world), x, y, z);
    }
}
