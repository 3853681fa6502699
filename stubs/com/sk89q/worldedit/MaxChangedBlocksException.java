package com.sk89q.worldedit;

/**
 * Stand-in for WorldEdit's exception for an edit that would pass its block limit.
 */
public class MaxChangedBlocksException extends Exception {
    public MaxChangedBlocksException(int maxBlocks) {
        super("more than " + maxBlocks + " blocks would change");
    }
}
