package com.sk89q.worldedit;

import org.bukkit.World;

/**
 * Stand-in for WorldEdit's core: it hands out edit sessions on a world.
 */
public class WorldEdit {
    private final EditSessionFactory editSessionFactory = new EditSessionFactory();

    public EditSessionFactory getEditSessionFactory() {
        return editSessionFactory;
    }

    public static class EditSessionFactory {
        /**
         * maxBlocks below 0 puts no limit on the blocks the session may change.
         */
        public EditSession getEditSession(World world, int maxBlocks) {
            return new EditSession(world, maxBlocks);
        }
    }
}
