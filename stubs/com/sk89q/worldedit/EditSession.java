package com.sk89q.worldedit;

import com.sk89q.worldedit.patterns.SingleBlockPattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for WorldEdit's EditSession: sets the blocks of a shape in a world, up to a limit.
 */
public class EditSession {
    private final World world;
    private final int maxBlocks;
    private int changed;

    public EditSession(World world, int maxBlocks) {
        this.world = world;
        this.maxBlocks = maxBlocks;
    }

    /**
     * A vertical cylinder standing on the block of pos: every column within the radius when
     * filled, otherwise only the ring of columns in the radius's last block.
     */
    public void makeCylinder(Location pos, SingleBlockPattern pattern, double radius, int height, boolean filled) throws MaxChangedBlocksException {
        Material type = Material.getMaterial(pattern.getBlock().getId());
        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                double d = Math.sqrt(x * x + z * z);
                if (d > radius || (!filled && d <= radius - 1)) continue;
                for (int y = 0; y < height; y++) {
                    if (maxBlocks >= 0 && changed >= maxBlocks) throw new MaxChangedBlocksException(maxBlocks);
                    world.setType(pos.getBlockX() + x, pos.getBlockY() + y, pos.getBlockZ() + z, type);
                    changed++;
                }
            }
        }
    }
}
