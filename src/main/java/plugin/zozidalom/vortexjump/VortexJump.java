/*
 * Named jump course. Its area tells which jump a player is in, and its hoops are what Main counts.
 * Reward holds the commands run on completion, and spawnPoint is where players who land, miss or
 * win are sent.
 */
package plugin.zozidalom.vortexjump;

import com.sk89q.worldedit.bukkit.selections.Selection;

import gyurix.commands.Command;
import gyurix.spigotutils.CuboidArea;
import gyurix.spigotutils.LocationData;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class VortexJump {
    private String name;

    private CuboidArea area;

    private ArrayList<VortexHoop> vortexHoops = new ArrayList<>();

    private ArrayList<Command> reward = new ArrayList<>();

    /**
     * Set to the first loaded world's spawn on every construction, the empty constructor included,
     * and replaced by the full constructor or setSpawnPoint.
     */
    private LocationData spawnPoint = new LocationData(Bukkit.getWorlds().get(0).getSpawnLocation());

    public VortexJump(String name, CuboidArea area) {
        this.name = name;
        this.area = area;
    }

    public VortexJump(String name, Selection sel) {
        this(name, new CuboidArea(sel, true));
    }

    /**
     * Tests full 3D containment and returns the first hoop in list order whose area holds loc.
     */
    public VortexHoop getHoopAtLocation(Location loc) {
        for (VortexHoop hoop : vortexHoops) {
            if (hoop.getArea().contains(loc))
                return hoop;
        }
        return null;
    }

    /**
     * Matches only a hoop whose bottom or top Y equals loc's Y exactly, first in list order; a
     * middle layer of a taller hoop never matches.
     */
    public VortexHoop getHoopAtY(Location loc) {
        for (VortexHoop hoop : vortexHoops) {
            if (hoop.getArea().pos1.y == loc.getY() || hoop.getArea().pos2.y == loc.getY())
                return hoop;
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public CuboidArea getArea() {
        return area;
    }

    public ArrayList<VortexHoop> getVortexHoops() {
        return vortexHoops;
    }

    public ArrayList<Command> getReward() {
        return reward;
    }

    public LocationData getSpawnPoint() {
        return spawnPoint;
    }

    public VortexJump(String name, CuboidArea area, ArrayList<VortexHoop> vortexHoops, ArrayList<Command> reward, LocationData spawnPoint) {
        this.name = name;
        this.area = area;
        this.vortexHoops = vortexHoops;
        this.reward = reward;
        this.spawnPoint = spawnPoint;
    }

    public VortexJump() {
    }

    public void setSpawnPoint(LocationData spawnPoint) {
        this.spawnPoint = spawnPoint;
    }
}
