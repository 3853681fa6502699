package gyurix.protocol.utils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Stand-in for SpigotLib's BlockLocation: the whole coordinates of a block.
 */
public class BlockLocation {
    public int x;
    public int y;
    public int z;

    BlockLocation() {
    }

    public BlockLocation(Block block) {
        x = block.getX();
        y = block.getY();
        z = block.getZ();
    }

    public Location getLocation(World world) {
        return new Location(world, x, y, z);
    }
}
