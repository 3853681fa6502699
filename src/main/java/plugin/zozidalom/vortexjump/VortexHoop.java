/*
 * Ring-shaped obstacle built from a cuboid. The area constructor scans it for non-air blocks,
 * averages their X and Z into origo and derives radius from their horizontal distances to it. Main
 * checks a falling player's horizontal distance to origo against radius and records passes by
 * uuid. The five-argument and empty constructors set stored state directly without reading the
 * world.
 */
package plugin.zozidalom.vortexjump;

import com.sk89q.worldedit.bukkit.selections.Selection;

import gyurix.protocol.utils.BlockLocation;
import gyurix.spigotutils.CuboidArea;
import gyurix.spigotutils.LocationData;

import java.util.ArrayList;

import org.apache.commons.codec.digest.DigestUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

import plugin.zozidalom.vortexjump.api.InternalAPI;

public class VortexHoop {

    private CuboidArea area;

    private ArrayList<BlockLocation> blocks = new ArrayList<>();

    private LocationData origo;

    private int radius;

    private String uuid;


    public VortexHoop(CuboidArea area) {
        // The hash is taken before the scan, while blocks is empty, origo null and radius 0. The
        // default toString adds this instance's hash code, so the same area can give different
        // ids.
        this.uuid = DigestUtils.sha256Hex(area.toString() + this.blocks.toString() + this.origo + this.toString() + String.valueOf(this.radius));
        this.area = area;
        int centerX = 0;
        int centerZ = 0;
        World w = Bukkit.getWorld(area.world);
        // Each loop goes from pos1 up to pos2 inclusive, so an axis where pos1 is larger yields no
        // blocks.
        for (int x = area.pos1.x; x <= area.pos2.x; x++) {
            for (int z = area.pos1.z; z <= area.pos2.z; z++) {

                for (int y = area.pos1.y; y <= area.pos2.y; y++) {
                    Block b = new Location(w, x, y, z).getBlock();
                    if (b.getType() != Material.AIR) {
                        blocks.add(new BlockLocation(b));
                        centerX += b.getX();
                        centerZ += b.getZ();
                    }
                }
            }
        }
        // Integer average of the non-air blocks: x 10 and 13 give 11. Y comes from the first block
        // found. An all-air area throws ArithmeticException here, which addhoop reports as an empty
        // selection.
        origo = new LocationData(centerX / blocks.size(), blocks.get(0).y, centerZ / blocks.size());
        // Radius becomes the largest whole-number distance from origo, and fractional distances
        // are skipped. Blocks at 3.0 and 3.6 give radius 3; if no distance above 0 is whole,
        // radius stays 0.
        for (BlockLocation b : blocks) {
            double tempRadius = InternalAPI.get2DDistance(b.getLocation(w), origo.getLocation());
            if (tempRadius > radius)
                if (tempRadius == (int) tempRadius)
                    radius = (int) tempRadius;
        }

    }

    public VortexHoop(Selection sel) {
        this(new CuboidArea(sel, true));
    }

    public CuboidArea getArea() {
        return area;
    }

    public ArrayList<BlockLocation> getBlocks() {
        return blocks;
    }

    public LocationData getOrigo() {
        return origo;
    }

    public int getRadius() {
        return radius;
    }

    public String getUuid() {
        return uuid;
    }

    public VortexHoop(CuboidArea area, ArrayList<BlockLocation> blocks, LocationData origo, int radius, String uuid) {
        this.area = area;
        this.blocks = blocks;
        this.origo = origo;
        this.radius = radius;
        this.uuid = uuid;
    }

    public VortexHoop() {
    }
}
