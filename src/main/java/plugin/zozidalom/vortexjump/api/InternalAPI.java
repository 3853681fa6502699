/*
 * Geometry helpers for WorldEdit selections and for hoop distance checks.
 */
package plugin.zozidalom.vortexjump.api;

import com.avaje.ebean.validation.NotEmpty;
import com.avaje.ebean.validation.NotNull;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class InternalAPI {
    @NotEmpty
    @NotNull
    public static List<Location> getAllLocations(Selection sel) {
        // Collects every block position in the selection, bounds inclusive, going through X, then
        // Z, then Y; a 2 by 3 by 4 selection gives 24 locations.
        List<Location> locations = new ArrayList<>();
        for (int x = sel.getMinimumPoint().getBlockX(); x <= sel.getMaximumPoint().getBlockX(); x++) {
            for (int z = sel.getMinimumPoint().getBlockZ(); z <= sel.getMaximumPoint().getBlockZ(); z++) {

                for (int y = sel.getMinimumPoint().getBlockY(); y <= sel.getMaximumPoint().getBlockY(); y++) {
                    locations.add(new Location(sel.getWorld(), x, y, z));
                }
            }
        }
        return locations;
    }

    /**
     * Horizontal distance only, with Y ignored: X and Z offsets of 3 and 4 give 5.0 at any
     * heights.
     */
    @NotNull public static double get2DDistance(Location loc1, Location loc2) {
        return Math.sqrt(Math.pow(loc1.getX() - loc2.getX(), 2) + Math.pow(loc1.getZ() - loc2.getZ(), 2));
    }
}
